/*
 * Builds the popup menu entry for OPTION_ADD_SESSION, which is looked up through OptionRegistry.
 */
package ui.option;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class AddSessionOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Uses the longer PopupOption form: the add-user drawable id as a string, the primary
        // color, a fixed 28 and a decoded string in last place.
        return new PopupOption(
                OptionType.OPTION_ADD_SESSION,
                StringUtils.localize(StringDecoder.decode(-206852164653798L)),
                String.valueOf(R.drawable.menucell_icon_add_user),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-206903704261350L)
        );
    }
}
