package com.valtevel.woworker.beans;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Content promoted into the home wall at a given position. Its content is a days counter for type
 * 6 and a story for any other type.
 */
public class PromotionalContent implements Serializable {
    /**
     * Defaults to 0 when missing, so that content is read as a Story.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;
    @SerializedName("content")
    private Object content;

    /**
     * Reads type and index, then maps the content by type, since Gson cannot tell the content's
     * class on its own.
     */
    public static class ContentDeserializer implements JsonDeserializer<PromotionalContent> {

        @Override
        public PromotionalContent deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Throws IllegalStateException when the element is not a JSON object.
            JsonObject object = json.getAsJsonObject();
            PromotionalContent result = new PromotionalContent();
            // The type must be read before the content, because it picks the content's class.
            if (object.has("type") && !object.get("type").isJsonNull()) {
                // getAsInt throws when the value is not a number.
                result.type = object.get("type").getAsInt();
            }
            if (object.has("index") && !object.get("index").isJsonNull()) {
                result.index = object.get("index").getAsInt();
            }
            JsonElement content = object.get("content");
            // Missing or null content leaves content null.
            if (content != null && !content.isJsonNull()) {
                // Callers must check getType before casting getContent.
                result.content = context.deserialize(content, result.type == 6 ? DaysCounter.class : Story.class);
            }
            return result;
        }
    }

    public Object getContent() {
        return content;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }
}
