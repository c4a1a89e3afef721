package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

/**
 * A folder of the user's own documents, with its access settings.
 */
public class DocumentProfile implements Serializable {
    @SerializedName("container")
    private String container;
    @SerializedName("date_time")
    private String dateTime;
    /**
     * external, privateAccess and typeAllDocuments arrive as ints and are read as booleans through
     * AppUtils.isTypeOne. type stays a plain int.
     */
    @SerializedName("external")
    private int external;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("private_access")
    private int privateAccess;
    /**
     * Kept as a string, so leading zeros survive. For example, "0042" does not become 42.
     */
    @SerializedName("security_pin")
    private String securityPin;
    @SerializedName("type")
    private int type;
    @SerializedName("type_all_documents")
    private int typeAllDocuments;

    public String getContainer() {
        return container;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecurityPin() {
        return securityPin;
    }

    public int getType() {
        return type;
    }

    public boolean isExternal() {
        return AppUtils.isTypeOne(external);
    }

    public boolean isPrivateAccess() {
        return AppUtils.isTypeOne(privateAccess);
    }

    public boolean isTypeAllDocuments() {
        return AppUtils.isTypeOne(typeAllDocuments);
    }

    /**
     * Only container, fileName, securityPin and type can change after parsing. The flags and
     * dateTime are read-only.
     */
    public void setContainer(String container) {
        this.container = container;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecurityPin(String securityPin) {
        this.securityPin = securityPin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
