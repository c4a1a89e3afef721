/*
 * Renders the login screen and routes its actions to a presenter. onCreate inflates the layout,
 * builds a LoginPresenter from the launch intent, wires the buttons, and then styles the screen.
 * Styling comes either from the presenter's current LoginConfig through updateItem, or from the
 * built-in defaults through applyDefaultStyle. Client code, detail, request, home and OpenID
 * screens are started for a result, and their callbacks either feed the presenter or show a
 * dialog. The login button's listener is swapped between submit, retry, error-action and login
 * handlers as the presenter calls back. AppUtils.primaryColor is static state that this class sets
 * and that its styling helpers read.
 */
package com.valtevel.woworker.ui.login.login;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.ui.legal.LegalActivity;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.response.LoginConfig;
import app.binding.LoginBinding;
import app.dialog.DialogUtils2;
import images.ImageLoader;
import app.session.AuthSession;
import app.prefs.EncryptedPrefs;
import session.MainView;
import options.OptionItem;
import session.SessionView;
import app.util.CompoundSide;
import app.util.DeviceInfo;
import app.util.Logger;

/**
 * Login screen view. The presenter drives state through the MainView callbacks, and this class
 * only renders that state and forwards clicks. Visibility of progressView acts as the "request in
 * flight" flag that the click handlers check.
 */
public class LoginActivity extends BaseActivity implements MainView {

    private static final String TAG = decode(-481420833952486L);
    private SessionView presenter;
    private LoginBinding binding;
    /**
     * Set to true once a client code result arrives, and then passed to applyClientCodeButton on
     * every later updateItem; nothing in this class sets it back to false.
     */
    private boolean resultFlow = false;

