/*
 * Callbacks for picked attachments: text, single URIs for photo, video, document and contact, a
 * location event, and URI lists for images and files. It extends Serializable.
 */
package ui.attach;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.io.Serializable;
import java.util.ArrayList;

public interface AttachmentListener extends Serializable {
    void onTextPicked(String text);

    void onPhotoPicked(Uri uri);

    void onVideoPicked(Uri uri);

    void onDocumentPicked(Uri uri);

    void onContactPicked(Uri uri);

    void onLocationPicked(LocationEvent locationEvent);

    void onImagesPicked(ArrayList<Uri> uris);

    void onFilesPicked(ArrayList<Uri> uris);
}
