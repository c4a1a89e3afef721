/*
 * Renders one expense row: a check icon, a header with category icon, styled subtitle, status
 * initial and status colour, a container of image and document attachments, and a total line. bind
 * fills all of these from an Expense and clears the attachment container first, because the holder
 * is recycled. updateCheck redraws only the icon after a toggle. Most visible text comes from
 * decoded string keys passed through StringUtils.translate.
 */
package app.expense;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.customviews.media_view.MediaView;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.ExpenseItemBinding;

import app.util.StringUtils;
import app.util.DateUtils;
import app.util.DeviceInfo;

import documents.DocumentItemView;

import strings.StringDecoder;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ExpenseItemBinding binding;

    public ExpenseViewHolder(ExpenseItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // The content gets 12 dp of padding on the top, right and bottom but none on the left,
        // converted to pixels once when the holder is made.
        binding.content.getRoot().setPadding(0, DeviceInfo.toPx(12), DeviceInfo.toPx(12), DeviceInfo.toPx(12));
    }

    private void bindCheckIcon(Expense expense) {

        if (expense.isCheck()) {
            binding.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.exp_icon_check_enabled, null));
        } else {
            binding.checkIcon.setImageDrawable(ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.exp_icon_check_disabled, null));
        }
    }

    /**
     * For a total of 0, a fixed decoded text stands in for the amount. Otherwise the number is
     * appended in its string form, so 12.5 gives "12.5", followed by the currency symbol only when
     * a currency is set.
     */
    private String buildTotalText(Expense expense) {

        StringBuilder subText = new StringBuilder();
        subText.append(StringUtils.translate(StringDecoder.a(-253328005763814L)));
        subText.append(StringDecoder.a(-253358070534886L));

        if (expense.getTotalCurrency() == 0.f) {
            subText.append(StringDecoder.a(-253370955436774L));
        } else {
            subText.append(expense.getTotalCurrency());

            if (expense.getCurrency() != null)
                subText.append(expense.getCurrency().getSymbol());
        }
        return subText.toString();
    }

    private void addDocumentViews(ArrayList<DocumentExpense> media) {
        for (DocumentExpense documentTuple : media) {
            DocumentItemView itemView = new DocumentItemView(this.itemView.getContext());
            String url = documentTuple.getUrl();
            // The extension is the lowercased text after the last occurrence of a decoded marker.
            // If the marker is absent, lastIndexOf gives -1, the start becomes 0 and the whole URL
            // is used.
            String extension = url.substring(documentTuple.getUrl().lastIndexOf(StringDecoder.a(-253821927002854L)) + 1).toLowerCase();
            // The second argument is a decoded template with its placeholder replaced by the
            // extension.
            itemView.bind(documentTuple.getUrl(), AppUtils.replacePlaceholder(StringDecoder.a(-253830516937446L), extension), documentTuple.getTitle(), false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Each attachment view gets an 8 dp top margin to space it from the view above.
            params.setMargins(0, DeviceInfo.toPx(8), 0, 0);
            itemView.setLayoutParams(params);

            binding.content.container.addView(itemView);
        }
    }

    /**
     * A decoded default icon is used when the expense has no category.
     */
    private String getCategoryIcon(Expense expense) {
        String icon = StringDecoder.a(-253379545371366L);
        if (expense.getCategory() != null) {
            icon = expense.getCategory().getIcon();
        }
        return icon;
    }

    private void addImageViews(ArrayList<ImageSize> media) {
        // An empty image list adds nothing; otherwise all images go into a single MediaView.
        if (!media.isEmpty()) {
            MediaView mediaView = new MediaView(this.itemView.getContext());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(0, DeviceInfo.toPx(8), 0, 0);

            mediaView.setLayoutParams(params);
            mediaView.setMedias(media);
            binding.content.container.addView(mediaView);
        }
    }

    private int getStatusColor(Expense expense) {
        // The colour is looked up by name, a decoded prefix followed by the status value, so each
        // status needs a matching colour name.
        return DeviceInfo.getColorByName(
                binding.getRoot().getContext(),
                StringDecoder.a(-253383840338662L) + expense.getStatus());
    }

    private String getStatusInitial(Expense expense) {
        // The status is turned into a translation key the same way, and only the first character
        // of the translated text is kept, upper-cased.
        return StringUtils.translate(StringDecoder.a(-253452559815398L) + expense.getStatus())
                .substring(0, 1)
                .toUpperCase();
    }

    /**
     * Joins the cost center code and the category name with a decoded separator, using translated
     * fallbacks when either is null, and then adds a date part. The first part is coloured and
     * bold, and the rest is shown at 80% size.
     */
    private SpannableString buildSubtitle(Expense expense) {

        // 1. Costcenter + Category (parte negrita)
        StringBuilder subText = new StringBuilder();
        if (expense.getCostcenter() != null) {
            subText.append(expense.getCostcenter().getCode());
        } else {
            subText.append(StringUtils.translate(StringDecoder.a(-253521279292134L)));
        }

        subText.append(StringDecoder.a(-253607178638054L));

        if (expense.getCategory() != null) {
            subText.append(expense.getCategory().getName());
        } else {
            subText.append(StringUtils.translate(StringDecoder.a(-253624358507238L)));
        }

        // 2. Fecha (parte secundaria)
        String dateText;
        if (TextUtils.isEmpty(expense.getDate())) {
            dateText = StringUtils.translate(StringDecoder.a(-253697372951270L));
        } else {
            dateText = DateUtils.formatDate(
                    expense.getDate(),
                    StringDecoder.a(-253753207526118L) + StringUtils.translate(StringDecoder.a(-253774682362598L)) + StringDecoder.a(-253787567264486L)
            );
        }

        // 3. Unir ambos textos con separador
        SpannableString spannable = new SpannableString(subText + StringDecoder.a(-253813337068262L) + dateText);

        // 4. Color primera parte
        spannable.setSpan(new ForegroundColorSpan(
                        binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1)),
                0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 5. Negrita primera parte
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 6. Tamaño 80% segunda parte
        spannable.setSpan(new RelativeSizeSpan(.8f), subText.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    public void bind(Expense expense) {

        bindCheckIcon(expense);
        bindHeader(expense);

        // Clearing first keeps views added by an earlier bind of a recycled holder from piling up.
        binding.content.container.removeAllViews();

        addImageViews(expense.getImages());
        addDocumentViews(expense.getDocuments());

        binding.content.totalText.setText(buildTotalText(expense));
    }

    private void bindHeader(Expense expense) {
        binding.content.header.bind(new HeaderItemWall.HeaderData(
                getCategoryIcon(expense),
                buildSubtitle(expense),
                getStatusInitial(expense),
                getStatusColor(expense)
                )
        );
    }

    /**
     * Only the icon is redrawn, leaving the header and attachments as they are.
     */
    public void updateCheck(Expense expense) {
        bindCheckIcon(expense);
    }
}
