/*
 * Builds the popup entry for OPTION_ANSWER, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class AnswerOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_ANSWER,
                StringUtils.localize(StringDecoder.decode(-207857187001062L)),
                StringDecoder.decode(-207887251772134L),
                StringDecoder.decode(-207891546739430L),
                AppUtils.primaryColor
        );
    }
}
