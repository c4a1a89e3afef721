/*
 * Represents a named group of records from the API, with id, name and image mapped from their keys
 * and preset from StringDecoder constants before parsing.
 */
package app.response;

import app.prefs.ApiResponse;
import strings.StringDecoder;
import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Record;

import java.util.ArrayList;

public class RecordGroup extends ApiResponse {

    @SerializedName("id")
    private String recordGroupId;
    @SerializedName("name")
    private String groupName;
    @SerializedName("image")
    private String image;
    @SerializedName("records")
    private ArrayList<Record> records;

    public RecordGroup() {
        this.recordGroupId = StringDecoder.decode(-559842641810150L);
        this.groupName = StringDecoder.decode(-559846936777446L);
        this.image = StringDecoder.decode(-559851231744742L);
        this.records = new ArrayList<>();
    }

    /**
     * A null list is replaced with an empty one before returning, so callers can iterate the
     * result without a null check.
     */
    public ArrayList<Record> getRecords() {

        if (records == null) {
            records = new ArrayList<>();
        }

        return records;
    }
}
