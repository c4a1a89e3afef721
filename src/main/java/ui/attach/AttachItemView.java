/*
 * One tappable cell of the attachment picker. The item type given at construction picks an icon, a
 * localized label and an action from a fixed table. Tapping runs that action and hides the owning
 * dialog. Camera, video and gallery actions first request permissions through PermissionHelper and
 * reach the PickerCallback only from onGranted. Contact, location, file and document actions call
 * the callback at once.
 */
package ui.attach;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;

import permission.PermissionCallback;

import java.util.HashMap;
import java.util.List;

import app.binding.AttachItemBinding;

import app.util.StringUtils;

import permission.PermissionHelper;

import strings.StringDecoder;

public class AttachItemView extends LinearLayout {
    private PickerCallback listener;
    private AlertDialog dialog;
    private int itemType;
    private int maxCount;
    private int maxDuration;
    private boolean includeAudio;
    private boolean includeVideo;
    /**
     * Keys are the item type codes 101 to 107. The table is built as a field initializer, before
     * the constructor body sets dialog and listener. The lambdas read those fields only when
     * clicked, so they are set by then.
     */
    HashMap<Integer, ItemSpec> items = new HashMap<Integer, ItemSpec>() {{
        put(101, new ItemSpec(R.drawable.attach_camera,
                StringUtils.localize(StringDecoder.decode(-189019460440806L)),
                false, view -> takePhoto()));

        put(102, new ItemSpec(R.drawable.attach_video,
                StringUtils.localize(StringDecoder.decode(-189045230244582L)),
                false, view -> recordVideo()));

        put(103, new ItemSpec(R.drawable.attach_gallery,
                StringUtils.localize(StringDecoder.decode(-189071000048358L)),
                false, view -> pickGallery()));
        put(104, new ItemSpec(R.drawable.attach_location,
                StringUtils.localize(StringDecoder.decode(-189105359786726L)),
                false, view -> pickLocation()));
        put(105, new ItemSpec(R.drawable.attach_contact,
                StringUtils.localize(StringDecoder.decode(-189212733969126L)),
                false, view -> pickContact()));
        put(106, new ItemSpec(R.drawable.attach_document,
                StringUtils.localize(StringDecoder.decode(-189247093707494L)),
                false, view -> pickFile()));
        // Entry 107 is the one marked highlighted, which makes setupView invert its colours.
        put(107, new ItemSpec(2131231387,
                StringUtils.localize(StringDecoder.decode(-189268568543974L)),
                true, view -> pickDocument()));
    }};

    public AttachItemView(Context context,
                          AlertDialog dialog,
                          int itemType,
                          int maxCount,
                          int maxDuration,
                          boolean includeAudio,
                          boolean includeVideo,
                          PickerCallback listener) {
        super(context);
        this.dialog = dialog;
        this.itemType = itemType;
        this.maxCount = maxCount;
        this.maxDuration = maxDuration;
        this.includeAudio = includeAudio;
        this.includeVideo = includeVideo;
        this.listener = listener;
        // Must run after the fields above are assigned, since it looks up itemType in the table.
        this.setupView();
    }

    /**
     * The dialog is hidden whatever the permission outcome. onCameraSelected fires only if the
     * permission is granted.
     */
    private void takePhoto() {
        requestPermissions(101);
        dialog.hide();
    }

    private void recordVideo() {
        requestPermissions(102);
        dialog.hide();
    }

    private void pickContact() {
        listener.onContactSelected();

        dialog.hide();
    }

    private void pickDocument() {
        listener.onDocumentSelected();

        dialog.hide();
    }

    private void pickFile() {
        listener.onFileSelected();

        dialog.hide();
    }

    private void pickGallery() {
        requestGalleryPermissions();

        dialog.hide();
    }

    private void pickLocation() {
        listener.onLocationSelected();

        dialog.hide();
    }

    private void setupView() {
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        AttachItemBinding binding = AttachItemBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(-186326515946214L)), this, true);

        // The icon container background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) binding.iconContainer.getBackground();

        // Every cell starts with a white-tinted container. Highlighted entries override this below
        // with a gray container and a white icon.
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        ItemSpec item = items.get(itemType);

        // An item type missing from the table leaves the cell with no icon, no label and no click
        // listener.
        if (item != null) {
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.icon.setImageResource(item.iconRes);
            binding.label.setText(item.label);

            if (item.highlighted) {
                binding.icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }

            this.setOnClickListener(item.clickListener);
        }
    }

    /**
     * itemId picks the callback run on grant: 101 calls onCameraSelected, 102 calls
     * onVideoSelected, and any other value calls nothing. The empty onDenied means a denial
     * produces no callback at all.
     */
    private void requestPermissions(final int itemId) {
        PermissionHelper.PermissionBuilder builder = PermissionHelper.builder();

        builder.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                if (itemId == 101) {
                    listener.onCameraSelected();
                } else if (itemId == 102) {
                    listener.onVideoSelected();
                }
            }

            @Override
            public void onDenied(List<String> list) {
            }
        });
        builder.setTitle(StringUtils.localize(StringDecoder.decode(-186395235422950L)));
        builder.setMessage(StringUtils.localize(StringDecoder.decode(-186489724703462L)));
        builder.setConfirmText(StringUtils.localize(StringDecoder.decode(-186515494507238L)));

        // Camera and video request the same permission set, so either item sees the same prompt
        // texts.
        builder.setPermissions(StringDecoder.decode(-186554149212902L));

        builder.check();
    }

    /**
     * On grant, forwards the stored count and duration limits and both media flags unchanged to
     * onGalleryOpen.
     */
    private void requestGalleryPermissions() {
        PermissionHelper.PermissionBuilder builder = PermissionHelper.builder();

        builder.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                listener.onGalleryOpen(maxCount, maxDuration, includeAudio, includeVideo);
            }

            @Override
            public void onDenied(List<String> list) {
            }
        });
        builder.setTitle(StringUtils.localize(StringDecoder.decode(-186665818362598L)));
        builder.setMessage(StringUtils.localize(StringDecoder.decode(-186764602610406L)));
        builder.setConfirmText(StringUtils.localize(StringDecoder.decode(-186790372414182L)));

        // On API level 33 (TIRAMISU) and above two permissions are requested; older versions
        // request one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            builder.setPermissions(StringDecoder.decode(-186829027119846L),
                    StringDecoder.decode(-186987940909798L));
        else
            builder.setPermissions(StringDecoder.decode(-187142559732454L));
        builder.check();
    }

    /**
     * Plain holder for one table entry: icon resource, label, highlight flag and the action run on
     * tap.
     */
    private static class ItemSpec {
        public int iconRes;
        public String label;
        public boolean highlighted;
        public OnClickListener clickListener;

        public ItemSpec(int iconRes, String label, boolean highlighted, OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.label = label;
            this.highlighted = highlighted;
            this.clickListener = clickListener;
        }
    }
}
