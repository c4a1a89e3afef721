/*
 * Holds a link URL with an optional parameter map; hasParams is false when the single-argument
 * constructor left the map null, or when the map is empty.
 */
package app.links;

import java.util.Map;

public class LinkTarget {
  private String url;

  private Map<String, String> params;

  public LinkTarget(String url) {
    this.url = url;
  }

  public LinkTarget(String url, Map<String, String> params) {
    this.url = url;
    this.params = params;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public String getUrl() {
    return url;
  }

  public boolean hasParams() {
    return params != null && !getParams().isEmpty();
  }
}
