/*
 * Lists the user's favourites, grouped by category, in an expandable list whose rows can be
 * swiped. A FavouritesPresenter created in onCreate drives the list through the FavouritesView
 * callbacks. Those callbacks install the adapter, expand the groups, toggle an empty view, show
 * progress and dialogs, and open the matching detail screen. User input is forwarded back to the
 * presenter: a child tap, the swipe remove action, the search action and clearing the search.
 * onCreate must inflate binding before presenter.start() runs, because start() calls setupSearch
 * and showEmptyState, which both use binding.
 */
package com.valtevel.woworker.ui.favourites;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.PostContract;
import swipemenu.SwipeMenu;
import swipemenu.SwipeMenuItem;
import app.util.DeviceInfo;
import app.util.StringUtils;
import swipemenu.SwipeMenuCreator;
import app.dialog.DialogUtils2;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentary_area.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import favourites.FavouritesAdapter;
import favourites.FavouritesPresenterApi;
import favourites.FavouritesView;

/**
 * Esta clase muestra los Favoritos del usuario.
 */
public class FavouritesActivity extends BaseActivity implements FavouritesView {

    /**
     * Declaro la vista
     */
    private PostContract binding;

    /**
     * Declaro el presenter
     */
    private FavouritesPresenterApi presenter;

