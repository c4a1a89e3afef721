/*
 * Renders the action row for one Settlement: two fixed buttons from the layout, plus a container
 * holding one extra button per further action code. Each bindSettlement call builds three new
 * ButtonViews, then walks settlement.getActions(). Two codes switch on the fixed buttons, and
 * every other code is looked up in the new map and its button is added to the container. Taps go
 * to the SettlementAdapter.ActionListener given to setListener, and each handler does nothing
 * while no listener is set.
 */
package settlements;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.ItemActionExpenseBinding;
import app.util.StringUtils;
import strings.StringDecoder;

public class SettlementActionsHolder extends RecyclerView.ViewHolder {

    private static final String KEY_1 = StringDecoder.decode(-255217791374054L);
    private static final String KEY_2 = StringDecoder.decode(-255226381308646L);
    private static final String KEY_3 = StringDecoder.decode(-255234971243238L);
    private static final String KEY_4 = StringDecoder.decode(-255243561177830L);
    private static final String KEY_5 = StringDecoder.decode(-255252151112422L);

    private final ItemActionExpenseBinding binding;

    /**
     * May stay null, so every click handler checks it before calling.
     */
    private SettlementAdapter.ActionListener listener;

    /**
     * Rebuilt on every bindSettlement call, so each bind gets new button instances keyed by action
     * code.
     */
    private HashMap<String, View> buttons;

    public SettlementActionsHolder(ItemActionExpenseBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }

    /**
     * Each handler below forwards either a fixed decoded string or no argument to the listener.
     * None of them reads the bound settlement.
     */
    private void onDetailsClick(View view) {
        if (listener != null)
            listener.onDetails(StringDecoder.decode(-255209201439462L));
    }

    private void onConfirmClick(View view) {
        if (listener != null)
            listener.onConfirm();
    }

    private void onReviewClick(View view) {
        if (listener != null)
            listener.onReview(StringDecoder.decode(-255200611504870L));
    }

    private void onShareClick(View view) {
        if (listener != null)
            listener.onShare(StringDecoder.decode(-255192021570278L));
    }

    private void onDismissClick(View view) {
        if (listener != null)
            listener.onDismiss();
    }

    /**
     * The button always gets its translated label. When not shown, it takes the background layout
     * color and a null click listener, so a row rebound without this action loses any earlier
     * handler. When shown, it takes the expense color and taps reach onDetails.
     */
    private void bindPrimaryButton(boolean show) {
        binding.approveButton.setText(StringUtils.translate(StringDecoder.decode(-255028812813030L)));

        int color = binding.getRootLayout().getContext().getResources().getColor(R.color.layout_background);
        View.OnClickListener clickListener = null;

        if (show) {
            color = binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1);
            clickListener = view -> onDetailsClick(view);
        }

