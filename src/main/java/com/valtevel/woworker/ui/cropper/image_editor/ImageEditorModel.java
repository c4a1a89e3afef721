/*
 * Holds the context and the SecureCacheDatabase instance and keeps a back-reference to the
 * presenter, which attaches itself right after construction.
 */
package com.valtevel.woworker.ui.cropper.image_editor;

import android.content.Context;

import image.ImageEditorModelContract;
import image.ImageEditorPresenterContract;

import app.storage.SecureCacheDatabase;

class ImageEditorModel implements ImageEditorModelContract {
    private final Context context;
    private final SecureCacheDatabase settings;

    /**
     * Set by attachView; null until then.
     */
    private ImageEditorPresenterContract view;

    public ImageEditorModel(Context context) {
        this.context = context;
        this.settings = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(ImageEditorPresenterContract presenter) {
        this.view = presenter;
    }
}
