/*
 * Renders the settings screen as a passive view that a SettingsPresenter drives through the
 * SettingsScreen callbacks. onCreateView inflates the binding, creates the presenter with this
 * fragment as its view, and fills the user header and version text. onResume then asks the
 * presenter for its state and restyles the toolbar icon. The presenter's callbacks show or hide
 * rows and attach click handlers, and those handlers either call back into the presenter or start
 * other activities with intent extras. Every method shares the binding and presenter fields, so no
 * callback may run before onCreateView has set them.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.multimedia.MultimediaActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.response.UserSession;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;

import images.ImageLoader;

import strings.StringDecoder;

import app.binding.CoworkerItemBinding;
import app.binding.SettingsViewBinding;

import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import app.dialog.DialogUtils2;

/**
 * Implements SettingsScreen so the presenter can change the UI without touching views. Most
 * setters re-register their click listener on every call, and setOnClickListener replaces the
 * previous handler instead of adding a second one.
 */
public class SettingsFragment extends BaseFragment implements SettingsScreen
{
    /**
     * View binding for the whole screen; it is assigned in onCreateView and read by every callback
     * after that.
     */
    private SettingsViewBinding binding;
    /**
     * Declared as SettingsView but created as a SettingsPresenter bound to this fragment; every
     * user action that changes a setting goes through it.
     */
    private SettingsView presenter;

    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    /**
     * Relabels the screen through bindSettings, then sets the host activity's result to 112 so
     * that code is reported when the activity finishes; while detached, only the relabeling
     * happens.
     */
    @Override
    public void showAlert(String num)
    {
        bindSettings(num);
        if (getActivity() != null)
        {
            getActivity().setResult(112);
        }
    }

