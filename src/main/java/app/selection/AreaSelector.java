package app.selection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.post.compose.AreaCategory;
import app.remote.calls.AreaDetailRequest;
import app.remote.calls.FetchRecordCall;
import app.remote.calls.OpenBundleAction;
import app.response.CompanyAreaGroups;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * Fetches company areas, caching the raw response per session, and reports the chosen area or
 * coworker to the listener. The activity must be a BaseActivity.
 */
public class AreaSelector implements FetchRecordCall.FetchRecordListener, OpenBundleAction.BundleCallback, AreaDetailRequest.AreaDetailCallback {

    private Activity activity;

    private SecureCacheDatabase dataStore;
    private UserSession session;
    private AreaSelectionListener listener;

    private ProgressDialog progressDialog;

    private Coworker coworker = null;

    private final static String KEY_FIRST = StringDecoder.decode(-28452108079846L);
    private final static String KEY_SECOND = StringDecoder.decode(-28495057752806L);
    private final static String KEY_THIRD = StringDecoder.decode(-28538007425766L);
    private static final String KEY_FOURTH = StringDecoder.decode(-28585252066022L);

    public AreaSelector(Activity activity, UserSession session, AreaSelectionListener listener) {
        this.listener = listener;

        this.activity = activity;

        dataStore = SecureCacheDatabase.getInstance(activity);
        this.session = session;
    }

    /**
     * Leaves session, store and activity null, so only the pure tree filters are usable from this
     * instance.
     */
    public AreaSelector() {}

    /**
     * Solicita a la API el área del coworker indicado.
     *
     * @param userId:        ID del coworker.
     * @param isFirstMenu:   boolean que indica si debe mostrarse en la primera sección de los filtros.
     * @param isSecondMenu:  boolean que indica si debe mostrarse en la segunda sección de filtros.
     * @param isSingleMenu:  boolean que indica si el menu es único.
     */

