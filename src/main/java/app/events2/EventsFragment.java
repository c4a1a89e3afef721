/*
 * Hosts the events list screen and acts as the StoriesView for a StoryListScreen presenter that it
 * creates in onCreateView. onCreateView passes the fragment arguments to readArguments before
 * calling loadEvents, so the fragment must be created with the arguments that newInstance writes.
 * The presenter calls back through the StoriesView methods to deliver stories, show dialogs and
 * progress, and open the detail or add-event screens. The adapter is created the first time
 * stories arrive and updated after that. The result codes from the launched screens decide whether
 * the list is reloaded.
 */
package app.events2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentEventsBinding;

import app.util.DateUtils;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

import calendar.CalendarCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import strings.StringDecoder;

public class EventsFragment extends BaseFragment implements StoriesView {

    private FragmentEventsBinding binding;
    private EventsPresenter presenter;
    private EventsAdapter adapter;

    /**
     * Stores the area and the category as serializable arguments; the presenter reads them back in
     * readArguments.
     */
    public static EventsFragment newInstance(CompanyArea companyArea, Category category) {
        EventsFragment fragment = new EventsFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-515535759184614L), companyArea);
        args.putSerializable(StringDecoder.decode(-515557234021094L), category);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentEventsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();

        // Cleared so that, when the view is recreated, the first showStories builds a new adapter
        // for the new RecyclerView instead of updating one tied to the old view.
        adapter = null;
        presenter = new StoryListScreen(this);
        presenter.readArguments(getArguments());
        presenter.loadEvents();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The layout manager is set before this refresh, so the adapter can be attached as soon as
        // stories arrive.
        presenter.refreshList(true);
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        return rootView;
    }

    @Override
    public void showStories(ArrayList<Story> stories, Calendar calendarSelected) {
        // The first call creates the adapter and attaches it to the list; later calls only replace
        // its stories and calendar.
        if (adapter == null) {
            adapter = new EventsAdapter(getActivity(), presenter.getCategory(), stories, presenter, calendarSelected);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.updateStories(stories, calendarSelected);
        }
    }

    @Override
    public void showAreaInCategory(CompanyArea companyArea, Category category) {
        binding.fab.setOnClickListener(view -> onAddClick(companyArea, category, view));
    }

    private void onAddClick(CompanyArea companyArea, Category category, View view) {
        selectAreaInCategory(companyArea, category);
    }

    private void onDetailResult(androidx.activity.result.ActivityResult result) {
        // Only these two result codes reload the list; any other result leaves it unchanged.
        if (result.getResultCode() == 122 ||
                result.getResultCode() == 109) {
            presenter.refreshList(false);
        }
    }

    @Override
    public FloatingActionButton getFloatingActionButton() {
        return binding.fab;
    }

    @Override
    public int countByUserId(String storyId) {
        // Returns the adapter's index for the story id, which is 0 when no story matches.
        return adapter.indexOfStory(storyId);
    }

    @Override
    public void setActionListener(CalendarCell calCell) {
        // The index of the selected option is used as an index into the cell's story list.
        DialogUtils2.showOptionsDialog((BaseActivity) getActivity(), calCell,
                (dialogInterface, i) -> onEventOptionSelected(calCell, dialogInterface, i));
    }

    @Override
    public void showCount(int position) {
        adapter.toggleFavourite(position);
    }

    @Override
    public FABRevealMenu getRevealMenu() {
        return binding.revealMenu;
    }

    private void onAddEventResult(androidx.activity.result.ActivityResult result) {
        if (result.getResultCode() == 129 ||
                result.getResultCode() == Activity.RESULT_OK) {
            presenter.refreshList(false);
        }
    }

    private void onEventOptionSelected(CalendarCell calCell, DialogInterface dialogInterface, int i) {
        Story eventData = calCell.getStories().get(i);
        dialogInterface.dismiss();
        // Editable stories open the detail screen with a translated type label and the event ids
        // and state; all others go to the presenter's openStory.
        if (presenter.isEditable(eventData)) {
            showEventDialog(eventData.getId(), StringUtils.translate(StringDecoder.decode(-516910148719334L)),
                    eventData.getEventId(), eventData.getIdEventDate(), eventData.getState());
        } else {
            presenter.openStory(eventData);
        }
    }

    @Override
    public void showConfirmDialog(String text, DialogInterface.OnClickListener onClickListener) {
        DialogUtils2.showSimpleDialog((BaseActivity) getActivity(),
                StringUtils.translate(StringDecoder.decode(-516802774536934L)), text,
                StringUtils.translate(StringDecoder.decode(-516880083948262L)), onClickListener);
    }

    /**
     * Shows the progress dialog with the given message rather than a toast.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        // Hides the add button; the progress dialog is not affected.
        binding.fab.hide();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /**
     * Builds the message from translated labels and the start and end dates in the given format,
     * then shows a dialog whose first action adds the event to the device calendar and whose
     * second does nothing.
     */
    @Override
    public void showMessage(String title, String startDate, String endDate) {
        String message = StringUtils.translate(StringDecoder.decode(-515978140816102L)) +
                StringDecoder.decode(-516003910619878L) +
                DateUtils.formatDate(startDate, StringDecoder.decode(-516016795521766L)) +
                StringDecoder.decode(-516102694867686L) +
                StringUtils.translate(StringDecoder.decode(-516124169704166L)) +
                StringDecoder.decode(-516141349573350L) +
                DateUtils.formatDate(endDate, StringDecoder.decode(-516154234475238L));

        DialogUtils2.showActionDialog((BaseActivity) getActivity(), title, message,
                null, StringUtils.translate(StringDecoder.decode(-516240133821158L)),
                StringUtils.translate(StringDecoder.decode(-516326033167078L)), AppUtils.primaryColor,
                view -> onCalendarClick(title, startDate, endDate, view),
                EventsFragment::ignoreClick, true);
    }

    private static void ignoreClick(View view) {

    }

    private void onCalendarClick(String title, String startDate, String endDate, View view) {
        addToCalendar(title, startDate, endDate);
    }

    /**
     * Opens a calendar insert screen on CalendarContract.Events with the title and the start and
     * end times in milliseconds; when there is no end date, the end time is the same as the start.
     */
    public void addToCalendar(String title, String startDate, String endDate) {
        Intent intent = new Intent(StringDecoder.decode(-516356097938150L));
        intent.setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(StringDecoder.decode(-516480651989734L), title);

        intent.putExtra(StringDecoder.decode(-516506421793510L), DateUtils.parseToMillis(startDate));
        if (TextUtils.isEmpty(endDate)) {
            intent.putExtra(StringDecoder.decode(-516549371466470L), DateUtils.parseToMillis(startDate));
        } else {
            intent.putExtra(StringDecoder.decode(-516592321139430L), DateUtils.parseToMillis(endDate));
        }

        intent.putExtra(StringDecoder.decode(-516626680877798L), false);
        intent.putExtra(StringDecoder.decode(-516656745648870L), 1);
        intent.putExtra(StringDecoder.decode(-516695400354534L), TimeZone.getDefault().getDisplayName());
        intent.putExtra(StringDecoder.decode(-516755529896678L), Color.GREEN);
        // Sets the application-wide ignoreNextResume flag to 1 just before this screen is left for
        // the calendar app.
        AndroidApplication.ignoreNextResume = 1;
        startActivity(intent);
    }

    @Override
    public void showEventDialog(String idStory, String type, int eventId, int idNewDate, String state) {
        Intent intent = new Intent(getActivity(), DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-515595888726758L), idStory);
        intent.putExtra(StringDecoder.decode(-515625953497830L), type);
        intent.putExtra(StringDecoder.decode(-515660313236198L), false);
        intent.putExtra(StringDecoder.decode(-515707557876454L), false);
        intent.putExtra(StringDecoder.decode(-515776277353190L), eventId);
        intent.putExtra(StringDecoder.decode(-515810637091558L), idNewDate);
        intent.putExtra(StringDecoder.decode(-515862176699110L), state);
        // The detail screen's result goes to onDetailResult, which reloads the list only for its
        // two codes.
        activityLauncher.launch(intent, this::onDetailResult);
    }

    @Override
    public void selectAreaInCategory(CompanyArea companyArea, Category category) {
        Intent intent = new Intent(getActivity(), AddEventActivity.class);
        intent.putExtra(StringDecoder.decode(-515918011273958L), companyArea);
        intent.putExtra(StringDecoder.decode(-515939486110438L), category);
        // The add-event screen's result goes to onAddEventResult, which reloads the list for code
        // 129 or RESULT_OK.
        activityLauncher.launch(intent, this::onAddEventResult);
    }

    @Override
    public void errorService(HappyException e) {
        // getActivity returns null once the fragment is detached, so errors that arrive after that
        // are dropped.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }
}
