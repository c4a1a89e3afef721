/*
 * Builds the popup entry for OPTION_EVENT_SHOW_QR, which OptionRegistry hands out for that type.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;

import app.util.StringUtils;
import strings.StringDecoder;

public class EventShowQrOption implements OptionFactory {

    @Override
    public PopupOption create() {
        // Each call returns a new PopupOption with a label localized from a decoded key, two
        // decoded strings and AppUtils.primaryColor.
        return new PopupOption(
                OptionType.OPTION_EVENT_SHOW_QR,
                StringUtils.localize(StringDecoder.decode(-207895841706726L)),
                StringDecoder.decode(-207955971248870L),
                StringDecoder.decode(-207960266216166L),
                AppUtils.primaryColor
        );
    }
}
