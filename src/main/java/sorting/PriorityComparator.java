package sorting;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.utils.AppUtils;

import java.util.Comparator;

/**
 * Sorts in descending priority, highest first, by comparing second against first.
 */
public class PriorityComparator implements Comparator<Object> {

    @Override
    public int compare(Object first, Object second) {
        return priorityOf(second).compareTo(priorityOf(first));
    }

    /**
     * Any item that is not a CompanyArea is cast to ExternalContent, so other types throw
     * ClassCastException; an unparsable priority counts as 0.
     */
    private Integer priorityOf(Object item) {
        if (item instanceof CompanyArea) {
            return ((CompanyArea) item).getPriority();
        } else {
            ExternalContent externalContent = (ExternalContent) item;
            return AppUtils.parseIntOrDefault(externalContent.getPriority(), 0);
        }
    }
}
