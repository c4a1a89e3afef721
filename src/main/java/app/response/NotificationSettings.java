/*
 * Holds per-area notification settings from JSON and finds one by area id. The list is read only
 * through getSettings, so a null list reads as empty.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.NotificationSetting;

import java.util.ArrayList;
import java.util.Objects;

import app.prefs.ApiResponse;

public class NotificationSettings extends ApiResponse {
    @SerializedName("settings")
    private ArrayList<NotificationSetting> settings;

    public NotificationSettings() {
        settings = new ArrayList<>();
    }

    /**
     * A linear search that returns the first setting whose area id equals the argument, or null
     * when none does; Objects.equals lets a null id match a null argument.
     */
    public NotificationSetting getSettingByAreaId(String areaId) {
        NotificationSetting setting = null;
        for (int i = 0; i < getSettings().size() && setting == null; i++) {
            NotificationSetting s = getSettings().get(i);
            if (Objects.equals(s.getAreaId(), areaId)) {
                setting = s;
            }
        }
        return setting;
    }

    public ArrayList<NotificationSetting> getSettings() {
        if (settings == null) {
            settings = new ArrayList<>();
        }
        return settings;
    }

    public void setSettings(ArrayList<NotificationSetting> settings) {
        this.settings = settings;
    }
}
