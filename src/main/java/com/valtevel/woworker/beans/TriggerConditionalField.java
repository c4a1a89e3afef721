package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A form field and the section it shows when its condition is met.
 */
public class TriggerConditionalField implements Serializable {
    @SerializedName("field")
    private GenericField field;
    /**
     * Both the trigger field and the section it reveals are GenericField values. Either is null
     * when the response omits it.
     */
    @SerializedName("section")
    private GenericField section;

    public GenericField getField() {
        return field;
    }

    public GenericField getSection() {
        return section;
    }

    public void setField(GenericField field) {
        this.field = field;
    }

    public void setSection(GenericField section) {
        this.section = section;
    }
}
