// Stand-in for SimpleCropView's SaveCallback (not served here): told where a bitmap has been saved.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback extends Callback {

    void onSuccess(Uri uri);
}
