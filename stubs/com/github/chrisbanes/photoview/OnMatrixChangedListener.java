// Stand-in for PhotoView's OnMatrixChangedListener (not served here): told where the picture lies after each zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
