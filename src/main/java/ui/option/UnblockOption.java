/*
 * Builds the popup entry for OPTION_UNBLOCK, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class UnblockOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_UNBLOCK,
                StringUtils.localize(StringDecoder.decode(-207483524846310L)),
                StringDecoder.decode(-207517884584678L),
                StringDecoder.decode(-207522179551974L),
                AppUtils.primaryColor
        );
    }
}
