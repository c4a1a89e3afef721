/*
 * Holds a contact to be created and renders it as styled list text. Only the four contact fields
 * carry @Expose for Gson; the photo string does not.
 */
package app.ui.createuser;

import android.text.TextUtils;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import app.ui.styled.BaseListItem;
import app.ui.styled.StyledItem;

public class NewUserInfo extends BaseListItem {

    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String email;
    @Expose
    private String phone;

    private String photo;

    public NewUserInfo(String firstName, String lastName, String email, String phone, String photoData) {
        // Names default to empty strings while email and phone keep null, so only getEmail and
        // getPhone can return null.
        this.firstName = firstName == null ? "" : firstName;
        this.lastName = lastName == null ? "" : lastName;
        this.email = email;
        this.phone = phone;
        this.photo = photoData;
    }

    @Override
    public CharSequence getDisplayText() {
        List<StyledItem> items = new ArrayList<>();
        // For example, first "Jo" and last "" give "Jo " trimmed to "Jo" as the bold first item.
        // When both names are empty, no name item is added.
        if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
            items.add(new StyledItem(
                    (firstName + " " + lastName).trim(),
                    true
            ));
        }
        // Email and phone are checked only for null, so an empty string still adds an empty item.
        if (email != null) {
            items.add(new StyledItem(email, false));
        }
        if (phone != null) {
            items.add(new StyledItem(phone, false));
        }
        return AppUtils.joinStyledItems(items);
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return firstName;
    }
}
