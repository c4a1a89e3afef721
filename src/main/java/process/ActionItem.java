/*
 * Serializable value object for a process action that holds a code, a description, a status, a
 * count, an extra string, a ProcessActionDetail and a fallback name. Every field is assigned only
 * in the constructor and read through getters.
 */
package process;

import com.valtevel.woworker.beans.ProcessActionDetail;

import java.io.Serializable;

import strings.StringDecoder;

public class ActionItem implements Serializable {

    public static final String TAG = StringDecoder.decode(-560259253637862L);

    private final String code;
    private final String description;
    private final int status;
    private final int count;
    private final String extra;

    private ProcessActionDetail detail;

    private final String fallbackName;

    public ActionItem(String code, String description, int status, int count, String extra, ProcessActionDetail detail, String fallbackName) {
        this.code = code;
        this.description = description;
        this.status = status;
        this.count = count;
        this.extra = extra;
        this.detail = detail;
        this.fallbackName = fallbackName;
    }

    // GETTERS

    public String getDisplayName() {
        // A status of -1 uses fallbackName; any other status reads the name from detail, so detail
        // must be non-null in that case.
        return getStatus() != -1 ? detail.getName() : fallbackName;
    }

    public String getDescription() {
        return description;
    }

    public ProcessActionDetail getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }
}
