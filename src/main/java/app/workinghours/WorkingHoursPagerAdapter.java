/*
 * Feeds a ViewPager with one page per working-hours card. Each page is inflated from a binding,
 * receives the card's text and its image loaded with a placeholder, and opens that image full
 * screen when tapped. Pages are the binding root views themselves, which is why isViewFromObject
 * compares by identity and destroyItem removes the object directly.
 */
package app.workinghours;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.WorkingHourCard;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.WorkingHourCardBinding;
import app.util.ImageLoader;

public class WorkingHoursPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<WorkingHourCard> cards;

    /**
     * Constructor que permite hacer la transferencia
     * de informaciones al Adapter.
     *
     * @param context   contexto de la actividad
     * @param cards     tarjetos informativos
     */
    public WorkingHoursPagerAdapter(Context context,
                                    ArrayList<WorkingHourCard> cards) {
        super();
        this.context = context;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows whatever the caller's list
        // holds, and a null list fails here.
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        WorkingHourCardBinding binding = WorkingHourCardBinding.inflate(LayoutInflater.from(container.getContext()), null, false);
        WorkingHourCard card = cards.get(position);

        // Without a context the image stays empty, but the text and the click listener are still
        // set.
        if (context != null) {
            String url = card.getImageUrl();
            ImageLoader.with(context.getApplicationContext())
                    .load(url)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.image_placeholder))
                    .into(binding.image);
        }

        binding.image.setOnClickListener(view -> openImage(card, binding, view));

        binding.text.setText(card.getText());

        // Returning the same root that was added lets destroyItem later remove exactly this view.
        container.addView(binding.getRoot(), 0);

        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    private void openImage(WorkingHourCard card, WorkingHourCardBinding binding, View view) {

        ArrayList<MultimediaFile> files = new ArrayList<>();
        MultimediaFile file = new MultimediaFile(card.getImageUrl(), AppUtils.extractFileName(card.getImageUrl()), true);
        files.add(file);

        // The context must be an Activity or this cast throws. The gallery receives a single file
        // built from the card's image url, along with the tapped image view.
        FullScreenImageGalleryActivity.openWithFiles((Activity) context, files, binding.image, false, 0,0);

    }

}
