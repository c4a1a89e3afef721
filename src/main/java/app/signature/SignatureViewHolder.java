/*
 * Binds one Signature into a RecyclerView row: a summary line of the text plus the formatted
 * creation date, a sign button, a list of attached documents and an empty-documents notice. bind
 * fills the summary, then runs three helpers. Each helper sets its own view's visibility on every
 * call, so a recycled holder keeps no state from a previous row. The status string picks the
 * branch: status 0 shows only the sign button. Any other status lists the documents when there are
 * some, and status 1 with no documents shows the empty notice.
 */
package app.signature;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SignatureBinding;
import app.meltevia.TicketView;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Signature;

public class SignatureViewHolder extends RecyclerView.ViewHolder {

    private final SignatureBinding binding;

    public SignatureViewHolder(SignatureBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The text part (0 to text.length()) is bold and black, and the decoded separator plus date
     * after it are shrunk to 0.8 and recolored; for a 9-character text the split falls at index 9.
     */
    private SpannableString buildSummary(String text, String createdAt) {
        String date = text + StringDecoder.a(-295517469512422L) + createdAt;
        SpannableString summary = new SpannableString(date);
        summary.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.setSpan(new RelativeSizeSpan(0.8f), text.length(), summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        summary.setSpan(new ForegroundColorSpan(itemView.getContext().getResources()
                        .getColor(R.color.text_color_skill_validations)), text.length(),
                summary.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return summary;
    }

    private void bindSignButton(Signature signature, View.OnClickListener signListener) {
        // The button appears only for status "0"; its color, translated label and listener are set
        // again on every bind.
        if (String.valueOf(0).equals(signature.getStatus())) {
            binding.signButton.setVisibility(View.VISIBLE);
            binding.signButton.setColorButton(binding.getRoot().getContext().getResources().getColor(R.color.profile_signature_1));
            binding.signButton.setText(StringUtils.translate(StringDecoder.a(-295478814806758L)));
            binding.signButton.setClickListener(signListener);
        } else {
            binding.signButton.setVisibility((View.GONE));
        }
    }

    private void bindDocuments(Signature signature, View.OnClickListener signatureTicketTypeClickListener) {
        // Cleared first because the container belongs to a recycled row and would otherwise pile
        // up documents from earlier binds.
        binding.documentsContainer.removeAllViews();
        // Documents are listed only when there are some and the status is not "0", so a status 0
        // signature shows the sign button instead.
        if (!signature.getDocuments().isEmpty() && !String.valueOf(0).equals(signature.getStatus())) {
            binding.documentsContainer.setVisibility(View.VISIBLE);
            for (AttachedDocument item : signature.getDocuments()) {
                LinearLayout layout = new TicketView(itemView.getContext(), item, null);
                // The AttachedDocument is stored as the view tag so the shared click listener can
                // tell which ticket was tapped.
                layout.setTag(item);
                layout.setOnClickListener(signatureTicketTypeClickListener);
                binding.documentsContainer.addView(layout);
            }

        } else {
            binding.documentsContainer.setVisibility(View.GONE);
        }
    }

    private void bindEmptyDocuments(Signature signature) {
        // Shown only for status "1" with no documents; status is compared as a string, so a null
        // status fails this check.
        if (String.valueOf(1).equals(signature.getStatus()) && signature.getDocuments().isEmpty()) {
            binding.emptyDocumentsText.setVisibility(View.VISIBLE);
            binding.emptyDocumentsText.setText(StringUtils.translate(StringDecoder.a(-295358555722470L)));
        } else {
            binding.emptyDocumentsText.setVisibility(View.GONE);
        }
    }

    public void bind(Signature signature, View.OnClickListener signatureTicketTypeClickListener, View.OnClickListener signListener) {
        String title = signature.getText();
        // The creation date is formatted before the summary spans are built around it.
        String createdAt = DateUtils.formatDate(signature.getCreatedAt());
        SpannableString summary = buildSummary(title, createdAt);

        binding.summaryText.setText(summary);

        bindEmptyDocuments(signature);
        bindSignButton(signature, signListener);
        bindDocuments(signature, signatureTicketTypeClickListener);
    }

    public View getRootView() {
        return itemView;
    }

}
