/*
 * A plain Gson-mapped pair of a mode number and its message, not an ApiResponse; absent keys leave
 * 0 and a decoded default.
 */
package app.response;

import strings.StringDecoder;

public class ModeInfo {

    @com.google.gson.annotations.SerializedName("mode")
    private int mode = 0;

    @com.google.gson.annotations.SerializedName("mode_msg")
    private String modeMsg = StringDecoder.decode(-559950015992550L);

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }
}
