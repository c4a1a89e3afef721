/*
 * Carries a message being composed or shared in: its Destination, body, caption, an optional
 * MsgChat, a set of boolean flags and a list of attachment URIs. Because the class is
 * Serializable, its fields must serialize too, which is why attachments are kept as strings rather
 * than Uri objects; they are converted on the way in by setAttachmentUris or addAttachmentUri and
 * parsed back by getAttachmentUris. Every flag starts false, and consumed lets a screen mark the
 * shared content as already taken.
 */
package app.chat2;

import android.net.Uri;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;
import app.util.Logger;

public class OutgoingMessage implements Serializable {
    private static final String TAG = StringDecoder.decode(-504154095850214L);

    private Destination destination;
    private String body;
    private String caption;

    /**
     * Never null: it is initialised here and only cleared or appended to, never reassigned.
     */
    private ArrayList<String> attachmentUris = new ArrayList<>();
    private boolean sendNotification = false;
    private boolean read = false;
    private boolean favorite = false;
    private boolean archived = false;
    private boolean imageShare = false;
    private boolean mediaShare = false;
    private boolean fileShare = false;
    private boolean consumed = false;

    private MsgChat msgChat;

    public Destination getDestination() {
        return destination;
    }

    public MsgChat getMsgChat() {
        return msgChat;
    }

    public String getBody() {
        return body;
    }

    public String getCaption() {
        return caption;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public boolean isRead() {
        return read;
    }

    public void clearAttachmentUris() {
        attachmentUris.clear();
    }

    public void setMsgChat(MsgChat msgChat) {
        this.msgChat = msgChat;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * True when the attachments were shared in as an image.
     */
    public boolean isImage() {
        return imageShare;
    }

    /**
     * True when the attachments were shared in as media (video).
     */
    public boolean isVideo() {
        return mediaShare;
    }

    /**
     * True when the attachment was shared in as a file, read as a contact card.
     */
    public boolean isContact() {
        return fileShare;
    }

    /**
     * True once a screen has taken the shared content, so it is not handled twice.
     */
    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public void setImageShare(boolean imageShare) {
        this.imageShare = imageShare;
    }

    public void setMediaShare(boolean mediaShare) {
        this.mediaShare = mediaShare;
    }

    public void setFileShare(boolean fileShare) {
        this.fileShare = fileShare;
    }

    /**
     * Builds a new list on each call, so changing the result does not touch the stored strings;
     * two stored strings give two parsed Uri objects in the same order.
     */
    public ArrayList<Uri> getAttachmentUris() {
        ArrayList<Uri> result = new ArrayList<>();
        try {
            for (String uriString : attachmentUris) {
                result.add(Uri.parse(uriString));
            }
        } catch (Exception e) {
            // If parsing fails part way, the error is logged and the Uris parsed before the
            // failure are returned instead of an exception.
            Logger.error(StringDecoder.decode(-504055311602406L), StringDecoder.decode(-504111146177254L), e);
        }

        return result;
    }

    /**
     * Appends to the existing attachments rather than replacing them, keeping duplicates; call
     * clearAttachmentUris first to replace the list.
     */
    public void setAttachmentUris(ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            addAttachmentUri(uri.toString());
        }
    }

    /**
     * The string is stored as given and is not checked or parsed until getAttachmentUris runs.
     */
    public void addAttachmentUri(String uriString) {
        attachmentUris.add(uriString);
    }
}
