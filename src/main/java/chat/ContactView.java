/*
 * Renders one chat message's contact as a row with a tinted icon, the contact's name and phone,
 * and starts an activity carrying that name and phone when the row is tapped. The constructor
 * stores the message before building the views, because both the labels and the click handler read
 * its contact.
 */
package chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ItemContactBinding;

import strings.StringDecoder;

public class ContactView extends LinearLayout {

    private MsgChat msgChat;

    public ContactView(Context context, MsgChat msgChat) {
        super(context);
        this.msgChat = msgChat;
        setupViews();
    }

    private void shareContact() {
        // The action and MIME type come from decoded strings. The name and phone extras are read
        // from the contact when the row is clicked, not copied when the view is built.
        Intent sharingIntent = new Intent(StringDecoder.decode(-203162787746534L));
        sharingIntent.setType(StringDecoder.decode(-203287341798118L));

        sharingIntent.putExtra(StringDecoder.decode(-203420485784294L), msgChat.getContact().getName());
        sharingIntent.putExtra(StringDecoder.decode(-203441960620774L), msgChat.getContact().getPhone());

        getContext().startActivity(sharingIntent);
    }

    private void setupViews() {
        LayoutInflater layoutInflater = (LayoutInflater) (getContext().getSystemService(StringDecoder.decode(-203094068269798L)));
        // Passing true attaches the inflated layout directly to this LinearLayout, so no separate
        // addView is needed.
        ItemContactBinding binding = ItemContactBinding.inflate(layoutInflater, this, true);

        binding.contactIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        binding.contactName.setText(msgChat.getContact().getName());
        binding.contactPhone.setText(msgChat.getContact().getPhone());

        // The whole row is the click target, and each tap builds and starts a new intent.
        setOnClickListener(ContactView.this::onClick);
    }

    private void onClick(View view) {
        shareContact();
    }
}
