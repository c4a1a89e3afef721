/*
 * Builds the popup entry for OPTION_SILENCE, which OptionRegistry serves.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class SilenceOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and the primary color.
        return new PopupOption(
                OptionType.OPTION_SILENCE,
                StringUtils.localize(StringDecoder.decode(-206946653934310L)),
                StringDecoder.decode(-207032553280230L),
                StringDecoder.decode(-207036848247526L),
                AppUtils.primaryColor
        );
    }
}
