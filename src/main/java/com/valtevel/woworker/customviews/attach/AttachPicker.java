/*
 * Hosts the attachment pickers. It reads picker limits from its launch intent, builds the
 * attachment dialog with itself as the callback, and starts whichever picker is chosen.
 * PickerBuilder packs the options into the intent and puts the listener in a static field that
 * every instance shares, so withPresenter must run before any result comes back. The camera,
 * video, contact, file, location and gallery methods launch through activityLauncher with a lambda
 * that routes the result to a matching on...Result handler. Every handler forwards what was picked
 * to the listener and then finishes, so one launch serves one pick.
 */
package com.valtevel.woworker.customviews.attach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.AndroidApplication;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.customviews.attach.gallery.GalleryPickerActivity;
import com.valtevel.woworker.ui.events.event_map_location.AddEventLocationActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

import strings.StringDecoder;

import app.util.Logger;
import app.util.DeviceInfo;
import app.util.StringUtils;

import ui.attach.AttachDialogBuilder;
import ui.attach.AttachmentListener;
import ui.attach.PickerCallback;

/**
 * Empty activity that opens the attachment pickers: camera, video, contacts, documents,
 * location and gallery, and hands the picked result to the registered listener.
 */
public class AttachPicker extends BaseActivity implements Serializable, PickerCallback {

    /**
     * Static, so a listener set by PickerBuilder.withPresenter is seen by the AttachPicker
     * instance that start() creates, and it stays set after finish until it is replaced. Every
     * result handler checks it for null before forwarding anything.
     */
    private static AttachmentListener presenter;
    private ArrayList<Integer> selectedIds;
    private int maxPhotos;
    private int maxVideos;
    private int minPhotos;
    private int minVideos;
    private boolean showCamera;
    private boolean multiSelect;
    /**
     * Output URI created for a camera or video capture. It is saved in onSaveInstanceState and
     * restored in onCreate, so the result handler can still process and forward it if the activity
     * was recreated while the capture app was open.
     */
    private Uri captureUri;

    /**
     * Copies the launch extras into fields. Absent ints default to 0 and absent booleans to false,
     * and selectedIds stays null if no list was put. This must run before startPresenter, which
     * builds the dialog from these fields.
     */
    private void readExtras(Intent intent) {
        selectedIds = intent.getIntegerArrayListExtra(StringDecoder.decode(-187335833260774L));
        maxPhotos = intent.getIntExtra(StringDecoder.decode(-187361603064550L), 0);
        maxVideos = intent.getIntExtra(StringDecoder.decode(-187395962802918L), 0);
        minPhotos = intent.getIntExtra(StringDecoder.decode(-187417437639398L), 0);
        minVideos = intent.getIntExtra(StringDecoder.decode(-187460387312358L), 0);
        showCamera = intent.getBooleanExtra(StringDecoder.decode(-187503336985318L), false);
        multiSelect = intent.getBooleanExtra(StringDecoder.decode(-187550581625574L), false);
    }

