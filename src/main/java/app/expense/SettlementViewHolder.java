/*
 * Binds an editable name field for a Settlement. It sets a translated title and hint, shows the
 * current name, and writes every later edit back into the Settlement through a TextWatcher; the
 * subtitle is set from the caller's text.
 */
package app.expense;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.SettlementItemBinding;

import app.util.StringUtils;

import strings.StringDecoder;

public class SettlementViewHolder extends RecyclerView.ViewHolder {

    private final SettlementItemBinding binding;

    /**
     * Holds the watcher added by the latest bind so the next bind can remove it.
     */
    private TextWatcher nameWatcher;

    public SettlementViewHolder(SettlementItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Settlement settlement, String settlementBtn) {
        binding.title.setText(StringUtils.translate(StringDecoder.a(-254083920007910L)));
        binding.nameInput.setHint(StringUtils.translate(StringDecoder.a(-254105394844390L)));

        // The watcher from the previous bind is removed first, so edits reach only the
        // Settlement bound now.
        if (nameWatcher != null) {
            binding.nameInput.removeTextChangedListener(nameWatcher);
        }

        // An empty name clears the field, so the hint is visible.
        if (!TextUtils.isEmpty(settlement.getName())) {
            binding.nameInput.setText(settlement.getName());
        } else {
            binding.nameInput.setText(null);
        }

        // The watcher is added only after the field is filled, so setting the text above does not
        // call setName on the Settlement.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the whole current text of the field, not just the changed part.
                settlement.setName(s.toString());
            }
        };
        binding.nameInput.addTextChangedListener(nameWatcher);

        AppUtils.applyTint(
                binding.nameInput,
                binding.getRoot().getContext().getResources().getColor(R.color.profile_expenses_1));

        // The adapter passes its listener's title here.
        binding.subtitle.setText(settlementBtn);
    }
}
