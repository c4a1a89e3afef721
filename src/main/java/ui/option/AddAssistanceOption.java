/*
 * Builds the popup menu entry for OPTION_EVENT_ADD_ASSISTANCE, which OptionRegistry hands out for
 * that type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class AddAssistanceOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_ADD_ASSISTANCE,
                StringUtils.localize(StringDecoder.decode(-207741222884070L)),
                StringDecoder.decode(-207818532295398L),
                StringDecoder.decode(-207822827262694L),
                AppUtils.primaryColor
        );
    }
}
