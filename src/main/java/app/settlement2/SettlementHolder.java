/*
 * Binds a Settlement to an expense-card layout inside a RecyclerView row. bind fills three parts
 * in order: the header (title, status initial and status color), the banner container, rebuilt
 * from the settlement's banners, and a summary text built from localized labels, expense counts
 * and per-currency totals. Marker-delimited parts of the summary are then bolded by
 * AppUtils.boldBetweenMarkers. Both constructors reduce to the same ExpenseCardBinding, so every
 * bind step works the same whether the row is a full settlement item or a bare card.
 */
package app.settlement2;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Amounts;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.customviews.SeverityHelper;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.view.message.ColoredTextLayout;

import app.binding.ExpenseCardBinding;
import app.binding.ItemSettlementBinding;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;

public class SettlementHolder extends RecyclerView.ViewHolder {
    /**
     * Card binding that every bind step writes to; for an ItemSettlementBinding it is the nested
     * card, not the row root.
     */
    private final ExpenseCardBinding binding;

    public SettlementHolder(ItemSettlementBinding binding) {
        // The holder's itemView is the outer row root, while all content updates go to the nested
        // card held in binding.
        super(binding.getRoot());
        this.binding = binding.card;
    }

    public SettlementHolder(ExpenseCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Settlement settlement, boolean isReport) {
        postHeader(settlement);
        // A recycled holder still shows the banners of its previous settlement, so the container
        // is emptied before the new ones are added; without this, banners would pile up across
        // binds.
        binding.bannerContainer.removeAllViews();
        addBanners(settlement.getBanners());
        binding.summary.setText(buildSummary(settlement, isReport));
    }

    private void postHeader(Settlement settlement) {
        binding.header.bind(new HeaderItemWall.HeaderData(
                StringDecoder.decode(-251618608780006L),
                buildTitle(settlement),
                statusInitial(settlement),
                statusColor(settlement)));
    }

    private void addBanners(ArrayList<BannerExpense> banners) {
        // Adds one ColoredTextLayout per banner in list order, with background and text color both
        // derived from the banner's severity; an empty list leaves the container empty.
        for (BannerExpense banner : banners) {
            ColoredTextLayout coloredTextLayout = new ColoredTextLayout(binding.getRoot().getContext());
            coloredTextLayout.setText(banner.getText(),
                    SeverityHelper.getBackground(banner.getSeverity()),
                    SeverityHelper.getTextColor(banner.getSeverity()));
            binding.bannerContainer.addView(coloredTextLayout);
        }
    }

    private SpannableString buildSummary(Settlement settlement, boolean isReport) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.localize(StringDecoder.decode(-250991543554790L)))
                .append(StringDecoder.decode(-251013018391270L))
                .append(settlement.getUser().getName());

        // Reports leave out the status line; every other summary gets the status label and a
        // localized value, looked up by appending the status to a key prefix.
        if (!isReport) {
            builder.append(StringDecoder.decode(-251025903293158L))
                    .append(StringUtils.localize(StringDecoder.decode(-251034493227750L)))
                    .append(StringDecoder.decode(-251060263031526L))
                    .append(StringUtils.localize(StringDecoder.decode(-251073147933414L) + settlement.getStatus()));
        }

        // The three counts always follow in the same order: approved, rejected, then pending.
        builder.append(StringDecoder.decode(-251154752312038L))
                .append(StringUtils.localize(StringDecoder.decode(-251163342246630L)))
                .append(StringDecoder.decode(-251270716429030L))
                .append(settlement.getApprovedExpensesCount())
                .append(StringDecoder.decode(-251283601330918L))
                .append(StringUtils.localize(StringDecoder.decode(-251292191265510L)))
                .append(StringDecoder.decode(-251399565447910L))
                .append(settlement.getRejectedExpensesCount())
                .append(StringDecoder.decode(-251412450349798L))
                .append(StringUtils.localize(StringDecoder.decode(-251421040284390L)))
                .append(StringDecoder.decode(-251524119499494L))
                .append(settlement.getPendingExpensesCount());

        DecimalFormat format = new DecimalFormat(StringDecoder.decode(-251537004401382L));
        // Adds one total line per currency entry, so totals in two currencies give two lines, and
        // an empty total list adds none; the single format instance is reused for each amount.
        for (Amounts amount : settlement.getTotal()) {
            builder.append(StringDecoder.decode(-251558479237862L))
                    .append(StringUtils.localize(StringDecoder.decode(-251567069172454L)))
                    .append(StringDecoder.decode(-251597133943526L))
                    .append(format.format(amount.getTotalCurrency()))
                    .append(StringDecoder.decode(-251610018845414L))
                    .append(amount.getCurrency().getSymbol());
        }

        // Bolding runs on the finished text, so the spans cover whatever ends up between markers
        // after all parts are appended.
        return AppUtils.boldBetweenMarkers(builder);
    }

    private int statusColor(Settlement settlement) {
        // The color is resolved by a name made of a prefix plus the status value, so each status
        // needs a color with the matching name.
        return DeviceInfo.resolveColor(binding.getRoot().getContext(), StringDecoder.decode(-251622903747302L) + settlement.getStatus());
    }

    private String statusInitial(Settlement settlement) {
        // Keeps only the first character of the localized status label, upper-cased, as the
        // header's initial.
        return StringUtils.localize(StringDecoder.decode(-251704508125926L) + settlement.getStatus()).substring(0, 1).toUpperCase();
    }

    private SpannableString buildTitle(Settlement settlement) {
        String name = settlement.getName();
        // The fallback guarantees a non-null name, because the span ranges below are measured with
        // name.length().
        if (name == null) {
            name = StringDecoder.decode(-251786112504550L);
        }

        // Builds the date range as start date, separator, end date, each formatted with its own
        // pattern.
        String detail = DateUtils.formatDate(settlement.getDateFrom(), StringDecoder.decode(-251794702439142L))
                + StringDecoder.decode(-251841947079398L)
                + DateUtils.formatDate(settlement.getDateTo(), StringDecoder.decode(-251859126948582L));

        SpannableString string = new SpannableString(name + StringDecoder.decode(-251906371588838L) + detail);
        // The spans split the text at name.length(): color and bold cover the name, the small text
        // size covers the rest. For example, a 5-character name in a 30-character string gives
        // color and bold on 0 to 5 and the size on 5 to 30.
        string.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.text_mini)), name.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }
}
