package results;

/**
 * What a barcode scan returned: the text of the code, or null when the scan was cancelled.
 */
public class ActivityResultData {

    private final String contents;

    public ActivityResultData(String contents) {
        this.contents = contents;
    }

    /**
     * Null also when the result intent lacks the scan extra.
     */
    public String getContents() {
        return contents;
    }
}
