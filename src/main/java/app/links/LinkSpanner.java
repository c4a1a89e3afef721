/*
 * Turns plain or spanned text into clickable links for an activity. The constructor first adds URL
 * spans for each match AppUtils.findTextMatches reports. It then replaces every URL span with a
 * click handler over the same range and flags. A click passes the raw URL to a LinkActionHandler,
 * which calls back with a LinkTarget. That target is opened either as a UniversalLink redirection
 * or as an Intent carrying its URL. Two URLs read from encrypted preferences are cached statically
 * and handed to that handler.
 */
package app.links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.valtevel.woworker.beans.UniversalLink;

import app.response.UserSession;

import app.prefs.EncryptedPrefs;

import app.links.LinkActionHandler;

import strings.StringDecoder;

public class LinkSpanner {
  /**
   * Cached for the whole process, not per user: once both are non-empty, later instances reuse
   * them even for a session with another id, until loadUrls runs again.
   */
  private static String primaryUrl;

  private static String secondaryUrl;

  private final Activity activity;

  private final SpannableStringBuilder text;

  private final LinkActionHandler linkHandler;

  public LinkSpanner(Activity activity, UserSession userSession, CharSequence text) {
    this.activity = activity;
    // Preferences are read only when either cached URL is empty, and before the handler below is
    // built, so the handler gets the values loaded here.
    if (TextUtils.isEmpty(primaryUrl) || TextUtils.isEmpty(secondaryUrl)) {
      loadUrls(activity, userSession.getId());
    }
    linkHandler = new LinkActionHandler(activity, primaryUrl, secondaryUrl, userSession);
    this.text = new SpannableStringBuilder(text);
    // Matches in the plain string get new URL spans; URL spans already present in a Spanned input
    // are copied into the builder and converted too.
    for (TextMatch textMatch : com.valtevel.woworker.utils.AppUtils.findTextMatches(this.text.toString())) {
      this.text.setSpan(new URLSpan(textMatch.getUrl()), textMatch.getStart(),
          textMatch.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // The copy has the input's length, so this range covers the whole text.
    URLSpan[] spans = this.text.getSpans(0, text.length(), URLSpan.class);
    for (URLSpan span : spans) {
      linkifySpan(this.text, span);
    }
  }

  /**
   * Picks the universal-link handler when isUniversalLink accepts the URL and the Intent-based one
   * otherwise, then replaces the URL span with it.
   */
  private void linkifySpan(SpannableStringBuilder builder, URLSpan span) {
    int start = builder.getSpanStart(span);
    int end = builder.getSpanEnd(span);
    int flags = builder.getSpanFlags(span);
    ClickableSpan clickableSpan = isUniversalLink(span)
        ? new ClickableSpan() {
          private void openUniversal(LinkTarget target) {
            UniversalLink universalLink = new UniversalLink(
                StringDecoder.decode(-24453493527270L), target.getUrl());
            universalLink.redirection(activity);
          }

          @Override
          public void onClick(View widget) {
            // The handler decides the final target; the lambda only opens what it is given.
            linkHandler.handle(target -> openUniversal(target), span.getURL());
          }
        }
        : new ClickableSpan() {
          private void openBrowser(LinkTarget target) {
            // The Intent action comes from a decoded constant, and the target URL is parsed into
            // its data.
            Intent intent = new Intent(StringDecoder.decode(-24337529410278L));
            intent.setData(Uri.parse(target.getUrl()));
            activity.startActivity(intent);
          }

          @Override
          public void onClick(View widget) {
            linkHandler.handle(target -> openBrowser(target), span.getURL());
          }
        };
    builder.setSpan(clickableSpan, start, end, flags);
    builder.removeSpan(span);
  }

  /**
   * Each preference key is a decoded prefix followed by the user id, so every user id maps to
   * separate stored values.
   */
  public static void loadUrls(Context context, String userId) {
    primaryUrl = EncryptedPrefs.getString(context, StringDecoder.decode(-24457788494566L) + userId);
    secondaryUrl =
        EncryptedPrefs.getString(context, StringDecoder.decode(-24500738167526L) + userId);
  }

  private boolean isUniversalLink(URLSpan urlSpan) {
    String url = urlSpan.getURL();
    // True only when the URL contains neither of the first two markers and at least one of the
    // last two.
    return !url.contains(StringDecoder.decode(-24543687840486L))
        && !url.contains(StringDecoder.decode(-24565162676966L))
        && (url.contains(StringDecoder.decode(-24599522415334L))
            || url.contains(StringDecoder.decode(-24719781499622L)));
  }

  public SpannableStringBuilder getText() {
    return text;
  }
}
