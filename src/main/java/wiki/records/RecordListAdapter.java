/*
 * Renders the record list as one row per record, followed by a single footer row whose text and
 * click handling reflect the paging state. The presenter passes in the record list, then calls
 * updateRecords after each fetch and setLoadState when a fetch starts or ends. Both set the page
 * index the footer uses to decide whether more pages may exist, assuming 20 records per page.
 * Record rows show the title and, when the record has an image, a media view. Clicks on rows and
 * on the footer go back through RecordListListener.
 */
package wiki.records;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.binding.FooterItemBinding;
import app.binding.RecordItemBinding;

import app.util.StringUtils;

import strings.StringDecoder;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;

    private final RecordListListener listener;
    private ArrayList<Record> records;
    /**
     * Zero-based index of the last page requested; the footer treats the list as complete when
     * (page + 1) * 20 exceeds the record count.
     */
    private int page = 0;
    /**
     * While true, the footer animates its loading text; the animation stops on its own once this
     * turns false.
     */
    private boolean loading;

    public RecordListAdapter(Activity activity, ArrayList<Record> records, RecordListListener listener) {
        this.records = records;
        this.listener = listener;
        this.activity = activity;
    }

    public void setLoadState(boolean loading, int page) {
        this.loading = loading;
        this.page = page;
        // Only the footer, at the last position, is rebound, so it can switch between its loading
        // text and its idle text.
        notifyItemRangeChanged(getItemCount() - 1, 1);
    }

    public void updateRecords(ArrayList<Record> records, int page) {
        this.records = records;
        this.page = page;

        // Page 0 means the whole list was replaced, so every row is refreshed.
        if (page == 0) {
            notifyDataSetChanged();
        } else {
            // Inserts the rows appended after the page * 20 records shown before, e.g. 35 records
            // on page 1 inserts positions 20 to 34.
            notifyItemRangeInserted(page * 20, records.size() - page * 20);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            recordHolder.tagSelf();

            Record record = records.get(position);
            // The listener captures the record bound here, so a recycled row reports the record it
            // was last bound to.
            recordHolder.getRoot().setOnClickListener(view -> onRecordClicked(record, view));

            // Holders are reused, so the previous record's media view must be removed before one
            // is possibly added for this record.
            recordHolder.container.removeAllViews();
            if (!TextUtils.isEmpty(record.getImage())) {
                MediaPost post = new MediaPost(activity);
                ArrayList<String> media = new ArrayList<>();
                media.add(record.getImage());
                post.showImages(media, true);
                recordHolder.container.addView(post);
            }

            recordHolder.titleView.setText(record.getTitle());
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.tagSelf();

            if (records.size() > 0) {
                // Example: page 0 with 15 records gives 20 > 15, a short page, so the list is
                // finished; with 20 records, 20 > 20 is false, so more may exist.
                if ((page + 1) * 20 > records.size()) {
                    // last page
                    footerViewHolder.statusText.setText(StringUtils.translate(StringDecoder.decode(-423619164082918L)));
                    footerViewHolder.root.setOnClickListener(null);
                } else {
                    footerViewHolder.root.setOnClickListener(listener::onLoadMoreClick);
                    if (loading) {
                        // The handler posts to the looper of the thread that binds rows, which for
                        // RecyclerView is the main thread.
                        Handler handler = new Handler();
                        // Cycles the loading text while the adapter stays in the loading state
                        handler.postDelayed(
                                new Runnable() {
                                    int step = 0;

                                    @Override
                                    public void run() {
                                        // step runs 1, 2, 3 and then wraps to 0, so the suffix
                                        // appended to the loading text cycles through three
                                        // variants every 600 ms after a first delay of 300 ms.
                                        step++;
                                        // The runnable reposts itself only while loading holds, so
                                        // setLoadState(false, ...) ends the cycle at its next
                                        // tick.
                                        if (loading) {
                                            String loadMessage =
                                                    StringUtils.translate(StringDecoder.decode(-421888292262630L));
                                            if (step == 1) {
                                                loadMessage += StringDecoder.decode(-421922652000998L);
                                            } else if (step == 2) {
                                                loadMessage += StringDecoder.decode(-421931241935590L);
                                            } else if (step == 3) {
                                                loadMessage += StringDecoder.decode(-421944126837478L);
                                                step = 0;
                                            }

                                            footerViewHolder.statusText.setText(loadMessage);
                                            handler.postDelayed(this, 600);
                                        }
                                    }
                                },
                                300);
                    } else {
                        footerViewHolder.statusText.setText(
                                StringUtils.translate(StringDecoder.decode(-423670703690470L)));
                    }
                }
            } else {
                // With no records, the footer text is set from a fixed string without translation.
                footerViewHolder.statusText.setText(StringDecoder.decode(-423713653363430L));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the footer position reported by getItemViewType; every other type gets a
        // record row.
        if (viewType == 2) {
            FooterItemBinding binding =
                    FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(binding);
        } else {
            RecordItemBinding binding =
                    RecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RecordViewHolder(binding);
        }
    }

    private void onRecordClicked(Record record, View view) {
        listener.onItemClick(view, record);
    }

    @Override
    public int getItemCount() {
        // The extra position is the footer, so an empty list still has one row.
        return records.size() + 1;
    }

    // The position after the last record is the footer (type 2)
    @Override
    public int getItemViewType(int position) {
        return position == records.size() ? 2 : 1;
    }

    /**
     * Callbacks the presenter supplies: a row click delivers the clicked view and its record, and
     * a footer click asks for the next page.
     */
    public interface RecordListListener {

        void onItemClick(View view, Record record);

        void onLoadMoreClick(View view);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        RelativeLayout container;
        TextView titleView;

        public RecordViewHolder(RecordItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.container = binding.mediaContainer;
            this.titleView = binding.title;
        }

        public View getRoot() {
            return root;
        }

        /**
         * Stores the holder as the row view's tag on each bind.
         */
        public void tagSelf() {
            itemView.setTag(this);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF statusText;

        public FooterViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.statusText = binding.statusText;
        }

        public void tagSelf() {
            itemView.setTag(this);
        }
    }
}
