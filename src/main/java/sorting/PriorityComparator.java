package sorting;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;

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
     * ClassCastException.
     */
    private Integer priorityOf(Object item) {
        if (item instanceof CompanyArea) {
            return ((CompanyArea) item).getPriority();
        } else {
            ExternalContent externalContent = (ExternalContent) item;
            return externalContent.getPriority();
        }
    }
}
