// Stand-in for SimpleCropView's LoadCallback (not served here): told when the crop view has loaded its image.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {

    void onSuccess();
}
