/*
 * Builds the popup entry for OPTION_DELETE; OptionRegistry also serves it for
 * OPTION_DELETE_BY_OTHER_USER.
 */
package ui.option;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PopupOption;

import app.util.StringUtils;
import strings.StringDecoder;

public class DeleteOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // The result always carries OPTION_DELETE and passes the survey_finished color resource
        // where most options pass the primary color.
        return new PopupOption(
                OptionType.OPTION_DELETE,
                StringUtils.localize(StringDecoder.decode(-206907999228646L)),
                StringDecoder.decode(-206938063999718L),
                StringDecoder.decode(-206942358967014L),
                R.color.survey_finished
        );
    }
}
