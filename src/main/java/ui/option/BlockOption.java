/*
 * Builds the popup entry for OPTION_BLOCK, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class BlockOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_BLOCK,
                StringUtils.localize(StringDecoder.decode(-207041143214822L)),
                StringDecoder.decode(-207118452626150L),
                StringDecoder.decode(-207122747593446L),
                AppUtils.primaryColor
        );
    }
}
