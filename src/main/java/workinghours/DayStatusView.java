/*
 * A row that inflates a day-status layout into itself and, on setStatus, shows a translated label
 * tinted in the app's primary color beside the caller's info text. The binding is created in the
 * constructor, so setStatus can be used as soon as the view exists.
 */
package workinghours;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding.DayStatusBinding;

import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class DayStatusView extends LinearLayout {

    private DayStatusBinding binding;

    public DayStatusView(Context context) {
        super(context);
        inflate();
    }


    //************************************************************************
    // Private methods
    //************************************************************************

    private void inflate() {
        LayoutInflater layoutInflater = (LayoutInflater) (getContext().getSystemService(StringDecoder.decode(-200345289200358L)));
        // Passing true attaches the layout to this view; the binding is kept for setStatus.
        binding = DayStatusBinding.inflate(layoutInflater, this, true);
    }

    //************************************************************************
    // Public methods
    //************************************************************************


    public void setStatus(String info) {
        // The label is set again on every call, so it uses the translation and primary color
        // current at that moment.
        binding.statusLabel.setText(StringUtils.translate(StringDecoder.decode(-200414008677094L)));
        binding.statusLabel.setTextColor(AppUtils.primaryColor);
        binding.statusInfo.setText(info);
    }
}
