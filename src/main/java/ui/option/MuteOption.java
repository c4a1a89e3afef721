/*
 * Builds the popup entry for OPTION_MUTE, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class MuteOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_MUTE,
                StringUtils.localize(StringDecoder.decode(-207526474519270L)),
                StringDecoder.decode(-207547949355750L),
                StringDecoder.decode(-207552244323046L),
                AppUtils.primaryColor
        );
    }
}
