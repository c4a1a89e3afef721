/*
 * Builds the popup entry for OPTION_EDIT, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EditOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_EDIT,
                StringUtils.localize(StringDecoder.decode(-207827122229990L)),
                StringDecoder.decode(-207848597066470L),
                StringDecoder.decode(-207852892033766L),
                AppUtils.primaryColor
        );
    }
}
