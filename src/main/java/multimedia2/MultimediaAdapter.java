/*
 * Feeds a RecyclerView with date header rows, media tiles and one trailing load-more row.
 * getItemViewType maps each position to type 1 (header entry), 2 (media) or 3 (the extra row at
 * items.size()). onCreateViewHolder builds the matching holder, and onBindViewHolder fills it by
 * holder class. A tapped tile opens a full-screen gallery over galleryItems, a header-free list
 * indexed by the tile's position minus the headers before it, so both lists must stay in step.
 * addMedia adds a page and records the paging state that sets the last row's label and whether it
 * can be tapped.
 */
package multimedia2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Date;

import app.binding.FooterItemBinding;
import app.binding.HeaderBinding;
import app.binding.ImageItemBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;

import strings.StringDecoder;

public class MultimediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    private Activity activity;
    /**
     * Both lists are the caller's own objects, so clear and addAll in addMedia change them in
     * place.
     */
    private ArrayList<Multimedia> items, galleryItems;
    private View.OnClickListener loadMoreListener;

    private int currentPage, pageCount;

    public MultimediaAdapter(Activity activity, ArrayList<Multimedia> items, ArrayList<Multimedia> galleryItems, int currentPage, int pageCount, View.OnClickListener loadMoreListener) {
        this.inflater     = LayoutInflater.from(activity);
        this.activity = activity;
        this.items    = items;
        this.galleryItems = galleryItems;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.loadMoreListener = loadMoreListener;
    }

    private int getColumnWidth(){
        // Integer division gives three equal square columns, e.g. a 1080 px wide screen gives 360,
        // and a 1081 px screen also gives 360.
        return DeviceInfo.screenWidth(activity) / 3;
    }

    public void addMedia (ArrayList<Multimedia> media, ArrayList<Multimedia> multimediaList, int currentPage, int pageCount, boolean clear){
        // clear=true replaces the shown and gallery media with this page; false appends to them.
        // notifyDataSetChanged rebinds every row, including the last one, whose label depends on
        // the new paging values.
        if (clear){
            items.clear();
            galleryItems.clear();
        }
        items.addAll(media);
        galleryItems.addAll(multimediaList);
        this.currentPage = currentPage;
        this.pageCount   = pageCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first; a position past the list, which only the extra row from
        // getItemCount reaches, gets a null entry. With 5 items, positions 0 to 4 map to 1 or 2
        // and position 5 maps to 3.
        Multimedia multimedia = (position < items.size()) ? items.get(position) : null;
        if (multimedia != null && multimedia.isHeader())        return 1;
        if (position       == items.size())                     return 3;
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof DateHeaderHolder){
            DateHeaderHolder dateHeaderHolder = (DateHeaderHolder) viewHolder;

            String dateStr = "";
            // The date is parsed with a decoded pattern; if it falls today, a decoded string
            // resource is shown, otherwise the date is reformatted with two decoded arguments.
            Date date = DateUtils.parseDate(items.get(position).getDate(), StringDecoder.decode(-347628307714790L));
            if (DateUtils.isToday(date)){
                dateStr = StringUtils.getString(StringDecoder.decode(-347714207060710L));
            } else {
                dateStr = DateUtils.formatDate(items.get(position).getDate(), StringDecoder.decode(-347739976864486L), StringDecoder.decode(-347825876210406L));
            }
            // Capitalizes only the first character; an empty dateStr makes substring(0,1) throw
            // StringIndexOutOfBoundsException.
            dateStr = dateStr.substring(0,1).toUpperCase() + dateStr.substring(1);
            dateHeaderHolder.label.setText(dateStr);
        }
        else if (viewHolder instanceof ImageViewHolder){
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            String strUrl = items.get(position).getUrl();
            // Takes the text after the last decoded separator; when the separator is absent,
            // lastIndexOf returns -1, so the whole URL is used.
            String suffix = strUrl.substring(strUrl.lastIndexOf(StringDecoder.decode(-347898890654438L)) + 1).toLowerCase();

            if (suffix.equals(StringDecoder.decode(-347907480589030L))){
                // The last four characters of the URL are dropped and a decoded ending is appended
                // to build the URL of the image loaded for this tile.
                String strThumb = strUrl.substring(0,strUrl.length() - 4) + StringDecoder.decode(-347924660458214L);
                if (activity != null){
                    ImageLoader.with(activity.getApplicationContext()).load(strThumb).into(imageViewHolder.image);
                }
                // Visibility is set in both branches because recycled holders keep the previous
                // tile's state; with a null activity no image loads, but the icon still updates.
                imageViewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                if (activity != null){
                    ImageLoader.with(activity.getApplicationContext())
                            .load(strUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.image_placeholder))
                            .into(imageViewHolder.image);
                }
                imageViewHolder.playIcon.setVisibility(View.GONE);
            }

            int columnWidth = getColumnWidth();
            ViewGroup.LayoutParams params = imageViewHolder.image.getLayoutParams();
            params.width  = columnWidth;
            params.height = columnWidth;
            imageViewHolder.image.setLayoutParams(params);
            bindFullScreenClick(imageViewHolder, position);
        }

        else if (viewHolder instanceof MultimediaAdapter.LoadMoreHolder){
            LoadMoreHolder itemViewHolder = (MultimediaAdapter.LoadMoreHolder) viewHolder;

            // The listener is set again on every bind because a recycled holder may have had it
            // cleared on the last page.
            itemViewHolder.root.setOnClickListener(loadMoreListener);
            itemViewHolder.label.setTextColor(AppUtils.primaryColor);
            // E.g. currentPage 0 with pageCount 3 gives 1 < 3, so the row offers more; at
            // currentPage 2, 3 < 3 fails and the row shows the end text in a muted color.
            if (currentPage + 1 < pageCount){
                itemViewHolder.label.setText(StringUtils.getString(StringDecoder.decode(-347971905098470L)));
            } else {
                itemViewHolder.label.setText(StringUtils.getString(StringDecoder.decode(-348014854771430L)));
                itemViewHolder.label.setTextColor(activity.getResources().getColor(R.color.black30));
                // On the last page the row takes no taps; the listener is kept for a later bind
                // with more pages.
                itemViewHolder.root.setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type numbers mirror getItemViewType, which only returns 1, 2 or 3, so the null return is
        // not reached from it.
        if (viewType == 1){
            HeaderBinding itembinding = HeaderBinding.inflate(inflater, viewGroup, false);
            return new DateHeaderHolder(itembinding);
        } else if (viewType == 3){
            FooterItemBinding footerItemBinding = FooterItemBinding.inflate(inflater, viewGroup, false);
            return new LoadMoreHolder(footerItemBinding);
        } else if (viewType == 2){
            ImageItemBinding itemBinding = ImageItemBinding.inflate(inflater, viewGroup, false);
            return new ImageViewHolder(itemBinding);
        }

        return null;
    }

    private void bindFullScreenClick(ImageViewHolder holder, final int position){
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The gallery holds no headers, so headers before this position are skipped
                int counterHeader = 0;
                // E.g. items [H, img, img, H, img] with position 4: two headers come before it, so
                // gallery index 2 opens.
                for (int i = 0; i< position; i++){
                    if (items.get(i).isHeader())        {
                        counterHeader += 1;
                    }
                }

                int positionReal = position - counterHeader;

                FullScreenImageGalleryActivity.openWithMultimedia(activity, galleryItems, holder.image, true, positionReal, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than items for the trailing row, so an empty list still shows the load-more
        // row.
        return items.size() + 1;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView playIcon;

        public ImageViewHolder(ImageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            image = itemBinding.image;
            playIcon = itemBinding.playIcon;

        }
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {

        TextViewCF label;
        View root;

        public LoadMoreHolder(@NonNull FooterItemBinding itemBinding) {
            super(itemBinding.getRoot());

            root = itemBinding.getRoot();
            label = itemBinding.label;
        }
    }

    public static class DateHeaderHolder extends RecyclerView.ViewHolder {

        private final View root;

        TextViewCF label;

        public DateHeaderHolder(HeaderBinding headerBinding) {
            super(headerBinding.getRoot());

            this.root  = headerBinding.getRoot();
            this.label = headerBinding.label;

        }
    }

}
