/*
 * Builds a clickable row for one ticket category. It inflates a binding into itself, uses the
 * category id as its view id, and fills a title, a subtitle of pending counts, a tinted icon and a
 * gradient background. The constructor calls initView, which inflates the layout before
 * setTypeOption, so bindTicket has views to write to. setTypeOption is public and can be called
 * again to rebind the same views.
 */
package ticket;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.TypeTicket;

import app.binding.CategoryTicketBinding;

import app.util.ImageLoader;
import app.util.StringUtils;

import strings.StringDecoder;

public class TicketCategoryView extends LinearLayout {
    private Activity activity;
    private View.OnClickListener clickListener;
    private TypeTicket ticket;
    private CategoryTicketBinding binding;

    public TicketCategoryView(Activity activity, TypeTicket ticket, View.OnClickListener clickListener) {
        super(activity);
        this.activity = activity;
        this.ticket = ticket;
        this.clickListener = clickListener;
        initView();
    }

    /**
     * The subtitle joins up to three parts: created pending, managed pending and managed planned.
     * Each part is added only when its count is above zero, with decoded separators and
     * lower-cased localized labels. For example, counts 2, 0 and 1 give "2", separator, label,
     * separator, then "1", separator, label.
     */
    private void bindTicket(TypeTicket ticket, int[] gradientColors) {
        binding.titleText.setText(ticket.getName());
        binding.titleText.setTextColor(Color.BLACK);
        StringBuffer incidences = new StringBuffer();
        if(ticket.getCategoryCreatedPending() > 0){
            incidences.append(ticket.getCategoryCreatedPending());
            incidences.append(StringDecoder.decode(-364172521738982L));
            incidences.append(StringUtils.localize(StringDecoder.decode(-364181111673574L)).toLowerCase());
            incidences.append(StringDecoder.decode(-364219766379238L));
        }
        if(ticket.getCategoryManagedPending() > 0){
            incidences.append(ticket.getCategoryManagedPending());
            incidences.append(StringDecoder.decode(-364228356313830L));
            incidences.append(StringUtils.localize(StringDecoder.decode(-364236946248422L)).toLowerCase());
            incidences.append(StringDecoder.decode(-364288485855974L));
        }
        if(ticket.getCategoryManagedPlanned() > 0){
            incidences.append(ticket.getCategoryManagedPlanned());
            incidences.append(StringDecoder.decode(-364297075790566L));
            incidences.append(StringUtils.localize(StringDecoder.decode(-364305665725158L)).toLowerCase());
        }

        // The subtitle is made visible and filled only when at least one count added text.
        if(!TextUtils.isEmpty(incidences)) {
            binding.subtitleText.setVisibility(VISIBLE);
            binding.subtitleText.setText(incidences.toString());
            binding.subtitleText.setTextColor(getResources().getColor(R.color.profile_incidences_1));

        }

        // Skips the image request once the activity is finishing.
        if(!activity.isFinishing()){
            ImageLoader
                    .with(activity.getApplicationContext())
                    .load(ticket.getIcon())
                    .into(binding.iconImage);
        }
        // SRC_ATOP keeps the icon's alpha shape and paints it in the incidences color, whether or
        // not an image has loaded yet.
        binding.iconImage.setColorFilter(getResources().getColor(R.color.profile_incidences_1), PorterDuff.Mode.SRC_ATOP);

        // mutate() gives this row its own drawable state, so recoloring it does not change other
        // views that share the same background resource. The cast requires the layout background
        // to be a GradientDrawable. The corner radius is in pixels.
        GradientDrawable background = (GradientDrawable) binding.container.getBackground().mutate();
        background.setOrientation(GradientDrawable.Orientation.BL_TR);
        background.setColors(gradientColors);
        background.setCornerRadius(8);
    }

    private void initView() {
        LayoutInflater inflater;
        // The service looked up by the decoded name is cast to LayoutInflater.
        inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-364103802262246L));
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = CategoryTicketBinding.inflate(inflater, this, true);
        // Using the category id as the view id lets a shared click listener tell rows apart with
        // getId().
        setId(ticket.getIdTicketCategory());
        setOnClickListener(clickListener);
        setTypeOption(ticket);
    }

    public TypeTicket getTypeTicket() {
        return ticket;
    }

    /**
     * Both gradient ends use the same white color, so the background is flat white.
     */
    public void setTypeOption(TypeTicket ticket) {
        int cInit = getResources().getColor(R.color.colorWhite);
        int cEnd = getResources().getColor(R.color.colorWhite);
        bindTicket(ticket, new int[]{cInit, cEnd});
    }
}
