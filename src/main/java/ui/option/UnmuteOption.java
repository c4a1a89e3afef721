/*
 * Builds the popup entry for OPTION_UNMUTE, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class UnmuteOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_UNMUTE,
                StringUtils.localize(StringDecoder.decode(-207371855696614L)),
                StringDecoder.decode(-207423395304166L),
                StringDecoder.decode(-207427690271462L),
                AppUtils.primaryColor
        );
    }
}
