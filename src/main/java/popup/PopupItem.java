package popup;

import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;

import ui.option.OptionType;

/**
 * Links an option type to its payload, the view that receives updates and an optional custom
 * option UI.
 */
public class PopupItem {

    //Allows us to find it again in the list.
    private final OptionType type;

    //It passes the info to the option so that it can call the listener
    private Bundle extras;

    private final PopupView view;

    private final PopupOption option;

    /**
     * PopupItem constructor for actions without option UI.
     * See {@link #PopupItem(PopupOption, OptionType, Bundle, PopupView)} if a specific option UI is needed.
     *
     * @param type   tag used to identify the item.
     * @param extras payload passed to the option, provides it back using: {@link PopupView#updateData(Bundle)}.
     * @param view   receives the payload in: {@link PopupView#updateData(Bundle)}.
     */
    public PopupItem(OptionType type, Bundle extras, PopupView view) {
        // No custom UI: the presenter asks the option registry for the UI by type.
        this.type = type;
        this.extras = extras;
        this.view = view;
        this.option = null;
    }

    /**
     * PopupItem constructor for actions with option UI.
     *
     * @param option {@link PopupOption} to create a custom UI.
     * @param type   tag used to identify the item.
     * @param extras payload passed to the option, provides it back using: {@link PopupView#updateData(Bundle)}
     * @param view   receives the payload in: {@link PopupView#updateData(Bundle)}.
     */
    public PopupItem(PopupOption option, OptionType type, Bundle extras, PopupView view) {
        // With a custom UI, this option is shown as given and the registry is skipped.
        this.type = type;
        this.option = option;
        this.extras = extras;
        this.view = view;
    }

    public Bundle getExtras() {
        return extras;
    }

    public PopupView getView() {
        return view;
    }

    public PopupOption getOption() {
        return option;
    }

    public OptionType getType() {
        return type;
    }

    /**
     * Extras can be replaced later so the popup works with the newest payload.
     */
    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }
}
