/*
 * Builds the popup menu entry for OPTION_CLOSE_SESSION, which is looked up through OptionRegistry.
 */
package ui.option;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class CloseSessionOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Uses the longer PopupOption form: the logout tab drawable id as a string, the primary
        // color, a fixed 28 and a decoded string in last place.
        return new PopupOption(
                OptionType.OPTION_CLOSE_SESSION,
                StringUtils.localize(StringDecoder.decode(-206723315634918L)),
                String.valueOf(R.drawable.tab_icon_logout),
                AppUtils.primaryColor,
                28,
                StringDecoder.decode(-206744790471398L)
        );
    }
}
