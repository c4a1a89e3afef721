/*
 * Builds the popup entry for OPTION_EVENT_READ_USER_CARD, which OptionRegistry hands out for that
 * type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EventReadUserCardOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_READ_USER_CARD,
                StringUtils.localize(StringDecoder.decode(-207556539290342L)),
                StringDecoder.decode(-207646733603558L),
                StringDecoder.decode(-207651028570854L),
                AppUtils.primaryColor
        );
    }
}
