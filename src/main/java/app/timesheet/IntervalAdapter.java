/*
 * Shows a list of work intervals in a RecyclerView, with one row per day in mode 1 or one row per
 * week in any other mode, plus footer rows of item type 3. Each interval row compares the worked
 * total against the planned duration and draws a weighted bar, with a red background when worked
 * time exceeds the plan. When the filter says the user is checked in and matches the row, the time
 * elapsed since check-in is added to the row. The owner pages in items through appendIntervals and
 * toggles setLoading around a fetch, and the footer forwards clicks only while not loading.
 */
package app.timesheet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.FooterItemBinding;
import app.binding.IntervalItemBinding;
import app.response.WorkingHoursStatus;
import app.util.DateUtils;
import app.util.StringUtils;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntervalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IntervalAdapterApi {

    /**
     * Value 1 lays rows out by day; every other value lays them out by week, in the titles and in
     * how the filter's interval is matched.
     */
    private final int mode;

    private Context context;
    private ArrayList<IntervalItem> items;
    private View.OnClickListener footerClickListener;
    private View.OnClickListener itemClickListener;
    /**
     * Supplies the check-in state and the current interval, and is replaced on each
     * appendIntervals; a null interval turns off the live-time addition.
     */
    private WorkingHoursStatus filter;
    /**
     * While true, the footer cycles its text and ignores clicks; appendIntervals or
     * setLoading(false) clears it.
     */
    private boolean loading = false;

    public IntervalAdapter(Context context, ArrayList<IntervalItem> items, int mode, WorkingHoursStatus filter, View.OnClickListener clickItemListener, View.OnClickListener footerClickListener){
        this.context = context;
        // Kept by reference, so appendIntervals and clear change the caller's list as well.
        this.items = items;
        this.mode = mode;
        this.filter = filter;
        this.itemClickListener = clickItemListener;
        this.footerClickListener = footerClickListener;
    }

    /**
     * Builds the rounded green bar placed inside a row's barContainer; its width is 0 with the
     * given layout weight, so LinearLayout weight distribution sets its size.
     */
    private LinearLayout createBarLayout(float weight) {
        LinearLayout bar = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, weight);
        bar.setLayoutParams(params);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.green));
        gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        bar.setBackground(gradientDrawable);
        return bar;
    }

    /**
     * A click during a load never reaches the listener, so a footer tap cannot start a second
     * fetch while one is running.
     */
    private void onFooterClick(View v){
        if(!loading){
            if(footerClickListener != null){
                footerClickListener.onClick(v);
            }
        }
    }

    /**
     * Stores the new filter, adds the page and ends the loading state; the full refresh rebinds
     * every row, so live times and footer text follow the new state.
     */
    @Override
    public void appendIntervals(WorkingHoursStatus filter, ArrayList<IntervalItem> list) {
        this.filter = filter;
        items.addAll(list);
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public void setFooterClickListener(View.OnClickListener clickListener) {
        footerClickListener = clickListener;
        notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof IntervalHolder){
            IntervalHolder h = (IntervalHolder)holder;
            Interval interval = items.get(position).getInterval();
            // The root view carries the Interval as its tag, so the shared item click listener set
            // in onCreateViewHolder can tell which interval was tapped.
            h.setTag( interval );
            boolean showTime = false;
            float weight = 1f;
            int color = Color.LTGRAY;

            // Live case: the filter has an interval, the user is checked in, and either the days
            // are equal (mode 1) or the week of the filter's day equals this row's week. Elapsed
            // milliseconds from check-in to now are divided by 1000 and added to the stored total,
            // which treats totals as seconds.
            if(filter.getInterval() != null && ((mode == 1 ? filter.getInterval().getDay().equals(interval.getDay()) : DateUtils.getWeekOfDay(filter.getInterval().getDay()) == interval.getWeek()) && filter.isCheckedIn())){
                showTime = true;
                h.totalText.setText(AppUtils.formatDuration(interval.getTotal() + (DateUtils.getDifferenceMillis(DateUtils.parseDate(filter.getInterval().getDateIn()), Calendar.getInstance().getTime())/1000L)));
            }else{
                h.totalText.setText(AppUtils.formatDuration(interval.getTotal()));
            }

            // Mode 1 shows days, any other mode shows weeks
            if(mode != 1){
                Date d = DateUtils.getDateOfWeek(interval.getWeek(), interval.getYear());
                h.titleText.setText(StringUtils.translate(StringDecoder.decode(-339948906189542L))+StringDecoder.decode(-339970381026022L)+interval.getWeek()+StringDecoder.decode(-339978970960614L)+DateUtils.formatDate(d, StringDecoder.decode(-339991855862502L)));
                float weekDuration = interval.getWeekDuration();
                h.durationText.setText(StringUtils.translate(StringDecoder.decode(-340039100502758L))+StringDecoder.decode(-340051985404646L)+ AppUtils.formatDuration(interval.getWeekDuration()));
                // Worked time, with the live part included when showTime was set above, rounded by
                // roundToMinute; showTime must still hold the live flag here because it is
                // overwritten further down.
                float weekWorkDay = AppUtils.roundToMinute(showTime ? interval.getTotal() + (DateUtils.getDifferenceMillis(DateUtils.parseDate(filter.getInterval().getDateIn()), Calendar.getInstance().getTime())/1000L) : interval.getTotal());
                // Weight is the smaller value divided by the larger, so it stays within 0..1, and
                // red marks worked time above plan. Example: a plan of 144000 s and 129600 s
                // worked gives weight 0.9 and a grey background. When both values are 0 the weight
                // is 0, which avoids 0/0.
                if(weekDuration < weekWorkDay){
                    weight = weekDuration / weekWorkDay;
                    color = context.getResources().getColor(R.color.red);
                }else if(weekDuration > weekWorkDay){
                    weight = weekWorkDay / weekDuration;
                }else if(weekDuration != 0 || weekWorkDay != 0){
                    weight = 1f;
                }else{
                    weight = 0f;
                }

                // The plan text shows only when the gap is above 30 minutes (1800 s); with a plan
                // of 144000 and 129600 worked, the gap is 14400, so it shows.
                if((weekDuration+(30*60f)) < weekWorkDay || (weekDuration-(30*60f)) > weekWorkDay){
                    h.durationText.setVisibility(View.VISIBLE);
                }else{
                    h.durationText.setVisibility(View.GONE);
                }

                // From here on, showTime means the bar is drawn, so only rows with a nonzero plan
                // get one; a zero-plan row keeps its total text only when something was worked.
                if(weekDuration != 0){
                    h.totalText.setVisibility(View.VISIBLE);
                    showTime = true;
                }else{
                    if(interval.getTotal() == 0){
                        h.totalText.setVisibility(View.GONE);
                    }else{
                        h.totalText.setVisibility(View.VISIBLE);
                    }

                    h.durationText.setVisibility(View.GONE);
                    showTime = false;
                }
            }else{
                // The translated day name gets its first letter upper-cased; substring(0,1) needs
                // translateDay to return a non-empty string.
                String day = DateUtils.translateDay(interval.getDay(), StringDecoder.decode(-339807172268774L), StringDecoder.decode(-339854416909030L));
                day = day.substring(0,1).toUpperCase()+day.substring(1);
                h.titleText.setText(day);
                float dayDuration = (interval.getDayDuration());
                h.durationText.setText(StringUtils.translate(StringDecoder.decode(-339927431353062L))+StringDecoder.decode(-339940316254950L)+AppUtils.formatDuration(interval.getDayDuration()));
                float dayWorkDay = AppUtils.roundToMinute(showTime ? interval.getTotal() + (DateUtils.getDifferenceMillis(DateUtils.parseDate(filter.getInterval().getDateIn()), Calendar.getInstance().getTime())/1000L) : interval.getTotal());

                // Same ratio as in the weekly branch. Example: a plan of 28800 s and 32400 s
                // worked gives 28800/32400 ≈ 0.89 and a red background, and the 3600 s gap shows
                // the plan text.
                if(dayDuration < dayWorkDay){
                    weight = dayDuration / dayWorkDay;
                    color = context.getResources().getColor(R.color.red);
                }else if(dayDuration > dayWorkDay){
                    weight = dayWorkDay / dayDuration;
                }else if(dayDuration != 0 || dayWorkDay != 0){
                    weight = 1f;
                }else{
                    weight = 0f;
                }

                if((dayDuration+(30*60f)) < dayWorkDay || (dayDuration-(30*60f)) > dayWorkDay){
                    h.durationText.setVisibility(View.VISIBLE);
                }else{
                    h.durationText.setVisibility(View.GONE);
                }

                if(dayDuration != 0){
                    h.totalText.setVisibility(View.VISIBLE);
                    showTime = true;
                }else{
                    if(interval.getTotal() == 0){
                        h.totalText.setVisibility(View.GONE);
                    }else{
                        h.totalText.setVisibility(View.VISIBLE);
                    }
                    h.durationText.setVisibility(View.GONE);
                    showTime = false;
                }
            }

            // Rows flagged as modified or with an incidence show the edit icon, which only shows a
            // toast. Otherwise the listener is cleared, because a recycled holder would keep the
            // old one.
            if(interval.getModified() == 1 || interval.getWithIncidence() == 1){
                h.editButton.setVisibility(View.VISIBLE);
                h.editButton.setOnClickListener(v -> Toast.makeText(context, StringUtils.translate(StringDecoder.decode(-338510092145382L)), Toast.LENGTH_SHORT).show());
            }else{
                h.editButton.setVisibility(View.GONE);
                h.editButton.setOnClickListener(null);
            }

            if(showTime){
                h.barContainer.setVisibility(View.VISIBLE);
                // A recycled holder may already hold a bar from an earlier bind, so old bars are
                // removed before the new one is added.
                h.barContainer.removeAllViews();
                h.barContainer.addView(createBarLayout(weight));

                // The container background shows the status colour, light grey or red, and the
                // green weighted bar is drawn over it.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
                h.barContainer.setBackground(gradientDrawable);
            }else{
                h.barContainer.setVisibility(View.GONE);
            }
        }else if(holder instanceof FooterHolder){
            FooterHolder footer = (FooterHolder) holder;
            footer.root.setOnClickListener(this::onFooterClick);
            footer.text.setTextColor(AppUtils.primaryColor);

            // With no items, the footer text is hidden. With no footer listener, a fixed text
            // shows and nothing is animated. Otherwise the text is animated while loading and
            // shows a different fixed text when idle.
            if(items.size() == 0){
                footer.text.setVisibility(View.GONE);
            }else{
                if(footerClickListener == null){
                    footer.text.setVisibility(View.VISIBLE);
                    footer.text.setText(StringUtils.translate(StringDecoder.decode(-340060575339238L)));
                }else{
                    footer.text.setVisibility(View.VISIBLE);

                    if(loading){
                        // Cycles the footer text while loading is in progress
                        Handler loadingHandler = new Handler();
                        // Runs first after 300 ms and sets one of three texts per tick, then
                        // reposts itself every 600 ms, and tick 3 wraps back to 0. The first run
                        // after loading turns false posts nothing, which ends the chain. Each bind
                        // made while loading starts its own chain.
                        loadingHandler.postDelayed(new Runnable(){
                            int tick = 0;
                            @Override
                            public void run() {
                                tick++;

                                if(loading){
                                    if(tick == 1){
                                        footer.text.setText(StringUtils.translate(StringDecoder.decode(-338621761295078L))+StringDecoder.decode(-338656121033446L));
                                    }else if(tick ==2){
                                        footer.text.setText(StringUtils.translate(StringDecoder.decode(-338664710968038L))+StringDecoder.decode(-338699070706406L));
                                    }else if(tick ==3){
                                        footer.text.setText(StringUtils.translate(StringDecoder.decode(-338711955608294L))+StringDecoder.decode(-338746315346662L));
                                    }

                                    if(tick == 3){
                                        tick = 0;
                                    }

                                    loadingHandler.postDelayed(this, 600L);
                                }
                            }
                        }, 300L);
                    }else{
                        footer.text.setText(StringUtils.translate(StringDecoder.decode(-340112114946790L)));
                    }
                }
            }
        }
    }

    /**
     * Type 3 gets the footer layout and every other type gets an interval row. The item click
     * listener is attached when the row is created, so the current itemClickListener is captured
     * then.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 3 is the footer
        if(viewType == 3){
            FooterItemBinding binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(binding);
        }else {
            IntervalItemBinding binding = IntervalItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setOnClickListener(itemClickListener);
            return new IntervalHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each IntervalItem supplies its own type, and 3 selects the footer layout.
        return items.get(position).getType();
    }

    @Override
    public ArrayList<IntervalItem> getItems() {
        return items;
    }

    @Override
    public Interval getLastInterval() {
        // Needs a non-empty list, because on an empty list get(-1) throws
        // IndexOutOfBoundsException.
        return items.get(items.size()-1).getInterval();
    }

    @Override
    public void clear() {
        // No notify is sent here, so the view changes only on the next notify call.
        items.clear();
    }

    public static class IntervalHolder extends RecyclerView.ViewHolder{

        /**
         * Keeps the row view so setTag can attach the bound Interval to it.
         */
        private final View root;
        TextView titleText;
        ImageView editButton;
        TextView totalText, durationText;
        LinearLayout barContainer;

        public IntervalHolder(IntervalItemBinding binding) {
            super(binding.getRoot());
            root = itemView;
            titleText = binding.titleText;
            editButton = binding.editButton;
            totalText = binding.totalText;
            durationText = binding.durationText;
            barContainer = binding.barContainer;
        }

        public void setTag(Object obj){
            root.setTag(obj);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder{

        View root;
        TextViewCF text;

        public FooterHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            root = binding.getRoot();
            text = binding.text;
        }
    }
}
