package userintent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConstants;
import strings.StringDecoder;

/** A profile info entry opens the app its type names: dialer, mail, web or a linked app. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoIntentResolverTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The resolver starts fallback pages on this activity, where its shadow records them.
     */
    private final UserInfoIntentResolver resolver = new UserInfoIntentResolver(activity);

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private Intent open(int type, String value) {
        // The value is put into the JSON unescaped, so it must not contain quotes.
        return resolver.resolve(new Gson().fromJson("{\"type\":" + type + ",\"value\":\"" + value + "\"}", UserInfo.class));
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void phoneAndMailEntriesOpenTheDialerAndAMailToTheValue() {
        // The dial value becomes the intent's data unchanged.
        Intent dial = open(AppConstants.TYPE_DIAL, "tel:123");
        assertEquals(d(-268450585613030L), dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        Intent mail = open(AppConstants.TYPE_SHARE, "a@b.c");
        assertArrayEquals(new String[]{"a@b.c"}, mail.getStringArrayExtra(d(-268682513847014L)));
        // The mail subject is a prefix followed by the app's name.
        assertEquals(d(-268923032015590L) + activity.getString(R.string.app_name), mail.getStringExtra(d(-268798477964006L)));
    }

    @Test
    public void entriesWithoutActionOrOfUnknownTypeOpenNothing() {
        assertNull(open(AppConstants.TYPE_NONE, "x"));
        // Type 99 matches no known type and yields null, the same as TYPE_NONE.
        assertNull(open(99, "x"));
    }

    @Test
    public void webEntryOpensInTheNamedAppWhenInstalledElseInTheBrowser() {
        // Without the named app, the page opens under one prefix; once it is installed, under
        // another.
        assertEquals(d(-266947347059430L) + "page", open(AppConstants.TYPE_WEB, "page").getDataString());
        install(d(-266509260395238L), 1);
        assertEquals(d(-266711123858150L) + "page", open(AppConstants.TYPE_WEB, "page").getDataString());
    }

    @Test
    public void linkEntryTakesTheFormTheInstalledAppVersionUnderstands() {
        String webLink = d(-268051153654502L) + d(-267918009668326L) + "Name";
        // With no app, the web link is lower-cased.
        assertEquals(webLink.toLowerCase(), open(AppConstants.TYPE_LINK, "Name").getDataString());
        // Version code 3002849 still takes the short form with the name lower-cased.
        install(d(-268205772477158L), 3002849);
        assertEquals((d(-268403340972774L) + "name"), open(AppConstants.TYPE_LINK, "Name").getDataString());
        // Reinstalling replaces the version; from 3002850 on, the web link is wrapped in a prefix
        // and lower-cased.
        install(d(-268205772477158L), 3002850);
        assertEquals((d(-268291671823078L) + webLink).toLowerCase(), open(AppConstants.TYPE_LINK, "Name").getDataString());
    }

    @Test
    public void componentEntryWithoutItsAppOpensTheFallbackPage() {
        // resolve returns null but starts the fallback page itself.
        assertNull(open(AppConstants.TYPE_COMPONENT, "x"));
        assertEquals(d(-267587297186534L), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
