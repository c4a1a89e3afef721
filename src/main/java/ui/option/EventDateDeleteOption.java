/*
 * Builds the popup entry for OPTION_EVENT_DATE_DELETE, which OptionRegistry hands out for that
 * type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EventDateDeleteOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_DATE_DELETE,
                StringUtils.localize(StringDecoder.decode(-207655323538150L)),
                StringDecoder.decode(-207732632949478L),
                StringDecoder.decode(-207736927916774L),
                AppUtils.primaryColor
        );
    }
}
