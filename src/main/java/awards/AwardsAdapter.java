/*
 * Lays out a RecyclerView of awards between a header row for the award type and a trailing coin
 * row showing a coin amount. getItemViewType maps each position to one of three view types,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it from the
 * adapter's fields. The coin, the amount, the award list and the expanded and coin-header flags
 * are replaced together through update, which rebinds every row. The type, the activity and the
 * click settings stay fixed. Award rows carry their Award as the root view's tag, so the shared
 * click listener receives a view whose tag is that award.
 */
package awards;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Award;
import com.valtevel.woworker.beans.AwardType;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.utils.AppUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.binding.AwardItemBinding;
import app.binding.CoinBinding;
import app.binding.GroupHeaderBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import strings.StringDecoder;

public class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the header title and icon. When it is null, the header row is hidden.
     */
    private final AwardType awardType;
    private final Activity activity;
    private final LayoutInflater inflater;

    /**
     * Controls whether the coin row and the award value rows can show, and whether award rows get
     * the click listener at all.
     */
    private final boolean clickable;
    /**
     * An amount of exactly 1 takes the singular coin name. Any other value, including 0, takes the
     * plural name.
     */
    private int coinAmount;
    private Coin coin;
    /**
     * Award rows map to this list shifted by one, because position 0 is the header.
     */
    private ArrayList<Award> awards;
    private final View.OnClickListener clickListener;

    /**
     * Picks the coin row height: 88 dp when the row is shown and 64 dp when it is hidden. When
     * false, the height is wrap content or 0 instead.
     */
    private boolean expanded;
    /**
     * The coin row shows only when this flag and clickable are both true.
     */
    private boolean showCoinHeader;

    public AwardsAdapter(Activity activity,
                         Coin coin,
                         int coinAmount,
                         ArrayList<Award> awards,
                         AwardType awardType,
                         boolean expanded,
                         boolean showCoinHeader,
                         boolean clickable,
                         View.OnClickListener clickListener
    ) {
        // The inflater is taken from the activity once here and reused for every row created
        // later.
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.coin = coin;
        this.coinAmount = coinAmount;
        this.awards = awards;
        this.expanded = expanded;
        this.clickable = clickable;
        this.clickListener = clickListener;
        this.showCoinHeader = showCoinHeader;
        this.awardType = awardType;
    }

    /**
     * Swaps the data and the two display flags. notifyDataSetChanged then makes RecyclerView
     * rebind all rows, since no finer-grained change is reported.
     */
    public void update(
            Coin coin,
            int coinAmount,
            ArrayList<Award> awards,
            boolean expanded,
            boolean showCoinHeader
    ) {
        this.coin = coin;
        this.coinAmount = coinAmount;
        this.awards = awards;
        this.expanded = expanded;
        this.showCoinHeader = showCoinHeader;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created in onCreateViewHolder, so each branch only
        // touches views that its binding has.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            if (awardType != null) {
                headerViewHolder.binding.titleText.setText(awardType.getName());
                headerViewHolder.binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

                if (activity != null) {
                    ImageLoader.with(activity.getApplicationContext())
                            .load(ImageUrlBuilder.build(awardType.getImage(), StringDecoder.decode(-311739560989414L)))
                            .into(headerViewHolder.binding.iconImage);
                }
            } else {
                // The header is hidden rather than removed, so it still occupies position 0 in the
                // item count.
                headerViewHolder.binding.getRootLayout().setVisibility(View.GONE);
            }

            headerViewHolder.binding.getRootLayout().setBackground(null);

        } else if (holder instanceof CoinViewHolder) {
            CoinViewHolder coinViewHolder = (CoinViewHolder) holder;

            if (showCoinHeader && clickable) {
                coinViewHolder.coinLayout.setVisibility(View.VISIBLE);

                if (activity != null) {
                    ImageLoader.with(activity.getApplicationContext())
                            .load(coin.getCoinIcon())
                            .into(coinViewHolder.coinIcon);
                }

                StringBuilder text = new StringBuilder();

                // Only the plural branch uses this formatter. For example, 1500 under an English
                // default locale becomes 1,500, while an amount of 1 is appended as a raw int.
                NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());

                if (coinAmount == 1) {
                    text.append(coinAmount)
                            .append(StringDecoder.decode(-311765330793190L))
                            .append(coin.getCoinName());
                } else {
                    text.append(format.format(coinAmount))
                            .append(StringDecoder.decode(-311773920727782L))
                            .append(coin.getCoinNamePlural());
                }

                coinViewHolder.coinText.setText(text.toString());

                if (expanded) {
                    coinViewHolder.coinLayout.getLayoutParams().height = DeviceInfo.dpToPx(88);
                } else {
                    coinViewHolder.coinLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                // The height was changed in place on the existing layout params, which only takes
                // effect once a layout pass is requested.
                coinViewHolder.coinLayout.requestLayout();
            } else {
                coinViewHolder.coinLayout.setVisibility(View.GONE);

                // Even when the row is gone its height is set, to 64 dp when expanded or 0 when
                // collapsed, so a recycled row never keeps its previous height.
                if (expanded) {
                    coinViewHolder.coinLayout.getLayoutParams().height = DeviceInfo.dpToPx(64);
                } else {
                    coinViewHolder.coinLayout.getLayoutParams().height = 0;
                }

                coinViewHolder.coinLayout.requestLayout();
            }

        } else if (holder instanceof AwardViewHolder) {
            AwardViewHolder awardViewHolder = (AwardViewHolder) holder;

            // Shifted by one for the header. With three awards, positions 1 to 3 read indices 0 to
            // 2.
            Award award = awards.get(position - 1);
            // The tag is set on every bind because the holder is reused across different awards.
            awardViewHolder.setTag(award);

            if (activity != null) {
                ImageLoader.with(activity.getApplicationContext())
                        .load(award.getImage())
                        .into(awardViewHolder.image);
            }

            // With no expiration date the expiration text is cleared, its color matches the date
            // and the row is shown at full opacity, so recycled rows do not keep old values.
            if (!TextUtils.isEmpty(award.getExpirationDate())) {
                // Starts from the date text's color, so the expiration line of an unexpired award
                // matches the date line.
                int expirationTextColor = awardViewHolder.date.getCurrentTextColor();
                String expirationText;

                // An expiry date already in the past dims the whole row to 20% opacity and uses
                // the finished color. The translated text gets the formatted date inserted through
                // the placeholder replacement.
                if (DateUtils.isPast(award.getExpirationDate(), StringDecoder.decode(-311782510662374L))) {
                    expirationText = StringUtils.translate(StringDecoder.decode(-311829755302630L));

                    expirationText = AppUtils.replacePlaceholder(
                            expirationText, DateUtils.format(award.getExpirationDate(), StringDecoder.decode(-311885589877478L))
                    );

                    expirationTextColor = activity.getResources().getColor(R.color.survey_finished);

                    awardViewHolder.itemView.setAlpha(0.2f);
                } else {
                    expirationText = StringUtils.translate(StringDecoder.decode(-311932834517734L));

                    expirationText = AppUtils.replacePlaceholder(
                            expirationText, DateUtils.format(award.getExpirationDate(), StringDecoder.decode(-311988669092582L))
                    );

                    // Reset to full opacity because a recycled row may have been dimmed by an
                    // expired award.
                    awardViewHolder.itemView.setAlpha(1f);
                }

                awardViewHolder.expirationView.setText(expirationText);

                awardViewHolder.expirationView.setTextColor(expirationTextColor);
            } else {
                awardViewHolder.expirationView.setText("");
                awardViewHolder.expirationView.setTextColor(awardViewHolder.date.getCurrentTextColor());
                awardViewHolder.itemView.setAlpha(1f);
            }

            awardViewHolder.title.setText(award.getTitle());

            // The raw award date is parsed with one pattern and written out with another for
            // display.
            awardViewHolder.date.setText(DateUtils.reformat(
                    award.getDate(),
                    StringDecoder.decode(-312035913732838L),
                    StringDecoder.decode(-312121813078758L)
            ));

            // A value row appears only for positive values in a clickable list. Values of zero or
            // below hide it.
            if (award.getValue() > 0 && clickable) {
                awardViewHolder.valueLayout.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) awardViewHolder.date.getLayoutParams();
                // The date's bottom margin is 25 dp while the value row shows and is reset to 0 in
                // the else branch, so recycled rows do not keep the larger margin.
                params.setMargins(0, 0, 0, DeviceInfo.dpToPx(25));

                if (activity != null) {
                    ImageLoader.with(activity.getApplicationContext())
                            .load(coin.getCoinIcon())
                            .into(awardViewHolder.coinIcon);
                }

                StringBuilder text = new StringBuilder();

                // A value of 1 is written raw with the singular name. Other values go through the
                // locale number format with the plural name, as in the coin row.
                if (award.getValue() == 1) {
                    text.append(award.getValue())
                            .append(StringDecoder.decode(-312173352686310L))
                            .append(coin.getCoinName());
                } else {
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());

                    text.append(format.format(award.getValue()))
                            .append(StringDecoder.decode(-312181942620902L))
                            .append(coin.getCoinNamePlural());
                }

                awardViewHolder.valueText.setText(text.toString());
            } else {
                awardViewHolder.valueLayout.setVisibility(View.GONE);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) awardViewHolder.date.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The types come from getItemViewType: 3 is the header, 2 the coin row, and anything else
        // an award row.
        if (viewType == 3) {
            GroupHeaderBinding binding = GroupHeaderBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        } else if (viewType == 2){
            CoinBinding binding = CoinBinding.inflate(inflater, parent, false);
            return new CoinViewHolder(binding);
        } else {
            AwardItemBinding binding = AwardItemBinding.inflate(inflater, parent, false);

            // The listener is attached once, at creation, on the same root view that later carries
            // the award tag.
            if (clickable) {
                binding.getRootLayout().setOnClickListener(clickListener);
            }

            return new AwardViewHolder(binding);
        }
    }

    /**
     * With n awards the footer sits at position n + 1, after the header and the n award rows.
     */
    private boolean isFooterPosition(int position) {
        return position == awards.size() + 1;
    }

    @Override
    public int getItemCount() {
        // Adds two rows beyond the awards, one header and one coin row, so an empty list still
        // yields 2 rows.
        int size = awards.size() + 2;

        return size;
    }

    // Position 0 is the header, the last position the coin footer, everything between an award.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 3;
        } else if (isFooterPosition(position)) {
            return 2;
        }

        return 1;
    }

    /**
     * Keeps the whole header binding, because the bind step reaches the title, the icon and the
     * root through it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final GroupHeaderBinding binding;

        public HeaderViewHolder(GroupHeaderBinding binding) {
            super(binding.getRootLayout());
            this.binding = binding;
        }
    }

    /**
     * Caches the coin row views from the binding at creation, for reuse on every bind.
     */
    public static class CoinViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        ImageView coinIcon;
        TextView coinText;
        LinearLayout coinLayout;

        public CoinViewHolder(CoinBinding binding) {
            super(binding.getRootLayout());
            itemView = binding.getRootLayout();
            coinLayout = binding.coinLayout;
            coinIcon = binding.coinIcon;
            coinText = binding.coinText;
        }
    }

    /**
     * Caches the award row views from the binding at creation. setTag writes to the root view,
     * which is also the view carrying the click listener.
     */
    public static class AwardViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;

        ImageView image;
        TextView title;
        TextView date;
        private final TextView expirationView;
        LinearLayout valueLayout;
        ImageView coinIcon;
        TextView valueText;

        public AwardViewHolder(AwardItemBinding binding) {
            super(binding.getRootLayout());
            this.itemView = binding.getRootLayout();
            this.image = binding.image;
            this.title = binding.title;
            this.date = binding.date;
            this.expirationView = binding.expiration;
            this.valueLayout = binding.valueLayout;
            this.coinIcon = binding.coinIcon;
            this.valueText = binding.valueText;
        }

        public void setTag(Object tag) {
            itemView.setTag(tag);
        }
    }
}
