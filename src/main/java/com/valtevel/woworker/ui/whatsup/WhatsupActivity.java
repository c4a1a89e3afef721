/*
 * Hosts an animated card screen whose rows and header are added by the LegalView callbacks, and
 * which opens other screens through activityLauncher and reports back with result codes. onCreate
 * inflates the binding and calls init, which creates the presenter from the intent extras and
 * wires the gesture, scroll and click listeners. It then hides the root until the first layout so
 * that animateEntrance can slide the card in. The back press, a root click, the close button and a
 * downward fling at the top of the scroll all call presenter.refresh. A WorkingHoursStatus picked
 * in a launched screen reaches onIncidenceSelected, and clearContent later returns it with result
 * code 149 before finishing.
 */
package com.valtevel.woworker.ui.whatsup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ActivityWhatsupBinding;
import app.dialog.DialogUtils2;
import app.events.ActionEvent;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.session2.SessionMode;
import strings.StringDecoder;
import app.util.StringUtils;
import app.whatsup.survey.LegalView;
import app.whatsup.survey.WhatsupView;
import app.whatsup.survey.WhatsupScreenPresenter;
import app.cells.CellModels.CellItem;
import widgets.WhatsupHeaderView;
import widgets.WhatsupItemView;
import app.workhours.dialog.WorkingHourDialog;
import app.workhours.dialog.WorkingHoursListener;

import java.util.ArrayList;

/**
 * Actividad que muestra el contenido de Whatsup en una tarjeta animada.
 */

public class WhatsupActivity extends BaseActivity implements LegalView, WorkingHoursListener
{


    public static final String TAG = StringDecoder.decode(-529850885182182L);


    public static final String SCREEN_NAME = StringDecoder.decode(-529915309691622L);
    /**
     * The field is static, so all instances share it. It starts true, any instance's onStart sets
     * it to false, and any instance's onStop sets it back to true.
     */
    private static boolean active = true;

    /**
     * Created in init and used by every click, gesture and result callback, so it must exist
     * before any listener fires.
     */
    private WhatsupView presenter;
    private ActivityWhatsupBinding binding;
    private GestureDetector gestureDetector;
    /**
     * Either showWarning or clearContent creates it. Keeping it in a field lets the warning extra
     * and the selected item travel in the same result intent.
     */
    private Intent resultIntent;
    /**
     * Set only by onIncidenceSelected. If it is non-null when clearContent's delayed runnable
     * runs, it is added to the result.
     */
    private WorkingHoursStatus selectedItem;
    /**
     * Kept up to date by onScrollChanged and checked in SwipeDownListener, so a downward fling
     * counts only when the scroll view is at offset 0.
     */
    private boolean atTop = true;
    /**
     * True while the survey result dialog is open. It stops showEmptyState from finishing the
     * activity underneath that dialog, and onSurveyConfirm clears it.
     */
    private boolean showingDialog = false;

    /**
     * @return false entre onStart y onStop, true en el resto de casos
     */
    public static boolean isActive() {

        return active;
    }

    /**
     * Shared result callback for the process detail, legal, change password and post detail
     * screens. It ignores the result code and data and only hides the progress that onResume
     * shows.
     */
    private void refreshAfterResult(ActivityResult result) {

        presenter.hideProgress();
    }

    /**
     * Añadimos un elemento a la lista.
     */
    @Override
    public void showChoice(CellItem item, String text, float alpha) {

        // Each call appends one row at the end of itemsContainer, so rows appear in call order.
        // The text is kept as the view's tag and is passed with the item's value to
        // presenter.showMessage on click.
        WhatsupItemView itemView = new WhatsupItemView(this);
        itemView.bind(item);
        itemView.setTag(text);
        itemView.setOnClickListener(view -> onItemClick(text, item, view));
        itemView.setAlpha(alpha);
        binding.itemsContainer.addView(itemView);
    }

    private void onItemClick(String text, CellItem item, View view) {

        presenter.showMessage(text, item.getValue());
    }

    private void onScrollChanged() {

        // Runs on every scroll change of the scroll view, because init registers it on that view's
        // tree observer.
        atTop = binding.scrollView.getScrollY() == 0;
    }

