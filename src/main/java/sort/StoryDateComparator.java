package sort;

import com.valtevel.woworker.beans.Story;

import java.util.Comparator;

import strings.StringDecoder;

/**
 * Orders stories by two numbers parsed from their event start date.
 */
public class StoryDateComparator implements Comparator<Object> {

    @Override
    public int compare(Object lhs, Object rhs) {
        Integer[] leftDate = parseEventDates(lhs);
        Integer[] rightDate = parseEventDates(rhs);

        // Orders by the first value, then by the second value when the first values are equal.
        if (leftDate[0] < rightDate[0] || (leftDate[0].equals(rightDate[0]) && leftDate[1] < rightDate[1])) {
            return -1;
        }
        if (leftDate[0].equals(rightDate[0]) && leftDate[1].equals(rightDate[1])) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns the number after the second separator in slot 0 and the one between the first and
     * second in slot 1. Throws NumberFormatException if a part is empty or not numeric.
     */
    private Integer[] parseEventDates(Object input) {
        // Throws ClassCastException for anything that is not a Story.
        Story story = (Story) input;
        Integer[] days = new Integer[2];
        // indexOf returns -1 when absent, so start becomes 0 and parsing begins at the start of
        // the string.
        int start = story.getEventDateStart().indexOf(StringDecoder.decode(-521424159347430L)) + 1;
        int end = story.getEventDateStart().indexOf(StringDecoder.decode(-521432749282022L), start);
        int startYear = end + 1;
        int endYear = story.getEventDateStart().indexOf(StringDecoder.decode(-521441339216614L), startYear);
        days[0] = Integer.parseInt(story.getEventDateStart().substring(startYear, endYear));
        days[1] = Integer.parseInt(story.getEventDateStart().substring(start, end));
        return days;
    }
}
