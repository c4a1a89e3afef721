/*
 * Builds the popup entry for OPTION_EVENT_DATE_CANCEL, which OptionRegistry hands out for that
 * type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EventDateCancelOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_DATE_CANCEL,
                StringUtils.localize(StringDecoder.decode(-207195762037478L)),
                StringDecoder.decode(-207273071448806L),
                StringDecoder.decode(-207277366416102L),
                AppUtils.primaryColor
        );
    }
}
