/*
 * Hosts the vacation calendar screen and serves as the TicketView that a
 * VacationsCalendarPresenter drives. The presenter is created in onCreate, or after the
 * shared-element enter transition ends when the launching intent carries a marker extra. From then
 * on it calls back here to fill the list, the FAB ticket menu, the action button, dialogs and
 * toasts. The startColor and endColor fields are read each time a header, button or launched
 * screen needs a color, so showEmpty switching them changes only what is painted afterwards. Both
 * screens launched from here report back through onAddTicketResult, which asks the presenter to
 * reload on success.
 */
package com.valtevel.woworker.ui.profile.vacations;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.profile.vacations.vacation_request.ListVacationsRequestActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.VacationsBinding;
import app.response.VacationCalendarResponse;
import app.util.StringUtils;
import app.dialog.DialogUtils2;

import calendar2.CalendarView;
import calendar2.TicketView;

import fabmenu.FabMenuItem;
import strings.StringDecoder;
import ui.widget.Direction;

import java.util.ArrayList;

public class VacationsActivity extends BaseActivity implements
    TicketView {

  private VacationsBinding binding;
  /**
   * Holds a VacationsCalendarPresenter; it stays null until onCreate or the end of the enter
   * transition creates it, which is why clearHeaderState checks for null.
   */
  private CalendarView presenter;
  /**
   * Both fields are color resource ids, not resolved colors; every use passes them through
   * getColor, and showEmpty replaces both.
   */
  private int startColor = R.color.vacations_1;
  private int endColor = R.color.vacations_2;

  /**
   * Runs just before supportFinishAfterTransition in both exit paths. The header is changed only
   * when the presenter exists and has no selected date: the back arrow is recolored to the app's
   * primary color, the toolbar scrims are cleared and the app bar, FAB, action button and list are
   * hidden. Otherwise the screen is left as it is.
   */
  private void clearHeaderState() {
    if (presenter != null) {
      if (TextUtils.isEmpty(presenter.getSelectedDate())) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          Drawable backArrow =
              ResourcesCompat.getDrawable(getResources(), 2131231101, null);
          if (backArrow != null) {
            backArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(backArrow);
          }
        }

        binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
        binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
        binding.appBar.setVisibility(View.GONE);
        binding.fab.hide();
        binding.actionButton.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shared result callback for the add-ticket and request-list screens; any result code other than
   * RESULT_OK leaves the data untouched.
   */
  private void onAddTicketResult(ActivityResult result) {
    if (result.getResultCode() == Activity.RESULT_OK) {
      presenter.reload();
    }
  }

  /**
   * Shows the action button with a resolved label, tinted with the current startColor, and routes
   * its clicks to presenter.onActionClicked through onActionButtonClick.
   */
  @Override public void hideTickets() {
    binding.actionButton.setVisibility(View.VISIBLE);
    binding.actionButton.setText(
        StringUtils.resolve(StringDecoder.decode(-298657090605798L)));

    binding.actionButton.setColorButton(getResources().getColor(startColor));
    binding.actionButton.updateView();
    binding.actionButton.setButtonClickListener(this::onActionButtonClick);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Window features must be requested before setContentView adds content, otherwise Android
    // throws.
    getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    binding = VacationsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setSupportActionBar(binding.appBar);

    // Paints the header with the initial vacations colors, before any presenter callback can
    // change them.
    showTitle(StringUtils.resolve(StringDecoder.decode(-298386507666150L)));

    // The list and FAB start hidden; clearTickets and showTicketTypes reveal them later.
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setVisibility(View.GONE);
    binding.fab.hide();

    // When this extra is present, presenter creation waits for the shared-element enter transition
    // to end instead of running right away.
    if (getIntent().hasExtra(StringDecoder.decode(-298450932175590L))) {
      Transition sharedTransition = getWindow().getSharedElementEnterTransition();
      sharedTransition.addListener(new Transition.TransitionListener() {
        @Override public void onTransitionStart(Transition transition) {
        }

        @Override public void onTransitionEnd(Transition transition) {
          // create the presenter once the shared element transition has ended
          final Handler handler = new Handler(Looper.getMainLooper());
          // Posting to the main looper runs creation after this callback returns; removing the
          // listener stops a later transition from creating a second presenter.
          handler.postDelayed(this::initPresenter, 1);
          sharedTransition.removeListener(this);
        }

        private void initPresenter() {
          presenter = new VacationsCalendarPresenter(VacationsActivity.this, getIntent());
        }

        @Override public void onTransitionCancel(Transition transition) {

        }

        @Override public void onTransitionPause(Transition transition) {

        }

        @Override public void onTransitionResume(Transition transition) {

        }
      });
    } else {
      // Without the extra the presenter is created immediately.
      presenter = new VacationsCalendarPresenter(this, getIntent());
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow leaves the same way back does, through the shared-element return path, and the
    // event is consumed.
    if (item.getItemId() == android.R.id.home) {
      clearHeaderState();
      supportFinishAfterTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * With more than one type, the FAB anchors a menu whose selected id is used as the index into
   * ticketTypes. Otherwise a plain FAB click opens the type at index 0.
   */
  @Override public void showTicketTypes(ArrayList<TypeTicket> ticketTypes,
                                         ArrayList<FabMenuItem> menuItems) {
    binding.fab.show();
    binding.fab.setBackgroundTintList(
        ColorStateList.valueOf(getContext().getResources().getColor(startColor)));

    if (ticketTypes.size() > 1) {
      binding.fabMenu.setMenuItems(menuItems);
      binding.fabMenu.bindAnchorView(binding.fab);
      binding.fabMenu.setOnFABMenuSelectedListener(
          (view, id) -> onTicketTypeSelected(ticketTypes, view, id));
      binding.fabMenu.setMenuDirection(Direction.UP);
      binding.fabMenu.setTitleVisible(true);
      binding.fabMenu.setShowOverlay(true);
      binding.fabMenu.setOverlayBackground(R.color.colorWhite);
      binding.fabMenu.setMenuBackground(R.color.colorBlack);
    } else {
      binding.fab.setOnClickListener((view) -> onSingleTicketClick(ticketTypes, view));
    }
  }

  /**
   * Collapses the header and turns off nested scrolling of the content view.
   */
  @Override public void showProgress() {
    binding.headerView.setExpanded(false, false);
    ViewCompat.setNestedScrollingEnabled(binding.contentView, false);
  }

  /**
   * Switches both colors to the incidences color; only headers, buttons and intents built after
   * this call pick it up.
   */
  @Override public void showEmpty() {
    startColor = R.color.profile_incidences_1;
    endColor = R.color.profile_incidences_1;
  }

  /**
   * Returns startColor resolved to a color int through the application resources.
   */
  @Override public int getCount() {
    return getContext().getResources().getColor(startColor);
  }

  private void onTicketTypeSelected(ArrayList<TypeTicket> ticketTypes, View view, int id) {
    openAddTicket(ticketTypes, id);
  }

  private void onSingleTicketClick(ArrayList<TypeTicket> ticketTypes, View view) {
    openAddTicket(ticketTypes, 0);
  }

  @Override public void finishLoading() {
    dismissProgressDialog();
  }

  /**
   * The presenter hands over a RecyclerView.Adapter typed as Object; anything else fails the cast
   * with ClassCastException.
   */
  @Override public void showTicket(Object object) {
      RecyclerView.Adapter adapter = (RecyclerView.Adapter) object;
      binding.recyclerView.setAdapter(adapter);
  }

  /**
   * Puts the message into the base class's progress dialog and shows it; finishLoading dismisses
   * that dialog.
   */
  @Override public void showToast(String message) {
    setProgressMessage(message);
    showProgressDialog();
  }

  @Override public void errorService(HappyException error) {
    handleError(error);
  }

  @Override public Activity getActivity() {
    return this;
  }

  /**
   * Returns the application context rather than this activity; the getColor calls and toasts in
   * this class go through it.
   */
  @Override public Context getContext() {
    return getApplicationContext();
  }

  /**
   * Opens the days dialog for the tapped month; confirming it moves on to the request list through
   * onDialogConfirm.
   */
  @Override public void showDays(ArrayList<CalendarDay> daysList, int monthSelected,
                                 int year) {
    DialogUtils2.showDaysDialog((BaseActivity) getActivity(), daysList, monthSelected, year,
        true, this::onDialogConfirm);
  }

  /**
   * The dialog and the index are ignored; the presenter's current response is what gets forwarded.
   */
  private void onDialogConfirm(DialogInterface dialog, int index) {
    VacationCalendarResponse response = presenter.getResponse();
    showRequest(response);
  }

  /**
   * Passes the response and the presenter's selected date to the request list; a RESULT_OK from it
   * reloads the calendar through onAddTicketResult.
   */
  @Override public void showRequest(VacationCalendarResponse response) {
    final Intent intent = new Intent(getActivity(), ListVacationsRequestActivity.class);
    intent.putExtra(StringDecoder.decode(-298515356685030L), response);
    intent.putExtra(StringDecoder.decode(-298558306357990L),
        presenter.getSelectedDate());

    activityLauncher.launch(intent, this::onAddTicketResult);
  }

  /**
   * The header background must be a GradientDrawable for the cast to succeed. It is repainted as a
   * bottom-left to top-right gradient from startColor to endColor, but only when an action bar is
   * set.
   */
  @Override public void showTitle(String title) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      Drawable backArrow =
          ResourcesCompat.getDrawable(getResources(), 2131231101, null);
      if (backArrow != null) {
        backArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        actionBar.setHomeAsUpIndicator(backArrow);
      }
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);

      GradientDrawable gd = (GradientDrawable) binding.headerView.getBackground();
      gd.setOrientation(GradientDrawable.Orientation.BL_TR);
      gd.setColors(new int[] {getResources().getColor(startColor), getResources().getColor(endColor)});
    }
    // Title colors and scrims are set whether or not an action bar exists, and the scrims use
    // startColor so the collapsed toolbar matches the gradient's start.
    binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
    binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
    binding.collapsingToolbar.setStatusBarScrimColor(getResources().getColor(startColor));
    binding.collapsingToolbar.setContentScrimColor(getResources().getColor(startColor));
    binding.collapsingToolbar.setTitle(title);
    resetStatusBarColor();
  }

  @Override public void showMessage(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  /**
   * id indexes ticketTypes and must be within its bounds; the chosen type and the resolved
   * startColor travel as extras to the add-ticket screen.
   */
  protected void openAddTicket(ArrayList<TypeTicket> ticketTypes, int id) {
    final Intent intent = new Intent(getActivity(), AddTicketActivity.class);
    intent.putExtra(StringDecoder.decode(-298579781194470L), ticketTypes.get(id));
    intent.putExtra(StringDecoder.decode(-298631320802022L),
        getContext().getResources().getColor(startColor));
    activityLauncher.launch(intent, this::onAddTicketResult);
  }

  /**
   * The base back handling runs first, then the header is cleared and the activity finishes after
   * its transition.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    clearHeaderState();
    supportFinishAfterTransition();
  }

  private void onActionButtonClick(View v) {
    presenter.onActionClicked();
  }

  /**
   * Swaps the empty view for the list.
   */
  @Override public void clearTickets() {
    binding.emptyView.setVisibility(View.GONE);
    binding.recyclerView.setVisibility(View.VISIBLE);
  }
}
