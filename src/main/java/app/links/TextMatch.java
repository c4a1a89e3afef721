package app.links;

/**
 * A link found in plain text: the matched text and where it starts and ends in that text.
 */
public class TextMatch {
  private final String url;
  private final int start;
  private final int end;

  /**
   * Offsets are stored as given; nothing checks that start comes before end or that both lie in
   * the text.
   */
  public TextMatch(String url, int start, int end) {
    this.url = url;
    this.start = start;
    this.end = end;
  }

  public String getUrl() {
    return url;
  }

  public int getStart() {
    return start;
  }

  public int getEnd() {
    return end;
  }
}
