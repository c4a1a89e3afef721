package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import app.ui.createuser.NewUserInfo;

import java.io.Serializable;

/**
 * The answer given to one field of a dynamic form: the chosen option and/or the value typed in.
 */
public class GenericFieldAnswer implements Serializable {
    @SerializedName("alias")
    private String alias;
    @SerializedName("badge")
    private GenericFormBadge badge;
    @SerializedName("data")
    private NewUserInfo data;
    @SerializedName("field_id")
    private String fieldId;
    @SerializedName("filename")
    private String filename;
    @SerializedName("option_id")
    private String optionId;
    @SerializedName("original_field")
    private GenericField originalField;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("validation_api_msg")
    private String validationApiMsg;
    @SerializedName("value")
    private String value;

    public GenericFieldAnswer() {
    }

    public GenericFieldAnswer(String fieldId, String optionId, int type, String value, String alias) {
        this.fieldId = fieldId;
        this.optionId = optionId;
        this.type = type;
        this.value = value;
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public GenericFormBadge getBadge() {
        return badge;
    }

    public NewUserInfo getData() {
        return data;
    }

    public void setData(NewUserInfo data) {
        this.data = data;
    }

    public String getFieldId() {
        return fieldId;
    }

    public String getFilename() {
        return filename;
    }

    public String getOptionId() {
        return optionId;
    }

    public GenericField getOriginalField() {
        return originalField;
    }

    public String getUrl() {
        return url;
    }

    public String getValidationApiMsg() {
        return validationApiMsg;
    }

    public String getValue() {
        return value;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOriginalField(GenericField originalField) {
        this.originalField = originalField;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
