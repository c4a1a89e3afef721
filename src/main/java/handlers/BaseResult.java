/*
 * Base result type that yields an empty data list, a fixed decoded label and constant
 * availability, plus a helper that joins text pieces with decoded separators; subclasses can
 * override these defaults.
 */
package handlers;

import com.valtevel.woworker.beans.BaseData;

import strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseResult implements Serializable {

    /**
     * Whether intro is empty decides which decoded separator follows it; bold, another decoded
     * string and suffix are then appended in that order.
     */
    protected String buildMessage(String intro, String bold, String suffix) {
        String msg = intro.isEmpty()
                ? intro + StringDecoder.decode(-322627303084774L)
                : intro + StringDecoder.decode(-322635893019366L);
        return msg + bold + StringDecoder.decode(-322648777921254L) + suffix;
    }

    public ArrayList<BaseData> getDataList() {
        // A fresh empty list is built on each call, so a caller's changes to it are not kept.
        return new ArrayList<>();
    }

    public String getLabel() {
        return StringDecoder.decode(-322623008117478L);
    }

    public boolean isAvailable() {
        return true;
    }
}
