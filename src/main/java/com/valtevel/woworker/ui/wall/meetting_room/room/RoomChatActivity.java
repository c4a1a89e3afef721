/*
 * Hosts a meeting-room chat fragment and shows the room's name, icon and member count in a custom
 * toolbar header. onCreate takes the chat id from a serialized MeetingRoom extra, and then fills
 * the header. When no room is passed, it falls back to a plain string extra. The fragment is added
 * only when the id is non-empty and the container holds no fragment yet. Back and Up presses go to
 * that fragment when there is one, and onDestroy calls its onReady.
 */
package com.valtevel.woworker.ui.wall.meetting_room.room;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;

import header.RoomHeaderView;

import app.binding.ActivityNotificationsBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import app.meetingroom2.MeetingRoomFragment;

public class RoomChatActivity extends BaseActivity {

    /**
     * Holds the inflated layout, whose toolbar becomes the support action bar in onCreate.
     */
    private ActivityNotificationsBinding binding;
    /**
     * Null when no chat id was found; the back and destroy handlers check for that case.
     */
    private MeetingRoomFragment chatFragment;

    /**
     * Called from onCreate only when a room extra is present, after setSupportActionBar, so the
     * action bar exists.
     */
    public void configureRoomHeader(MeetingRoom room) {
        ActionBar toolbar = getSupportActionBar();

        if (toolbar != null) {
            RoomHeaderView roomHeader;

            // Only the first call builds and installs a header; later calls update the custom view
            // that is already set.
            if (toolbar.getCustomView() == null) {
                roomHeader = new RoomHeaderView(this);
                toolbar.setCustomView(roomHeader.getView());
            } else {
                roomHeader = (RoomHeaderView) toolbar.getCustomView();
            }

            roomHeader.setIconUserAvailabilityVisibility(false);
            roomHeader.setTitle(room.getName());
            roomHeader.setIcon(room.getIcon());
            String users = StringUtils.getString(StringDecoder.decode(-405597481308902L));
            // Subtitle is the member count put into a localized template, e.g. a room with 3 users
            // gives formatWithNumber(template, "3").
            roomHeader.setSubtitle(AppUtils.formatWithNumber(users, String.valueOf(room.getUsers().size())));
            // Clears the action bar's own subtitle so only the custom header shows text, with the
            // default title hidden below.
            toolbar.setSubtitle(null);
            toolbar.setDisplayShowCustomEnabled(true);
            toolbar.setDisplayShowTitleEnabled(false);

            Drawable drawable = getResources().getDrawable(2131231101);
            // SRC_ATOP keeps the icon's shape and paints it in the app's primary color.
            drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

            toolbar.setHomeAsUpIndicator(drawable);

            toolbar.setHomeButtonEnabled(true);
            toolbar.setDisplayHomeAsUpEnabled(true);

            // Zero elevation removes the toolbar shadow.
            toolbar.setElevation(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        MeetingRoom room = (MeetingRoom) getIntent().getSerializableExtra(StringDecoder.decode(-405442862486246L));
        // Starts from a decoded default; a room id or the string extra replaces it below.
        String chatId = StringDecoder.decode(-405498697061094L);

        if (room != null) {
            chatId = room.getId();
            configureRoomHeader(room);
        } else if (getIntent().hasExtra(StringDecoder.decode(-405502992028390L))) {
            chatId = getIntent().getStringExtra(StringDecoder.decode(-405550236668646L));
        }

        // With an empty id no fragment is created, so back falls through to the normal activity
        // behavior.
        if (!TextUtils.isEmpty(chatId)) {
            // After recreation the fragment manager has already restored the fragment into the
            // container; reusing it avoids stacking a second chat.
            chatFragment = (MeetingRoomFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (chatFragment == null) {
                chatFragment = MeetingRoomFragment.newInstance(chatId);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.container, chatFragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs only when a fragment was found or created in onCreate.
        if (chatFragment != null) {
            chatFragment.onReady();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up is routed through onBackPressed so both paths share the same handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When a fragment exists it takes the back press in full, and the activity's default back
        // is not called.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