    private void requestCoworkerAreas(String userId, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu) {
        String url = UrlBuilder.buildUserAreaUrl(session.getServerUrl(), userId, DeviceInfo.getDeviceParam(activity), DeviceInfo.getVersionParam(activity));

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-27361186386662L), userId);
        bundle.putBoolean(StringDecoder.decode(-27408431026918L), isFirstMenu);
        bundle.putBoolean(StringDecoder.decode(-27451380699878L), isSecondMenu);
        bundle.putBoolean(StringDecoder.decode(-27494330372838L), isSingleMenu);
        AreaDetailRequest.fetchAreaDetail(url, bundle, this);
    }

    private void requestAreas(String areaId, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu, int areaType, boolean withProgress) {
        String url = UrlBuilder.buildAreasUrl(session.getServerUrl(), DeviceInfo.getDeviceParam(activity), DeviceInfo.getVersionParam(activity));

        // The progress dialog is only created while the activity is alive, so the callbacks must
        // check it for null before dismissing.
        if (((BaseActivity) activity).isAlive() && withProgress) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(StringUtils.getText(StringDecoder.decode(-27124963185382L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-27159322923750L), areaId);
        bundle.putInt(StringDecoder.decode(-27206567564006L), areaType);
        bundle.putBoolean(StringDecoder.decode(-27228042400486L), isFirstMenu);
        bundle.putBoolean(StringDecoder.decode(-27270992073446L), isSecondMenu);
        bundle.putBoolean(StringDecoder.decode(-27313941746406L), isSingleMenu);
        FetchRecordCall.send(url, bundle, this);
    }

    /**
     * Stops at the first match; a null response gives null. Area ids must be non-null or this
     * throws.
     */
    private CompanyArea findAreaById(String areaId, CompanyAreaGroups response) {
        CompanyArea companyArea = null;
        if (response != null) {
            for (int i = 0; i < response.getAreas().size() && companyArea == null; i++) {
                CompanyArea companyAreaIteable = response.getAreas().get(i);
                if (companyAreaIteable.getId().equals(areaId)) {
                    companyArea = companyAreaIteable;
                }
            }
        }
        return companyArea;
    }

    private CompanyArea findAreaByUserId(String userId, CompanyAreaGroups response) {
        CompanyArea companyArea = null;
        if (response != null) {
            for (int i = 0; i < response.getAreas().size() && companyArea == null; i++) {
                CompanyArea companyAreaIteable = response.getAreas().get(i);
                if (companyAreaIteable.getUserId().equals(userId)) {
                    companyArea = companyAreaIteable;
                }
            }
        }
        return companyArea;
    }

    @Override
    public void onAreaDetailLoaded(CompanyArea area, Bundle extras) {
        String areaId = extras.getString(StringDecoder.decode(-28121395598054L));
        boolean isFirstMenu = extras.getBoolean(StringDecoder.decode(-28168640238310L));
        boolean isSecondMenu = extras.getBoolean(StringDecoder.decode(-28211589911270L));
        boolean isSingleMenu = extras.getBoolean(StringDecoder.decode(-28254539584230L));


        // A personal, non-individual area asks for confirmation first; declining reports a null
        // area with single menu cleared.
        if (area != null && area.isPersonal() && !area.isIndividual()) {
            DialogUtils2.showConfirmDialog((BaseActivity) activity,
                    area.getName(),
                    StringUtils.getText(StringDecoder.decode(-28301784224486L)),
                    area.getIcon(),
                    StringUtils.getText(StringDecoder.decode(-28400568472294L)),
                    StringUtils.getText(StringDecoder.decode(-28422043308774L)),
                    AppUtils.primaryColor,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateArea(areaId, isFirstMenu, isSecondMenu, isSingleMenu, area);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onAreaSelected(null, isFirstMenu, isSecondMenu, false);
                            }
                        }
                    },
                    true);
        } else if (listener != null) {
            // Any other area is passed straight on to the listener.
            listener.onAreaSelected(area, isFirstMenu, isSecondMenu, isSingleMenu);
        }
        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onAreaError(HappyException error) {
        failureCall(error);
    }

    @Override
    public void onRecordLoaded(CompanyAreaGroups response, Bundle extras, String responseStr) {
        String areaId = extras.getString(StringDecoder.decode(-27760618345190L));
        int areaType = extras.getInt(StringDecoder.decode(-27807862985446L));
        boolean isFirstMenu = extras.getBoolean(StringDecoder.decode(-27829337821926L));
        boolean isSecondMenu = extras.getBoolean(StringDecoder.decode(-27872287494886L));
        boolean isSingleMenu = extras.getBoolean(StringDecoder.decode(-27915237167846L));

        if (response != null) {
            // Stores the raw response only when it parsed, so findLocalArea can answer later
            // requests offline.
            dataStore.storeValue(CacheKeys.companyAreasKey(session.getId()), responseStr);
        }

        CompanyArea companyArea;
        // Type 1550 means areaId is an area id; any other type treats it as a user id.
        if (areaType == 1550) {
            companyArea = findAreaById(areaId, response);
        } else {
            companyArea = findAreaByUserId(areaId, response);
        }

        boolean dismiss = true;

        if (listener != null) {
            if (coworker == null) {
                // A single menu with no match falls back to asking for the coworker's areas,
                // leaving the dialog up for that second request.
                if (isSingleMenu && companyArea == null) {
                    requestCoworkerAreas(areaId, isFirstMenu, isSecondMenu, isSingleMenu);
                    dismiss = false;
                } else {
                    listener.onAreaSelected(companyArea, isFirstMenu, isSecondMenu, isSingleMenu);
                }
            } else {
                // When a coworker is set, it goes to the listener even if no area matched.
                listener.onCoworkerSelected(companyArea, isFirstMenu, coworker);
            }
        }

        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing() && dismiss) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Obtiene el área de tipo 1550 cuyo ID es {@param areaType}; con 0 devuelve null.
     * @param areaType: ID del área.
     * @return <b>{@link CompanyArea}</b>.
     */
    public CompanyArea loadAreaByType(int areaType) {
        if (areaType != 0) {
            // The numeric type doubles as the area id, looked up as type 1550 with progress shown.
            return getOrLoadArea(String.valueOf(areaType), false, false, false, 1550, true);
        }

        return null;
    }

    /**
     * Obtiene el área de los datos guardados, en caso de que el ID no esté se recupera de la API.
     *
     * @param id: ID del área que se quiere obtener.
     * @return <b>{@link CompanyArea}</b>.
     */
    public CompanyArea getOrLoadArea(String id, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu, int areaType, boolean withProgress) {
        // Returns the area now if known locally; otherwise returns null and the answer arrives
        // later through the listener.
        CompanyArea companyArea = findLocalArea(id, areaType);

        if (companyArea == null) {
            requestAreas(id, isFirstMenu, isSecondMenu, isSingleMenu, areaType, withProgress);
        }

        return companyArea;
    }

    /**
     * Checks the session company first, then the cached response; a parse failure is logged and
     * gives null.
     */
    public CompanyArea findLocalArea(String areaId, int areaType) {
        CompanyArea companyArea = session.getCompany().getAreaById(areaId);
        if (companyArea == null) {
            String responseStr = dataStore.readValue(CacheKeys.companyAreasKey(session.getId()));
            if (responseStr != null) {
                CompanyAreaGroups response = null;
                try {
                    response = ResponseParser.parseCompanyAreaGroups(responseStr);
                } catch (HappyException e) {
                    Logger.logError(StringDecoder.decode(-27026178937574L), StringDecoder.decode(-27077718545126L), e);
                }
                if (areaType == 1550) {
                    companyArea = findAreaById(areaId, response);
                } else {
                    companyArea = findAreaByUserId(areaId, response);
                }
            }
        }
        return companyArea;
    }


    @Override
    public void onBundleReady(Bundle extras) {
        if (listener != null) {
            listener.onAreaSelected((CompanyArea) extras.getSerializable(StringDecoder.decode(-27962481808102L)),
                    extras.getBoolean(StringDecoder.decode(-27988251611878L)),
                    extras.getBoolean(StringDecoder.decode(-28031201284838L)),
                    extras.getBoolean(StringDecoder.decode(-28074150957798L)));
        }

        if (((BaseActivity) activity).isAlive()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Obtiene los elementos interactivos dentro del árbol de menús; y los desenvuelve en un listado.
     *
     * @param companyAreas: Listado de menus raíz.
     */
    public ArrayList<AreaCategory> getInteractiveItems(ArrayList<CompanyArea> companyAreas, int type) {
        // Flattens the tree: only leaf areas with interactivity enabled add one entry per matching
        // interactive category.
        ArrayList<AreaCategory> interactiveAreas = new ArrayList<>();
        for (CompanyArea companyArea : companyAreas) {
            if (companyArea.getAreas().size() > 0) {
                interactiveAreas.addAll(getInteractiveItems(companyArea.getAreas(), type));
            } else {
                if (companyArea.isInteractiveEnabled()) {
                    ArrayList<Category> categories = companyArea.getCategories();
                    for (int build = 0; build < categories.size(); build++) {
                        Category category = categories.get(build);
                        if (category.getType() == type && category.isInteractiveEnabled()) {
                            interactiveAreas.add(new AreaCategory(companyArea, category));
                        }
                    }
                }
            }
        }
        return interactiveAreas;
    }

    /**
     * Obtiene el árbol de menus y lo filtra por tipo de categoria: interactiva.
     *
     * @param companyAreas: Listado de menús raíz.
     * @param type:         Tipo de categoría.
     * @return Listado de <b>{@link CompanyArea}</b> filtrado.
     */
    public ArrayList<CompanyArea> getInteractiveAreas(ArrayList<CompanyArea> companyAreas, int type) {
        // Like getInteractiveItems but adds each qualifying leaf area once, not one entry per
        // category.
        ArrayList<CompanyArea> interactiveAreas = new ArrayList<>();
        for (CompanyArea companyArea : companyAreas) {
            if (companyArea.getAreas().size() > 0) {
                interactiveAreas.addAll(getInteractiveAreas(companyArea.getAreas(), type));
            } else {
                if (companyArea.isInteractiveEnabled() && isAreaInteractive(companyArea, type)) {
                    interactiveAreas.add(companyArea);
                }
            }
        }
        return interactiveAreas;
    }

    /**
     * Itera el listado de categorías, buscando alguna que sea del tipo {@param type} e
     * interactiva.
     *
     * @param companyArea: Menú del listado de áreas.
     * @param type:        Tipo de categoría.
     * @return true si alguna categoría cumple la condición.
     */
    private boolean isAreaInteractive(CompanyArea companyArea, int type) {
        ArrayList<Category> categories = companyArea.getCategories();
        boolean isAreaInteractive = false;
        for (int i = 0; i < categories.size() && !isAreaInteractive; i++) {
            Category category = categories.get(i);
            if (category.getType() == type && category.isInteractiveEnabled()) {
                isAreaInteractive = true;
            }
        }
        return isAreaInteractive;
    }

    /**
     * Solicita la actualización del área y notifica al listener cuando termina.
     *
     * @param area:          CompanyArea seleccionado.
     * @param isFirstMenu:   boolean que indica si el menu debe mostrarse en la primera sección
     *                       de los filtros.
     * @param isSecondMenu:  boolean que indica si el menu pertenece a la segunda sección de los filtros.
     * @param isSingleMenu:  boolean que indica si el menu es único.
     */
    private void updateArea(String areaId, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu, CompanyArea area) {
        // Records the user against the area on the server; the chosen area rides in the bundle
        // back to onBundleReady.
        String url = UrlBuilder.buildAreaUpdateUrl(session.getServerUrl(), areaId, session.getId(), DeviceInfo.getDeviceParam(activity), DeviceInfo.getVersionParam(activity));

        if (((BaseActivity) activity).isAlive()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(StringUtils.getText(StringDecoder.decode(-27541575013094L)));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-27601704555238L), area);
        bundle.putBoolean(StringDecoder.decode(-27627474359014L), isFirstMenu);
        bundle.putBoolean(StringDecoder.decode(-27670424031974L), isSecondMenu);
        bundle.putBoolean(StringDecoder.decode(-27713373704934L), isSingleMenu);
        OpenBundleAction.request(url, bundle, this);
    }

    /**
     * Obtiene el área sin mostrar el progressDialog.
     *
     * @param areaId:        ID de menu.
     * @param isFirstMenu:   boolean que indica si el menu debe mostrarse en la primera sección
     *                       de los filtros.
     * @param isSecondMenu:  boolean que indica si el menu pertenece a la segunda sección de los filtros.
     * @param isSingleMenu:  boolean que indica si el menu es único.
     */
    public CompanyArea getAreaSilently(String areaId, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu, int areaType) {
        return getOrLoadArea(areaId, isFirstMenu, isSecondMenu, isSingleMenu, areaType, false);
    }

    /**
     * Solicita el área a la API pero no lo devuelve.
     *
     * @param areaId:        ID de menu
     * @param isFirstMenu:   boolean que indica si el menu debe mostrarse en la primera sección
     *                       de los filtros.
     * @param isSecondMenu:  boolean que indica si el menu pertenece a la segunda sección de los filtros.
     * @param isSingleMenu:  boolean que indica si el menu es único.
     */
    public void loadAreaInBackground(String areaId, boolean isFirstMenu, boolean isSecondMenu, boolean isSingleMenu, int areaType) {
        requestAreas(areaId, isFirstMenu, isSecondMenu, isSingleMenu, areaType, true);
    }

    /**
     * Actualiza la sesión.
     *
     * @param session: Objeto con los datos del usuario logueado.
     */
    public void setSession(UserSession session) {
        this.session = session;
    }
}
