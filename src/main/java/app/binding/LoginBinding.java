package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import viewbinding.ViewBindings;

/**
 * Binds login; every listed view is required.
 */
public final class LoginBinding {
  /**
   * Eighteen required views. Binding fails unless the login layout has every one, including all
   * three tab buttons and both edit texts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonViewCF clientCodeButton;

  @NonNull
  public final TextViewCF detailButton;

  @NonNull
  public final EditTextCF emailEditText;

  @NonNull
  public final TextViewCF extraButton;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final ButtonViewCF loginButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final EditTextCF passwordEditText;

  @NonNull
  public final View progressView;

  @NonNull
  public final Button redirectButton;

  @NonNull
  public final TextViewCF requestButton;

  @NonNull
  public final Button tab0Button;

  @NonNull
  public final Button tab1Button;

  @NonNull
  public final Button tab2Button;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  /**
   * Argument order matches the field order and the lookup order in bind. Several neighbours share
   * a type (homeButton and the three tab Buttons, the TextViewCF and ButtonViewCF pairs), so
   * swapped arguments would still compile and expose the wrong view under a field name.
   */
  private LoginBinding(@NonNull LinearLayout rootView, @NonNull ButtonViewCF clientCodeButton,
      @NonNull TextViewCF detailButton, @NonNull EditTextCF emailEditText,
      @NonNull TextViewCF extraButton, @NonNull Button homeButton, @NonNull TextView legalText,
      @NonNull ButtonViewCF loginButton, @NonNull ImageView logoImage,
      @NonNull LinearLayout optionsContainer, @NonNull EditTextCF passwordEditText,
      @NonNull View progressView, @NonNull Button redirectButton, @NonNull TextViewCF requestButton,
      @NonNull Button tab0Button, @NonNull Button tab1Button, @NonNull Button tab2Button,
      @NonNull Toolbar toolbar, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.clientCodeButton = clientCodeButton;
    this.detailButton = detailButton;
    this.emailEditText = emailEditText;
    this.extraButton = extraButton;
    this.homeButton = homeButton;
    this.legalText = legalText;
    this.loginButton = loginButton;
    this.logoImage = logoImage;
    this.optionsContainer = optionsContainer;
    this.passwordEditText = passwordEditText;
    this.progressView = progressView;
    this.redirectButton = redirectButton;
    this.requestButton = requestButton;
    this.tab0Button = tab0Button;
    this.tab1Button = tab1Button;
    this.tab2Button = tab2Button;
    this.toolbar = toolbar;
    this.versionText = versionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; a true attachToParent adds the root by addView afterwards and needs
   * a non-null parent.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order, client_code_button through version_text. Only the first
   * gap is reported, so a layout missing several views fails once per rebuild, each time naming
   * the next one.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.client_code_button;
      ButtonViewCF clientCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (clientCodeButton == null) {
        break missingId;
      }

      id = R.id.detail_button;
      TextViewCF detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditTextCF emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.extra_button;
      TextViewCF extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.legal_text;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.login_button;
      ButtonViewCF loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      EditTextCF passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // progress_view is held as a plain View, so any view class in the layout satisfies it.
      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.redirect_button;
      Button redirectButton = ViewBindings.findChildViewById(rootView, id);
      if (redirectButton == null) {
        break missingId;
      }

      id = R.id.request_button;
      TextViewCF requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.tab0_button;
      Button tab0Button = ViewBindings.findChildViewById(rootView, id);
      if (tab0Button == null) {
        break missingId;
      }

      id = R.id.tab1_button;
      Button tab1Button = ViewBindings.findChildViewById(rootView, id);
      if (tab1Button == null) {
        break missingId;
      }

      id = R.id.tab2_button;
      Button tab2Button = ViewBindings.findChildViewById(rootView, id);
      if (tab2Button == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eighteen lookups succeed, so a missing view
      // is reported before a wrong root type.
      return new LoginBinding((LinearLayout) rootView, clientCodeButton, detailButton,
          emailEditText, extraButton, homeButton, legalText, loginButton, logoImage,
          optionsContainer, passwordEditText, progressView, redirectButton, requestButton,
          tab0Button, tab1Button, tab2Button, toolbar, versionText);
    }
    // id holds whichever lookup broke out; getResourceName turns it into a readable name ending in
    // a form like ":id/version_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
