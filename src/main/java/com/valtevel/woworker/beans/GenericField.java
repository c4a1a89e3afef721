package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a dynamic form: its kind (type), limits, texts, answers (values) and, for choice
 * fields, the options it offers.
 */
public class GenericField implements Serializable {
    @SerializedName("attributes")
    private ArrayList<TypeTicket> attributes = new ArrayList<>();
    @SerializedName("barcode_type")
    private int barcodeType;
    @SerializedName("color")
    private int color;
    @SerializedName("color_background")
    private int colorBackground;
    @SerializedName("conditional")
    private int conditional;
    @SerializedName("confidential")
    private int confidential;
    @SerializedName("description")
    private String description;
    @SerializedName("editable")
    private int editable;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("files")
    private ArrayList<AttachedDocument> files = new ArrayList<>();
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;
    @SerializedName("max")
    private int max;
    @SerializedName("min")
    private int min;
    @SerializedName("name")
    private String name;
    @SerializedName("operations")
    private ArrayList<GenericFieldOperation> operations = new ArrayList<>();
    @SerializedName("options")
    private ArrayList<GenericField> options = new ArrayList<>();
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("price")
    private String price;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("show_conditional")
    private String showConditional;
    @SerializedName("sign_status")
    private int signStatus;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("type")
    private int type;
    @SerializedName("validation")
    private String validation;
    @SerializedName("validation_msg")
    private String validationMsg;
    @SerializedName("values")
    private ArrayList<GenericFieldAnswer> values = new ArrayList<>();

    public GenericField() {
    }

    /**
     * An option or date field with a date range.
     */
    public GenericField(String id, String name, int type, int min, String startDate, String endDate) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public GenericField(String id, String name, int type, int min, int max, String description, String placeholder,
                        ArrayList<GenericFieldAnswer> values) {
        this(id, name, type, min, max, description, placeholder, values, null);
    }

    public GenericField(String id, String name, int type, int min, int max, String description, String placeholder,
                        ArrayList<GenericFieldAnswer> values, ArrayList<GenericField> options) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.min = min;
        this.max = max;
        this.description = description;
        this.placeholder = placeholder;
        setValues(values);
        setOptions(options);
    }

    /**
     * A notice field drawn in the given text and background colours.
     */
    public GenericField(String id, String name, int type, int min, int max, String description, String placeholder,
                        ArrayList<GenericFieldAnswer> values, int color, int colorBackground) {
        this(id, name, type, min, max, description, placeholder, values, null);
        this.color = color;
        this.colorBackground = colorBackground;
    }

    public GenericField(String id, String name, int type, int min, int max, boolean selected,
                        ArrayList<GenericFieldAnswer> values, ArrayList<GenericField> options) {
        this(id, name, type, min, max, null, null, values, options);
        this.selected = selected;
    }

    public GenericField(String id, String name, int type, int min, int max, String description, String placeholder,
                        String startDate, String endDate, ArrayList<GenericFieldAnswer> values,
                        ArrayList<GenericField> options) {
        this(id, name, type, min, max, description, placeholder, values, options);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setValues(ArrayList<GenericFieldAnswer> values) {
        this.values = values != null ? values : new ArrayList<>();
    }

    /**
     * A null list is kept as an empty one.
     */
    public void setOptions(ArrayList<GenericField> options) {
        this.options = options != null ? options : new ArrayList<>();
    }

    public ArrayList<TypeTicket> getAttributes() {
        return attributes;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public int getColor() {
        return color;
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public int getConditional() {
        return conditional;
    }

    public int getConfidential() {
        return confidential;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public ArrayList<AttachedDocument> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public ArrayList<GenericFieldOperation> getOperations() {
        return operations;
    }

    public ArrayList<GenericField> getOptions() {
        return options;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPrice() {
        return price;
    }

    public String getShowConditional() {
        return showConditional;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public String getValidation() {
        return validation;
    }

    public String getValidationMsg() {
        return validationMsg;
    }

    public ArrayList<GenericFieldAnswer> getValues() {
        return values;
    }

    public boolean isEditable() {
        return AppUtils.isTypeOne(editable);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setValidationMsg(String validationMsg) {
        this.validationMsg = validationMsg;
    }
}
