/*
 * Builds the popup entry for OPTION_EVENT_CANCEL, which OptionRegistry hands out for that type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EventCancelOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_CANCEL,
                StringUtils.localize(StringDecoder.decode(-207964561183462L)),
                StringDecoder.decode(-208020395758310L),
                StringDecoder.decode(-208024690725606L),
                AppUtils.primaryColor
        );
    }
}
