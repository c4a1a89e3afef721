package form.presenter;

import android.content.Context;

import app.network.SettingsFetcher;
import app.network.UserFetcher;
import app.response.CostCenterResponse;
import app.response.ExpenseResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.ui.items.DocumentDetails;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.google.gson.Gson;
import strings.StringDecoder;

/**
 * Implementación del presentador del formulario.
 *
 * <p>
 * <b>Flujo:</b>
 * <ol>
 *   <li>{@link #loadForm()} hace la petición con SettingsFetcher.</li>
 *   <li>Cuando llega la respuesta, {@link #onSettings(CostCenterResponse)} la pasa
 *       a la vista.</li>
 *   <li>{@link #submitForm(String, DocumentDetails)} hace la petición con UserFetcher
 *       y después guarda el draft.</li>
 *   <li>{@link #onUser(ExpenseResponse)} recibe la respuesta y la aplica a la vista.</li>
 * </ol>
 * </p>
 *
 * <p>
 * El draft del formulario se guarda en {@link SecureCacheDatabase} usando un
 * key derivado del ID del usuario.
 * </p>
 */
public class FormPresenterImpl implements FormPresenter, SettingsFetcher.SettingsCallback, UserFetcher.UserCallback {

    /** Contexto de la aplicación. */
    private final Context context;

    /** Referencia a la vista del formulario. */
    private FormView view;

    /** Almacenamiento donde se guarda el draft del formulario. */
    private final SecureCacheDatabase storage;

    /**
     * Constructor. Inicializa el contexto y la instancia del almacenamiento.
     *
     * @param context Contexto de la aplicación
     */
    public FormPresenterImpl(Context context) {
        this.context = context;
        // Every draft read and write goes through this single storage instance, so each key
        // written by saveDraft is the same key that getSavedDraft reads.
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Guarda el draft del formulario en almacenamiento local.
     * Se llama al enviar el formulario.
     */
    private void saveDraft(DocumentDetails doc) {
        UserSession session = getUserData();
        if (session != null) {
            String json = new Gson().toJson(doc);
            // The key comes from session.getId(), not from the userId passed to submitForm, so a
            // draft is stored per logged-in session user even when another userId is submitted.
            storage.storeValue(CacheKeys.forUser(session.getId()), json);
        }
    }

    /**
     * Recibe la respuesta del envío y notifica a la vista.
     *
     * @param e Respuesta del envío
     */
    @Override
    public void onUser(ExpenseResponse e) {
        // The view may be missing when the response arrives; then the response is dropped and no
        // loading state is cleared.
        if (view != null) {
            view.applyResponse(e);
            view.finishLoading();
        }
    }

    /**
     * Envía el formulario.
     *
     * <p>
     * Construye la URL de envío con los datos de la sesión, el documento
     * y los datos del dispositivo, hace la petición y luego guarda el draft
     * localmente.
     * </p>
     *
     * @param userId ID del usuario que hace el envío
     * @param doc    Datos completos del documento/solicitud
     */
    @Override
    public void submitForm(String userId, DocumentDetails doc) {
        // With no session nothing happens at all: no request, no message and no draft is saved.
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildSubmitUrl(
                    session.getSessionId(),
                    userId,
                    doc,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.showMessage(StringUtils.getString(
                        StringDecoder.decode(-261986659832550L)));
            }

            // The request is only started here; saveDraft runs right after without waiting for the
            // response, so the draft is stored even if the submission later fails.
            UserFetcher.request(url, this);
            // Saving after starting the request means a failure in serializing or storing the
            // draft cannot stop the request from being sent.
            saveDraft(doc);
        }
    }

    /**
     * Carga el formulario.
     */
    @Override
    public void loadForm() {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildLoadUrl(
                    session.getSessionId(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            // The message is shown before the request starts, so the view shows it before
            // onSettings or failureCall can call finishLoading.
            if (view != null) {
                view.showMessage(StringUtils.getString(
                        StringDecoder.decode(-261943710159590L)));
            }

            // The result arrives through onSettings or failureCall on this presenter, which is why
            // it passes itself as the callback.
            SettingsFetcher.request(url, this);
        }
    }

    /**
     * Recupera el draft del formulario guardado localmente.
     *
     * @return Documento con los datos del último draft, o {@code null} si no hay sesión
     */
    @Override
    public DocumentDetails getSavedDraft() {
        Gson mapper = new Gson();
        UserSession session = getUserData();
        if (session != null) {
            // The key must match the one saveDraft uses; a different user session reads a
            // different key and so does not see this draft.
            String json = storage.readValue(CacheKeys.forUser(session.getId()));
            // The anonymous TypeToken subclass keeps the full type for deserialization; what comes
            // back when nothing was stored depends on readValue and fromJson.
            return mapper.fromJson(json, new TypeToken<DocumentDetails>() {}.getType());
        }
        return null;
    }

    /**
     * Maneja errores de la petición.
     */
    @Override
    public void failureCall(HappyException e) {
        // finishLoading runs before errorService so the loading state is cleared before the error
        // is shown.
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    /**
     * Recibe la respuesta con la configuración del formulario
     * y notifica a la vista.
     *
     * @param o Respuesta con la configuración del formulario
     */
    @Override
    public void onSettings(CostCenterResponse o) {
        if (view != null) {
            view.onFormLoaded(o);
            // finishLoading runs after onFormLoaded so the loading state stays until the view has
            // the configuration.
            view.finishLoading();
        }
    }

    /**
     * Conecta la vista con el presentador.
     */
    @Override
    public void attachView(FormView v) {
        // A null argument detaches the view; every callback checks for null and then skips the
        // view updates.
        this.view = v;
    }

    /**
     * Obtiene los datos del usuario de la sesión actual.
     *
     * @return Sesión del usuario
     */
    @Override
    public UserSession getUserData() {
        // This is read again on each call instead of being cached, so a session that ends between
        // calls is seen by the next load, submit or draft access.
        return UserSession.getInstance(context);
    }
}
