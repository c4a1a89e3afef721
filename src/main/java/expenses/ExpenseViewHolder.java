/*
 * Renders one expense card: a header with category icon, status initial and colour, cost centre,
 * category and date. Below it come banners, images and documents added to a shared container, then
 * a description text. The truncate flag passed to bind picks the short or the detailed description
 * and is handed on to the image and document views. The container is cleared on each bind because
 * holders are recycled, and labels come from resource keys resolved through StringUtils.
 */
package expenses;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BannerExpense;
import com.valtevel.woworker.beans.DocumentExpense;
import com.valtevel.woworker.beans.Expense;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.SeverityHelper;
import com.valtevel.woworker.customviews.wall.items.HeaderItemWall;
import com.valtevel.woworker.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import documents.DocumentItemView;

import app.binding.ExpenseCardBinding;
import app.binding.ItemSettlementBinding;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.view.message.ColoredTextLayout;
import strings.StringDecoder;

public class ExpenseViewHolder extends RecyclerView.ViewHolder {

    private final ExpenseCardBinding binding;

    /**
     * Takes the list-row binding and keeps its nested card binding, so the rest of the class works
     * on the card alone.
     */
    public ExpenseViewHolder(ItemSettlementBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding.expenseCard;
    }

    private void bindHeader(Expense data) {
        binding.header.bind(new HeaderItemWall.HeaderData(
                getCategoryIcon(data),
                buildHeader(data),
                getStatusInitial(data),
                getStatusColor(data)));
    }