        binding.approveButton.setColorButton(color);
        binding.approveButton.setClickListener(clickListener);
    }

    /**
     * Uses WRAP_CONTENT LinearLayout params so the button sizes to its label inside the container.
     * A tap calls onConfirm.
     */
    private ButtonView createConfirmButton() {
        ButtonView confirmButton = new ButtonView(binding.getRootLayout().getContext());

        confirmButton.setText(StringUtils.translate(StringDecoder.decode(-255170546733798L)));

        int color = binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1);

        confirmButton.setColorButton(color);
        confirmButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        confirmButton.setClickListener(view -> onConfirmClick(view));
        return confirmButton;
    }

    /**
     * Maps three decoded action codes to new buttons. An action code missing from this map makes
     * get return null, and that null is skipped when the container is filled.
     */
    private void createButtons() {
        buttons = new HashMap<>();

        buttons.put(StringDecoder.decode(-254912848696038L), createDetailsButton());
        buttons.put(StringDecoder.decode(-254921438630630L), createReviewButton());
        buttons.put(StringDecoder.decode(-254930028565222L), createConfirmButton());
    }

    /**
     * Mirrors bindPrimaryButton for the refuse button, using the survey_finished color when shown
     * and sending taps to onReview.
     */
    private void bindSecondaryButton(boolean show) {
        binding.refuseButton.setText(StringUtils.translate(StringDecoder.decode(-255063172551398L)));

        int color = binding.getRootLayout().getContext().getResources().getColor(R.color.layout_background);
        View.OnClickListener clickListener = null;

        if (show) {
            color = binding.getRootLayout().getContext().getResources().getColor(R.color.survey_finished);
            clickListener = view -> onReviewClick(view);
        }

        binding.refuseButton.setColorButton(color);
        binding.refuseButton.setClickListener(clickListener);
    }

    /**
     * A tap calls onShare, which by default reaches onRequestClick.
     */
    private ButtonView createReviewButton() {
        ButtonView reviewButton = new ButtonView(binding.getRootLayout().getContext());

        reviewButton.setText(StringUtils.translate(StringDecoder.decode(-255149071897318L)));

        int color = binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1);

        reviewButton.setColorButton(color);
        reviewButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        reviewButton.setClickListener(view -> onShareClick(view));
        return reviewButton;
    }

    /**
     * A tap calls onDismiss, which by default reaches onTitleClick.
     */
    private ButtonView createDetailsButton() {
        ButtonView detailsButton = new ButtonView(binding.getRootLayout().getContext());

        detailsButton.setText(StringUtils.translate(StringDecoder.decode(-255093237322470L)));

        int color = binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1);

        detailsButton.setColorButton(color);
        detailsButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        detailsButton.setClickListener(view -> onDismissClick(view));
        return detailsButton;
    }

    /**
     * The two fixed buttons are shown or hidden together. If either action is present, both are
     * visible and the inactive one keeps the background color with no click listener. With neither
     * action, both are GONE.
     */
    private void setButtonsVisibility(boolean showPrimary, boolean showSecondary) {
        if (showPrimary || showSecondary) {
            binding.approveButton.setVisibility(View.VISIBLE);
            binding.refuseButton.setVisibility(View.VISIBLE);
        } else {
            binding.approveButton.setVisibility(View.GONE);
            binding.refuseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Example: actions [primary code, extra code X] set showPrimary true and showSecondary false.
     * Both fixed buttons appear, only approve is active, and X's button goes into the container if
     * X is one of the three map keys. A repeated extra code puts the same ButtonView in the list
     * twice. The second addView then throws IllegalStateException because the view already has a
     * parent, and the catch below swallows it.
     */
    public void bindSettlement(Settlement settlement) {
        createButtons();

        boolean showPrimary = false;
        boolean showSecondary = false;

        ArrayList<View> extraButtons = new ArrayList<>();

        for (String action : settlement.getActions()) {
            if (StringDecoder.decode(-254938618499814L).equals(action)) {
                showPrimary = true;
                continue;
            }

            if (StringDecoder.decode(-254947208434406L).equals(action)) {
                showSecondary = true;
                continue;
            }

            extraButtons.add(buttons.get(action));
        }


        bindPrimaryButton(showPrimary);
        bindSecondaryButton(showSecondary);

        setButtonsVisibility(showPrimary, showSecondary);

        // Clearing first stops a recycled holder from stacking buttons left over from an earlier
        // bind.
        binding.containerLayout.removeAllViews();
        for (View button : extraButtons) {
            try {
                if (button != null)
                    binding.containerLayout.addView(button);
            } catch (IllegalStateException ignored) {
            }
        }

        binding.titleText.setTextColor(binding.getRootLayout().getContext().getResources().getColor(R.color.profile_expenses_1));
        binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-254955798368998L)));

    }

    /**
     * SettlementAdapter calls this after bindSettlement on each bind. The buttons read this field
     * only when tapped, so the order of the two calls does not matter.
     */
    public void setListener(SettlementAdapter.ActionListener listener) {
        this.listener = listener;
    }
}
