package popup;

import ui.option.OptionType;

/**
 * Sends a remote action for a user and reports progress through a callback.
 */
public interface PopupActionApi {

    /**
     * The type code is 0 for default actions, 1 for silence and 2 for block.
     */
    void sendAction(String id, int type, OptionType option);

    void setCallback(PopupCallback callback);
}
