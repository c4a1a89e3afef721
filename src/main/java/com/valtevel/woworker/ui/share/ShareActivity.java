/*
 * Android screen where the user picks where shared content goes. onCreate builds a
 * ShareDestinationPresenter from the launching intent and sets up the toolbar and list. The
 * ShareView handle methods turn that intent's extras into the single OutgoingMessage held in
 * shareData. onDestinationSelected and shareToWall then deliver it and finish, or show a message
 * dialog while shareData is still null. Delivering writes false to the same encrypted preference
 * either way, then returns a result or starts the wall screen.
 */
package com.valtevel.woworker.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.Destination;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.binding.ActivityShareBinding;
import app.dialog.DialogUtils2;
import app.prefs.EncryptedPrefs;
import app.chat2.DestinationAdapter;
import app.chat2.OutgoingMessage;
import strings.StringDecoder;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ShareActivity extends BaseActivity implements ShareView {

    private ActivityShareBinding binding;
    private ShareState presenter;
    /**
     * Each handle method that finds data replaces this message, so the last successful one wins.
     * It stays null when no extras were usable.
     */
    private OutgoingMessage shareData;

    /**
     * Without the Uri extra, shareData keeps whatever it held before.
     */
    @Override
    public void handleImageShare(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(StringDecoder.decode(-506078241198822L));
        if (imageUri != null)
        {
            shareData = new OutgoingMessage();
            shareData.addAttachmentUri(imageUri.toString());
            shareData.setImageShare(true);
        }
    }

    /**
     * Both body and title must be non-empty; if either is missing, nothing is built.
     */
    @Override
    public void handleTextShare(Intent intent) {
        String postBody = intent.getStringExtra(StringDecoder.decode(-505549960221414L));
        String postTitle = intent.getStringExtra(StringDecoder.decode(-505661629371110L));
        if (!TextUtils.isEmpty(postBody) && !TextUtils.isEmpty(postTitle))
        {
            shareData = new OutgoingMessage();
            shareData.setBody(postBody);
            shareData.setCaption(postTitle);
        }
    }

    @Override
    public void handleFileShare(Intent intent) {
        // Reads getExtras() directly, so the intent must carry an extras bundle.
        Uri fileUri = (Uri) intent.getExtras().get(StringDecoder.decode(-506735371195110L));

        if (fileUri != null) {
            shareData = new OutgoingMessage();
            shareData.addAttachmentUri(fileUri.toString());
            shareData.setFileShare(true);
        }
    }

    /**
     * Needs presenter to be assigned already, since the title depends on isSingleShare; onCreate
     * calls this right after creating it. The up icon is tinted with AppUtils.primaryColor in
     * SRC_ATOP mode.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            if (presenter.isSingleShare())
            {
                actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-505318031987430L)));
            }
            else
            {
                actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-505433996104422L)));
            }

            Drawable dr = getResources().getDrawable(2131231101);
            dr.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            actionBar.setHomeAsUpIndicator(dr);

            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Same as image share, but the message is flagged as media.
     */
    @Override
    public void handleVideoShare(Intent intent) {
        Uri uri = intent.getParcelableExtra(StringDecoder.decode(-505957982114534L));
        if (uri != null) {
            shareData = new OutgoingMessage();
            shareData.addAttachmentUri(uri.toString());
            shareData.setMediaShare(true);
        }
    }

    /**
     * Puts the message on the base activity's progress dialog and shows it; finishLoading
     * dismisses that dialog.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Classifies the destination. No category gives 2, area id "-2" (the personal wall from
     * DefaultDestinationProvider) gives 0, and anything else gives 1. Type 0 returns shareData in
     * an intent aimed at ProfileActivity; types 1 and 2 use one aimed at LoginActivity. Both use
     * result code 1001. setResult only hands the intent back to the caller and starts nothing.
     */
    @Override
    public void onDestinationSelected(Destination destination) {
        if (shareData != null)
        {
            shareData.setDestination(destination);
            int destinationType;

            if (destination.getCategory() == null)
            {
                destinationType = 2;
            }
            else if (destination.getCompanyArea().getId().equals(String.valueOf(-2)))
            {
                destinationType = 0;
            }
            else
            {
                destinationType = 1;
            }

            switch (destinationType) {
                case 0: {
                    Intent goBack = new Intent(this, ProfileActivity.class);
                    goBack.putExtra(StringDecoder.decode(-506855630279398L), shareData);
                    setResult(1001, goBack);
                    break;
                }
                case 1:
                case 2: {
                    Intent goBack = new Intent(this, LoginActivity.class);
                    goBack.putExtra(StringDecoder.decode(-506915759821542L), shareData);
                    setResult(1001, goBack);
                    break;
                }
            }

            EncryptedPrefs.putBoolean(this, StringDecoder.decode(-506975889363686L), false);
            finish();
        }
        else
        {
            DialogUtils2.showMessageDialog(this, StringUtils.translate(StringDecoder.decode(-507044608840422L)), StringUtils.translate(StringDecoder.decode(-507070378644198L)));
        }
    }

    /**
     * First, if any file name taken from the Uri path matches one of four decoded names, it shows
     * an action dialog whose button finishes the activity, and returns with shareData untouched.
     * With more than 6 files, a choice dialog appears, but shareData is still built from the full
     * list straight after. Only the first choice trims it to 6; the second choice finishes.
     * Example: 9 files keep 9 URIs until the first button drops indices 6 to 8.
     */
    @Override
    public void handleMultipleFiles(Intent intent) {
        ArrayList<Uri> files = intent.getParcelableArrayListExtra(StringDecoder.decode(-506198500283110L));
        if (files != null)
        {
            //Verificar que todos los archivos sean agregables
            ArrayList<String> names = new ArrayList<>(Arrays.asList(
                    StringDecoder.decode(-506318759367398L),
                    StringDecoder.decode(-506335939236582L),
                    StringDecoder.decode(-506353119105766L),
                    StringDecoder.decode(-506370298974950L)));

            for (Uri uri : files) {
                if (names.contains(AppUtils.extractFileName(uri.getPath())))
                {
                    DialogUtils2.showActionDialog(this,
                            StringUtils.translate(StringDecoder.decode(-506391773811430L)),
                            StringUtils.translate(StringDecoder.decode(-506426133549798L)),
                            StringUtils.translate(StringDecoder.decode(-506546392634086L)),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getActivity().finish();
                        }
                    });
                    return;
                }
            }

            if (files.size() > 6)
            {
                DialogUtils2.showChoiceDialog(this,
                        StringUtils.translate(StringDecoder.decode(-506576457405158L)),
                        AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-506610817143526L)), String.valueOf(6)),
                        StringUtils.translate(StringDecoder.decode(-506675241652966L)),
                        StringUtils.translate(StringDecoder.decode(-506705306424038L)),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareData.clearAttachmentUris();
                        // Removes the tail from files itself, in place, before the shortened list
                        // is set again.
                        files.subList(6, files.size()).clear();
                        shareData.setAttachmentUris(files);
                    }
                },
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
                );
            }

            shareData = new OutgoingMessage();
            shareData.setAttachmentUris(files);
            shareData.setMediaShare(true);
        }
    }

    /**
     * Shows either the destination list or the loading view, never both. onBackPressed calls this
     * with false.
     */
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            binding.destinationList.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.destinationList.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from a decoded default, replaced by the title when present. If text is present, a
     * decoded separator is added first whenever data is already non-empty, then the text. Example:
     * title A and text B give A, separator, B. shareData is built only if the result is non-empty.
     */
    @Override
    public void handleTextAndTitle(Intent intent) {
        String title = intent.getStringExtra(StringDecoder.decode(-505708874011366L));
        String text = intent.getStringExtra(StringDecoder.decode(-505833428062950L));

        String data = StringDecoder.decode(-505945097212646L);
        if (!TextUtils.isEmpty(title))
        {
            data = title;
        }

        if (!TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(data)) {
                data += StringDecoder.decode(-505949392179942L);
            }

            data += text;
        }

        if (!TextUtils.isEmpty(data))
        {
            shareData = new OutgoingMessage();
            shareData.setBody(data);
        }
    }

    /**
     * Unlike onDestinationSelected, this starts WallActivity directly with shareData as an extra
     * and the given launch flag, then finishes.
     */
    @Override
    public void shareToWall(Destination destination) {
        if (shareData != null) {
            shareData.setDestination(destination);
            Intent intent = new Intent(this, WallActivity.class);
            intent.addFlags(33554432);
            intent.putExtra(StringDecoder.decode(-507126213219046L), shareData);
            startActivity(intent);
            EncryptedPrefs.putBoolean(this, StringDecoder.decode(-507186342761190L), false);
            finish();
            return;
        }
        DialogUtils2.showMessageDialog(this, StringUtils.translate(StringDecoder.decode(-507255062237926L)), StringUtils.translate(StringDecoder.decode(-507280832041702L)));
    }

    /**
     * Other OutgoingMessage fields stay unset; only the chat message is attached.
     */
    @Override
    public void handleChatShare(Intent intent) {
        MsgChat chat = (MsgChat) intent.getSerializableExtra(StringDecoder.decode(-505515600483046L));
        if (chat != null)
        {
            shareData = new OutgoingMessage();
            shareData.setMsgChat(chat);
        }
    }

    /**
     * Adds a boolean extra only for single shares. It passes defaultSelectedId as given, possibly
     * null, then closes this screen.
     */
    @Override
    public void openNotificationSettings(String defaultSelectedId) {
        Intent settingsIntent = new Intent(this, SettingsNotificationsActivity.class);
        if (presenter.isSingleShare()) {
            settingsIntent.putExtra(StringDecoder.decode(-507491285439206L), true);
        }
        settingsIntent.putExtra(StringDecoder.decode(-507615839490790L), defaultSelectedId);
        startActivity(settingsIntent);
        finish();
    }

    /**
     * When the presenter allows it, normal back handling runs and RESULT_CANCELED is set
     * afterwards. Otherwise the press is consumed and the list is shown again in place of the
     * loading view.
     */
    @Override
    public void onBackPressed() {
        if (presenter.canGoBack())
        {
            super.onBackPressed();
            setResult(Activity.RESULT_CANCELED);
        }
        else
        {
            showLoading(false);
        }
    }

    /**
     * binding must exist before setupToolbar and the list setup, and the presenter must be created
     * before setupToolbar reads isSingleShare.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.presenter = new ShareDestinationPresenter(this, getIntent());
        setupToolbar();
        binding.destinationList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.destinationList.addItemDecoration(new DividerItemDecoration(binding.destinationList.getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
    }

    @Override
    public void showDestinations(DestinationAdapter destinationAdapter) {
        binding.destinationList.setAdapter(destinationAdapter);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the application context; getActivity is the one that returns this activity.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Replaces the action bar title that setupToolbar set.
     */
    @Override
    public void setSubtitle(String text) {
        getSupportActionBar().setTitle(text);
    }

    /**
     * Error dialog whose single action finishes the activity.
     */
    @Override
    public void showError() {
        DialogUtils2.showActionDialog(
                this,
                StringUtils.translate(StringDecoder.decode(-507336666616550L)),
                StringUtils.translate(StringDecoder.decode(-507371026354918L)),
                StringUtils.translate(StringDecoder.decode(-507461220668134L)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
        );
    }
}
