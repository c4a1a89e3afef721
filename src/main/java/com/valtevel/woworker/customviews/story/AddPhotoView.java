/*
 * A LinearLayout for attaching media to a story: either several images or one video, plus at most
 * one document, each uploaded through an UploadController. The picker (AttachPicker) hands its
 * results to uploadImages, uploadVideo or startDocumentUpload. Each of these adds a placeholder
 * Attachment to items or document, starts the upload and redraws. The listener callbacks then swap
 * in the server result and redraw again. dataType picks the renderer, what the getters return and
 * whether a new pick must first discard the other kind. Server file names dropped along the way
 * collect in filesForRemove until sendFilesIfReady sends them in one request, and setup must run
 * before any upload because it creates the uploader.
 */
package com.valtevel.woworker.customviews.story;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DataRemoveFiles;
import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.customviews.progress_bar.DonutProgress;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.response.Attachment;

import java.util.ArrayList;

import app.upload.control.UploadController;
import events.UploadEvent;
import app.upload.control.UploadListener;

import app.base.BaseActivity;

import app.service.NotifyService;

import story.StoryCallback;

import app.binding.AddPhotoBinding;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.UrlBuilder;

import app.dialog.DialogUtils2;

import app.document.DocumentInfo;

import images.ImageLoader;

import options.OptionItem;

import ui.attach.AttachmentAdapter;

import strings.StringDecoder;

/**
 * The view is its own UploadListener, so the controller built in setup reports results, progress
 * and an empty queue straight back to this instance.
 */
public class AddPhotoView extends LinearLayout implements UploadListener {
    private static final String tag;
    /**
     * Indexed by deliveryType when images are uploaded and when the removal request is built, so
     * deliveryType has to stay between 0 and 3.
     */
    private static final String[] deliveryTypes;
    private String authToken;
    private StoryCallback callback;
    private Activity activity;
    private ViewHolder views;
    /**
     * When true, the photo area stays visible even when it holds only the add button.
     */
    private boolean alwaysVisible = false;
    /**
     * Cap on the number of entries in items; it decides whether the add button is drawn and
     * whether a new batch replaces the current images.
     */
    private int maxImages = 6;
    private int maxVideos = 1;
    /**
     * Server file names waiting to be deleted. The remove methods fill it, removeFromFiles takes
     * back the names the caller still needs, and sendFilesIfReady drains it.
     */
    DataRemoveFiles filesForRemove = new DataRemoveFiles();
    private final ImageLoader imageLoader;
    private DocumentItem document;
    /**
     * Set whenever an upload starts and cleared by onEmpty, or early when everything is cancelled
     * before a replacement.
     */
    private boolean uploading = false;
    private UploadController uploader;
    /**
     * Shown media in display order; each entry is either a placeholder still uploading or the
     * attachment returned by the server, matched by uri and id in onUploadResult.
     */
    private ArrayList<Attachment> items = new ArrayList<>();
    /**
     * Armed by isUploadPending while an upload runs, consumed by onEmpty.
     */
    private boolean pendingStop = false;
    /**
     * This flag and the next two feed buildPickerTypes and the picker builder.
     */
    private boolean activeDocuments = false;
    private boolean activeImages = true;
    private boolean activeVideos = true;
    /**
     * -1 means nothing is held; both renderers set it back to -1 when items turns out empty.
     */
    private int dataType; // 0 = images, 1 = video
    private int deliveryType = 0;

    static {
        tag = StringDecoder.decode(-181232684733158L);
        deliveryTypes = new String[]{
                StringDecoder.decode(-181288519308006L),
                StringDecoder.decode(-181322879046374L),
                StringDecoder.decode(-181357238784742L),
                StringDecoder.decode(-181383008588518L)
        };
    }

    /**
     * Holds the bound child views so the layout is inflated once and later code reaches its views
     * directly.
     */
    public static class ViewHolder {
        LinearLayout photoContainer;
        LinearLayout documentContainer;
        ImageView thumbnail;
        TextView title;
        ImageView removeButton;

        public ViewHolder(AddPhotoBinding binding) {
            this.photoContainer = binding.photoContainer;
            this.documentContainer = binding.documentContainer;
            this.thumbnail = binding.thumbnail;
            this.title = binding.title;
            this.removeButton = binding.removeButton;
        }
    }

