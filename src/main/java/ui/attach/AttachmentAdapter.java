/*
 * Gives empty defaults for five of AttachmentListener's callbacks, so subclasses override only
 * what they need. onTextPicked, onContactPicked and onFilesPicked stay abstract and must still be
 * implemented.
 */
package ui.attach;

import android.net.Uri;

import com.valtevel.woworker.beans.LocationEvent;

import java.util.ArrayList;

public abstract class AttachmentAdapter implements AttachmentListener {
    @Override
    public void onPhotoPicked(Uri uri) {

    }

    @Override
    public void onVideoPicked(Uri uri) {

    }

    @Override
    public void onDocumentPicked(Uri uri) {

    }

    @Override
    public void onLocationPicked(LocationEvent location) {

    }

    @Override
    public void onImagesPicked(ArrayList<Uri> uris) {

    }
}