    private void onRootClick(View view) {
        // A click on the root, on the close button or on back all do the same thing.
        presenter.refresh();
    }

    private void onCloseClick(View view) {

        presenter.refresh();
    }

    private void exit() {

        presenter.dismiss();
    }


    /**
     * Cuando el usuario pulsa el segundo boton del dialogo de error
     * @param dialog el dialogo que genero la acción
     * @param which la acción que se esta ejecutando sobre el dialogo
     */
    private void onRetryClick(DialogInterface dialog, int which) {
        // exit is called before the dialog is dismissed, so presenter.dismiss runs first.
        exit();
        dialog.dismiss();
    }

    /**
     * Cierra el dialogo de error
     * @param dialog el dialog que se esta ejecutando
     * @param which el identificador del boton pulsado
     */
    private static void onNeutralClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }


    /**
     * Same body as onNeutralClick. showLoadingDialog passes it as the first of its two listeners.
     */
    private static void onDialogDismiss(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    /**
     * Muestra un dialogo con el texto recibido, si no está vacío
     * @param url el texto que se va a mostrar
     */
    @Override
    public void showTitle(String url) {

        // TextUtils.isEmpty treats null as empty, so a null or empty text shows no dialog at all.
        if (!TextUtils.isEmpty(url))
        {

            // The icon is passed as the string form of a drawable resource id, and the button's
            // click listener is onNoopClick, which does nothing.
            DialogUtils2.showIconDialog(this, StringDecoder.decode(-529468633092838L), url,
                    String.valueOf(R.drawable.wh_register_ok), StringUtils.getText(StringDecoder.decode(-529472928060134L)), AppUtils.primaryColor, view -> onNoopClick(view));
        }
    }

    /**
     * Abrimos el detalle del proceso
     * @param url el identificador a mostrar
     */
    @Override
    public void showUrl(String url) {

        Intent intent = new Intent(this, ProcessDetailActivity.class);
        intent.putExtra(StringDecoder.decode(-529421388452582L), url);
        activityLauncher.launch(intent, this::refreshAfterResult);
    }

    /**
     *
     * @param userSession la sesión del usuario
     */
    @Override
    public void showSurveyLegal(WorkingHoursStatus item, UserSession userSession) {

        // Shows the working hours dialog only when none is already showing, the activity is not
        // finishing and the session settings enable working hours. Otherwise the call does
        // nothing.
        if (updateHelper == null || !updateHelper.isDialogShowing()) {

            if (!isFinishing()) {
                if(userSession.getSettings().isWorkingHoursEnabled()) {
                    // This activity is passed as the listener, so onDialogClosed and
                    // onIncidenceSelected come back here.
                    updateHelper = new WorkingHourDialog(this, userSession, item, this, 1, 0, null);
                    updateHelper.show();
                }
            }
        }

    }

    /**
     * Called once, from the first global layout in onCreate. It waits 200 ms on the main thread's
     * Handler, then animates a float property of the card from the root's height down to 0 over
     * 350 ms.
     */
    public void animateEntrance()
    {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Read inside the delayed runnable, after the first layout, so it holds the real
                // height. With a root 1920 px tall the animation runs from 1920 to 0.
                int desp = binding.getRoot().getHeight();

                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode(-529975439233766L), desp, 0);
                animator.setDuration(350);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        // The root was made INVISIBLE in onCreate and appears only once the
                        // animation starts.
                        binding.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animator.start();
            }
        }, 200);



    }

    /**
     * Ocultamos el separador del último elemento de la lista.
     */
    @Override
    public void showContent()
    {

       // Expects at least one row, with the last child a LinearLayout that holds an R.id.separator
       // FrameLayout. This should run after all rows have been added.
       final LinearLayout linearLayout = binding.itemsContainer;
       LinearLayout linear = (LinearLayout) linearLayout.getChildAt(linearLayout.getChildCount() - 1);
       FrameLayout separator = (FrameLayout) linear.findViewById(R.id.separator);
       separator.setVisibility(View.GONE);

    }

    @Override
    public void showRating(int value, String text, float alpha)
    {

        // Appended like showChoice, so the header's position depends on when this is called
        // relative to the rows.
        WhatsupHeaderView headerView =  new WhatsupHeaderView(this);
        headerView.bind( value, text);
        headerView.setAlpha(alpha);
        binding.itemsContainer.addView(headerView);

    }

    /**
     * Abrimos el detalle de horas de trabajo
     */
    @Override
    public void onDialogClosed() {

        // The detail screen's result goes to handleItemResult, which may select an item.
        Intent intent = new Intent(this, WorkingHoursDetailTabsActivity.class);
        activityLauncher.launch(intent, this::handleItemResult);
    }

    /**
     * Si el detalle devuelve un elemento, lo seleccionamos
     *
     * @param result el resultado del detalle
     */
    private void handleItemResult(ActivityResult result) {

        // An item is selected only with RESULT_OK, a non-null data intent and a non-null
        // serializable extra. Any other result changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK)
        {

            Intent intent = result.getData();
            if (intent != null)
            {

                WorkingHoursStatus item = (WorkingHoursStatus) intent.getSerializableExtra(StringDecoder.decode(-529502992831206L));
                if (item != null) {
                    this.onIncidenceSelected(item);
                }
            }

        }
    }

    /**
     * Mostrar las condiciones legales
     */
    @Override
    public void showLegals(ArrayList<Legal> legals) {

        Intent intent = new Intent(this, LegalActivity.class);
        // The ArrayList goes in as a Serializable extra, and the action is set as well.
        intent.putExtra(StringDecoder.decode(-529206640087782L), legals);
        intent.setAction(StringDecoder.decode(-529232409891558L));
        activityLauncher.launch(intent, this::refreshAfterResult);
    }

    /**
     * Animamos la salida de la tarjeta y cerramos la actividad.
     */
    @Override
    public void clearContent()
    {
        // Order of timing: the animation starts 200 ms after the call and runs for 400 ms from 0
        // to the root's height. At its start, a second 300 ms delay calls finish. Traced: the call
        // is at 0 ms, the animation begins at 200 ms and finish runs at 500 ms, before the
        // animation would end at 600 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int desp = binding.getRoot().getHeight();

                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.card, StringDecoder.decode(-524636794884838L), 0, desp);
                animator.setDuration(400);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // With no item selected, the result stays as previously set, for
                                // example by showWarning. Otherwise the warning intent is reused
                                // when present, so both extras are returned under result code 149.
                                if(selectedItem != null) {
                                    if (resultIntent == null) {
                                        resultIntent = new Intent();
                                    }
                                    resultIntent.putExtra(StringDecoder.decode(-524692629459686L), selectedItem);
                                    setResult(149, resultIntent);
                                }

                                finish();
                                // Called right after finish so that the fade_in_card and
                                // fade_out_card animations replace the default closing transition.
                                overridePendingTransition(R.anim.fade_in_card, R.anim.fade_out_card);
                            }
                        }, 300);

                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animator.start();
            }
        }, 200);

    }

    /**
     * Abrimos la encuesta indicada
     * @param url el identificador de la encuesta
     */
    @Override
    public void showAcceptance(String url)
    {

        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra(StringDecoder.decode(-529163690414822L), url);
        // The survey's result is handled by handleSurveyResult, which may show a confirmation
        // dialog.
        activityLauncher.launch(intent, this::handleSurveyResult);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the detector before any view. When the detector reports an event
        // handled, for example an accepted fling, the event is not passed on to the child views.
        if (gestureDetector != null) {
            // Enviar eventos de gesto al GestureDetector primero
            if (gestureDetector.onTouchEvent(ev)) {
                return true;
            }
        }
        // Dejar que la actividad maneje el resto de los eventos
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Abrimos el cambio de contraseña
     */
    @Override
    public void onLoaded()
    {

        Intent intent = new Intent(this, ChangePasswordActivity.class);
        // Like the other launches, the result only hides the progress.
        activityLauncher.launch(intent, this::refreshAfterResult);

    }

    /**
     * Guardamos el mensaje como resultado de la actividad
     */
    @Override
    public void showWarning(String warning) {

        // Each call replaces any earlier result intent. Result 149 is set at once, but the
        // activity keeps running until something calls finish.
        resultIntent = new Intent();
        resultIntent.putExtra(StringDecoder.decode(-529356963943142L), warning);
        setResult(149, resultIntent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init reads its views.
        binding = ActivityWhatsupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Fade fade = new Fade();
        fade.setDuration(500);
        // The 500 ms fade is the window enter transition and is separate from the card animation.
        getWindow().setEnterTransition(fade);

        init();

        // Hidden so the card does not show in its final place before animateEntrance moves it.
        binding.getRoot().setVisibility(View.INVISIBLE);

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so animateEntrance runs only once even though
                // layouts repeat.
                binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                animateEntrance(); // llamada a la animación
            }
        });

    }


    /**
     * Recargamos los datos y dejamos el fondo transparente.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on each resume, including returns from launched screens. The launch callbacks and
        // the RELOAD event call hideProgress.
        presenter.showProgress();

        binding.getRoot().setBackgroundColor(getResources().getColor(
                android.R.color.transparent));

    }

    private void init() {

        // The presenter gets this activity as its view. If the intent has no extras, restoreState
        // receives null.
        presenter = new WhatsupScreenPresenter(this);
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        // Inicializar el GestureDetector para detectar deslizamiento hacia abajo
        gestureDetector = new GestureDetector(getContext(), new SwipeDownListener());

        // Needed so atTop follows the scroll position for the swipe check.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);

        binding.getRoot().setOnClickListener(this::onRootClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // SRC_ATOP paints the primary color only where the icon is drawn, so the icon keeps its
        // shape.
        binding.closeIcon.setColorFilter(
                AppUtils.primaryColor,
                PorterDuff.Mode.SRC_ATOP
        );
    }

    private void onSurveyConfirm(View view) {

        // Cleared before showEmpty, so a following showEmptyState call can finish the activity.
        showingDialog = false;
        presenter.showEmpty();
    }

    /**
     * Actualizar el estado de la actividad cuando se inicia.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        active = false;
    }

    /**
     * Actualizar el estado de la actividad cuando se detiene.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        active = true;
    }

    /**
     * Cerramos la actividad devolviendo el resultado correspondiente
     *
     * @param user el usuario de la sesión
     * @param mode el tipo de sesión
     */
    @Override
    public void onSessionReady(UserSession user, SessionMode mode)
    {

        // Closes at once with result code 154, without the card exit animation.
        setResult(154);
        finish();
    }

    /**
     * Guardamos el elemento seleccionado y mostramos su detalle
     *
     * @param item el elemento seleccionado
     */
    @Override
    public void onIncidenceSelected(WorkingHoursStatus item) {

        // Reached both from handleItemResult and directly as a listener callback. The item is kept
        // so that clearContent can return it.
        selectedItem = item;
        presenter.showDetails(item);
    }

    /**
     * Procesamos los eventos recibidos por la actividad
     *
     * @param event el evento recibido
     * @param data  los datos asociados
     * @return true si el evento se ha gestionado
     */
    @Override
    public boolean handleResult(ActionEvent event, Bundle data)
    {

        // The base class handles the event first. RELOAD then also hides the progress and is
        // reported as handled even if the base class did not handle it.
        boolean handRes = super.handleResult(event, data);

        if (event == ActionEvent.RELOAD)
        {

            presenter.hideProgress();

            handRes = true;
        }

        return handRes;
    }

    /**
     * Finalizamos la actividad salvo que haya un dialogo abierto.
     */
    @Override
    public void showEmptyState()
    {

        // While the survey dialog is open, this call is ignored rather than queued.
        if(!showingDialog) {
            finish();
        }
    }

    /**
     * Abrimos el detalle de la publicación
     *
     * @param link el identificador de la publicación
     */
    @Override
    public void showLink(String link)
    {

        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-529133625643750L), link);
        // Like the other launches, the result only hides the progress.
        activityLauncher.launch(intent, this::refreshAfterResult);
    }

    private void onExitConfirmed(DialogInterface dialog, int which)
    {
        presenter.dismiss();
    }

    @Override
    public void showLoadingDialog()
    {
        // The first listener only dismisses the dialog. The second calls presenter.dismiss through
        // onExitConfirmed.
        DialogUtils2.showConfirmDialog(
                this,
                StringDecoder.decode(-528957531984614L),
                StringUtils.getText(StringDecoder.decode(-528961826951910L)),
                getString(android.R.string.ok),
                StringUtils.getText(StringDecoder.decode(-529103560872678L)),
                WhatsupActivity::onDialogDismiss,
                this::onExitConfirmed
        );
    }

    @Override
    public void hideLoadingDialog() {

        // Removes every row and header added by showChoice and showRating, including the separator
        // state set by showContent.
        binding.itemsContainer.removeAllViews();
    }

    @Override
    public void showError(String error) {

        // The neutral listener only dismisses the dialog. The second listener calls exit, then
        // dismisses.
        DialogUtils2.showConfirmDialog(
                this,
                StringUtils.getText(StringDecoder.decode(-529292539433702L)),
                error,
                getString(android.R.string.ok),
                StringUtils.getText(StringDecoder.decode(-529326899172070L)),
                WhatsupActivity::onNeutralClick,
                this::onRetryClick
        );
    }

    @Override
    public void errorService(HappyException e) {

        // Service errors go to handleError, with no handling of their own here.
        handleError(e);
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    @Override
    public Context getContext() {

        // Returns the application context rather than the activity. init builds the
        // GestureDetector with it.
        return getApplicationContext();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity directly; it refreshes like
        // the close button.
        presenter.refresh();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity without being consumed are given to the detector again.
        return gestureDetector.onTouchEvent(event);
    }

    private static void onNoopClick(View view) {
    }

    private void handleSurveyResult(ActivityResult result)
    {
        // Progress is hidden for any result code. Only code 105 with a data intent leads to the
        // dialog.
        presenter.hideProgress();
        if (result.getResultCode() == 105)
        {
            Intent intent = result.getData();
            if(intent != null) {
                String title = StringDecoder.decode(-529593187144422L);
                String subtitle = StringDecoder.decode(-529597482111718L);
                if(intent.getExtras() != null) {
                     title = intent.getExtras().getString(StringDecoder.decode(-529601777079014L));
                     subtitle = intent.getExtras().getString(StringDecoder.decode(-529636136817382L));
                }
                title = TextUtils.isEmpty(title) ? StringUtils.getText(StringDecoder.decode(-529679086490342L)) : title;
                subtitle = TextUtils.isEmpty(subtitle) ? StringUtils.getText(StringDecoder.decode(-529734921065190L)) : subtitle;
                // Set before the dialog is shown, so a showEmptyState call while it is open does
                // not finish the activity.
                showingDialog = true;
                DialogUtils2.showMessageDialog(this, subtitle, title, StringUtils.getText(StringDecoder.decode(-529803640541926L)), AppUtils.primaryColor, v -> onSurveyConfirm(v));
            }
        }
    }

    /**
     * An inner class, so it reads atTop and calls the outer presenter directly.
     */
    private class SwipeDownListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Either MotionEvent may be null, so both are checked. atTop keeps a downward swipe
            // made while scrolled inside the content from refreshing.
            if (atTop && e1 != null && e2 != null) {
                float deltaY = e2.getY() - e1.getY();
                // A fling counts only when the finger ends more than 120 px below where it started
                // and the vertical velocity exceeds 200 px/s. For example, deltaY 150 with
                // velocityY 250 refreshes, while deltaY 150 with velocityY 0 does not.
                if (deltaY > 120 && Math.abs(velocityY) > 200) {
                    // Deslizar hacia abajo en la parte superior del ScrollView
                    presenter.refresh();
                    // Returning true makes dispatchTouchEvent consume this event.
                    return true;
                }
            }
            // Returning false lets dispatchTouchEvent pass the event on to the views.
            return false;
        }
    }

}
