/*
 * Supplies one ViewPager page per card of a user profile. Each page inflates a card layout, sizes
 * it from a single width value, and fills it with images, the user's name, optional code values
 * and the current date. instantiateItem inflates into the shared binding field, which bindCard and
 * the layout methods then read, so each page is fully bound before the next is inflated. A card's
 * style number picks left, centered or right placement of the avatar and info block.
 */
package profile2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.ProfileCard;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.CardLayoutBinding;
import app.response.UserProfile;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import strings.StringDecoder;

import java.util.Calendar;
import java.util.Date;

public class ProfilePagerAdapter extends PagerAdapter {

    private final Context context;
    private UserProfile profileData;

    /**
     * Card width in pixels; every size and margin of the avatar and info block is a fraction of
     * it.
     */
    private int cardSize;

    private final int innerGap = 10;
    private final int outerGap = 20;
    private final int avatarDivisor = 4;
    private final int labelDivisor = 4;
    private final int padding = 20;
    private final int topPadding = 10;
    private final double widthRatio = 1.5;
    private final int heightDivisor = 6;

    private CardLayoutBinding binding;

    public ProfilePagerAdapter(final Context context, final UserProfile object, final int size) {
        this.context = context;
        this.profileData = object;
        this.cardSize = size;
    }

    /**
     * Gives the card container and the card the width cardSize and a height scaled from it with
     * 856 and 540, then sizes the shadow around that height.
     */
    private void applyCardSize() {
        final int height = AppUtils.scaleProportionally(cardSize, 856, 540);
        binding.cardContainer.getLayoutParams().width = cardSize;
        binding.cardContainer.getLayoutParams().height = height;

        binding.card.getLayoutParams().width = cardSize;
        binding.card.getLayoutParams().height = height;

        applyContainerSize(height);
    }

    /**
     * Makes the shadow 50dp wider and 55dp taller than the card and pulls its bottom 15 pixels
     * past the edge, then drops the card 18dp from the top; setLayoutParams is called so the new
     * margins take effect.
     */
    private void applyContainerSize(int height) {
        binding.shadow.getLayoutParams().width = cardSize + DeviceInfo.dpToPx(50);
        binding.shadow.getLayoutParams().height = height + DeviceInfo.dpToPx(55);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.shadow.getLayoutParams();
        lp.setMargins(0, 0, 0, -15);
        binding.shadow.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) binding.cardContainer.getLayoutParams();
        lp.setMargins(0, DeviceInfo.dpToPx(16 + 2), 0, 0);
        binding.cardContainer.setLayoutParams(lp);
    }

    @Override
    public int getCount() {
        return profileData.getCards().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the root view that instantiateItem returns, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Each page gets a fresh binding that replaces the field, so after a later inflation the
        // field points at the newest card.
        binding = CardLayoutBinding.inflate(LayoutInflater.from(context), container, false);

        bindCard(position);

        // Binding runs before the view is added, and the root view returned here is the key that
        // destroyItem later removes.
        container.addView(binding.getRootView());
        return binding.getRootView();
    }

    private void applyStyle(final int style) {
        // Values other than 0, 1 and 2 run no layout method, so the card keeps its inflated sizes
        // and positions.
        switch (style) {
            case 0:
                layoutLeft();
                break;
            case 1:
                layoutCenter();
                break;
            case 2:
                layoutRight();
                break;
        }
    }

    private void bindCard(final int position) {
        ProfileCard profileCard = profileData.getCards().get(position);

        applyStyle(profileCard.getStyle());

        ImageLoader.with(context)
                .load(profileCard.getImageUrl())
                .into(binding.imageCard);

        ImageLoader.with(context)
                .load(profileData.getImage())
                .into(binding.imageUser);

        binding.cardItemName.setText(profileCard.getName());

        // Only the value 1 sets white text; otherwise the inflated color stays, since each page
        // has a fresh binding.
        if (profileCard.getWhiteText() == 1) {
            binding.cardName.setTextColor(Color.WHITE);
        }

        StringBuilder profileInfo = new StringBuilder();
        profileInfo.append(profileData.getName());

        if (!TextUtils.isEmpty(profileData.getLastName())) {
            profileInfo.append(StringDecoder.decode(-299176781648614L));
            profileInfo.append(profileData.getLastName());
        }

        // Code values are shown only when the flag is 1 and at least one exists; a single value is
        // used as-is, while several are joined with a separator after each.
        if (profileCard.getCodeContentVisible() == 1) {
            if (profileCard.getCodeContents().size() > 0) {
                String allData = StringDecoder.decode(-299181076615910L);

                if (profileCard.getCodeContents().size() == 1) {
                    DefaultContent data = profileCard.getCodeContents().get(0);
                    allData = data.getValue();
                } else {
                    for (DefaultContent data : profileCard.getCodeContents()) {
                        allData = allData + data.getValue() + StringDecoder.decode(-299185371583206L);
                    }

                    // drop the trailing separator
                    if (!TextUtils.isEmpty(allData)) {
                        allData = allData.substring(0, allData.length() - 3);
                    }
                }

                profileInfo.append(StringDecoder.decode(-299202551452390L));
                profileInfo.append(allData);
            }
        }

        binding.cardName.setText(profileInfo);

        String dateFormat = StringDecoder.decode(-299211141386982L);

        // The date shown is the time of binding, not a value taken from the profile.
        Date date = Calendar.getInstance().getTime();
        binding.cardDate.setText(DateUtils.format(date, dateFormat));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void layoutLeft() {
        applyCardSize();

        // With cardSize 800, the avatar is 200 by 200 with a left margin of 40 and a top margin of
        // 80.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardSize / avatarDivisor, cardSize / avatarDivisor);
        lp.setMargins(cardSize / outerGap, cardSize / topPadding, 0, 0);
        binding.imageUser.setLayoutParams(lp);

        // At cardSize 800 the info block is 533 wide and 133 tall, anchored bottom-left with an 80
        // bottom margin.
        lp = new RelativeLayout.LayoutParams((int) (cardSize / widthRatio), cardSize / heightDivisor);
        lp.setMargins(cardSize / outerGap, 0, 0, cardSize / topPadding);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.cardInfoContainer.setLayoutParams(lp);
    }

    public void layoutCenter() {
        applyCardSize();

        // Uses the same sizes as the left layout but centers horizontally, with top and bottom
        // margins of cardSize / 10 and centered text.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardSize / avatarDivisor, cardSize / avatarDivisor);
        lp.setMargins(0, cardSize / 10, 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.imageUser.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams((int) (cardSize / 1.5), cardSize / heightDivisor);
        lp.setMargins(0, 0, 0, cardSize / 10);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.cardInfoContainer.setLayoutParams(lp);
        binding.cardInfoContainer.setGravity(Gravity.CENTER);
        binding.cardName.setGravity(Gravity.CENTER);
    }

    public void layoutRight() {
        applyCardSize();

        // Mirrors the left layout against the end edge, using end margins and end-aligned text.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cardSize / avatarDivisor, cardSize / avatarDivisor);
        lp.setMargins(0, cardSize / topPadding, cardSize / outerGap, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        binding.imageUser.setLayoutParams(lp);

        lp = new RelativeLayout.LayoutParams((int) (cardSize / widthRatio), cardSize / heightDivisor);
        lp.setMargins(0, 0, cardSize / outerGap, cardSize / topPadding);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.cardInfoContainer.setLayoutParams(lp);
        binding.cardInfoContainer.setGravity(Gravity.END);
        binding.cardName.setGravity(Gravity.END);
    }
}