    /**
     * Tints the back arrow white again; onResume calls it so the arrow is set each time the
     * activity comes back to the foreground, after setupToolbar's first tint.
     */
    private void tintBackIcon() {

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
        }
    }

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The translated title is wrapped in a font tag so that Html.fromHtml renders it
            // white.
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + StringUtils.translate("FAVOURITES") + "</font>"));

            // Icono
            Drawable drawable = ResourcesCompat.getDrawable(this.getResources(), R.drawable.back_white, null);
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }

            // The status bar and the action bar background both use AppUtils.primaryColor, and the
            // white title and arrow are drawn on that color.
            setStatusBarColor(AppUtils.primaryColor);

            // Caracteristicas
            actionBar.setBackgroundDrawable(new ColorDrawable(AppUtils.primaryColor));
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Genera la acción de deslizar (con icono y texto que permite eliminar un favorito).
     */
    private void createSwipeMenu(SwipeMenu menu) {

        // create "remove" item
        SwipeMenuItem openItem = new SwipeMenuItem(this.getActivity());

        // set item background
        openItem.setBackground(new ColorDrawable(AppUtils.primaryColor));

        // set item width
        openItem.setWidth(DeviceInfo.dpToPx(90));

        // set item title
        openItem.setTitle(StringUtils.translate("REMOVE"));

        // set item title font color
        openItem.setTitleColor(Color.WHITE);

        // set item title fontsize
        openItem.setTitleSize(18);

        // add to menu
        menu.addMenuItem(openItem);
    }

    /**
     * Hands the group and child positions to presenter.openFavourite, which looks the item up in
     * its adapter. Returning false reports the click as not consumed.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        this.presenter.openFavourite(groupPosition, childPosition);
        return false;
    }

    /**
     * createSwipeMenu adds a single item, the remove entry. The positions go to
     * presenter.confirmRemove, which asks for confirmation before anything is deleted.
     */
    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {

        this.presenter.confirmRemove(groupPosition, childPosition, index);
        return false;
    }

    @Override
    public void finishLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public FavouritesActivity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity. The presenter passes this
        // context to its repository for device info and for loading the session.
        return this.getApplicationContext();
    }

    @Override
    public void openWall(String notificationId, String clientId){
        // The wall screen gets the favourite's identifier, a type fixed to the string "4" and the
        // client id. Its result goes to onNoLoadResult.
        Intent intent = new Intent(FavouritesActivity.this, WallActivity.class);
        intent.putExtra("identifier", notificationId);
        intent.putExtra("type", String.valueOf(4));
        intent.putExtra("client_id", clientId);
        activityLauncher.launch(intent, (result) -> onNoLoadResult(result));
    }

    @Override
    public void openSurvey(String notificationId) {

        // The survey is opened with the notification flag set. Its result goes to onSurveyResult,
        // which handles more result codes than the other screens.
        Intent intent = new Intent(this, SurveyActivity.class);
        intent.putExtra("identifier", notificationId);
        intent.putExtra("notification", true);
        activityLauncher.launch(intent, (result) -> onSurveyResult(result));
    }

    @Override
    public void openDocument(String documentaryId) {
        Intent i = new Intent(FavouritesActivity.this, DetailDocumentActivity.class);
        i.putExtra("identifier", documentaryId);
        activityLauncher.launch(i, (result) -> onNoLoadResult(result));
    }

    /*
     * Muestra información de la publicación
     */
    @Override
    public void openPost(String identifier, boolean wall) {

        Intent intent = new Intent(this, DetailPostActivity.class);
        intent.putExtra("identifier", identifier);

        // is_event is added as 1 only when wall is true; otherwise the extra is absent.
        if (wall){
            intent.putExtra("is_event", 1);
        }

        intent.putExtra("notification", true);
        activityLauncher.launch(intent, (result) -> onNoLoadResult(result));
    }

    @Override
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // The confirm button is labelled with the translated ACCEPT. The presenter's listener runs
        // on confirm and starts the delete.
        DialogUtils2.showConfirmationDialog(this.getActivity(), title, message, StringUtils.translate("ACCEPT"), listener);
    }

    @Override
    public void errorService(HappyException error){
        handleError(error);
    }

    @Override
    public void setAdapter(FavouritesAdapter adapter) {
        binding.favouritesList.setAdapter(adapter);
    }

    @Override
    public void showCount(int groupCount) {
        // Expands every group from 0 to groupCount-1 so all children are visible. The presenter
        // calls this after each refresh; a count of 0 expands nothing.
        for (int i = 0; i < groupCount; i++) {
            binding.favouritesList.expandGroup(i);
        }
    }

    @Override
    public void setupSearch() {

        // The search only runs when the keyboard's search action is pressed, not on each
        // keystroke.
        AppUtils.applyDefaultTint(binding.searchView);

        binding.searchView.setOnEditorActionListener((textView, action, key) -> onSearchEditorAction(textView, action, key));
        // Clearing the field sends an empty string to presenter.search, so the list is regrouped
        // with empty search text.
        binding.searchView.setListener(() -> onSearchCleared());
    }

    private void onSearchCleared() {
        presenter.search("");
    }

    @Override
    public void showEmptyState(){

        // Despite its name, this wires the child-click and swipe listeners and the swipe menu
        // creator; presenter.start() calls it once, before the first load.
        binding.favouritesList.setOnMenuItemClickListener((groupPosition, childPosition, menu, index) -> onMenuItemClick(groupPosition, childPosition, menu, index));
        binding.favouritesList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));

        // create a SwipeMenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                createSwipeMenu(menu);
            }

            // update is left empty, so menus are not changed after they are created.
            @Override
            public void update(SwipeMenu menu) {
            }
        };

        // set creator
        binding.favouritesList.setMenuCreator(creator);
    }

    @Override
    public void showToast(String message){
        // Messages from the repository, such as LOADING or DELETING, are shown in a progress
        // dialog that stays until finishLoading dismisses it.
        this.setProgressMessage(message);
        this.showProgressDialog();
    }

    @Override
    public void hideContent() {

        // An empty view is inserted at index 0 of the root only when none is found. Repeated calls
        // reuse one view instead of stacking several.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            binding.getRoot().addView(emptyView, 0);
        }

        String text= StringUtils.translate("EMPTY_FAVOURITES");
        emptyView.setContent(text, R.drawable.wow_icon_empty_state_posts);

        // Establecemos el layout params
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Full-size layout params make the empty view fill the root. GONE then hides the list so
        // it takes no space.
        emptyView.setLayoutParams(layoutparams);

        // ocultamos la lista
        binding.favouritesList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {

        // Reverses hideContent by removing the empty view and showing the list again. The
        // presenter calls this whenever its favourites list is non-empty.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView != null) {
            binding.getRoot().removeView(emptyView);
        }

        binding.favouritesList.setVisibility(View.VISIBLE);
    }

    private boolean onSearchEditorAction(TextView view, int action, KeyEvent key) {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            String text = view.getText().toString();
            presenter.search(text);
        }
        // Returning false leaves the editor action not consumed.
        return false;
    }

    private void onSurveyResult(ActivityResult result) {
        //Encuesta enviada
        if (result.getResultCode() == 105) {
            // Both texts may come from the result's extras. Each falls back to a translated
            // default when it is missing or empty. Example: code 105 with only msg_end set keeps
            // that message and uses SURVEY_ANSWERED as the title.
            String title_end = "", msg_end = "";
            if ((result.getData() != null) && (result.getData().getExtras() != null)) {
                msg_end = result.getData().getExtras().getString("msg_end");
                title_end = result.getData().getExtras().getString("title_end");
            }
            if (TextUtils.isEmpty(msg_end))
                msg_end = StringUtils.translate("ANSWERS_SENT");

            if (TextUtils.isEmpty(title_end))
                title_end = StringUtils.translate("SURVEY_ANSWERED");

            DialogUtils2.showColoredDialog(getActivity(),title_end, msg_end, StringUtils.translate("UNDERSTOOD"),AppUtils.primaryColor,null);
        } else if (result.getResultCode() == 108) {
            // Codes 108 and 1555 show fixed info dialogs. Any other code, including a cancel,
            // shows nothing.
            DialogUtils2.showInfoDialog(this.getActivity(), StringUtils.translate("TITLE_SURVEY_ALREDY_DONE"), StringUtils.translate("SURVEY_ALREADY_DONE"));
        } else if (result.getResultCode() == 1555) {
            DialogUtils2.showInfoDialog(this.getActivity(), StringUtils.translate("INFO"), StringUtils.translate("INFO_NO_LOAD"));
        }
    }

    private void onNoLoadResult(ActivityResult result) {
        // The same 1555 dialog is shared by the wall, document and post screens; other codes are
        // ignored.
        if (result.getResultCode() == 1555) {
            DialogUtils2.showInfoDialog(this.getActivity(), StringUtils.translate("INFO"), StringUtils.translate("INFO_NO_LOAD"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        binding = PostContract.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter's constructor creates a FavouritesRepository and registers itself as its
        // listener. start() then sets up search and the list listeners and requests the first
        // load.
        this.presenter = new FavouritesPresenter(this);

        setupToolbar();
        presenter.start();
    }

    /*
     * Muestra y ajusta el color del icono back frente al nuevo color
     */
    @Override
    public void showDialog(String title, String content) {
        // Shows a plain message dialog with the given title and content.
        DialogUtils2.showMessageDialog(this, title, content);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-tints the back arrow each time the activity resumes.
        tintBackIcon();
    }
}
