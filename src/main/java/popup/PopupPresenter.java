package popup;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.DeviceInfo;
import app.util.StringUtils;

import strings.StringDecoder;

import ui.option.OptionRegistry;
import ui.option.OptionType;

/**
 * Decides for each selected option whether to confirm, send an action, open a ticket or pass data
 * to the option's view.
 */
public class PopupPresenter implements PopupCallback {

    //Holds the list of options, so it can sends data back to the item.
    private ArrayList<PopupItem> items;

    //Screen that implements the options view
    private final PopupScreen screen;

    //Call the service and makes modifications to remote objects.
    private final PopupActionApi actions;

    public PopupPresenter(PopupScreen screen) {
        this.screen = screen;
        this.actions = new PopupActionSender(screen.getContext());
        this.actions.setCallback(this);
    }

    /**
     * Returns the first item with the given type, or null; items must be set by showOptions before
     * this is called.
     */
    private PopupItem findItem(OptionType type) {
        PopupItem found = null;
        for (PopupItem item : items) {
            if (type == item.getType()) {
                found = item;
                break;
            }
        }
        return found;
    }

    /**
     * Items without a view ignore updates.
     */
    private void dispatchToView(Bundle type, PopupItem item) {
        PopupView data = item.getView();
        if (data != null) {
            //Passes the data to the view object so that the listener can be called.
            data.updateData(type);
        }
    }

    @Override
    public void updateExtras(Bundle type) {
        // The response bundle carries the option type that was stored when the action was sent,
        // and this picks the target item.
        OptionType optionType = (OptionType)
                type.getSerializable(StringDecoder.decode(-206409783022310L));
        PopupItem item = findItem(optionType);
        if (item != null) {
            dispatchToView(type, item);
        }
    }

    @Override
    public void onOptionSelected(PopupOption option) {
        // Selections whose type is not in the current item list are ignored.
        PopupItem item = findItem(option.getType());
        if (item != null) {
            // Unblock and unmute share the default action code 0 and differ only in the dialog
            // texts.
            if (OptionType.OPTION_UNBLOCK == option.getType()
                    || OptionType.OPTION_UNMUTE == option.getType()) {
                Bundle bundle = item.getExtras();
                String userName = bundle.getString(StringDecoder.decode(-205327451263718L));
                String uuid = bundle.getString(StringDecoder.decode(-205396170740454L));

                String title, msg;
                if (OptionType.OPTION_UNMUTE == option.getType()) {
                    title = StringUtils.translate(StringDecoder.decode(-205456300282598L));
                    msg = StringUtils.translate(StringDecoder.decode(-205507839890150L));
                } else {
                    title = StringUtils.translate(StringDecoder.decode(-205610919105254L));
                    msg = StringUtils.translate(StringDecoder.decode(-205645278843622L));
                }
                // The user name is put into the translated message before the dialog is shown.
                msg = AppUtils.formatText(msg, userName);

                // The uuid and item are captured, so the action uses the extras as they were when
                // the option was selected.
                screen.showConfirm(title, msg, (d, w) ->
                        onDefaultConfirm(uuid, item, d, w));
            } else if (OptionType.OPTION_SILENCE == option.getType()) {
                Bundle bundle = item.getExtras();
                final String userName =
                        bundle.getString(StringDecoder.decode(-205752653026022L));
                final String uuid =
                        bundle.getString(StringDecoder.decode(-205821372502758L));

                // Silence sends action code 1 after confirmation.
                screen.showConfirm(
                        StringUtils.translate(StringDecoder.decode(-205881502044902L)),
                        AppUtils.formatText(
                                StringUtils.translate(StringDecoder.decode(-205967401390822L)),
                                userName),
                        (d, w) -> onSilenceConfirm(uuid, item, d, w));

            } else if (OptionType.OPTION_BLOCK == option.getType()) {
                Bundle bundle = item.getExtras();
                final String userName =
                        bundle.getString(StringDecoder.decode(-206074775573222L));
                final String uuid =
                        bundle.getString(StringDecoder.decode(-206143495049958L));

                // Block sends action code 2 after confirmation.
                screen.showConfirm(
                        StringUtils.translate(StringDecoder.decode(-206203624592102L)),
                        AppUtils.formatText(
                                StringUtils.translate(StringDecoder.decode(-206280934003430L)),
                                userName),
                        (d, w) -> onBlockConfirm(uuid, item, d, w));

            } else if (OptionType.OPTION_REPORT == option.getType()
                    || OptionType.OPTION_REPORT_USER == option.getType()) {
                // A screenshot is captured to go with the report; a null URI means no ticket
                // screen opens.
                Uri uri = DeviceInfo.captureScreen(screen.getActivity(),
                        StringDecoder.decode(-206379718251238L));
                screen.openTicket(uri);
            } else {
                //Options with UI, will be handled by a specific view class
                dispatchToView(item.getExtras(), item);
            }
        }
    }

    @Override
    public void showOptions(ArrayList<PopupItem> items, boolean animated) {
        // The full item list is stored even when some items get no UI, so lookups by type still
        // find them.
        this.items = items;

        ArrayList<Object> opts = new ArrayList<>();
        OptionRegistry registry = new OptionRegistry();
        for (PopupItem item : items) {

            if (item.getOption() == null) {
                //Option UI is handled by the registry.
                PopupOption option =
                        registry.getOption(item.getType());
                // Types without a registry entry are not shown.
                if (option != null) {
                    opts.add(option);
                }
            } else {
                //Option UI is specified by the caller.
                opts.add(item.getOption());
            }
        }
        screen.showOptions(opts, animated);
    }

    private void performAction(String uuid, int action, PopupItem item) {

        //The actions java class will handle calling the service and decide what to do.
        actions.sendAction(uuid, action, item.getType());
    }

    private void onDefaultConfirm(String uuid, PopupItem item, DialogInterface dialog, int id) {
        performAction(uuid, 0, item);
    }

    private void onSilenceConfirm(String uuid, PopupItem item, DialogInterface dialog, int id) {
        performAction(uuid, 1, item);
    }

    private void onBlockConfirm(String uuid, PopupItem item, DialogInterface dialog, int id) {
        performAction(uuid, 2, item);
    }

    @Override
    public void showMessage(String message) {
        screen.showToast(message);
    }

    @Override
    public void errorService(HappyException error) {
        screen.errorService(error);
    }

    @Override
    public void finishLoading() {
        screen.finishLoading();
    }
}