    /**
     * Shared by the detail and home launches. Only RESULT_OK shows the accent-coloured dialog with
     * three localized strings; every other result code is ignored.
     */
    private void onDetailResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            DialogUtils2.showColorDialog(this,
                    localize(decode(-480145228665574L)), localize(decode(-480274077684454L)),
                    localize(decode(-480377156899558L)), getResources().getColor(R.color.colorAccent),
                    null);
        }
    }

    /**
     * Reached only when onCreate found the decoded link text non-empty and attached this listener.
     */
    private void onRedirectClick(View view) {
        new UniversalLink(decode(-481236150358758L), decode(-481240445326054L)).redirection(this);
    }

    /**
     * On RESULT_OK the returned intent goes to the presenter to continue the flow. Any other code,
     * cancel included, is reported through setResultCode instead.
     */
    private void onOpenIdResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.startActivityFor(result.getData());
        } else {
            presenter.setResultCode(result.getResultCode());
        }
    }

    private void onDetailClick(View view) {
        // The presenter may return null for the current item, in which case nothing is launched.
        Intent intent = presenter.getDetailIntent(presenter.getCurrentItem());
        if (intent != null) {
            activityLauncher.launch(intent, this::onDetailResult);
        }
    }

    private void onIntentForResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            DialogUtils2.showColorDialog(this,
                    localize(decode(-479917595398886L)), localize(decode(-480020674613990L)),
                    localize(decode(-480097984025318L)), getResources().getColor(R.color.colorAccent),
                    null);
        }
    }

    /**
     * Attached in onCreate. applyDefaultStyle replaces it with onClientCodeButtonClick, which does
     * the same launch, so both paths end in onClientCodeResult.
     */
    private void onClientCodeClick(View v) {
        final Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);

        activityLauncher.launch(intent, this::onClientCodeResult);
    }

    /**
     * A status of 0 hides the label and any other value shows it. The text colour is applied
     * either way, so a hidden label already carries the current primary colour when it is shown
     * later.
     */
    private void applyLabelVisibility(TextViewCF tv, int status) {
        if (status == 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        tv.setTextColor(AppUtils.primaryColor);
    }

    /**
     * Ignored while a request is in flight. The keyboard is hidden before the presenter-supplied
     * action runs.
     */
    private void onErrorActionClick(OptionItem action, View v) {
        if (binding.progressView.getVisibility() == View.GONE) {
            hideSoftKeyboard();
            action.getAction().run();
        }
    }

    /**
     * Installed by showProfile. onSubmitLoginClick (from onCreate) and onRetryLoginClick (from
     * applyDefaultStyle) make the same guarded call, so the listener swaps only change which state
     * set it.
     */
    private void onLoginClick(View v) {
        if (binding.progressView.getVisibility() == View.GONE) {
            presenter.showDialog(binding.emailEditText.getText().toString(),
                    binding.passwordEditText.getText().toString());
        }
    }

    private void onClientCodeButtonClick(View v) {
        Intent intent = new Intent(getApplicationContext(), ClientCodeActivity.class);
        activityLauncher.launch(intent, this::onClientCodeResult);
    }

    private void onRetryLoginClick(View v) {
        if (binding.progressView.getVisibility() == View.GONE) {
            presenter.showDialog(binding.emailEditText.getText().toString(), binding.passwordEditText.getText().toString());
        }
    }

    private void onSubmitLoginClick(View v) {
        if (binding.progressView.getVisibility() == View.GONE) {
            presenter.showDialog(binding.emailEditText.getText().toString(), binding.passwordEditText.getText().toString());
        }
    }

    private void onHomeClick(View v) {
        // The home intent is launched without a null check, and its result is handled like a
        // detail result.
        Intent intent = presenter.getHomeIntent();
        activityLauncher.launch(intent, this::onDetailResult);
    }

    private void openLegal(View view) {
        Intent intent = new Intent(this, LegalActivity.class);
        Bundle bundle = new Bundle();
        // LegalActivity receives a fixed int extra of 10 under this key.
        bundle.putInt(decode(-481188905718502L), 10);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onIntentForClick(View v) {
        Intent intent = presenter.getIntentFor(presenter.getCurrentItem());
        if (intent != null) {
            activityLauncher.launch(intent, this::onIntentForResult);
        }
    }

    /**
     * Puts the localized target into the localized template, then colours the first occurrence of
     * the target. For example, if the result is "Accept the terms" and the target is "terms",
     * indexOf gives 11 and the span covers 11 to 16. The target must appear in the text, because
     * indexOf returns -1 otherwise.
     */
    private void setupLegalLink() {
        String target = localize(decode(-479715731935974L));
        String actionContent = AppUtils.replacePlaceholder(
                localize(decode(-479771566510822L)),
                target
        );
        int indexOfTarget = actionContent.indexOf(target);
        SpannableString string = new SpannableString(actionContent);
        string.setSpan(new ForegroundColorSpan(AppUtils.primaryColor),
                indexOfTarget,
                indexOfTarget + target.length(), 0);
        binding.legalText.setText(string);
        binding.legalText.setOnClickListener(this::openLegal);
    }

    /**
     * Acts only when the result is OK and carries the config extra. resultFlow is set before
     * updateItem so that the client code button is styled for the returned config.
     */
    private void onClientCodeResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null && result.getData().hasExtra(decode(-479823106118374L))) {
            LoginConfig item = (LoginConfig) result.getData().getSerializableExtra(decode(-479870350758630L));
            resultFlow = true;
            presenter.showItem(item);
            updateItem(item, presenter.getCount());
        }
    }

    @Override
    public void showWelcome() {
        // Re-applies the localized strings and styles of each custom view, for example after the
        // presenter has loaded labels.
        binding.emailEditText.applyStrings();
        binding.passwordEditText.applyStrings();
        binding.loginButton.applyStyle();
        binding.detailButton.applyLabels();
        binding.requestButton.applyLabels();
        binding.clientCodeButton.applyStyle();
        binding.extraButton.applyLabels();
    }

    @Override
    public void showHome() {
        // Reports success to the caller before closing this screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Builds a pill background with a 50dp corner radius and a 1dp stroke, both from the given
     * colour. The start icon gets the raw colour and the end icon a fixed grey tone.
     */
    public void applyFieldColors(EditTextCF field, String color) {
        GradientDrawable editBackground = new GradientDrawable();
        editBackground.setColor(AppUtils.parseHexColor(color, decode(-480952682517222L)));
        editBackground.setCornerRadius(DeviceInfo.toPx(50));
        editBackground.setStroke(DeviceInfo.toPx(1),
                AppUtils.parseHexColor(color, decode(-480965567419110L)));
        field.setBackground(editBackground);

        AppUtils.tintCompoundDrawable(field, CompoundSide.START, Color.parseColor(color));
        AppUtils.tintCompoundDrawable(
            field,
            CompoundSide.END,
            getResources().getColor(R.color.black30)
        );

        // A tint failure is only logged, so the cursor tint below still runs.
        try {
            EditTextTint.applyTint(field, AppUtils.primaryColor);
        } catch (EditTextTint.EditTextTintError e) {
            Logger.error(decode(-480978452320998L), decode(-481038581863142L), e);
        }
        AppUtils.tintCursor(field, AppUtils.primaryColor);
    }

    /**
     * Showing a dialog on a finishing or destroyed activity can fail, so the call returns early in
     * that case.
     */
    @Override
    public void showDialog(String title, String description) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Hiding the progress view clears the in-flight flag, so the click handlers accept input
        // again while the dialog is up.
        binding.progressView.setVisibility(View.GONE);
        DialogUtils2.showInfoDialog(this, title, description);
    }

    @Override
    public void setEmail(String username) {
        // If there is no action bar, nothing happens. A null or empty username hides the bar; any
        // other value becomes the title, with an accent-tinted up indicator.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (!TextUtils.isEmpty(username)) {
                int color = getResources().getColor(R.color.colorAccent);

                bar.setTitle(username);
                Drawable icon = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
                if (icon != null) {
                    icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    bar.setHomeAsUpIndicator(icon);
                }
                bar.setHomeButtonEnabled(true);
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setElevation(0f);
            } else {
                bar.hide();
            }
        }
    }

    /**
     * Writes false to an encrypted preference, then restarts with the launch intent's action, data
     * and type. MainLeftActivity is the target only when id is 1.
     */
    @Override
    public void setItemEnabled(int id, boolean shouldDispatchAppEvent) {
        EncryptedPrefs.putBoolean(this, decode(-480634854937318L), false);
        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent();
        if (id == 1) {
            intent = new Intent(getApplicationContext(), MainLeftActivity.class);
        }
        intent.setAction(getIntent().getAction());
        intent.setData(getIntent().getData());
        intent.putExtra(decode(-480703574414054L), getIntent().getType());
        intent.putExtra(decode(-480750819054310L), shouldDispatchAppEvent);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to the login
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The original extras are copied last, so any of them with the same keys as the two extras
        // above replace those values.
        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
        finish();

    }

    /**
     * Fallback styling when the presenter has no current config. The presenter's item is cleared
     * first, and primaryColor is reset to the accent colour before the helpers below read it.
     */
    public void applyDefaultStyle() {
        int primaryDarkColor = getResources().getColor(R.color.colorAccent);
        setStatusBarColor(primaryDarkColor);
        presenter.showItem(null);
        ((ImageLoader) storage.forView(binding.logoImage))
                .loadResource(R.drawable.login_logo);
        // The mask keeps only the low 24 bits, so the alpha byte is dropped. For example,
        // 0xFF2196F3 becomes 0x2196F3 before formatting.
        String color = String.format(
                decode(-480424401539814L),
                ContextCompat.getColor(this, R.color.colorAccent) & 0xFFFFFF
        );
        AppUtils.primaryColor = getResources().getColor(R.color.colorAccent);
        applyLabelVisibility(binding.detailButton, 1);
        applyLabelVisibility(binding.requestButton, 1);
        showSplash();
        binding.clientCodeButton.setText(localize(decode(-480450171343590L)));
        binding.clientCodeButton.setTextColor(AppUtils.primaryColor);
        binding.clientCodeButton.setOnClickListener(this::onClientCodeButtonClick);
        binding.loginButton.getBackground().setColorFilter(
                AppUtils.primaryColor,
                PorterDuff.Mode.SRC_ATOP
        );
        applyFieldColors(binding.emailEditText, color);
        applyFieldColors(binding.passwordEditText, color);

        // Progress starts at 0, and the login button now runs onRetryLoginClick in place of
        // onCreate's submit handler.
        presenter.setProgress(0);
        binding.emailEditText.setVisibility(View.VISIBLE);
        binding.emailEditText.setText(decode(-480548955591398L));
        binding.passwordEditText.setVisibility(View.VISIBLE);
        binding.loginButton.setText(localize(decode(-480553250558694L)));
        binding.loginButton.setOnClickListener(this::onRetryLoginClick);
    }

    @Override
    public void showResult(AuthSession data) {
        // The auth session travels as an extra. The outcome returns through onOpenIdResult.
        Intent intent = new Intent(this, OpenIDLoginActivity.class);

        intent.putExtra(decode(-480780883825382L), 1);
        intent.putExtra(decode(-480802358661862L), data);

        launchForResult(intent, this::onOpenIdResult);
    }

    /**
     * Switches to error mode: the password field is hidden and overwritten, and the login button
     * shows the error action's label and runs that action through the in-flight guard.
     */
    @Override
    public void showOptions(OptionItem errorAction) {
        binding.passwordEditText.setVisibility(View.GONE);
        binding.passwordEditText.setText(decode(-480776588858086L));
        binding.loginButton.setText(errorAction.getLabel());
        binding.loginButton.setOnClickListener(v -> onErrorActionClick(errorAction, v));
    }

    /**
     * Leaves error mode by restoring the password field and the normal login handler. The email
     * watcher added in updateItem calls this on every text change.
     */
    @Override
    public void showProfile() {
        binding.passwordEditText.setVisibility(View.VISIBLE);
        binding.loginButton.setText(localize(decode(-480871078138598L)));
        binding.loginButton.setOnClickListener(this::onLoginClick);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and only then is the presenter told.
        super.onBackPressed();
        presenter.showEmptyView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter is built and before anything below touches
        // views.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        final int color = getResources().getColor(R.color.colorAccent);
        setStatusBarColor(color);

        presenter = new LoginPresenter(this, getIntent());
        // refresh runs before getStatus and getCurrentItem are read below.
        presenter.refresh();

        // These listeners are set before the styling step, so the replacements made by
        // applyDefaultStyle for the login and client code buttons take effect.
        binding.loginButton.setOnClickListener(this::onSubmitLoginClick);
        binding.requestButton.setOnClickListener(this::onIntentForClick);
        binding.detailButton.setOnClickListener(this::onDetailClick);
        binding.clientCodeButton.setOnClickListener(this::onClientCodeClick);
        binding.extraButton.setOnClickListener(this::onHideKeyboardClick);
        binding.versionText.setText(DeviceInfo.getVersionText(getApplicationContext()));
        binding.tab1Button.setOnClickListener(this::onTab1Click);
        binding.tab0Button.setOnClickListener(this::onTab0Click);
        binding.tab2Button.setOnClickListener(this::onTab2Click);
        binding.emailEditText.setOnFocusChangeListener(this::onEmailFocusChanged);
        binding.homeButton.setOnClickListener(this::onHomeClick);

        // getStatus is used directly as a View visibility value.
        binding.optionsContainer.setVisibility(presenter.getStatus());

        if (presenter.getCurrentItem() != null) {
            updateItem(presenter.getCurrentItem(), presenter.getCount());
        } else {
            applyDefaultStyle();
        }

        // The redirect button is shown and wired only when the decoded link text is non-empty.
        if (TextUtils.isEmpty(decode(-479599767818982L))) {
            binding.redirectButton.setVisibility(View.GONE);
        } else {
            binding.redirectButton.setVisibility(View.VISIBLE);
            binding.redirectButton.setOnClickListener(this::onRedirectClick);
        }

        setupLegalLink();
    }

    /**
     * The logo is loaded from a bundled resource (CENTER_INSIDE) when the config has no URL, and
     * from the URL (FIT_CENTER) otherwise.
     */
    @Override
    public void updateItem(LoginConfig item, int count) {
        final String primaryColor;

        if (TextUtils.isEmpty(item.getLogoUrl())) {
            ((ImageLoader) storage.forView(binding.logoImage))
                    .loadResource(item.getLogoResource());
            binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            ((ImageLoader) storage.forView(binding.logoImage))
                    .loadUrl(item.getLogoUrl(), true, true);
            binding.logoImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        primaryColor = item.getPrimaryColor();
        // An empty colour string keeps the current primary colour and leaves the fields' colours
        // as they are; any other, such as "#RRGGBB", becomes the primary colour.
        boolean validColor = !TextUtils.isEmpty(primaryColor);
        if (validColor) {
            AppUtils.primaryColor = Color.parseColor(primaryColor);
        }

        applyLabelVisibility(binding.detailButton, item.getDetailStatus());
        applyLabelVisibility(binding.requestButton, item.getRequestStatus());
        // The extra button follows the config only for users who are not logged in. Otherwise it
        // keeps its current visibility.
        if (!presenter.isLoggedIn()) {
            applyLabelVisibility(binding.extraButton, item.getExtraStatus());
        }
        presenter.getSelectedItem().applyClientCodeButton(resultFlow, binding.clientCodeButton);
        presenter.getSelectedItem().applyFields(binding.emailEditText, binding.passwordEditText);
        presenter.getSelectedItem().applyHomeButton(binding.homeButton);
        // This uses AppUtils.primaryColor, which still holds the previous value when the config
        // colour was empty.
        setStatusBarColor(AppUtils.primaryColor);
        binding.loginButton.getBackground().setColorFilter(
                AppUtils.primaryColor,
                PorterDuff.Mode.SRC_ATOP
        );
        if (validColor) {
            applyFieldColors(binding.emailEditText, item.getPrimaryColor());
            applyFieldColors(binding.passwordEditText, item.getPrimaryColor());
        }

        if (item.getDetailStatus() == 0) {
            binding.detailButton.setVisibility(View.GONE);
        }

        if (item.getRequestStatus() == 0) {
            binding.requestButton.setVisibility(View.GONE);
        }

        // Each call registers another watcher, and any email edit switches the screen back to
        // normal login mode.
        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showProfile();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Progress is applied last, after all the styling.
        presenter.setProgress(item.getProgressValue());
    }

    private void onHideKeyboardClick(View v) {
        presenter.hideKeyboard();
    }

    /**
     * The tabs map to fixed indexes 0, 1 and 2.
     */
    private void onTab1Click(View v) {
        presenter.setTabIndex(1);
    }

    private void onTab0Click(View v) {
        presenter.setTabIndex(0);
    }

    private void onTab2Click(View v) {
        presenter.setTabIndex(2);
    }

    /**
     * The email text goes to the presenter only when the field loses focus.
     */
    private void onEmailFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            presenter.showTitle(binding.emailEditText.getText().toString());
        }
    }

    private void onDialogOptionSelected(int which, String url, String kind) {
        presenter.showNotification(which, url, kind);
    }

    @Override
    public void showSplash() {
        binding.extraButton.setVisibility(View.GONE);
    }

    @Override
    public void hideMenu() {
        presenter.getSelectedItem().applyFields(binding.emailEditText, binding.passwordEditText);
    }

    /**
     * Marks a request as in flight. While progressView is visible, the login and error-action
     * handlers ignore clicks until finishLoading or showDialog hides it.
     */
    @Override
    public void showToast(String message) {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        // The dialog is prefilled with the current email and password, and the chosen option goes
        // back to the presenter through onDialogOptionSelected.
        DialogUtils2.showCredentialsDialog(this,
                localize(decode(-481111596307174L)), message,
                binding.emailEditText.getText().toString(),
                binding.passwordEditText.getText().toString(),
                this::onDialogOptionSelected
        );
    }

    @Override
    public void errorService(HappyException message) {
        // Error display is delegated to the base activity's handleError.
        handleError(message);
    }

    @Override
    public void finishLoading() {
        binding.progressView.setVisibility(View.GONE);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity; getActivity is the way to reach the
        // activity itself.
        return getApplicationContext();
    }

    @Override
    public void showLogin() {
        // Only hides the keyboard; no views change state.
        hideSoftKeyboard();
    }
}
