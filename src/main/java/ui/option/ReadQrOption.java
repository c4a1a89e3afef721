/*
 * Builds the popup entry for OPTION_READ_QR, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class ReadQrOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_READ_QR,
                StringUtils.localize(StringDecoder.decode(-207281661383398L)),
                StringDecoder.decode(-207316021121766L),
                StringDecoder.decode(-207320316089062L),
                AppUtils.primaryColor
        );
    }
}
