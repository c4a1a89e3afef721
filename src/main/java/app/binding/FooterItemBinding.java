package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds footer_item; every listed view is required.
 */
public final class FooterItemBinding {
  /**
   * The layout root. getRoot and getRootLayout both return this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCF footerText;

  @NonNull
  public final TextViewCF label;

  @NonNull
  public final TextViewCF labelText;

  @NonNull
  public final TextViewCF loadingText;

  @NonNull
  public final TextViewCF messageText;

  @NonNull
  public final TextViewCF statusText;

  @NonNull
  public final TextViewCF text;

  @NonNull
  public final TextViewCF title;

  @NonNull
  public final TextViewCF totalText;

  /**
   * Private, so instances come only from bind, which has already found every view; no field is
   * ever null.
   */
  private FooterItemBinding(@NonNull LinearLayout rootView, @NonNull TextViewCF footerText,
      @NonNull TextViewCF label, @NonNull TextViewCF labelText, @NonNull TextViewCF loadingText,
      @NonNull TextViewCF messageText, @NonNull TextViewCF statusText, @NonNull TextViewCF text,
      @NonNull TextViewCF title, @NonNull TextViewCF totalText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.label = label;
    this.labelText = labelText;
    this.loadingText = loadingText;
    this.messageText = messageText;
    this.statusText = statusText;
    this.text = text;
    this.title = title;
    this.totalText = totalText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes produce no LayoutParams and the view stays
   * detached until the caller adds it.
   */
  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs;
    // the parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.footer_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in this order and only the first missing id is reported, so reordering
    // changes which name appears when several are absent.
    missingId: {
      id = R.id.footer_text;
      TextViewCF footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewCF label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextViewCF labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextViewCF loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextViewCF messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewCF statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.text;
      TextViewCF text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCF title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextViewCF totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException instead of the
      // missing-view error.
      return new FooterItemBinding((LinearLayout) rootView, footerText, label, labelText,
          loadingText, messageText, statusText, text, title, totalText);
    }
    // id still holds the id that failed. getResourceName renders it in package:type/name form,
    // such as a name ending in ":id/footer_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
