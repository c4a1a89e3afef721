package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A file attached to a ticket or form field.
 */
public class AttachedDocument implements Serializable {
    @SerializedName("confidential")
    private int confidential;
    @SerializedName("digital_sign")
    private int digitalSign;
    @SerializedName("filename")
    private String filename;
    @SerializedName("name")
    private String name;
    @SerializedName("security_pin")
    private String securityPin;
    @SerializedName("url")
    private String url;

    public int getConfidential() {
        return confidential;
    }

    public String getFilename() {
        return filename;
    }

    public String getName() {
        return name;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDigitalSign() {
        return AppUtils.isTypeOne(digitalSign);
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }
}
