/*
 * Builds the popup entry for OPTION_DISABLE, which OptionRegistry serves.
 */
package ui.option;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PopupOption;

import app.util.StringUtils;
import strings.StringDecoder;

public class DisableOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Has a label localized from a decoded key and two decoded strings, and passes the
        // survey_finished color resource instead of the primary color.
        return new PopupOption(
                OptionType.OPTION_DISABLE,
                StringUtils.localize(StringDecoder.decode(-207324611056358L)),
                StringDecoder.decode(-207363265762022L),
                StringDecoder.decode(-207367560729318L),
                R.color.survey_finished
        );
    }
}