    /**
     * Binds a card binding directly, without the list-row wrapper.
     */
    public ExpenseViewHolder(ExpenseCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Banners, then images, then documents are appended to the container, so they appear in that
     * order on the card.
     */
    public void bind(Expense data, boolean truncate) {
        bindHeader(data);

        // Clears views from an earlier bind; without this a recycled holder would pile up content.
        binding.contentContainer.removeAllViews();
        addBanners(data.getBanners());
        addImages(data.getImages(), truncate);
        addDocuments(data.getDocuments(), truncate);

        if (truncate) {
            binding.descriptionText.setText(buildSimpleText(data));
        } else {
            binding.descriptionText.setText(buildDetailText(data));
        }
    }

    /**
     * Joins the cost centre code and the category name with a decoded piece, each with a resolved
     * fallback when null. It then adds the date, formatted with a pattern assembled around a
     * resolved part, or a fallback when the date is empty.
     */
    private SpannableString buildHeader(Expense data) {
        StringBuilder header = new StringBuilder();

        if (data.getCostcenter() != null) {
            header.append(data.getCostcenter().getCode());
        } else {
            header.append(StringUtils.resolve(StringDecoder.decode(-248981498860262L)));
        }

        header.append(StringDecoder.decode(-249067398206182L));

        if (data.getCategory() != null) {
            header.append(data.getCategory().getName());
        } else {
            header.append(StringUtils.resolve(StringDecoder.decode(-249084578075366L)));
        }

        String date = TextUtils.isEmpty(data.getDate()) ? StringUtils.resolve(StringDecoder.decode(-249157592519398L))
                : DateUtils.formatDate(data.getDate(), StringDecoder.decode(-249213427094246L) +
                StringUtils.resolve(StringDecoder.decode(-249234901930726L)) + StringDecoder.decode(-249247786832614L));

        // The header part [0, header.length()) gets the colour and bold spans. The rest, from
        // header.length() to the end, is the decoded piece plus the date and gets the smaller
        // absolute size.
        SpannableString s = new SpannableString(header + StringDecoder.decode(-249273556636390L) + date);
        s.setSpan(new ForegroundColorSpan(binding.getRoot().getContext().getResources()
                .getColor(R.color.profile_expenses_1)), 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(binding.getRoot().getContext().getResources()
                .getDimensionPixelSize(R.dimen.text_mini)), header.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return s;
    }

    private int getStatusColor(Expense data) {
        // The colour id is looked up by a name built from a fixed decoded prefix and the status
        // value.
        return DeviceInfo.getColorIdByName(binding.getRoot().getContext(), StringDecoder.decode(-248844059906790L) + data.getStatus());
    }

    private String getStatusInitial(Expense data) {
        // Takes the first character of the resolved status text in upper case. The resolved text
        // must not be empty, since substring(0, 1) throws on an empty string.
        return StringUtils.resolve(StringDecoder.decode(-248912779383526L) + data.getStatus())
                .substring(0, 1).toUpperCase();
    }

    private void addImages(ArrayList<ImageSize> images, boolean truncate) {
        // No images means no MediaPost is added at all.
        if (images.isEmpty()) {
            return;
        }

        // The card's context must be an Activity for this cast to succeed.
        MediaPost mediaPost = new MediaPost((Activity) binding.getRoot().getContext());
        mediaPost.showImages(images, truncate);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // An 8 dp top margin, converted to pixels, spaces it from the content above; addDocuments
        // repeats it for each document.
        lp.setMargins(0, DeviceInfo.dpToPx(8), 0, 0);
        mediaPost.setLayoutParams(lp);

        binding.contentContainer.addView(mediaPost);
    }

    private String getCategoryIcon(Expense data) {
        // A decoded default icon, replaced by the category's icon when a category is set.
        String icon = StringDecoder.decode(-248839764939494L);

        if (data.getCategory() != null) {
            icon = data.getCategory().getIcon();
        }

        return icon;
    }

    private void addDocuments(ArrayList<DocumentExpense> documents, boolean truncate) {
        for (DocumentExpense item : documents) {
            DocumentItemView documentView = new DocumentItemView(this.itemView.getContext());

            // The extension is the lower-cased text after the last occurrence of the decoded
            // delimiter. When the delimiter is absent, lastIndexOf gives -1, so the start index
            // becomes 0 and the whole URL is used.
            String extension = item.getUrl().substring(item.getUrl().lastIndexOf(StringDecoder.decode(-249282146570982L)) + 1).toLowerCase();
            // The extension fills the placeholder of a decoded template, giving the second string
            // passed to the document view.
            String fileUrl = AppUtils.replacePlaceholder(StringDecoder.decode(-249290736505574L), extension);

            // The last flag is the inverse of truncate, so the detailed card passes true.
            documentView.bind(item.getUrl(), fileUrl, item.getTitle(), !truncate);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, DeviceInfo.dpToPx(8), 0, 0);
            documentView.setLayoutParams(lp);

            binding.contentContainer.addView(documentView);
        }
    }

    /**
     * Adds one ColoredTextLayout per banner, with background and text colour both taken from the
     * banner's severity. Unlike images and documents, it gets no extra top margin.
     */
    private void addBanners(ArrayList<BannerExpense> banners) {
        for (BannerExpense banner : banners) {
            ColoredTextLayout textTopView = new ColoredTextLayout(binding.getRoot().getContext());
            textTopView.setText(banner.getText(),
                    SeverityHelper.getBackground(banner.getSeverity()),
                    SeverityHelper.getTextColor(banner.getSeverity()));

            binding.contentContainer.addView(textTopView);
        }
    }

    /**
     * Each section is a resolved label, a decoded piece, a value and a closing decoded piece.
     * Missing values fall back to decoded defaults, but the user must be non-null because its name
     * is read directly.
     */
    private SpannableString buildDetailText(Expense data) {
        StringBuilder text = new StringBuilder();

        text.append(StringUtils.resolve(StringDecoder.decode(-248320073896678L)));
        text.append(StringDecoder.decode(-248341548733158L));
        text.append(data.getUser().getName());
        text.append(StringDecoder.decode(-248354433635046L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248363023569638L)));
        text.append(StringDecoder.decode(-248388793373414L));
        text.append(StringUtils.resolve(StringDecoder.decode(-248401678275302L) + data.getStatus()));
        text.append(StringDecoder.decode(-248470397752038L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248478987686630L)));
        text.append(StringDecoder.decode(-248509052457702L));
        // A total of exactly 0 takes the fallback. Otherwise the total is formatted with a decoded
        // DecimalFormat pattern, and the currency symbol is added only when a currency is set.
        if (data.getTotalCurrency() == 0) {
            text.append(StringDecoder.decode(-248521937359590L));
        } else {
            text.append(new DecimalFormat(StringDecoder.decode(-248530527294182L))
                    .format(data.getTotalCurrency()));

            if (data.getCurrency() != null) {
                text.append(StringDecoder.decode(-248552002130662L));
                text.append(data.getCurrency().getSymbol());
            }
        }
        text.append(StringDecoder.decode(-248560592065254L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248569181999846L)));
        text.append(StringDecoder.decode(-248616426640102L));
        if (data.getSettlement() == null) {
            text.append(StringDecoder.decode(-248629311541990L));
        } else {
            text.append(data.getSettlement().getName());
        }
        text.append(StringDecoder.decode(-248637901476582L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248646491411174L)));
        text.append(StringDecoder.decode(-248680851149542L));
        if (data.getCountry() == null) {
            text.append(StringDecoder.decode(-248693736051430L));
        } else {
            text.append(data.getCountry().getName());
        }
        text.append(StringDecoder.decode(-248702325986022L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248710915920614L)));
        text.append(StringDecoder.decode(-248732390757094L));
        if (TextUtils.isEmpty(data.getLocation())) {
            text.append(StringDecoder.decode(-248745275658982L));
        } else {
            text.append(data.getLocation());
        }
        text.append(StringDecoder.decode(-248753865593574L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248762455528166L)));
        text.append(StringDecoder.decode(-248818290103014L));
        if (data.getObservations() == null) {
            text.append(StringDecoder.decode(-248831175004902L));
        } else {
            text.append(data.getObservations());
        }

        // AppUtils.boldBetweenMarkers turns the builder into the SpannableString that is
        // displayed.
        return AppUtils.boldBetweenMarkers(text);
    }

    /**
     * Short form used when truncate is true, with only user and total. The total is appended as
     * StringBuilder renders it, without the DecimalFormat of the detailed text.
     */
    private SpannableString buildSimpleText(Expense data) {
        StringBuilder text = new StringBuilder();

        text.append(StringUtils.resolve(StringDecoder.decode(-248216994681574L)));
        text.append(StringDecoder.decode(-248238469518054L));
        text.append(data.getUser().getName());
        text.append(StringDecoder.decode(-248251354419942L));

        text.append(StringUtils.resolve(StringDecoder.decode(-248259944354534L)));
        text.append(StringDecoder.decode(-248290009125606L));
        if (data.getTotalCurrency() == 0) {
            text.append(StringDecoder.decode(-248302894027494L));
        } else {
            text.append(data.getTotalCurrency());

            if (data.getCurrency() != null) {
                text.append(StringDecoder.decode(-248311483962086L));
                text.append(data.getCurrency().getSymbol());
            }
        }

        return AppUtils.boldBetweenMarkers(text);
    }
}