    /**
     * Forwards the data URI of the chosen contact row only when the result is OK, a listener is
     * set and data came back. A cancel still finishes the activity.
     */
    private void onContactResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && presenter != null) {
            if (result.getData() != null) {
                Uri contactUri = result.getData().getData();
                presenter.onPhotoPicked(contactUri);
            }
        }
        finish();
    }

    /**
     * Unlike the other handlers, this one ignores RESULT_OK and keys on the gallery's own result
     * codes: 126 sends the returned list to onFilesPicked and 133 sends it to onImagesPicked. A
     * missing or empty list is dropped, and any other code only finishes.
     */
    private void onGalleryResult(ActivityResult result) {
        if (presenter != null) {
            if (result.getResultCode() == 126) {
                if (result.getData() != null) {
                    ArrayList uris = result.getData().getParcelableArrayListExtra(StringDecoder.decode(-188731697631974L));
                    if (uris != null && !uris.isEmpty()) {
                        presenter.onFilesPicked(uris);
                    }
                }
            } else if (result.getResultCode() == 133) {
                if (result.getData() != null) {
                    ArrayList uris = result.getData().getParcelableArrayListExtra(StringDecoder.decode(-188753172468454L));
                    if (uris != null && !uris.isEmpty()) {
                        presenter.onImagesPicked(uris);
                    }
                }
            }
        }
        finish();
    }

    /**
     * The location comes back under result code 120 as a serialized LocationEvent. A missing extra
     * passes null to the listener, and an extra of another type would make the cast throw.
     */
    private void onLocationResult(ActivityResult result) {
        if (result.getResultCode() == 120 && presenter != null) {
            if (result.getData() != null) {
                LocationEvent location = (LocationEvent) result.getData().getSerializableExtra(StringDecoder.decode(-188774647304934L));
                presenter.onLocationPicked(location);
            }
        }
        finish();
    }

    /**
     * The camera writes into captureUri rather than returning data, so the stored URI is processed
     * by DeviceInfo and then forwarded. The result intent itself is never read.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && presenter != null) {
            DeviceInfo.processCapturedUri(captureUri, this);
            presenter.onContactPicked(captureUri);
        }
        finish();
    }

    private void onFileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && presenter != null) {
            if (result.getData() != null) {
                Uri fileUri = result.getData().getData();
                // A null data URI shows a translated toast instead of calling the listener.
                if (fileUri == null) {
                    Toast.makeText(this, StringUtils.translate(StringDecoder.decode(-188813302010598L)), Toast.LENGTH_SHORT).show();
                } else {
                    // On Android 11 and later it tries to keep read access to the document beyond
                    // this activity. A SecurityException is only logged, and the URI is still
                    // delivered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            getContentResolver().takePersistableUriPermission(fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (java.lang.SecurityException e) {
                            Logger.error(StringDecoder.decode(-188907791291110L), StringDecoder.decode(-188963625865958L), e);
                        }
                    }
                    presenter.onDocumentPicked(fileUri);
                }
            }
        }
        finish();
    }

    private void onVideoResult(ActivityResult result) {
        if (result.getResultCode() == BaseActivity.RESULT_OK && presenter != null) {
            DeviceInfo.processCapturedUri(captureUri, this);
            presenter.onVideoPicked(captureUri);
        }
        finish();
    }

    /**
     * Marks an external activity as in progress and creates a target image URI before launching
     * the capture intent. If no URI can be created, a translated message goes to the listener and
     * the activity closes through onDocumentSelected.
     */
    @Override
    public void onCameraSelected() {
        AndroidApplication.externalActivityState = 1;
        Intent intentCamera = new Intent(StringDecoder.decode(-187597826265830L));
        Uri capture = DeviceInfo.createImageUri(getBaseContext());
        if (capture != null) {
            captureUri = capture;
            // Each app that resolves the capture intent is granted read and write access to the
            // URI, so whichever camera app handles it can write the file.
            List<ResolveInfo> resolvedIntentActivityList = getPackageManager().queryIntentActivities(intentCamera, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolvedIntentInfo : resolvedIntentActivityList) {
                String packageName = resolvedIntentInfo.activityInfo.packageName;
                grantUriPermission(packageName, capture, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The URI is passed as an extra, and the camera result is handled by onCameraResult.
            intentCamera.putExtra(StringDecoder.decode(-187748150121190L), capture);
            activityLauncher.launch(intentCamera, result -> onCameraResult(result));
        } else {
            presenter.onTextPicked(StringUtils.translate(StringDecoder.decode(-187778214892262L)));
            onDocumentSelected();
        }
    }

    /**
     * Opens a picker over the phone-number content URI of the contacts provider and routes the
     * result to onContactResult.
     */
    @Override
    public void onContactSelected() {
        AndroidApplication.externalActivityState = 1;
        Intent i = new Intent(StringDecoder.decode(-188302200902374L), ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activityLauncher.launch(i, result -> onContactResult(result));
    }

    /**
     * Ends the picker without launching anything and with no transition animation. It also serves
     * as the fallback when a capture URI cannot be created.
     */
    @Override
    public void onDocumentSelected() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Opens the in-app location screen with one boolean extra set. Unlike the external pickers, it
     * leaves externalActivityState unchanged.
     */
    @Override
    public void onLocationSelected() {
        Intent intent = new Intent(this, AddEventLocationActivity.class);
        intent.putExtra(StringDecoder.decode(-188242071360230L), true);
        activityLauncher.launch(intent, result -> onLocationResult(result));
    }

    @Override
    public void onVideoSelected() {
        AndroidApplication.externalActivityState = 1;
        Intent intentVideo = new Intent(StringDecoder.decode(-187864114238182L));
        // A null URI closes the activity before anything is stored, granted or put in the intent.
        Uri capture = DeviceInfo.createVideoUri(getBaseContext());
        if (capture == null) {
            onDocumentSelected();
            return;
        }
        captureUri = capture;

        // Same grant loop as the camera path: every app that resolves the video intent gets read
        // and write access to the output URI.
        List<ResolveInfo> resolvedIntentActivityList = getPackageManager().queryIntentActivities(intentVideo, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedIntentInfo : resolvedIntentActivityList) {
            String packageName = resolvedIntentInfo.activityInfo.packageName;
            grantUriPermission(packageName, capture, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intentVideo.putExtra(StringDecoder.decode(-188014438093542L), capture);
        activityLauncher.launch(intentVideo, result -> onVideoResult(result));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Below Android 8.0 the screen is locked to portrait; later versions keep the default
        // orientation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Restores the pending capture URI after recreation, so a camera or video result that
        // arrives afterwards still has its target.
        if (savedInstance != null) {
            captureUri = savedInstance.getParcelable(StringDecoder.decode(-187318653391590L));
        }

        getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.background_picker)));

        Intent intent = getIntent();
        // Extras are read before startPresenter because the dialog is built from those fields.
        readExtras(intent);
        startPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the pending capture URI, which is null when no capture was started.
        outState.putParcelable(StringDecoder.decode(-189002280571622L), captureUri);
        super.onSaveInstanceState(outState);
    }


    /**
     * Builds a document picker intent from a type, an action and a category, and routes the result
     * to onFileResult.
     */
    @Override public void onFileSelected() {
        AndroidApplication.externalActivityState = 1;
        Intent intent = new Intent();
        intent.setType(StringDecoder.decode(-188418165019366L));
        intent.setAction(StringDecoder.decode(-188435344888550L));
        intent.addCategory(StringDecoder.decode(-188589963711206L));
        activityLauncher.launch(intent, result -> onFileResult(result));
    }

    /**
     * Passes the image and video limits and the camera and location flags to
     * GalleryPickerActivity. onGalleryResult interprets the result codes that screen returns.
     */
    @Override
    public void onGalleryOpen(int imageLimit, int videoLimit, boolean showCamera, boolean showLocation) {
        Intent intent = new Intent(this, GalleryPickerActivity.class);
        intent.putExtra(StringDecoder.decode(-188044502864614L), imageLimit);
        intent.putExtra(StringDecoder.decode(-188091747504870L), videoLimit);
        intent.putExtra(StringDecoder.decode(-188138992145126L), showCamera);
        intent.putExtra(StringDecoder.decode(-188190531752678L), showLocation);
        activityLauncher.launch(intent, result -> onGalleryResult(result));
    }

    /**
     * Only PickerBuilder.withPresenter calls this, and the new value replaces any earlier listener
     * for all later picker instances.
     */
    private static void setPresenter(AttachmentListener presenterParam) {
        presenter = presenterParam;
    }

    /**
     * Builds the attachment dialog from the fields filled by readExtras and passes this activity
     * as the PickerCallback for its choices.
     */
    public void startPresenter() {
        new AttachDialogBuilder(this, selectedIds, maxPhotos, maxVideos, minPhotos, minVideos, showCamera, multiSelect, this);
    }

    /**
     * Collects the picker options into an explicit intent for AttachPicker. Call withPresenter
     * before start so the listener is in place when results arrive.
     */
    public static class PickerBuilder implements Serializable {
        private final Intent intent;
        private final Context context;

        public PickerBuilder(Context context, ArrayList<Integer> selectedIds, int maxPhotos,
                             int maxVideos, int minPhotos, int minVideos, boolean showCamera,
                             boolean multiSelect) {
            intent = new Intent(context, AttachPicker.class);
            this.context = context;
            intent.putExtra(StringDecoder.decode(-192468319179494L), selectedIds);
            intent.putExtra(StringDecoder.decode(-192494088983270L), maxPhotos);
            intent.putExtra(StringDecoder.decode(-192528448721638L), maxVideos);
            intent.putExtra(StringDecoder.decode(-192549923558118L), minPhotos);
            intent.putExtra(StringDecoder.decode(-192592873231078L), minVideos);
            intent.putExtra(StringDecoder.decode(-192635822904038L), showCamera);
            intent.putExtra(StringDecoder.decode(-192683067544294L), multiSelect);
        }

        /**
         * The stored context must be an Activity, because start casts it to one to suppress the
         * transition animation.
         */
        public void start() {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(0, 0);

        }

        public PickerBuilder withPresenter(AttachmentListener presenter) {
            setPresenter(presenter);
            return this;
        }
    }

}
