/*
 * Supplies a RecyclerView with a fixed layout of rows: a filter spinner at position 0, a calendar
 * at position 1, one row per story after that, and a footer last. The spinner's index,
 * selectedFilter, chooses which group StoryPartitioner returns. Every position lookup, the item
 * count and the calendar's data read that same group, so changing the filter needs a full refresh.
 * Story rows are built from each story's dates, event type, images, state and flags, and they show
 * a date label or section header only where a story differs from the one before it. Clicks on
 * rows, favourite icons, calendar cells and month arrows go to the EventsPresenter.
 */
package app.events2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.event_view.calendar.CalendarEvents;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.FooterItemBinding;
import app.binding.ItemCalendarBinding;
import app.binding.ItemFilterBinding;
import app.binding.ItemStoryBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.HtmlTagHandler;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import calendar.CalendarCell;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;

import strings.StringDecoder;

public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Category category;
    private final ArrayList<Story> stories;
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Index of the chosen spinner entry, from 0 to 2, which is also the group index passed to
     * storyGroups.getStories; it starts at the first entry.
     */
    private int selectedFilter = 0;
    private final EventsPresenter presenter;
    private final ImageLoader imageLoader;
    /**
     * Built from the same list instance as stories, so updateStories can refill that list and then
     * reload the groups from it.
     */
    private final StoryPartitioner storyGroups;

    public EventsAdapter(Activity activity, Category category, ArrayList<Story> stories, EventsPresenter presenter, Calendar data) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.category = category;
        this.stories = stories;
        // The presenter's user id is read once here to build the groups, so the presenter must be
        // able to supply it when the adapter is created.
        this.storyGroups = new StoryPartitioner(stories, presenter.getUserId(), data);
        this.imageLoader = new ImageLoader(activity);
        this.presenter = presenter;
    }

    /**
     * Holds the views of one story row; setTag stores the bound Story on the row's root view so
     * the row click handler can find it.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextView dateLabel;
        ImageView image;
        View colorBar;
        ImageView typeIcon;
        TextView infoText;
        ImageView stateIcon;
        LinearLayout headerContainer;
        ImageView favouriteIcon;
        ImageView hiddenIcon;

        public StoryViewHolder(ItemStoryBinding itemBinding) {
            super(itemBinding.getRoot());
            this.rootView = itemBinding.getRoot();
            this.dateLabel = itemBinding.dateLabel;
            this.image = itemBinding.image;
            this.colorBar = itemBinding.colorBar;
            this.typeIcon = itemBinding.typeIcon;
            this.infoText = itemBinding.infoText;
            this.stateIcon = itemBinding.stateIcon;
            this.headerContainer = itemBinding.headerContainer;
            this.favouriteIcon = itemBinding.favouriteIcon;
            this.hiddenIcon = itemBinding.hiddenIcon;
        }

        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        CalendarEvents calendar;

        public CalendarViewHolder(ItemCalendarBinding itemSpinnerBinding) {
            super(itemSpinnerBinding.getRoot());
            this.rootView = itemSpinnerBinding.getRoot();
            this.calendar = itemSpinnerBinding.calendar;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF footerText;

        public FooterViewHolder(FooterItemBinding footerItemBinding) {
            super(footerItemBinding.getRoot());
            rootView = footerItemBinding.getRoot();
            footerText = footerItemBinding.footerText;
        }
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        LinearLayout container;
        AppCompatSpinner spinner;
        View spinnerBackground;

        public FilterViewHolder(ItemFilterBinding itemSpinnerBinding) {
            super(itemSpinnerBinding.getRoot());
            rootView = itemSpinnerBinding.getRoot();
            container = itemSpinnerBinding.container;
            spinner = itemSpinnerBinding.spinner;
            spinnerBackground = itemSpinnerBinding.spinnerBackground;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The types come from getItemViewType: 0 is the filter, 1 the calendar and 3 the footer;
        // everything else, which means type 2, becomes a story row.
        if (viewType == 0) {
            ItemFilterBinding binding = ItemFilterBinding.inflate(inflater, parent, false);
            return new FilterViewHolder(binding);
        } else if (viewType == 1) {
            ItemCalendarBinding binding = ItemCalendarBinding.inflate(inflater, parent, false);
            return new CalendarViewHolder(binding);
        } else if (viewType == 3) {
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        } else {
            ItemStoryBinding binding = ItemStoryBinding.inflate(inflater, parent, false);
            // The click listener is attached only once per created holder, not on each bind; it
            // reads the story from the root view's tag, which onBindViewHolder updates, so
            // recycled rows open the story they currently show.
            binding.getRoot().setOnClickListener(this::onStoryClick);
            return new StoryViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder fh = (FilterViewHolder) holder;

            // For informative categories the filter row is shrunk to 0 by 0 instead of being
            // removed, so position 0 still holds the filter and the offset of 2 for story rows
            // stays correct.
            if (category.getCategoryInformative() == 1) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
                lp.setMargins(0, 0, 0, 0);
                fh.container.setLayoutParams(lp);
                fh.container.requestLayout();
            } else {
                // Three entries, one for each group index; the second begins with the number of
                // pending stories from storyGroups.
                String[] spinnerItems = new String[3];
                spinnerItems[0] = StringUtils.translate(StringDecoder.decode(-514758370104038L));
                spinnerItems[1] = storyGroups.getPendingCount() + StringDecoder.decode(-514801319776998L)
                        + StringUtils.translate(StringDecoder.decode(-514809909711590L));
                spinnerItems[2] = StringUtils.translate(StringDecoder.decode(-514861449319142L));

                fh.spinner.setAdapter(new ArrayAdapter<>(activity,
                        android.R.layout.simple_dropdown_item_1line, spinnerItems));
                fh.spinner.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                fh.spinnerBackground.getBackground().setColorFilter(
                        AppUtils.withAlpha(AppUtils.primaryColor, 1f), PorterDuff.Mode.SRC_ATOP);
                // The saved index is restored before the listener is attached, so a rebound row
                // shows the group that the list is currently displaying.
                fh.spinner.setSelection(selectedFilter);
                fh.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The guard stops a loop, because notifying the data set rebinds this row
                        // and sets the same selection again.
                        if (selectedFilter != position) {
                            selectedFilter = position;
                            // The new group may hold another number of stories, so the whole list
                            // is refreshed rather than a range of the old rows.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } else if (holder instanceof CalendarViewHolder) {
            CalendarViewHolder ch = (CalendarViewHolder) holder;
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The calendar width is the display width less 24 dp; for example, if dpToPx(24) gives
            // 72 px, a 1080 px wide display gives 1008.
            int width = size.x - DeviceInfo.dpToPx(24);
            ch.calendar.setClickChangeMonth(view -> onMonthChange(ch, view));
            ch.calendar.setClickCell((year, month, day, evt) -> onCalendarCellClick(year, month, day, evt));
            ch.calendar.setWidth(width);
            // The calendar gets the same group as the story rows, so both always show the stories
            // of the current filter.
            ch.calendar.setData(storyGroups.getStories(selectedFilter));
            ch.calendar.rebuild();
        } else if (holder instanceof StoryViewHolder) { //2 por el spinner y calendario
            // Story rows start after the filter and calendar rows, so position 2 maps to index 0
            // of the chosen group and position 5 to index 3.
            final Story story = storyGroups.getStories(selectedFilter).get(position - 2);
            StoryViewHolder h = (StoryViewHolder) holder;
            // The tag must be set on every bind, because the click listener from
            // onCreateViewHolder reads it.
            h.setTag(story);
            bindDateLabel(position, story, h);
            // An event counts as over when its start is in the past and it either has no finish
            // date or its finish is also in the past; such events get their type colour through
            // parseHexColor with an extra argument, while other events use the colour as given.
            if (DateUtils.isPast(story.getEventDateStart()) && (TextUtils.isEmpty(story.getEventDateFinish()) || DateUtils.isPast(story.getEventDateFinish()))) {
                h.colorBar.getBackground().setColorFilter(AppUtils.parseHexColor(story.getEventType().getColor(),
                        StringDecoder.decode(-514900104024806L)), PorterDuff.Mode.SRC_ATOP);
            } else {
                h.colorBar.getBackground().setColorFilter(Color.parseColor(story.getEventType().getColor()), PorterDuff.Mode.SRC_ATOP);
            }
            // Only the first image is loaded; rows without images set the view to GONE so the row
            // collapses.
            if (story.getImages().size() > 0) {
                imageLoader.with(h.image)
                        .load(ImageUrlBuilder.buildUrl(story.getImages().get(0), StringDecoder.decode(-514912988926694L)));
                h.image.setVisibility(View.VISIBLE);
            } else {
                h.image.setVisibility(View.GONE);
            }
            imageLoader.with(h.typeIcon)
                    .loadWithOptions(ImageUrlBuilder.buildIconUrl(story.getEventType().getIconUrl(), StringDecoder.decode(-514947348665062L), AppUtils.toHexColor(Color.WHITE)), true, true);

            // For informative events the informative icon wins over the state. Otherwise the state
            // strings "0", "1" and "2" choose the undefined, confirmed or rejected icon.
            if (story.isEventInformative()) {
                imageLoader.with(h.stateIcon).setPlaceholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_informative, null));
            } else {
                if (String.valueOf(0).equals(story.getState())) {
                    imageLoader.with(h.stateIcon).setPlaceholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_undefined, null));
                } else if (String.valueOf(1).equals(story.getState())) {
                    imageLoader.with(h.stateIcon).setPlaceholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_confirmed, null));
                } else if (String.valueOf(2).equals(story.getState())) {
                    imageLoader.with(h.stateIcon).setPlaceholder(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.events_icon_rejected, null));
                }
            }

            bindHeader(position, story, h);
            bindTitle(story, h);

            // The icon shows for favourites and also for one particular story id, whatever that
            // story's favourite flag is.
            if (story.isFavourite() || story.getId().equals(StringDecoder.decode(-514973118468838L))) {
                h.favouriteIcon.setVisibility(View.VISIBLE);
                h.favouriteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            } else {
                h.favouriteIcon.setVisibility(View.GONE);
            }
            // Set again on every bind so the lambda captures the story this row shows now.
            h.favouriteIcon.setOnClickListener(view -> onFavouriteClick(story, view));

            if (story.isHidden()) {
                h.hiddenIcon.setVisibility(View.VISIBLE);
            } else {
                h.hiddenIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder fh = (FooterViewHolder) holder;
            fh.footerText.setText(StringDecoder.decode(-514994593305318L));
        }
    }

    /**
     * Builds one styled text from the title, a date phrase and an optional cancelled marker, and
     * makes the title and the cancelled marker bold.
     */
    private void bindTitle(Story story, StoryViewHolder h) {
        String title = story.getTitle();
        // The default date phrase is a translated label followed by the formatted start date; it
        // is used when the event has no finish date.
        String dateString = StringUtils.translate(StringDecoder.decode(-515114852389606L))
                + StringDecoder.decode(-515140622193382L)
                + DateUtils.formatDate(story.getEventDateStart(), StringDecoder.decode(-515153507095270L));
        if (!TextUtils.isEmpty(story.getEventDateFinish())) {
            // For a one-day event the label is dropped and the start and finish are formatted on
            // either side of a separator; for an event over several days a translated word and the
            // formatted finish date are appended to the default phrase.
            if (DateUtils.isSameDay(story.getEventDateStart(), story.getEventDateFinish())) {
                dateString = DateUtils.formatDate(story.getEventDateStart(), StringDecoder.decode(-515209341670118L)) + StringDecoder.decode(-515265176244966L)+
                             DateUtils.formatDate(story.getEventDateFinish(), StringDecoder.decode(-515273766179558L));
            } else {
                dateString += StringDecoder.decode(-515312420885222L)+
                        StringUtils.translate(StringDecoder.decode(-515321010819814L))+
                        StringDecoder.decode(-515338190688998L) +
                        DateUtils.formatDate(story.getEventDateFinish(), StringDecoder.decode(-515351075590886L));
            }
        }
        // Only stories with getCancelled() equal to 1 get the upper-case translated marker; all
        // others use the default text.
        String cancelledText = StringDecoder.decode(-515424090034918L);
        if (story.getCancelled() == 1) {
            cancelledText = StringDecoder.decode(-515428385002214L)+
                    StringUtils.translate(StringDecoder.decode(-515436974936806L)).toUpperCase();
        }
        SpannableString span;
        int titleLength;
        // Titles that contain either marker are parsed as HTML with HtmlTagHandler and trailing
        // whitespace is trimmed; other titles are used as they are.
        if (title.contains(StringDecoder.decode(-515479924609766L)) ||
                title.contains(StringDecoder.decode(-515497104478950L))) {
            //parse html
            CharSequence s = AppUtils.trimTrailing(Html.fromHtml(title, null, new HtmlTagHandler()));
            span = new SpannableString(s+
                    StringDecoder.decode(-515527169250022L)+dateString+cancelledText);
            // The length is taken from the parsed text rather than the raw markup, so span offsets
            // count the characters that are actually displayed.
            titleLength = s.length();
        } else {
            span = new SpannableString(title+
                    StringDecoder.decode(-515518579315430L)+dateString+cancelledText);
            titleLength = title.length();
        }
        // The bold span covers characters 0 up to titleLength; with a 12-character title,
        // characters 0 to 11 are bold.
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD),
                titleLength + dateString.length(),
                titleLength + dateString.length() + cancelledText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        h.infoText.setText(span);
        // Relative sizes of 0.7 for the title, 0.3 for the date range and 0.8 for the cancelled
        // range.
        span.setSpan(new RelativeSizeSpan(0.7f), 0, titleLength, 0);
        span.setSpan(new RelativeSizeSpan(0.3f), titleLength, titleLength + dateString.length(),
                0);
        span.setSpan(new RelativeSizeSpan(0.8f), titleLength + dateString.length(),
                titleLength + dateString.length() + cancelledText.length(),
                0);
    }

    /**
     * Shows a header above the first story of timeline section 1 or section 3; each header is a
     * bold translated label in the primary colour with a 1 dp line beside it.
     */
    private void bindHeader(int position, Story story, StoryViewHolder h) {
        // Recycled rows may still hold an earlier header, so the container is emptied first to
        // stop headers from stacking.
        h.headerContainer.removeAllViews();
        if (isSectionStart(position, story, 1)) {
            h.headerContainer.setVisibility(View.VISIBLE);
            TextView headerText = new TextView(activity);
            headerText.setText(StringUtils.translate(StringDecoder.decode(-514998888272614L)).toUpperCase());
            headerText.setTextColor(AppUtils.primaryColor);
            headerText.setTypeface(null, Typeface.BOLD);
            View line = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceInfo.dpToPx(1));
            line.setLayoutParams(params);
            // The line is placed 10 dp to the right of the label text.
            params.setMargins(DeviceInfo.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.primaryColor);
            h.headerContainer.addView(headerText);
            h.headerContainer.addView(line);
        } else if (isSectionStart(position, story, 3)) {
            h.headerContainer.setVisibility(View.VISIBLE);
            TextView headerText = new TextView(activity);
            headerText.setText(StringUtils.translate(StringDecoder.decode(-515041837945574L)).toUpperCase());
            headerText.setTextColor(AppUtils.primaryColor);
            headerText.setTypeface(null, Typeface.BOLD);
            View line = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceInfo.dpToPx(1));
            line.setLayoutParams(params);
            params.setMargins(DeviceInfo.dpToPx(10), 0, 0, 0);
            line.setBackgroundColor(AppUtils.primaryColor);
            h.headerContainer.addView(headerText);
            h.headerContainer.addView(line);
        } else {
            h.headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the date badge only on the first story of each day, comparing display dates with the
     * previous story in the same group.
     */
    private void bindDateLabel(int position, Story story, StoryViewHolder h) {
        String date = getDisplayDate(story);
        // Index position minus 3 is the previous story. The check for the first story comes first,
        // so position 2 never reads index -1.
        if ((position - 2) == 0 || !DateUtils.isSameDay(date, getDisplayDate(storyGroups.getStories(selectedFilter).get(position - 3)))) {
            h.dateLabel.setVisibility(View.VISIBLE);
            // Valid dates get a date badge tinted with the primary colour. Other values get a
            // white badge, which is a section title for timeline 3 and a plain label otherwise.
            if (DateUtils.isValidDate(date)) {
                SpannableString span = AppUtils.formatDateLabel(date, true);
                h.dateLabel.setText(span);
                h.dateLabel.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                SpannableString span;
                if (story.getEventTimeLine() == 3) {
                    span = AppUtils.formatSectionTitle(date);
                } else {
                    span = AppUtils.formatDateLabel(date, false);
                }
                h.dateLabel.setText(span);
                h.dateLabel.getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows on the same day stay
            // aligned.
            h.dateLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when this story is in the given section and is either the first story or follows a
     * story from another section; with timelines [1, 1, 3], positions 2 and 4 start sections.
     */
    private boolean isSectionStart(int position, Story story, int section) {
        return story.getEventTimeLine() == section && ((position - 2) == 0 || storyGroups.getStories(selectedFilter).get(position - 3).getEventTimeLine() != section);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) { //0 es filtro
            return 0;
        }
        if (position == 1) { //1 es calendario
            return 1;
        }
        // With 5 stories in the group, positions 2 to 6 are stories and position 7 is the footer.
        if (position == (storyGroups.getStories(selectedFilter).size() + 2)) {
            return 3; //3 es footer
        }
        return 2; //2 es story
    }

    /**
     * Uses the story's today date only when one is present and the start date is not valid;
     * otherwise it uses the start date.
     */
    private String getDisplayDate(Story story) {
        if (!TextUtils.isEmpty(story.getTodayDate()) && !DateUtils.isValidDate(story.getEventDateStart())) {
            return story.getTodayDate();
        } else return story.getEventDateStart();
    }

    /**
     * Searches the full story list, not the filtered group, and returns the first match. It
     * returns 0 both when the first story matches and when no story matches.
     */
    public int indexOfStory(String storyId) {
        int index = 0;
        for (int i = 0; i < stories.size(); i++) {
            if (stories.get(i).getId().equals(storyId)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The list given to the constructor is cleared and refilled rather than replaced, then the
     * groups are rebuilt from it before every row is refreshed.
     */
    public void updateStories(ArrayList<Story> stories, Calendar data) {
        this.stories.clear();
        this.stories.addAll(stories);
        storyGroups.reload(this.stories, data);
        notifyDataSetChanged();
    }

    /**
     * Flips the flag on the story in place and redraws only that row, adding 2 for the filter and
     * calendar rows.
     */
    public void toggleFavourite(int position) {
        Story s = stories.get(position);
        s.setIsFavourite(!s.isFavourite());
        notifyItemChanged(position + 2);
    }

    /**
     * The story comes from the tag that onBindViewHolder set on the row's root view.
     */
    private void onStoryClick(View view) {
        Story s = (Story) view.getTag();
        presenter.openStory(s);
    }

    private void onFavouriteClick(Story story, View view) {
        presenter.toggleFavourite(story);
    }

    private void onCalendarCellClick(int year, int month, int day, CalendarCell evt) {
        presenter.showOptions(evt);
    }

    /**
     * Reads the month and year the calendar has moved to and asks the presenter to change month as
     * a background update.
     */
    private void onMonthChange(CalendarViewHolder ch, View view) {
        int month = ch.calendar.getMonth();
        int year = ch.calendar.getYear();
        presenter.changeMonth(month, year, true);
    }

    @Override
    public int getItemCount() {
        // For example, 5 stories in the group give 8 rows.
        return (storyGroups.getStories(selectedFilter).size() + 3); //2 de spinner y calendario, 1 del footer
    }
}
