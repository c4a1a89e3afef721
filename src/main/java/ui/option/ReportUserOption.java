/*
 * Builds the popup entry for OPTION_REPORT_USER.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;

public class ReportUserOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Unlike the other options, its localization key is the literal REPORT and both middle
        // strings are empty.
        return new PopupOption(
                OptionType.OPTION_REPORT_USER,
                StringUtils.localize("REPORT"),
                "",
                "",
                AppUtils.primaryColor
        );
    }
}
