// Stand-in for SimpleCropView's Callback (not served here): the failure half shared by the crop view's callbacks.
package com.isseiaoki.simplecropview.callback;

public interface Callback {

    void onError(Throwable e);
}
