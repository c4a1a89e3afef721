/*
 * Basic screen calls shared by views: host activity, context, toast, dialog and ending loading.
 */
package app.view;

import android.app.Activity;
import android.content.Context;

public interface BaseView {

    Activity getActivity();

    Context getContext();

    void showToast(String message);

    void showDialog(String title, String content);

    void finishLoading();
}