    /**
     * XML constructor; uploader and activity stay null until one of the setup methods runs.
     */
    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageLoader = new ImageLoader(context);
        initView();
    }


    /**
     * Builds the picker's type list in a fixed order, with 103 always included. For example,
     * images and videos active and no document gives [101, 102, 103], while only images active
     * gives [101, 103], whose size of 2 then appends 107. Both media off with a document gives
     * [103, 106] and likewise 107.
     */
    private ArrayList<Integer> buildPickerTypes(boolean includeDocument) {
        ArrayList<Integer> types = new ArrayList<>();
        if (this.activeImages) types.add(101);
        if (this.activeVideos) types.add(102);
        types.add(103);
        if (includeDocument) types.add(106);
        if (types.size() == 2) types.add(107);
        return types;
    }

    /**
     * Inflates with attach set to true, so the bound layout becomes this view's child; the view
     * starts holding nothing.
     */
    private void initView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-178814618145510L));
        AddPhotoBinding binding = AddPhotoBinding.inflate(inflater, this, true);
        this.views = new ViewHolder(binding);
        this.dataType = -1;
    }

    /**
     * Runs after the tiles are added, so the button is always the last child and appears only
     * while there is room. With the default of 6, a sixth item removes it.
     */
    private void addAddButton() {
        if (this.items.size() < this.maxImages) {
            ImageView addBtn = new ImageView(getContext());
            addBtn.setImageResource(R.drawable.add_photo_drawable);
            addBtn.setOnClickListener(view -> onAddClick(view));
            views.photoContainer.addView(addBtn);
        }
    }

    /**
     * Queues the document's server name for deletion and hides the document row; does nothing when
     * no document is held.
     */
    private void markDocumentRemoved() {
        if (this.document != null) {
            filesForRemove.addDocument(this.document.getFileName());
            this.document = null;
            updateVisibility();
        }
    }

    /**
     * An index of -1 drops every item, any other value drops that one position; each dropped name
     * is queued as an image. The caller redraws. When the list ends up empty the callback hears
     * onCancel.
     */
    private void removeImages(int index) {
        if (index == -1) {
            for (Attachment item: items) filesForRemove.addImage(item.getFileName());
            this.items.clear();
        } else {
            filesForRemove.addImage(items.get(index).getFileName());
            this.items.remove(index);
        }
        if (this.items.isEmpty() && this.callback != null)
            this.callback.onCancel();
    }

    /**
     * Queues every held item as a video, empties the list and calls onCancel, even when the list
     * was already empty.
     */
    private void removeVideos() {
        for (Attachment item : this.items)
            filesForRemove.addVideo(item.getFileName());
        this.items.clear();
        if (this.callback != null) this.callback.onCancel();
    }

    /**
     * Dialog-confirm handler for a grid tile: removes the entry and rebuilds the grid so the
     * remaining tiles get fresh indices.
     */
    private void confirmRemoveAt(int position, DialogInterface dialog, int which) {
        removeImages(position);
        renderItems();
    }

    /**
     * Opens the attach picker with the current limits and kinds. The presenter routes each result
     * to the matching upload path, asking first whenever the new kind differs from what dataType
     * says is held.
     */
    private void openPicker(boolean canTakePhoto) {
        AttachPicker.PickerBuilder builder = new AttachPicker.PickerBuilder(
                this.activity,
                buildPickerTypes(canTakePhoto),
                3,
                1,
                this.maxImages, this.maxVideos,
                this.activeImages, this.activeVideos
        );

        builder.withPresenter(new AttachmentAdapter() {
            @Override
            public void onFilesPicked(ArrayList<Uri> uris) {
                // A file list while images are held needs confirmation first; otherwise only the
                // first uri is uploaded, as a video.
                if (dataType == 0) {
                    AddPhotoView.this.showUploadConfirm((dialog, which) -> uploadFirstVideoAfterConfirm(uris, dialog, which));
                    return;
                }
                uploadVideo(uris.get(0));
            }

            private void uploadFirstVideoAfterConfirm(ArrayList<Uri> uris, DialogInterface dialog, int which) {
                items.clear();
                uploadVideo(uris.get(0));
            }

            @Override
            public void onContactPicked(Uri uri) {
                // A single uri is treated as one image; if a video is held, the user must confirm
                // replacing it.
                if (dataType == 1) {
                    AddPhotoView.this.showUploadConfirm((dialog, which) -> uploadSingleImageAfterConfirm(uri, dialog, which));
                    return;
                }
                ArrayList<Uri> singleUri = new ArrayList<>();
                singleUri.add(uri);
                uploadImages(singleUri);
            }

            private void uploadSingleImageAfterConfirm(Uri uri, DialogInterface dialog, int which) {
                removeVideos();
                ArrayList<Uri> singleUri = new ArrayList<>();
                singleUri.add(uri);
                uploadImages(singleUri);
            }

            @Override
            public void onVideoPicked(Uri uri) {
                // While images are held a video pick goes through the confirmation, whose action
                // drops all images before uploading.
                if (dataType == 0) {
                    AddPhotoView.this.showUploadConfirm((dialog, which) -> uploadVideoAfterConfirm(uri, dialog, which));
                    return;
                }
                uploadVideo(uri);
            }

            private void uploadVideoAfterConfirm(Uri uri, DialogInterface dialog, int which) {
                removeImages(-1);
                uploadVideo(uri);
            }

            @Override
            public void onImagesPicked(ArrayList<Uri> uris) {
                // While a video is held, the images wait for confirmation; after it the video is
                // queued for removal and the batch is uploaded.
                if (dataType == 1) {
                    AddPhotoView.this.showUploadConfirm((dialog, which) -> uploadImagesAfterConfirm(uris, dialog, which));
                    return;
                }
                uploadImages(uris);
            }

            private void uploadImagesAfterConfirm(ArrayList<Uri> uris, DialogInterface dialog, int which) {
                removeVideos();
                uploadImages(uris);
            }

            @Override
            public void onDocumentPicked(Uri uri) {
                // A second document replaces the first only after the user confirms in a dialog.
                if (document != null) {
                    DialogUtils2.showCancelableDialogThree(
                            (BaseActivity) getContext(),
                            StringDecoder.decode(-178475315729126L),
                            StringUtils.translate(StringDecoder.decode(-178479610696422L)),
                            StringUtils.translate(StringDecoder.decode(-178578394944230L)),
                            StringUtils.translate(StringDecoder.decode(-178608459715302L)),
                            (dialog, which) -> confirmDocumentUpload(uri, dialog, which),
                            false
                    );
                    return;
                }
                startDocumentUpload(uri);
            }

            private void confirmDocumentUpload(Uri uri, DialogInterface dialog, int which) {
                // Cancels every running upload, media included, so a late result for the old
                // document cannot overwrite the new one.
                if (uploading) {
                    uploading = false;
                    uploader.cancelAll();
                }
                startDocumentUpload(uri);
            }

            @Override
            public void onTextPicked(String text) {
                // Picked text is only shown in a message dialog; nothing is stored or uploaded.
                DialogUtils2.showMessageDialog(
                        (BaseActivity) getContext(),
                        StringUtils.translate(StringDecoder.decode(-178638524486374L)),
                        text
                );
            }
        });

        builder.start();
    }

    /**
     * The add tile opens the picker without the document type, unlike pickDefault.
     */
    private void onAddClick(View v) {
        openPicker(false);
    }

    /**
     * Click on an uploading grid tile. The index was captured when the tile was drawn, which holds
     * because every change redraws the grid.
     */
    private void onItemRemoveClick(int index, View v) {
        DialogUtils2.showDeleteDialog(
                (BaseActivity) this.activity,
                StringUtils.translate(StringDecoder.decode(-180579849704166L)),
                StringUtils.translate(StringDecoder.decode(-180609914475238L)),
                StringUtils.translate(StringDecoder.decode(-180682928919270L)),
                StringUtils.translate(StringDecoder.decode(-180712993690342L)),
                (dialog, which) -> confirmRemoveAt(index, dialog, which)
        );
    }

    private void onItemClick(int index, View v) {
        showEditOptions(index);
    }

    /**
     * Shows a two-choice dialog for a finished image, built by buildSourceOptions; the choice
     * comes back through onEditOptionChosen with the same index.
     */
    private void showEditOptions(int index) {
        ArrayList<OptionItem> options = buildSourceOptions();
        DialogUtils2.showOptionsDialog(
                (BaseActivity) activity,
                StringUtils.translate(StringDecoder.decode(-179540467618534L)),
                StringDecoder.decode(-179600597160678L),
                StringDecoder.decode(-179604892127974L),
                StringUtils.translate(StringDecoder.decode(-179609187095270L)),
                AppUtils.primaryColor,
                options,
                option -> onEditOptionChosen(index, option)
        );
    }

    private ArrayList<OptionItem> buildSourceOptions() {
        ArrayList<OptionItem> list = new ArrayList<>();
        list.add(new OptionItem(
                StringUtils.translate(StringDecoder.decode(-179746626048742L)),
                1
        ));
        list.add(new OptionItem(
                StringUtils.translate(StringDecoder.decode(-179776690819814L)),
                2
        ));
        return list;
    }

    /**
     * Value 1 asks to delete the image; any other value opens the editor with the image's uri and
     * index. The editor's answer arrives in onImageEditResult, which needs the index back to
     * replace the right entry.
     */
    private void onEditOptionChosen(int index, Object selected) {
        if ((int) selected == 1) {
            DialogUtils2.showDeleteDialog(
                    (BaseActivity) this.activity,
                    StringUtils.translate(StringDecoder.decode(-180309266764518L)),
                    StringUtils.translate(StringDecoder.decode(-180339331535590L)),
                    StringUtils.translate(StringDecoder.decode(-180412345979622L)),
                    StringUtils.translate(StringDecoder.decode(-180442410750694L)),
                    (dialog, which) -> removeImageAfterConfirm(index, dialog, which)
            );
            return;
        }
        Intent intent = new Intent(this.activity, ImageEditorActivity.class);
        Attachment item = items.get(index);
        intent.putExtra(StringDecoder.decode(-180472475521766L), item.getUri());
        intent.putExtra(StringDecoder.decode(-180524015129318L), index);
        ((BaseActivity) this.activity).activityLauncher.launch(
                intent,
                result -> onImageEditResult(result)
        );
    }

    /**
     * Removes the confirmed image and rebuilds the grid.
     */
    private void removeImageAfterConfirm(int index, DialogInterface dialog, int which) {
        removeImages(index);
        renderItems();
    }

    /**
     * Video layout: only the first item is drawn, as a progress ring while it uploads or as a
     * frame grabbed from its url once done. An empty list resets dataType. It ends with the add
     * button and a visibility update, like renderItems.
     */
    private void renderSingleItem() {
        DonutProgress progress;
        views.photoContainer.removeAllViews();
        if (this.items.size() > 0) {
            Attachment item = this.items.get(0);
            if (item.isUploading()) {
                progress = new DonutProgress(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DeviceInfo.dpToPx(60), DeviceInfo.dpToPx(60)
                );
                progress.setLayoutParams(params);
                progress.setTextColor(Color.parseColor(StringDecoder.decode(-179145330627302L)));
                progress.setFinishedStrokeColor(
                        Color.parseColor(StringDecoder.decode(-179179690365670L))
                );
                progress.setTextSize(21.0f);
                progress.setUnfinishedStrokeWidth(10.0f);
                progress.setFinishedStrokeWidth(10.0f);
                views.photoContainer.addView(progress);
                progress.setOnClickListener(view -> onProgressClick(item, view));
            } else {
                Bitmap frame = null;
                // A failed frame grab is logged and the tile is still added, showing no bitmap.
                try {
                    frame = AppUtils.getVideoFrame(item.getUrl());
                } catch (Throwable t) {
                    Logger.error(StringDecoder.decode(-179214050104038L), StringDecoder.decode(-179269884678886L), t);
                }
                ImageView thumb = new ImageView(getContext());
                thumb.setImageBitmap(frame);
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                        DeviceInfo.dpToPx(76), DeviceInfo.dpToPx(76)
                );
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgParams.gravity = Gravity.CENTER_VERTICAL;
                imgParams.leftMargin = 5;
                imgParams.rightMargin = 5;
                thumb.setLayoutParams(imgParams);
                thumb.setOnClickListener(view -> onImageClick(view));
                views.photoContainer.addView(thumb);
            }
        } else {
            this.dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    /**
     * Clicking the progress ring offers to abort the video upload in progress.
     */
    private void onProgressClick(Attachment item, View v) {
        DialogUtils2.showDeleteDialog(
                (BaseActivity) this.activity,
                StringUtils.translate(StringDecoder.decode(-181069475975910L)),
                StringUtils.translate(StringDecoder.decode(-181099540746982L)),
                StringUtils.translate(StringDecoder.decode(-181172555191014L)),
                StringUtils.translate(StringDecoder.decode(-181202619962086L)),
                (dialog, which) -> confirmDelete(item, dialog, which)
        );
    }

    /**
     * Cancels this transfer in the controller before the item is queued for removal and the tile
     * is rebuilt empty.
     */
    private void confirmDelete(Attachment item, DialogInterface dialog, int which) {
        this.uploader.cancelUpload(item);
        removeVideos();
        renderSingleItem();
    }

    /**
     * Clicking a finished video tile offers to delete the video.
     */
    private void onImageClick(View v) {
        DialogUtils2.showDeleteDialog(
                (BaseActivity) this.activity,
                StringUtils.translate(StringDecoder.decode(-180906267218662L)),
                StringUtils.translate(StringDecoder.decode(-180936331989734L)),
                StringUtils.translate(StringDecoder.decode(-181009346433766L)),
                StringUtils.translate(StringDecoder.decode(-181039411204838L)),
                (dialog, which) -> resetVideoOnConfirm(dialog, which)
        );
    }

    private void resetVideoOnConfirm(DialogInterface dialog, int which) {
        removeVideos();
        renderSingleItem();
    }

    /**
     * Same deletion offer for a video tile built from a server url by setOnlineThumbnail.
     */
    private void onOnlineThumbnailClick(View v) {
        DialogUtils2.showDeleteDialog(
                (BaseActivity) this.activity,
                StringUtils.translate(StringDecoder.decode(-180743058461414L)),
                StringUtils.translate(StringDecoder.decode(-180773123232486L)),
                StringUtils.translate(StringDecoder.decode(-180846137676518L)),
                StringUtils.translate(StringDecoder.decode(-180876202447590L)),
                (dialog, which) -> resetVideoOnCancel(dialog, which)
        );
    }

    private void resetVideoOnCancel(DialogInterface dialog, int which) {
        removeVideos();
        renderSingleItem();
    }

    /**
     * Replaces document with a new one for the uri. The upload's attachment is not kept in items,
     * so its result goes to the document branch of onUploadResult, which fills in the server file
     * name.
     */
    private void startDocumentUpload(Uri uri) {
        this.document = new DocumentItem();
        this.document.setUri(uri);
        this.uploading = true;
        ArrayList<Uri> uploadList = new ArrayList<>();
        uploadList.add(uri);
        ArrayList<String> nameList = new ArrayList<>();
        Attachment attachment = new Attachment();
        attachment.setUri(uri);
        attachment.setId(AppUtils.randomLetters());
        nameList.add(attachment.getId());
        this.uploader.upload(
                uploadList,
                StringDecoder.decode(-179987144217318L),
                nameList,
                StringDecoder.decode(-180025798922982L),
                true
        );
    }

    /**
     * Uploads a batch of images, keeping names parallel to uris. If the batch does not fit the
     * free slots, every current image is queued for removal first. For example, with a max of 6
     * and 4 held, picking 3 finds 2 free (fewer than 3) and replaces all four, while picking 2
     * just appends. A uri already waiting for its upload reuses that entry's id instead of adding
     * a duplicate tile.
     */
    private void uploadImages(ArrayList<Uri> uris) {
        ArrayList<String> names = new ArrayList<>();
        if (exceedsLimit(uris.size())) {
            removeImages(-1);
            this.items = new ArrayList<>();
        }
        Uri uri;
        for (int i = 0; i < uris.size(); i++) {
            uri = uris.get(i);
            Attachment attachment = new Attachment();
            attachment.setUri(uri);
            attachment.setId(AppUtils.randomLetters());
            String existing = findExistingName(uris.get(i));
            if (TextUtils.isEmpty(existing)) {
                names.add(attachment.getId());
                this.items.add(attachment);
            } else {
                names.add(existing);
            }
        }
        this.uploading = true;
        // The delivery name sent with the upload is chosen by deliveryType.
        String deliveryName = deliveryTypes[deliveryType];
        this.uploader.upload(
                uris, StringDecoder.decode(-179798165656294L),
                names, deliveryName,
                false
        );
        renderItems();
        // Set after rendering, so the images mode holds even though renderItems may have reset it
        // for an empty list.
        this.dataType = 0;
    }

    /**
     * Returns the id of the first item with the same uri and no url yet, that is, one whose upload
     * has not come back; otherwise returns the default string.
     */
    private String findExistingName(Uri target) {
        String placeholder = StringDecoder.decode(-179823935460070L);
        for (Attachment item : items) {
            if (item.getUri().equals(target) && TextUtils.isEmpty(item.getUrl())) {
                placeholder = item.getId();
                break;
            }
        }
        return placeholder;
    }

    /**
     * True when the free slots are fewer than the batch; for a max of 6 with 5 held, a count of 2
     * gives 1 < 2, so true.
     */
    private boolean exceedsLimit(int count) {
        return this.maxImages - items.size() < count;
    }

    /**
     * Replaces whatever is held with one video. If a video is already held, the user is told, the
     * old one is queued for removal and all uploads are cancelled. Then a placeholder item is
     * added and drawn as a ring, and the upload starts in video mode.
     */
    private void uploadVideo(Uri videoUri) {
        if (dataType == 1) {
            DialogUtils2.showMessageDialog(
                    (BaseActivity) getContext(),
                    StringDecoder.decode(-179828230427366L),
                    StringUtils.translate(StringDecoder.decode(-179832525394662L))
            );
            if (this.uploader != null) {
                this.uploading = false;
                removeVideos();
                this.uploader.cancelAll();
            }
        }
        this.items.clear();
        this.uploading = true;
        ArrayList<String> nameList = new ArrayList<>();
        Attachment attachment = new Attachment();
        attachment.setUri(videoUri);
        attachment.setId(AppUtils.randomLetters());
        nameList.add(attachment.getId());
        this.items.add(attachment);
        ArrayList<Uri> videoUris = new ArrayList<>();
        videoUris.add(videoUri);
        // The progress ring must be in the container before the upload starts, because onUploadProgress
        // only updates an existing DonutProgress child.
        renderSingleItem();
        this.uploader.upload(
                videoUris,
                StringDecoder.decode(-179957079446246L),
                nameList,
                StringDecoder.decode(-179982849250022L),
                false
        );
        // Set last, so the held-video check above still saw the previous mode.
        this.dataType = 1;
    }

    /**
     * The editor returns the edited uri and the original index. The old entry is queued for
     * removal and the edited image is uploaded as a new entry at the end; an index of -1 skips the
     * removal.
     */
    private void onImageEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Uri updatedUri = (Uri) data.getParcelableExtra(StringDecoder.decode(-179639251866342L));
            int position = data.getIntExtra(StringDecoder.decode(-179690791473894L), -1);
            if (position != -1) removeImages(position);
            ArrayList<Uri> updatedUris = new ArrayList<>();
            updatedUris.add(updatedUri);
            uploadImages(updatedUris);
        }
    }


    /**
     * Appends one image and starts its upload without checking maxImages; a null uri is ignored.
     * It needs setup to have run, since it uses the uploader.
     */
    public void addImageFromUri(Uri uri) {
        if (uri != null) {
            this.dataType = 0;
            ArrayList<String> names = new ArrayList<>();
            Attachment attachment = new Attachment();
            attachment.setUri(uri);
            attachment.setId(AppUtils.randomLetters());
            names.add(attachment.getId());
            this.items.add(attachment);
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            this.uploading = true;
            this.uploader.upload(
                    uris,
                    StringDecoder.decode(-180030093890278L),
                    names,
                    StringDecoder.decode(-180055863694054L),
                    false
            );
            renderItems();
        }
    }

    /**
     * Loads images already on the server. Each path becomes an entry with a url, so it draws as a
     * finished thumbnail and findExistingName never matches it; the file name is the last path
     * segment.
     */
    public void loadImagePaths(ArrayList<String> paths) {
        for (String path : paths) {
            Attachment attachment = new Attachment();
            attachment.setUri(Uri.parse(path));
            attachment.setFileName(AppUtils.getSegmentAfterLastDelimiter(path));
            attachment.setUrl(path);
            attachment.setId(AppUtils.randomLetters());
            this.items.add(attachment);
        }
        renderItems();
        this.dataType = 0;
    }

    /**
     * Empty lists are ignored; otherwise behaves like picking images.
     */
    public void addUris(ArrayList<Uri> identifiers) {
        if (identifiers.size() > 0) {
            this.uploadImages(identifiers);
        }
    }

    /**
     * The photo area counts as filled with more than one child, because the add button is one of
     * them. One tile plus the button gives 2 and shows it, while the button alone gives 1 and
     * hides it unless alwaysVisible is set. The whole view hides when neither area is shown.
     */
    public void updateVisibility() {
        boolean hasImages  = this.alwaysVisible || this.views.photoContainer.getChildCount() > 1;
        boolean hasPhoto;

        if (hasImages) {
            this.views.photoContainer.setVisibility(VISIBLE);
            hasPhoto = true;
        } else {
            this.views.photoContainer.setVisibility(GONE);
            hasPhoto = false;
        }

        if (this.document != null) {
            this.views.documentContainer.setVisibility(VISIBLE);
            hasPhoto = true;
        } else {
            this.views.documentContainer.setVisibility(GONE);
        }

        if (hasPhoto) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onUploadResult(UploadEvent event) {
        if (!event.getType().equals(StringDecoder.decode(-180270612058854L))) {
            for (int i = 0; i < this.items.size(); i++) {
                Attachment item = this.items.get(i);
                if (item.getUri().equals(event.getAttachment().getUri()) &&
                        item.getId().equals(event.getAttachment().getId())) {
                    if (event.getAttachment().hasFailed()) {
                        this.items.remove(i);
                    } else {
                        this.items.set(i, event.getAttachment());
                        if (this.callback != null) this.callback.onDismiss();
                    }
                    break;
                }
            }

            if (this.dataType == 0) {
                this.renderItems();
            } else if (this.dataType == 1) {
                this.renderSingleItem();
            }
        } else {
            this.document.setFileName(event.getAttachment().getFileName());
            this.showDocument(
                    event.getAttachment().getUrl(),
                    event.getAttachment().getFileName()
            );
        }
    }

    /**
     * Asking while an upload is running also arms pendingStop, so that onEmpty calls
     * onRetry on the callback once the upload ends.
     */
    public boolean isUploadPending() {
        if (this.uploading) {
            this.pendingStop = true;
        }
        return this.uploading;
    }

    /**
     * Only stores the document; its row is filled in when showDocument runs. Having no uri, it
     * keeps the title passed in.
     */
    public void setDocumentFromUrl(String url, String fileName) {
        this.document = new DocumentItem();
        this.document.setUrl(url);
        this.document.setFileName(AppUtils.getSegmentAfterLastDelimiter(url));
        this.document.setTitle(fileName);
    }

    /**
     * Writes the progress into the first ring found in the photo area, so with several tiles
     * uploading only the leftmost ring moves.
     */
    @Override
    public void onUploadProgress(long progress) {
        boolean done = false;
        int i = 0;
        while (i < views.photoContainer.getChildCount() && !done) {
            View child = views.photoContainer.getChildAt(i);
            if (child instanceof DonutProgress) {
                ((DonutProgress) child).setProgress(progress);
                done = true;
            }
            i++;
        }
    }

    /**
     * Server file names of the images; empty unless in images mode.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> list = new ArrayList<>();
        if (this.dataType == 0) {
            for (Attachment item : items) list.add(item.getFileName());
        }
        return list;
    }

    /**
     * File name of the held video, or null outside video mode or when nothing is held.
     */
    public String getVideo() {
        return (dataType == 1 && items.size() > 0) ? items.get(0).getFileName() : null;
    }

    /**
     * Needs document to be set, because it reads its uri. The icon url is built from the text
     * after the last delimiter in url. A locally picked document (one with a uri) is named from
     * its content info when that has a name, and that name is stored as the title. The remove
     * button then asks before markDocumentRemoved.
     */
    public void showDocument(String url, String fileName) {
        if (getContext() != null) {
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(-178883337622246L)) + 1)
                    .toLowerCase();
            app.util.ImageLoader.with(getContext()
                            .getApplicationContext())
                    .load(AppUtils.replacePlaceholder(StringDecoder.decode(-178891927556838L), extension))
                    .into(views.thumbnail);
        }
        String displayName = fileName;
        if (this.document.getUri() != null) {
            DocumentInfo info = DocumentInfo.fromUri(activity, this.document.getUri());
            if (info != null && !TextUtils.isEmpty(info.getName())) {
                displayName = info.getName();
                this.document.setTitle(displayName);
            }
        }
        views.title.setText(displayName);
        final String dialogTitle = displayName;
        views.removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils2.showCancelableDialogThree(
                        (BaseActivity) AddPhotoView.this.getContext(), dialogTitle,
                        StringUtils.translate(StringDecoder.decode(-178664294290150L)),
                        StringUtils.translate(StringDecoder.decode(-178754488603366L)),
                        StringUtils.translate(StringDecoder.decode(-178784553374438L)),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AddPhotoView.this.markDocumentRemoved();
                            }
                        }, false);
            }
        });
        updateVisibility();
    }

    /**
     * Grid layout: rebuilds every tile from items, a ring for each upload in progress and a
     * thumbnail otherwise. Each tile keeps its own index for its click handler, and an empty list
     * resets dataType.
     */
    public void renderItems() {
        this.views.photoContainer.removeAllViews();
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); i++) {
                final Attachment item = this.items.get(i);
                if (item.isUploading()) {
                    final int finalI = i;
                    DonutProgress progress = new DonutProgress(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceInfo.dpToPx(60), DeviceInfo.dpToPx(60));
                    progress.setLayoutParams(params);
                    progress.setTextColor(Color.parseColor(StringDecoder.decode(-179437388403430L)));
                    progress.setFinishedStrokeColor(Color.parseColor(StringDecoder.decode(-179471748141798L)));
                    progress.setTextSize(21.0f);
                    progress.setUnfinishedStrokeWidth(10.0f);
                    progress.setFinishedStrokeWidth(10.0f);
                    this.views.photoContainer.addView(progress);
                    progress.setOnClickListener(view -> onItemRemoveClick(finalI, view));
                } else {
                    final int finalI = i;
                    ImageView thumb = new ImageView(getContext());
                    imageLoader.target(thumb).load(ImageUrlBuilder.build(item.getUrl(), StringDecoder.decode(-179506107880166L)));
                    LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(DeviceInfo.dpToPx(76), DeviceInfo.dpToPx(76));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgParams.gravity = Gravity.CENTER_VERTICAL;
                    imgParams.leftMargin = 5;
                    imgParams.rightMargin = 5;
                    thumb.setLayoutParams(imgParams);
                    thumb.setOnClickListener(view -> onItemClick(finalI, view));
                    this.views.photoContainer.addView(thumb);
                }
            }
        } else {
            this.dataType = -1;
        }
        addAddButton();
        updateVisibility();
    }

    /**
     * Drops all held media and the document, then takes back from the removal queue the names the
     * caller still needs. Names are compared by last path segment, and only the first match per
     * name is removed. For example, with images ["a/x.jpg"] and queued ["x.jpg", "y.jpg"], only
     * "y.jpg" stays queued.
     */
    public void removeFromFiles(ArrayList<String> images, ArrayList<String> videos, String document) {
        if (this.dataType == 0) {
            this.removeImages(-1);
        } else {
            this.removeVideos();
        }

        this.markDocumentRemoved();

        for (String file: images) {
            for (int i = 0; i < filesForRemove.getImages().size(); i++) {
                if (filesForRemove.getImages().get(i).equals(AppUtils.getSegmentAfterLastDelimiter(file))) {
                    filesForRemove.removeImage(i);
                    break;
                }
            }
        }

        for (String file: videos) {
            for (int i = 0; i < filesForRemove.getVideo().size(); i++) {
                if (filesForRemove.getVideo().get(i).equals(AppUtils.getSegmentAfterLastDelimiter(file))) {
                    filesForRemove.removeVideo(i);
                    break;
                }
            }
        }

        for (int i = 0; i < filesForRemove.getDocuments().size(); i++) {
            if (filesForRemove.getDocuments().get(i).equals(AppUtils.getSegmentAfterLastDelimiter(document))) {
                filesForRemove.removeDocument(i);
                break;
            }
        }
    }

    /**
     * Fires when the controller has nothing left to upload. If a caller asked isUploadPending
     * during the upload, the callback is told to retry once.
     */
    @Override
    public void onEmpty() {
        this.uploading = false;
        if (this.pendingStop && this.callback != null) {
            this.pendingStop = false;
            this.callback.onRetry();
        }
    }

    /**
     * Discards everything held and immediately sends the deletion request.
     */
    public void discardAndSync() {
        if (this.dataType == 0) {
            this.removeImages(-1);
        } else {
            this.removeVideos();
        }
        this.markDocumentRemoved();
        this.sendFilesIfReady();
    }

    /**
     * Like removeFromFiles, but the remaining queue is sent straight away.
     */
    public void removeAndSync(ArrayList<String> images, ArrayList<String> videos, String document) {
        this.removeFromFiles(images, videos, document);
        this.sendFilesIfReady();
    }

    /**
     * Shows an existing server video as one thumbnail; an empty url leaves nothing and mode -1.
     * Only the views are cleared here, so the new item is appended to whatever items already
     * holds.
     */
    public void setOnlineThumbnail(String videoUrl) {
        views.photoContainer.removeAllViews();
        this.dataType = 1;

        if (TextUtils.isEmpty(videoUrl)) {
            this.dataType = -1;
        } else {
            Bitmap frame = null;
            try {
                frame = AppUtils.getVideoFrame(videoUrl);
            } catch (Throwable t) {
                Logger.error(
                        StringDecoder.decode(-179312834351846L),
                        StringDecoder.decode(-179368668926694L),
                        t
                );
            }

            ImageView thumb = new ImageView(getContext());
            thumb.setImageBitmap(frame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DeviceInfo.dpToPx(76), DeviceInfo.dpToPx(76)
            );
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.leftMargin = 5;
            params.rightMargin = 5;
            thumb.setLayoutParams(params);
            thumb.setOnClickListener(view -> onOnlineThumbnailClick(view));

            Attachment item = new Attachment();
            item.setUri(Uri.parse(videoUrl));
            item.setFileName(AppUtils.getSegmentAfterLastDelimiter(videoUrl));
            item.setUrl(videoUrl);
            item.setId(AppUtils.randomLetters());
            this.items.add(item);
            this.views.photoContainer.addView(thumb);
        }

        addAddButton();
        this.updateVisibility();
    }

    /**
     * Sends one removal request built from the queue, the token, the delivery name, the session
     * and the user, then empties the queue so the same names are not sent twice. With an empty
     * queue it does nothing.
     */
    public void sendFilesIfReady() {
        if (this.filesForRemove.hasData()) {
            String sessionId = DeviceInfo.getSessionId(getContext());
            String userId = DeviceInfo.getUserId(getContext());
            NotifyService.notifyRequest(
                    UrlBuilder.buildRemoveFilesRequest(
                            this.filesForRemove,
                            this.authToken,
                            deliveryTypes[this.deliveryType],
                            sessionId,
                            userId
                    ),
                    null
            );
            this.filesForRemove.clearData();
        }
    }

    /**
     * Empties items without queueing their names, redraws in the current mode, and sends whatever
     * removals were already queued.
     */
    public void resetItems() {
        this.items.clear();
        if (this.dataType == 0) {
            renderItems();
        } else {
            renderSingleItem();
        }
        this.sendFilesIfReady();
    }

    /**
     * Stores the activity and token and creates the uploader with this view as listener. Every
     * upload or cancel path depends on this having run first.
     */
    public void setup(Activity activity, String token) {
        this.activity = activity;
        this.authToken = token;
        String sessionId = DeviceInfo.getSessionId(getContext());
        this.uploader = new UploadController(
                activity, token, sessionId, this
        );
    }

    /**
     * Same as setup(Activity, String) for a view shown in an activity, with the current session as
     * the token.
     */
    public void setup() {
        setup((Activity) getContext(), DeviceInfo.getSessionId(getContext()));
    }

    /**
     * A null uri is ignored; otherwise the video replaces whatever is held, as in uploadVideo.
     */
    public void setVideoFromUri(Uri uri) {
        if (uri != null) {
            uploadVideo(uri);
        }
    }

    public boolean hasItems() {
        return this.items.size() > 0;
    }

    /**
     * True while the view holds media or a document.
     */
    public boolean hasContent() {
        return hasItems() || this.document != null;
    }

    /**
     * Redraws what the view holds: a single tile for a video, the grid otherwise.
     */
    public void refresh() {
        if (this.dataType == 1) {
            renderSingleItem();
        } else {
            renderItems();
        }
    }

    public int getDataType() {
        return dataType;
    }

    public DocumentItem getDocument() {
        return document;
    }

    public DataRemoveFiles getFilesForRemove() {
        return filesForRemove;
    }

    public void setActiveDocuments(boolean activeDocuments) {
        this.activeDocuments = activeDocuments;
    }

    public void setActiveImages(boolean activeImages) {
        this.activeImages = activeImages;
    }

    public void setActiveVideos(boolean activeVideos) {
        this.activeVideos = activeVideos;
    }

    public void setAlwaysVisible(boolean alwaysVisible) {
        this.alwaysVisible = alwaysVisible;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setIAddPhoto(StoryCallback callback) {
        this.callback = callback;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public void setMaxVideos(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    /**
     * Unlike the add tile, this offers the document type, but only when activeDocuments is set.
     */
    public void pickDefault() {
        openPicker(this.activeDocuments);
    }

    /**
     * Handler for the dialog's dismiss choice: the pick is dropped and nothing held changes.
     */
    private static void doNothing(DialogInterface dialog, int which) {
        // no-op
    }

    /**
     * Asks before a pick of the other media kind replaces the current one. Only the positive
     * choice runs onConfirm, through onUploadConfirmed.
     */
    private void showUploadConfirm(DialogInterface.OnClickListener onConfirm) {
        DialogUtils2.showCancelableDialogTwo(
                (BaseActivity) getContext(),
                StringDecoder.decode(-180090223432422L),
                StringUtils.translate(StringDecoder.decode(-180094518399718L)),
                StringUtils.translate(StringDecoder.decode(-180210482516710L)),
                StringUtils.translate(StringDecoder.decode(-180240547287782L)),
                (dialog, which) -> onUploadConfirmed(onConfirm, dialog, which),
                (dialog, which) -> doNothing(dialog, which),
                false
        );
    }

    /**
     * Stops any running uploads and discards the kind now held, whether images or a video, before
     * running the pick's own action, so the action starts from an empty list.
     */
    private void onUploadConfirmed(
            DialogInterface.OnClickListener onConfirm,
            DialogInterface dialog,
            int which
    ) {
        if (uploading) {
            uploading = false;
            uploader.cancelAll();
        }
        if (dataType == 0) {
            removeImages(-1);
        } else {
            removeVideos();
        }
        onConfirm.onClick(dialog, which);
    }
}
