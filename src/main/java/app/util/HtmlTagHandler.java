/*
 * Supplies an Html.TagHandler that android.text.Html calls for tags it does not handle itself. It
 * appends a fixed decoded string to the output when one tag closes and when another tag opens.
 */
package app.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import strings.StringDecoder;

public class HtmlTagHandler implements Html.TagHandler {


  /**
   * Html calls this once for the opening and once for the closing of each unhandled tag. The first
   * check acts only on the close event and the second only on the open event, and each decode call
   * runs again on every matching event.
   */
  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    if (tag.equals(StringDecoder.decode(-2364476723942L)) && !opening) {
      output.append(StringDecoder.decode(-2377361625830L));
    }
    if (tag.equals(StringDecoder.decode(-2385951560422L)) && opening) {
      output.append(StringDecoder.decode(-2398836462310L));
    }
  }
}
