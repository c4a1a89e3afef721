/*
 * Inflates a legal layout into this LinearLayout and fills its title and body, either from a Legal
 * object or from raw HTML shown under a localized title.
 */
package legal;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.LegalLayoutBinding;

import strings.StringDecoder;
import app.util.StringUtils;

/**
 * View for displaying legal terms
 */
public class LegalView extends LinearLayout {

    private LegalLayoutBinding binding;

    public LegalView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflation attaches the layout to this view, and the constructor runs it so binding is
        // set before either bind method can be called.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-226677733692134L));
        binding = LegalLayoutBinding.inflate(inflater, this, true);
    }

    public void bindLegal(Legal legal) {
        binding.legalTitle.setText(legal.getTitle());
        binding.legalTitle.setTextColor(AppUtils.primaryColor);
        binding.legalText.setText(AppUtils.fromHtml(legal.getText()));
        // Without LinkMovementMethod the links parsed from the HTML would be drawn but would not
        // respond to taps.
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindText(String text) {
        // The title comes from a localized string lookup instead of a Legal object; the body is
        // handled the same way as in bindLegal.
        binding.legalTitle.setText(StringUtils.getString(StringDecoder.decode(-226746453168870L)));
        binding.legalTitle.setTextColor(AppUtils.primaryColor);
        binding.legalText.setText(AppUtils.fromHtml(text));
        binding.legalText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
