/*
 * Builds the popup menu entry for OPTION_CHANGE_SESSION, which is looked up through
 * OptionRegistry.
 */
package ui.option;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class ChangeSessionOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Uses the longer PopupOption form: the change-user drawable id as a string, the primary
        // color, a fixed 28 and a decoded string in last place.
        return new PopupOption(
                OptionType.OPTION_CHANGE_SESSION,
                StringUtils.localize(StringDecoder.decode(-207127042560742L)),
                String.valueOf(R.drawable.menucell_icon_change_user),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-207191467070182L)
        );
    }
}
