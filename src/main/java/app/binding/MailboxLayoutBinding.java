package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds mailbox_layout; every listed view is required.
 */
public final class MailboxLayoutBinding {
  /**
   * Private and reachable only through getRoot. It holds the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anonymityIcon;

  @NonNull
  public final TextView anonymityText;

  @NonNull
  public final TextView anonymityTitle;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final LinearLayout mailboxLayout;

  @NonNull
  public final View procedureHeader;

  @NonNull
  public final ImageView procedureIcon;

  @NonNull
  public final TextView procedureText;

  @NonNull
  public final TextView procedureTitle;

  @NonNull
  public final View targetHeader;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView targetText;

  @NonNull
  public final TextView targetTitle;

  private MailboxLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView anonymityIcon,
      @NonNull TextView anonymityText, @NonNull TextView anonymityTitle,
      @NonNull LinearLayout infoPanel, @NonNull LinearLayout itemsContainer,
      @NonNull LinearLayout itemsLayout, @NonNull LinearLayout mailboxLayout,
      @NonNull View procedureHeader, @NonNull ImageView procedureIcon,
      @NonNull TextView procedureText, @NonNull TextView procedureTitle, @NonNull View targetHeader,
      @NonNull ImageView targetIcon, @NonNull TextView targetText, @NonNull TextView targetTitle) {
    this.rootView = rootView;
    this.anonymityIcon = anonymityIcon;
    this.anonymityText = anonymityText;
    this.anonymityTitle = anonymityTitle;
    this.infoPanel = infoPanel;
    this.itemsContainer = itemsContainer;
    this.itemsLayout = itemsLayout;
    this.mailboxLayout = mailboxLayout;
    this.procedureHeader = procedureHeader;
    this.procedureIcon = procedureIcon;
    this.procedureText = procedureText;
    this.procedureTitle = procedureTitle;
    this.targetHeader = targetHeader;
    this.targetIcon = targetIcon;
    this.targetText = targetText;
    this.targetTitle = targetTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent. The caller must add
   * it to a hierarchy.
   */
  @NonNull
  public static MailboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced for addView.
   * Inflation itself never attaches, so the root is added exactly once, by the addView below.
   */
  @NonNull
  public static MailboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mailbox_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing child id. Throws ClassCastException if a
   * found view is not of its field's type or the root is not a LinearLayout.
   */
  @NonNull
  public static MailboxLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. Checks
    // run in field order, so when several views are missing only the first is reported.
    missingId: {
      id = R.id.anonymity_icon;
      ImageView anonymityIcon = ViewBindings.findChildViewById(rootView, id);
      if (anonymityIcon == null) {
        break missingId;
      }

      id = R.id.anonymity_text;
      TextView anonymityText = ViewBindings.findChildViewById(rootView, id);
      if (anonymityText == null) {
        break missingId;
      }

      id = R.id.anonymity_title;
      TextView anonymityTitle = ViewBindings.findChildViewById(rootView, id);
      if (anonymityTitle == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.items_layout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_layout;
      LinearLayout mailboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxLayout == null) {
        break missingId;
      }

      id = R.id.procedure_header;
      View procedureHeader = ViewBindings.findChildViewById(rootView, id);
      if (procedureHeader == null) {
        break missingId;
      }

      id = R.id.procedure_icon;
      ImageView procedureIcon = ViewBindings.findChildViewById(rootView, id);
      if (procedureIcon == null) {
        break missingId;
      }

      id = R.id.procedure_text;
      TextView procedureText = ViewBindings.findChildViewById(rootView, id);
      if (procedureText == null) {
        break missingId;
      }

      id = R.id.procedure_title;
      TextView procedureTitle = ViewBindings.findChildViewById(rootView, id);
      if (procedureTitle == null) {
        break missingId;
      }

      id = R.id.target_header;
      View targetHeader = ViewBindings.findChildViewById(rootView, id);
      if (targetHeader == null) {
        break missingId;
      }

      id = R.id.target_icon;
      ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView targetText = ViewBindings.findChildViewById(rootView, id);
      if (targetText == null) {
        break missingId;
      }

      id = R.id.target_title;
      TextView targetTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported ahead of a wrong root type.
      return new MailboxLayoutBinding((LinearLayout) rootView, anonymityIcon, anonymityText,
          anonymityTitle, infoPanel, itemsContainer, itemsLayout, mailboxLayout, procedureHeader,
          procedureIcon, procedureText, procedureTitle, targetHeader, targetIcon, targetText,
          targetTitle);
    }
    // Turns the numeric id into its resource name of the form package:id/anonymity_icon, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
