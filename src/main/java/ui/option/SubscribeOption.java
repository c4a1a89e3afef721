/*
 * Builds the popup entry for OPTION_SUBSCRIBE, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class SubscribeOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_SUBSCRIBE,
                StringUtils.localize(StringDecoder.decode(-207431985238758L)),
                StringDecoder.decode(-207474934911718L),
                StringDecoder.decode(-207479229879014L),
                AppUtils.primaryColor
        );
    }
}
