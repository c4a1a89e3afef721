package app.response;

import strings.StringDecoder;

/**
 * Mode value and message. The mode defaults to 0 when absent.
 */
public class ModeInfo {

    @s9.c_2("mode")
    private int mode = 0;

    @s9.c_2("mode_msg")
    private String modeMsg = StringDecoder.decode(-559950015992550L);

    public int getMode() {
        return mode;
    }

    public String getModeMsg() {
        return modeMsg;
    }
}
