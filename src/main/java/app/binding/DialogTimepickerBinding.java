/*
 * Binds the dialog_timepicker_view layout to typed fields. inflate builds the tree and passes the
 * root to bind. bind finds five required children by id and throws a NullPointerException naming
 * the first missing one. Otherwise it casts the root to RelativeLayout and builds the holder
 * through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

public final class DialogTimepickerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout dialogHeader;

  /**
   * bind only finds this list. It attaches no adapter or layout manager, so that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleHeader;

  /**
   * Separate from close: two distinct ImageViews under different ids, and bind fails unless both
   * exist in the layout.
   */
  @NonNull
  public final ImageView closeButton;

  private DialogTimepickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout dialogHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleHeader, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.close = close;
    this.dialogHeader = dialogHeader;
    this.recyclerView = recyclerView;
    this.titleHeader = titleHeader;
    this.closeButton = closeButton;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so the returned binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.dialog_timepicker_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimepickerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_header;
      RelativeLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // close and closeButton share the ImageView type, so swapping them in this positional call
      // still compiles but exchanges the two fields.
      return new DialogTimepickerBinding((RelativeLayout) rootView, close, dialogHeader,
          recyclerView, titleHeader, closeButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which id in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
