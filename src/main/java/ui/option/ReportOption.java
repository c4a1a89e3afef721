/*
 * Builds the popup entry for OPTION_REPORT, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class ReportOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_REPORT,
                StringUtils.localize(StringDecoder.decode(-206749085438694L)),
                StringDecoder.decode(-206843574719206L),
                StringDecoder.decode(-206847869686502L),
                AppUtils.primaryColor
        );
    }
}
