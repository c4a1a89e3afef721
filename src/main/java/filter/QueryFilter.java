/*
 * Holds a search query and optional group and status selections as a result object. It builds a
 * display label from whichever of these are set, and reports whether none are set.
 */
package filter;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import app.util.StringUtils;
import strings.StringDecoder;
import handlers.BaseResult;

public class QueryFilter extends BaseResult {

    private String searchText;
    private BaseData groupData;
    private BaseData statusData;

    public QueryFilter(String query, BaseData group, BaseData status) {
        searchText = query;
        groupData = group;
        statusData = status;
    }

    @Override
    public String getLabel() {
        // Each set criterion is folded into the label in turn: search text, then group, then
        // status. Each buildMessage call receives the text built by the earlier ones. With no
        // criteria set, the starting string is returned unchanged.
        String fmt = StringDecoder.decode(-321643755573990L);
        if (!TextUtils.isEmpty(searchText)) {
            fmt = buildMessage(fmt, StringUtils.getText(StringDecoder.decode(-321648050541286L)), searchText);
        }
        if (groupData != null) {
            fmt = buildMessage(fmt, StringUtils.getText(StringDecoder.decode(-321669525377766L)), groupData.getValue());
        }
        if (statusData != null) {
            fmt = buildMessage(fmt, StringUtils.getText(StringDecoder.decode(-321691000214246L)), statusData.getValue());
        }
        return fmt;
    }

    @Override
    public boolean isAvailable() {
        return TextUtils.isEmpty(searchText) && groupData == null && statusData == null;
    }

    public BaseData getGroupData() {
        return groupData;
    }

    public BaseData getStatusData() {
        return statusData;
    }

    public String getSearchText() {
        return searchText;
    }
}