    /**
     * Builds a fresh dropdown adapter from the given list on each call, selects the entry at index
     * and passes selected positions to presenter.notifyStatus; nothing happens while the fragment
     * is detached.
     */
    @Override
    public void setPositions(int index, ArrayList<String> array)
    {
        if (getActivity() != null)
        {
            ArrayAdapter<String> adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, array);
            binding.languageSpinner.setAdapter(adapter);
            AppUtils.tintSpinner(binding.languageSpinner);
            binding.languageSpinner.setSelection(index);
            binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l)
                {
                    presenter.notifyStatus(pos);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {
                }
            });
        }
    }

    @Override
    public void setLanguage(String text, View.OnClickListener listener)
    {
        binding.headerActionText.setText(text);
        binding.headerActionText.setOnClickListener(listener);
    }

    /**
     * Shows or hides the content-home button; the click handler is attached in both cases, so a
     * hidden button still has its listener when it becomes visible again.
     */
    @Override
    public void setInteractiveVisible(boolean visible)
    {
        if (visible)
        {
            binding.contentHomeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.contentHomeButton.setVisibility(View.GONE);
        }
        binding.contentHomeButton.setOnClickListener(v -> onContentHomeClicked(v));
    }

    /**
     * Toggles the notifications container; the plain button opens notification settings with false
     * and the detail button with true, a flag that is passed on as an intent extra.
     */
    @Override
    public void setNavigationVisible(boolean visible)
    {
        if (visible)
        {
            binding.notificationsContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.notificationsContainer.setVisibility(View.GONE);
        }
        binding.notificationsButton.setOnClickListener(v -> onNotificationsOffClicked(v));
        binding.notificationsDetailButton.setOnClickListener(v -> onNotificationsOnClicked(v));
    }

    /**
     * Toggles the videos button; a click opens the multimedia screen on tab 2.
     */
    @Override
    public void setActionsVisible(boolean visible)
    {
        if (visible)
        {
            binding.videosButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.videosButton.setVisibility(View.GONE);
        }
        binding.videosButton.setOnClickListener(v -> onVideosClicked(v));
    }

    /**
     * Uses the logout text as a message slot: it sets the text and a fixed colour resource, and
     * tapping it starts the two-step dialog in showLogoutDialog.
     */
    @Override
    public void setInfoMessage(String text)
    {
        binding.logoutText.setText(text);
        binding.logoutText.setTextColor(getResources().getColor(R.color.survey_finished));
        binding.logoutText.setOnClickListener(v -> onLogoutRequested(v));
    }

    /**
     * When loading is true, the support container and button show, and the message appears only
     * for a non-empty msg: msg "" leaves it gone, while msg "abc" shows it. When loading is false,
     * all three are gone. Tapping either the button or the message calls
     * presenter.resetNavigation.
     */
    @Override
    public void setCalendarState(boolean loading, String msg)
    {
        if (loading)
        {
            binding.supportContainer.setVisibility(View.VISIBLE);
            binding.supportButton.setVisibility(View.VISIBLE);
            binding.supportMessageText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg))
            {
                binding.supportMessageText.setText(msg);
                binding.supportMessageText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            binding.supportContainer.setVisibility(View.GONE);
            binding.supportButton.setVisibility(View.GONE);
            binding.supportMessageText.setVisibility(View.GONE);
        }
        binding.supportButton.setOnClickListener(v -> onLoadClicked(v));
        binding.supportMessageText.setOnClickListener(v -> onRetryClicked(v));
    }

    /**
     * Appends one account row to cardsContainer on each call; rows build up until clearAccounts
     * empties the container, so repopulating without clearing first duplicates rows.
     */
    @Override
    public void addAccount(String desc, String title, boolean enabled, UserSession session)
    {
        if (getActivity() != null)
        {
            CoworkerItemBinding holder = CoworkerItemBinding.inflate(getActivity().getLayoutInflater());
            // Hides the status, subtitle, detail and check parts of the shared row layout, leaving
            // the title, avatar and action icon.
            holder.statusIndicator.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
            holder.detailText.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);
            holder.titleText.setText(title);
            holder.getRoot().setBackground(null);
            // Enabled rows send a tap to presenter.confirmAction and show an info icon that opens
            // showInfoDialog; disabled rows drop the row click and hide the icon.
            if (enabled)
            {
                holder.getRoot().setOnClickListener(v -> onItemClicked(session, v));
                holder.actionIcon.setOnClickListener(v -> onItemInfoClicked(session, v));
                new ImageLoader(getActivity()).with(holder.actionIcon).loadResource(R.drawable.ic_info);
            }
            else
            {
                holder.getRoot().setOnClickListener(null);
                holder.actionIcon.setVisibility(View.GONE);
            }
            // The avatar loads for enabled and disabled rows alike, from a URL built from the
            // session photo and a decoded string.
            new ImageLoader(getActivity()).with(holder.avatarImage).loadUrl(ImageUrlBuilder.build(session.getPhoto(), StringDecoder.decode(-232196766667494L)), true, true);
            binding.cardsContainer.addView(holder.getRoot());
        }
    }

    /**
     * Shows or hides the PIN switch and sets its initial state with the matching tint (primary
     * colour when on, grey when off); the change listener is attached after that initial state is
     * applied.
     */
    @Override
    public void setFingerprintOption(boolean visible, boolean checked)
    {
        if (visible)
        {
            binding.pinSwitch.setVisibility(View.VISIBLE);
            if (checked)
            {
                binding.pinSwitch.setCheckedSilently(false, false);
                AppUtils.tintSwitch(binding.pinSwitch, Color.GRAY);
            }
            else
            {
                binding.pinSwitch.setCheckedSilently(true, false);
                AppUtils.tintSwitch(binding.pinSwitch, AppUtils.primaryColor);
            }
        }
        else
        {
            binding.pinSwitch.setVisibility(View.GONE);
        }
        binding.pinSwitch.setOnCheckedChangeListener((btn, chk) -> onFirstToggleChanged(btn, chk));
    }

    @Override
    public void resetViews()
    {
        binding.notificationsHeader.setTextColor(AppUtils.primaryColor);
        binding.legalHeader.setTextColor(AppUtils.primaryColor);
        binding.generalHeader.setTextColor(AppUtils.primaryColor);
        binding.supportHeader.setTextColor(AppUtils.primaryColor);
        binding.accountHeader.setTextColor(AppUtils.primaryColor);
        binding.contentHeader.setTextColor(AppUtils.primaryColor);
    }

    /**
     * Same pattern for the notifications switch: state true turns it on with the primary tint,
     * false turns it off in grey, and later user changes go to onSecondToggleChanged.
     */
    @Override
    public void setChatOption(boolean visible, boolean state)
    {
        if (visible)
        {
            binding.notificationsSwitchContainer.setVisibility(View.VISIBLE);
            if (state)
            {
                binding.notificationsSwitch.setCheckedSilently(true, false);
                AppUtils.tintSwitch(binding.notificationsSwitch, AppUtils.primaryColor);
            }
            else
            {
                binding.notificationsSwitch.setCheckedSilently(false, false);
                AppUtils.tintSwitch(binding.notificationsSwitch, Color.GRAY);
            }
        }
        else
        {
            binding.notificationsSwitchContainer.setVisibility(View.GONE);
        }
        binding.notificationsSwitch.setOnCheckedChangeListener((btn, chk) -> onSecondToggleChanged(btn, chk));
    }

    /**
     * Changes only the block-user button's visibility; setAvailability attaches its click handler.
     */
    @Override
    public void setInteractiveActionVisible(boolean visible)
    {
        if (visible)
        {
            binding.blockUserButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.blockUserButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows msg in the base fragment's progress dialog rather than as a transient message;
     * finishLoading dismisses it.
     */
    @Override
    public void showToast(String msg)
    {
        setProgressMessage(msg);
        showProgressDialog();
    }

    /**
     * The binding must exist before the presenter is created and before updateUserHeader reads
     * presenter.getUserData. Both fields must be set before any presenter callback touches views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved)
    {
        binding = SettingsViewBinding.inflate(inflater, container, false);
        presenter = new SettingsPresenter(this);
        updateUserHeader();
        showAppVersion();
        return binding.getRoot();
    }

    /**
     * Runs each time the screen comes back, so the presenter pushes its state again and the
     * toolbar icon is restyled every time.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        presenter.showFilterOption();
        setupToolbarIcon();
    }

    /**
     * Leaves the date text unchanged when there is no session and hides it when the session has no
     * date. Otherwise it fills a decoded format string whose two arguments are a translated label
     * and the session date formatted with a decoded pattern.
     */
    private void updateUserHeader()
    {
        UserSession session = presenter.getUserData();
        if (session != null)
        {
            if (session.getDate() == null)
            {
                binding.userDateText.setVisibility(View.GONE);
            }
            else
            {
                String base = StringDecoder.decode(-231238988960486L);
                String value = StringUtils.translate(StringDecoder.decode(-231264758764262L));
                String date = DateUtils.format(session.getDate(), StringDecoder.decode(-231333478240998L));
                binding.userDateText.setText(String.format(base, value, date));
            }
        }
    }

    /**
     * Shows the app version from DeviceInfo; this is skipped while no context is attached.
     */
    private void showAppVersion()
    {
        if (getContext() != null)
        {
            binding.versionText.setText(DeviceInfo.getAppVersion(getContext()));
        }
    }

    /**
     * Replaces the action bar's up indicator with the coworker icon tinted white. The host must be
     * a BaseActivity, and a missing action bar or drawable leaves the indicator as it was.
     */
    private void setupToolbarIcon()
    {
        if (getActivity() != null)
        {
            ActionBar bar = ((BaseActivity)getActivity()).getSupportActionBar();
            if (bar != null)
            {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_coworker_action, null);
                if (drawable != null)
                {
                    // SRC_ATOP keeps the icon's shape and paints its visible pixels white.
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    bar.setHomeAsUpIndicator(drawable);
                }
            }
        }
    }

    // Refreshes every label on screen and reloads the presenter state.
    private void bindSettings(String version)
    {
        // The version argument goes to headerActionText. Every other labelled view re-reads its
        // translated text through applyLabels, and the system-settings link text gets the app name
        // substituted into a translated template.
        binding.generalHeader.applyLabels();
        binding.headerActionText.setText(version);
        binding.supportHeader.applyLabels();
        binding.supportButton.applyLabels();
        binding.notificationsHeader.applyLabels();
        binding.notificationsButton.applyLabels();
        binding.contentHeader.applyLabels();
        binding.contentHomeButton.applyLabels();
        binding.photosButton.applyLabels();
        binding.videosButton.applyLabels();
        binding.legalHeader.applyLabels();
        binding.legalButton.applyLabels();
        binding.accountHeader.applyLabels();
        binding.loginButton.applyLabels();
        binding.pinSwitch.applyLabels();
        binding.notificationsSwitch.applyLabels();
        binding.logoutButton.applyLabels();
        binding.changePinButton.applyLabels();
        binding.optionsLabel.applyLabels();
        binding.universalLinkButton.applyLabels();
        binding.systemSettingsLinkText.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-231389312815846L)), getString(R.string.app_name)));
        binding.supportMessageText.applyLabels();
        binding.infoLabel.applyLabels();
        binding.blockUserButton.applyLabels();
        binding.notificationsDetailButton.applyLabels();
        binding.favouritesButton.applyLabels();
        binding.footerLabel.applyLabels();
        // After all labels are applied, the presenter's showDialog and updatePositions run, and
        // then the host's title is updated.
        presenter.showDialog();
        presenter.updatePositions();
        // Casts the host to SettingsActivity, so this fragment must be hosted there whenever
        // bindSettings runs.
        if (getActivity() != null)
        {
            ((SettingsActivity)getActivity()).updateTitle();
        }
    }

    /**
     * Only wires the logout button to the confirmation dialog; its confirm choice calls
     * presenter.enableSwitcher, and nothing is hidden here.
     */
    @Override
    public void hideBanner()
    {
        binding.logoutButton.setOnClickListener(v -> onLogoutClicked(v));
    }

    /**
     * Removes every account row that addAccount has added.
     */
    @Override
    public void clearAccounts()
    {
        binding.cardsContainer.removeAllViews();
    }

    @Override
    public void hideSpinner()
    {
        binding.favouritesButton.setOnClickListener(v -> onFavouritesClicked(v));
    }

    @Override
    public void showReloadOption()
    {
        binding.appPermissionsButton.setOnClickListener(v -> onAppPermissionsClicked(v));
    }

    @Override
    public void setBatteryOptimization(boolean parentVisible, boolean messagesVisible, boolean linkVisible, String linkText)
    {
        if (parentVisible)
        {
            binding.systemSettingsButton.setVisibility(View.VISIBLE);
            if (messagesVisible)
            {
                binding.systemSettingsMessage.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.systemSettingsMessage.setVisibility(View.GONE);
            }
            // The link follows the same flag as the message.
            if (messagesVisible)
            {
                binding.systemSettingsLinkText.setVisibility(View.VISIBLE);
                binding.systemSettingsLinkText.setText(linkText);
            }
            else
            {
                binding.systemSettingsLinkText.setVisibility(View.GONE);
            }
        }
        else
        {
            // Hiding the parent leaves the message and link visibility as they were last set; the
            // button's click still opens system settings.
            binding.systemSettingsButton.setVisibility(View.GONE);
        }
        binding.systemSettingsButton.setOnClickListener(v -> onSystemSettingsClicked(v));
    }

    @Override
    public void setProfileOptionVisible(boolean visible)
    {
        if (visible)
        {
            binding.universalLinkButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.universalLinkButton.setVisibility(View.GONE);
        }
        binding.universalLinkButton.setOnClickListener(v -> onUniversalLinkClicked(v));
    }

    @Override
    public void setDataFlag(boolean visible)
    {
        if (visible)
        {
            binding.photosButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.photosButton.setVisibility(View.GONE);
        }
        binding.photosButton.setOnClickListener(v -> onPhotosClicked(v));
    }

    @Override
    public void setCurrentAccount(String name)
    {
        binding.nameText.setText(name);
    }

    @Override
    public void setAvailability(boolean visible)
    {
        if (visible)
        {
            binding.blockUserContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.blockUserContainer.setVisibility(View.GONE);
        }
        binding.blockUserButton.setOnClickListener(v -> onBlockedUsersClicked(v));
    }

    /**
     * The login click handler is attached only when the container is shown; hiding the container
     * leaves any earlier handler in place.
     */
    @Override
    public void setAccountsVisible(boolean visible)
    {
        if (visible)
        {
            binding.loginContainer.setVisibility(View.VISIBLE);
            binding.loginButton.setOnClickListener(v -> onLoginClicked(v));
        }
        else
        {
            binding.loginContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the legal section visible and wires its button; nothing in this class hides the
     * section again.
     */
    @Override
    public void showHeader()
    {
        binding.legalContainer.setVisibility(View.VISIBLE);
        binding.legalButton.setOnClickListener(v -> onLegalClicked(v));
    }

    /**
     * Toggles the change-PIN button, whose click opens the change-PIN screen.
     */
    @Override
    public void setEmailVisible(boolean visible)
    {
        if (visible)
        {
            binding.changePinButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.changePinButton.setVisibility(View.GONE);
        }
        binding.changePinButton.setOnClickListener(v -> onChangePinClicked(v));
    }

    /**
     * Shows a list dialog of the given options; the chosen index goes to presenter.selectLanguage.
     */
    @Override
    public void showLanguagePicker(String[] options)
    {
        DialogUtils2.showOptionsDialog((BaseActivity)getActivity(), (dlg, idx) -> onOptionSelected(dlg, idx), options);
    }

    @Override
    public void openIntent(Intent intent)
    {
        startActivity(intent);
    }

    @Override
    public void finishLoading()
    {
        dismissProgressDialog();
    }

    private void onBlockedUsersClicked(View v)
    {
        openBlockedUsers();
    }

    private void onOptionSelected(DialogInterface dlg, int which)
    {
        presenter.selectLanguage(which);
    }

    /**
     * A tap on an enabled account row passes its session to presenter.confirmAction.
     */
    private void onItemClicked(UserSession session, View v)
    {
        presenter.confirmAction(session);
    }

    private void onItemInfoClicked(UserSession session, View v)
    {
        showInfoDialog(session);
    }

    /**
     * Reached from the info dialog's first button listener; it passes the session to
     * presenter.showDrawer.
     */
    private void onItemDeleted(UserSession session, View v)
    {
        presenter.showDrawer(session);
    }

    private static void ignoreClick(View v)
    {
    }

    /**
     * The support button and the support message both lead to presenter.resetNavigation.
     */
    private void onLoadClicked(View v)
    {
        presenter.resetNavigation();
    }

    private void onRetryClicked(View v)
    {
        presenter.resetNavigation();
    }

    /**
     * Opens tab 1 of the multimedia screen; videos use tab 2.
     */
    private void onPhotosClicked(View v)
    {
        openMultimedia(1);
    }

    private void onChangePinClicked(View v)
    {
        openChangePin();
    }

    /**
     * Re-tints the PIN switch to follow the user's toggle (primary when on, grey when off), then
     * reports the new state to presenter.setVisible.
     */
    private void onFirstToggleChanged(CompoundButton btn, boolean on)
    {
        if (on)
        {
            AppUtils.tintSwitch(binding.pinSwitch, AppUtils.primaryColor);
        }
        else
        {
            AppUtils.tintSwitch(binding.pinSwitch, Color.GRAY);
        }
        presenter.setVisible(on);
    }

    /**
     * Confirm action of the logout-button dialog; it hands off to presenter.enableSwitcher.
     */
    private void onConfirmLogout(DialogInterface dlg, int which)
    {
        presenter.enableSwitcher();
    }

    private void onLogoutRequested(View v)
    {
        showLogoutDialog();
    }

    /**
     * The title, message and both button labels are translated decoded strings, and only the
     * confirm callback is supplied.
     */
    private void onLogoutClicked(View v)
    {
        DialogUtils2.showConfirmDialog((BaseActivity)(getActivity()), 
            StringUtils.translate(StringDecoder.decode(-233803084436198L)), 
            StringUtils.translate(StringDecoder.decode(-233893278749414L)), 
            StringUtils.translate(StringDecoder.decode(-233961998226150L)), 
            StringUtils.translate(StringDecoder.decode(-233992062997222L)), 
            (dlg, idx) -> onConfirmLogout(dlg, idx));
    }

    private void onVideosClicked(View v)
    {
        openMultimedia(2);
    }

    private void onFavouritesClicked(View v)
    {
        openFavourites();
    }

    private void onUniversalLinkClicked(View v)
    {
        openUniversalLink();
    }

    private void onContentHomeClicked(View v)
    {
        openContentHome();
    }

    private void onLegalClicked(View v)
    {
        openLegal();
    }

    private void onNotificationsOffClicked(View v)
    {
        openNotificationSettings(false);
    }

    private void onNotificationsOnClicked(View v)
    {
        openNotificationSettings(true);
    }

    private void onAppPermissionsClicked(View v)
    {
        openAppPermissions();
    }

    private void onSystemSettingsClicked(View v)
    {
        openSystemSettings();
    }

    /**
     * Uses the same tinting as the PIN switch but reports to presenter.setAutoEnable.
     */
    private void onSecondToggleChanged(CompoundButton btn, boolean on)
    {
        if (on)
        {
            AppUtils.tintSwitch(binding.notificationsSwitch, AppUtils.primaryColor);
        }
        else
        {
            AppUtils.tintSwitch(binding.notificationsSwitch, Color.GRAY);
        }
        presenter.setAutoEnable(on);
    }

    /**
     * First step of the flow started from the logout text. The message joins two translated
     * strings around an untranslated decoded separator, and confirming opens showTwoOptionDialog.
     */
    private void showLogoutDialog()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.translate(StringDecoder.decode(-232222536471270L)));
        builder.append(StringDecoder.decode(-232368565359334L));
        builder.append(StringUtils.translate(StringDecoder.decode(-232377155293926L)));
        String message = builder.toString();
        DialogUtils2.showConfirmDialog((BaseActivity)(getActivity()), 
            StringUtils.translate(StringDecoder.decode(-232514594247398L)), 
            message, 
            StringUtils.translate(StringDecoder.decode(-232604788560614L)), 
            StringUtils.translate(StringDecoder.decode(-232634853331686L)), 
            (dlg, idx) -> onConfirmDialogOk(dlg, idx));
    }

    private void onConfirmDialogOk(DialogInterface dlg, int which)
    {
        showTwoOptionDialog();
    }

    /**
     * Second step: a two-button choice whose positive action calls presenter.selectAccount and
     * whose negative action calls presenter.selectValue.
     */
    private void showTwoOptionDialog()
    {
        DialogUtils2.showChoiceDialog((BaseActivity)(getActivity()), 
            StringUtils.translate(StringDecoder.decode(-232686392939238L)), 
            StringUtils.translate(StringDecoder.decode(-232776587252454L)), 
            StringUtils.translate(StringDecoder.decode(-232926911107814L)), 
            StringUtils.translate(StringDecoder.decode(-233012810453734L)), 
            StringUtils.translate(StringDecoder.decode(-233128774570726L)), 
            (dlg, idx) -> onDialogPositive(dlg, idx), 
            (dlg, idx) -> onDialogNegative(dlg, idx));
    }

    private void onDialogPositive(DialogInterface dlg, int which)
    {
        presenter.selectAccount();
    }

    private void onDialogNegative(DialogInterface dlg, int which)
    {
        presenter.selectValue();
    }

    /**
     * Shows the session photo and a translated message with the session name substituted, in the
     * primary colour; the first click listener leads to onItemDeleted and the second does nothing.
     */
    private void showInfoDialog(UserSession session)
    {
        String title = StringUtils.translate(StringDecoder.decode(-233158839341798L));
        String message = AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-233188904112870L)), session.getName());
        String photo = session.getPhoto();
        String positive = StringUtils.translate(StringDecoder.decode(-233257623589606L));
        String negative = StringUtils.translate(StringDecoder.decode(-233287688360678L));
        int color = AppUtils.primaryColor;
        DialogUtils2.showImageDialog((BaseActivity)(getActivity()), 
            title, 
            message, 
            photo, 
            positive, 
            negative, 
            color, 
            v -> onItemDeleted(session, v), 
            v -> ignoreClick(v), 
            true);
    }

    /**
     * Starts login through the base fragment's resultLauncher with a decoded boolean extra set to
     * true, so the result comes back to onLoginResult.
     */
    private void openLogin()
    {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra(StringDecoder.decode(-233317753131750L), true);
        resultLauncher.launch(intent, this::onLoginResult);
    }

    /**
     * Only result code -1 (Activity.RESULT_OK) counts: the host then reports result 7000 and
     * finishes. Any other result, or a detached fragment, leaves the screen open.
     */
    private void onLoginResult(ActivityResult result)
    {
        if (result.getResultCode() == -1 && getActivity() != null)
        {
            getActivity().setResult(7000);
            getActivity().finish();
        }
    }

    private void openBlockedUsers()
    {
        startActivity(new Intent(getActivity(), BlockUserActivity.class));
    }

    private void openContentHome()
    {
        Intent intent = new Intent(getActivity(), ContentHomeActivity.class);
        intent.putExtra(StringDecoder.decode(-231621241049830L), true);
        startActivity(intent);
    }

    private void openFavourites()
    {
        startActivity(new Intent(getActivity(), FavouritesActivity.class));
    }

    /**
     * Does nothing when presenter.getUserData returns null; otherwise it redirects through a
     * UniversalLink built from two decoded strings, not from the session's data.
     */
    private void openUniversalLink()
    {
        UserSession session = presenter.getUserData();
        if (session != null)
        {
            UniversalLink link = new UniversalLink(StringDecoder.decode(-232012083073766L), StringDecoder.decode(-232016378041062L));
            link.redirection(getActivity());
        }
    }

    private void openLegal()
    {
        startActivity(new Intent(getActivity(), SettingsLegalActivity.class));
    }

    /**
     * Adds a decoded boolean extra set to true, plus the tab index under a second decoded key.
     */
    private void openMultimedia(int tab)
    {
        Intent intent = new Intent(getActivity(), MultimediaActivity.class);
        intent.putExtra(StringDecoder.decode(-231689960526566L), true);
        intent.putExtra(StringDecoder.decode(-231758680003302L), tab);
        startActivity(intent);
    }

    /**
     * Passes true under one decoded key and the caller's flag under another; the notifications
     * button sends false and the detail button sends true.
     */
    private void openNotificationSettings(boolean on)
    {
        Intent intent = new Intent(getActivity(), SettingsNotificationsActivity.class);
        intent.putExtra(StringDecoder.decode(-231470917194470L), true);
        intent.putExtra(StringDecoder.decode(-231539636671206L), on);
        startActivity(intent);
    }

    /**
     * Opens a settings screen for this app's package. The data URI is a decoded prefix followed by
     * the package name, and the action depends on the API level.
     */
    private void openAppPermissions()
    {
        if (getContext() != null)
        {
            Intent intent = new Intent();
            String uri = StringDecoder.decode(-233369292739302L) + getContext().getPackageName();
            // API 31 and above use one decoded action, and earlier levels use another.
            if (Build.VERSION.SDK_INT >= 31)
            {
                intent.setAction(StringDecoder.decode(-233407947444966L));
            }
            else
            {
                intent.setAction(StringDecoder.decode(-233605515940582L));
            }
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }
    }

    /**
     * Below API 23 the tap does nothing; otherwise it starts an intent for a decoded action.
     */
    private void openSystemSettings()
    {
        if (Build.VERSION.SDK_INT >= 23)
        {
            Intent intent = new Intent(StringDecoder.decode(-231780154839782L));
            startActivity(intent);
        }
    }

    private void openChangePin()
    {
        startActivity(new Intent(getActivity(), ChangePinActivity.class));
    }

    /**
     * Reachable only after setAccountsVisible(true) has wired the login button.
     */
    private void onLoginClicked(View v)
    {
        openLogin();
    }

}
