/*
 * Shows a row of item views that share the screen width, plus an info panel with the category's
 * anonymity, target and procedure details. The constructor inflates the layout and builds the row,
 * and setData swaps the category and items and then rebuilds it. The item whose id is 1 toggles
 * the info panel, and expandItem opens the panel directly. Both paths tint the item and the panel
 * border with the primary color and refresh the panel through updateInfo. Selection state is kept
 * on each ItemData rather than on the views.
 */
package mailbox;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.MailboxLayoutBinding;
import display.DisplayUtils;
import strings.StringDecoder;
import app.ui.items2.ItemData;
import app.ui.items2.ItemView;
import app.util.DeviceInfo;
import app.util.HtmlTagHandler;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * View for displaying and managing mailbox items
 */
public class MailboxView extends RelativeLayout {

    private MailboxLayoutBinding binding;
    private final Context context;
    private Category category;
    private ArrayList<ItemData> items;
    /**
     * Screen width minus a 24 dp margin, set in initView before the first populateItems;
     * addItemView divides it among the items.
     */
    private int availableWidth;

    public MailboxView(Context context, Category category, ArrayList<ItemData> items) {
        super(context);
        this.context = context;
        this.category = category;
        this.items = items;
        initView();
    }

    private void addItem(ItemData item, View.OnClickListener onClick) {
        ItemView itemView = new ItemView(context, item, onClick);
        addItemView(itemView);
    }

    private void addItemView(LinearLayout view) {
        // Integer division: 1008 px shared by 3 items gives 336 px each, and any remainder is
        // dropped. This runs only from the item loop, so items is not empty here.
        int width = this.availableWidth / items.size();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        binding.itemsContainer.addView(view);
    }

    private void setHtmlText(TextView textView, String html) {
        // Trailing breaks are trimmed from the HTML before it is cleaned and then parsed with
        // HtmlTagHandler, and the parsed text is trimmed again.
        String trimmed = AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(html));
        textView.setText(
                AppUtils.trimTrailing(
                        Html.fromHtml(trimmed, null, new HtmlTagHandler())));
    }

    private void updateInfo() {
        binding.anonymityIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.anonymityTitle.setTextColor(AppUtils.primaryColor);

        // Only the values 0, 1 and 2 are handled; any other value leaves the icon and text as they
        // were. Types 1 and 2 share the anonymous icon but show different texts.
        int anonType = category.getAnonymityType();
        if (anonType == 0) {
            binding.anonymityIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.mailbox_info_nominal));
            binding.anonymityText.setText(
                    StringUtils.getString(StringDecoder.decode(-220359836799718L)));
        } else if (anonType == 1) {
            binding.anonymityIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.mailbox_info_anonymous));
            binding.anonymityText.setText(
                    StringUtils.getString(StringDecoder.decode(-220445736145638L)));
        } else if (anonType == 2) {
            binding.anonymityIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.mailbox_info_anonymous));
            binding.anonymityText.setText(
                    StringUtils.getString(StringDecoder.decode(-220527340524262L)));
        }

        // Each section's header and text are shown only when the category supplies non-empty
        // content and are hidden otherwise, so a reused view keeps no stale section.
        if (!TextUtils.isEmpty(category.getMailboxTarget())) {
            binding.targetHeader.setVisibility(VISIBLE);
            binding.targetText.setVisibility(VISIBLE);
            binding.targetIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.targetTitle.setTextColor(AppUtils.primaryColor);
            setHtmlText(binding.targetText, category.getMailboxTarget());
        } else {
            binding.targetHeader.setVisibility(GONE);
            binding.targetText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(category.getMailboxProcedure())) {
            binding.procedureHeader.setVisibility(VISIBLE);
            binding.procedureText.setVisibility(VISIBLE);
            binding.procedureIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.procedureTitle.setTextColor(AppUtils.primaryColor);
            setHtmlText(binding.procedureText, category.getMailboxProcedure());
        } else {
            binding.procedureHeader.setVisibility(GONE);
            binding.procedureText.setVisibility(GONE);
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(StringDecoder.decode(-220291117322982L));
        binding = MailboxLayoutBinding.inflate(inflater, this, true);

        int screenWidth = DisplayUtils.getScreenWidth(context);
        // For example, a 1080 px screen at 3x density loses 72 px here, leaving 1008 px.
        this.availableWidth = screenWidth - DeviceInfo.dpToPx(24);
        populateItems();
    }

    private void hideLastDivider() {
        // The guard keeps getChildAt from being given -1 when there are no items; hiding the last
        // row's divider ends the list without a trailing line.
        if (items.size() > 0) {
            LinearLayout lastChild = (LinearLayout) binding.itemsContainer
                    .getChildAt(binding.itemsContainer.getChildCount() - 1);
            FrameLayout divider = lastChild.findViewById(R.id.line_box);
            divider.setVisibility(GONE);
        }
    }

    public void populateItems() {
        // Clearing the children and hiding the panel first makes each call a full rebuild, so
        // calling it again does not duplicate rows.
        binding.itemsContainer.removeAllViews();
        binding.infoPanel.setVisibility(GONE);

        for (ItemData item : items) {
            if (item.getId() == 1) {
                // The item with id 1 toggles the info panel
                addItem(item, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemView itemView = (ItemView) findItemView(item.getId());
                        if (item.isSelected()) {
                            item.setSelected(false);
                            itemView.setCornerBackground(0, 4, 4, 0, -1);
                            binding.infoPanel.setVisibility(GONE);
                        } else {
                            item.setSelected(true);
                            // An alpha of 25 out of 255 tints the item with roughly 10% of the
                            // primary color.
                            itemView.setCornerBackground(0, 4, 4, 0,
                                    ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));
                            binding.infoPanel.setVisibility(VISIBLE);
                            // mutate() gives this panel its own drawable state, so the stroke
                            // change does not alter other views that share the background; the
                            // cast needs the background to be a GradientDrawable.
                            GradientDrawable bg = (GradientDrawable) binding.infoPanel
                                    .getBackground().mutate();
                            bg.setStroke(4, AppUtils.primaryColor);
                            // The panel content is refreshed on each open, so a category passed to
                            // setData shows the next time the panel opens.
                            updateInfo();
                        }
                    }
                });
            } else {
                addItem(item, null);
            }
        }
        hideLastDivider();
    }

    /**
     * Opens the panel for the given item without toggling, as the select branch of the id-1
     * listener does; the item is set selected even if it already was.
     */
    public void expandItem(ItemData item) {
        ItemView itemView = (ItemView) findItemView(item.getId());
        item.setSelected(true);
        itemView.setCornerBackground(0, 4, 4, 0,
                ColorUtils.setAlphaComponent(AppUtils.primaryColor, 25));
        binding.infoPanel.setVisibility(VISIBLE);
        GradientDrawable bg = (GradientDrawable) binding.infoPanel.getBackground().mutate();
        bg.setStroke(4, AppUtils.primaryColor);
        updateInfo();
    }

    /**
     * Both fields are replaced before the rebuild because populateItems and updateInfo read them.
     */
    public void setData(Category category, ArrayList<ItemData> items) {
        this.category = category;
        this.items = items;
        populateItems();
    }

    /**
     * Looks up the row whose Android view id equals the item id; findViewById returns null when no
     * child has that id.
     */
    private LinearLayout findItemView(int id) {
        return (LinearLayout) binding.itemsContainer.findViewById(id);
    }
}
