package popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import ui.option.OptionType;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Popup shown on an activity anchored to a view; the activity is cast to BaseActivity for dialogs
 * and progress.
 */
public class PopupDialogView implements PopupScreen {

    private final Activity activity;

    private final View anchor;
    private final PopupCallback presenter;

    public PopupDialogView(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        this.presenter = new PopupPresenter(this);
    }

    /**
     * Only PopupOption entries respond to clicks; other list entries are ignored.
     */
    private void onItemClick(ArrayList data,
                             AdapterView<?> parent, View view, int position, long id) {
        Object value = data.get(position);
        if (value instanceof PopupOption) {
            this.presenter.onOptionSelected((PopupOption) value);
        }
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public void showOptions(ArrayList<Object> options, boolean animated) {
        // An empty list shows nothing.
        if (!options.isEmpty()) {
            // A single option is run directly without a menu, except favourite, which still opens
            // the menu.
            if (options.size() == 1) {
                Object item = options.get(0);
                if (item instanceof PopupOption &&
                        ((PopupOption) item).getType() == OptionType.OPTION_FAVOURITE) {
                    showPopupMenu(options, animated);
                } else {
                    // This cast fails if the single entry is not a PopupOption.
                    this.presenter.onOptionSelected((PopupOption) options.get(0));
                }
            } else {
                showPopupMenu(options, animated);
            }
        }
    }

    @Override
    public void showToast(String message) {
        if (this.activity != null) {
            ((BaseActivity) this.activity).setProgressMessage(message);
            ((BaseActivity) this.activity).showProgressDialog();
        }
    }

    @Override
    public void showDialog(String title, String content) {
        if (this.activity != null) {
            ((BaseActivity) this.activity).showDialog(title, content);
        }
    }

    @Override
    public void errorService(HappyException exception) {
        if (this.activity != null) {
            ((BaseActivity) this.activity).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        if (this.activity != null) {
            ((BaseActivity) this.activity).dismissProgressDialog();
        }
    }

    @Override
    public void openTicket(Uri uri) {
        // Nothing opens when the screenshot URI is null.
        if (uri != null) {
            Intent intent = new Intent(getActivity(), AddTicketActivity.class);
            intent.putExtra(
                    StringDecoder.decode(-206684660929254L), uri.toString());
            // The screenshot URI and the fixed value 6 are passed to the ticket screen.
            intent.putExtra(
                    StringDecoder.decode(-206701840798438L), 6);
            this.activity.startActivity(intent);
        }
    }

    private void showPopupMenu(ArrayList<Object> options, boolean animated) {
        // The menu uses the fixed value 225 and sends clicks back by position in the same list.
        DialogUtils2.showPopupList((BaseActivity) this.activity, anchor,
                options, StringDecoder.decode(-206615941452518L),
                225, animated,
                (parent, view, position, id) ->
                        onItemClick(options, parent, view, position, id));
    }

    public void showListAnimated(ArrayList<PopupItem> options, boolean animated) {
        this.presenter.showOptions(options, animated);
    }

    /**
     * Shows the list without animation.
     */
    public void showList(ArrayList<PopupItem> options) {
        this.presenter.showOptions(options, false);
    }

    @Override
    public void showConfirm(String title,String message, DialogInterface.OnClickListener listener) {

        String ok  =
                StringUtils.translate(StringDecoder.decode(-206620236419814L));
        String no =
                StringUtils.translate(StringDecoder.decode(-206654596158182L));
        DialogUtils2.showConfirmDialog((BaseActivity) this.activity, title, message, ok, no, listener);
    }
}
