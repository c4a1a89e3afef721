package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds counter_content; every listed view is required.
 */
public final class CounterContentBinding {
  /**
   * This root is a RelativeLayout. CounterItemBinding binds its content view through this class,
   * so that view must be a RelativeLayout too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewCF subtitle;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final TextViewCF value;

  private CounterContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextViewCF subtitle, @NonNull TextViewCF title, @NonNull TextViewCF value) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.counter_content, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is icon, subtitle, title, value, and only the first missing one is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewCF subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextViewCF value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // subtitle, title and value share TextViewCF, so swapping them here compiles but binds the
      // wrong view.
      return new CounterContentBinding((RelativeLayout) rootView, icon, subtitle, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
