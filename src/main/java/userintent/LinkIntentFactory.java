/*
 * Turns an entry's value into a web form and a short app form, then builds a view Intent whose URI
 * depends on whether a certain package is installed and how new it is. createIntent stores both
 * forms in the public fields before buildLink reads them, so buildLink called alone uses whatever
 * the last createIntent left there.
 */
package userintent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.valtevel.woworker.beans.UserInfo;

import strings.StringDecoder;

public class LinkIntentFactory implements IntentFactory {
    public String webLink = StringDecoder.decode(-267862175093478L);
    public String appLink = StringDecoder.decode(-267866470060774L);

    private Context context;

    public LinkIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(UserInfo info) {
        // Values containing the marker are full links, and their app form is the text after the
        // last separator. Other values are bare ids, and their web form gets a prefix.
        if (info.getValue().toLowerCase().contains(StringDecoder.decode(-267870765028070L))) {
            webLink = info.getValue();
            appLink = info.getValue().substring(info.getValue().lastIndexOf(StringDecoder.decode(-267909419733734L)) + 1);
        } else {
            webLink = StringDecoder.decode(-267918009668326L) + info.getValue();
            appLink = info.getValue();
        }

        // Makes sure the web form starts with the required prefix, adding it once when missing.
        if (!webLink.toLowerCase().startsWith(StringDecoder.decode(-268029678818022L))) {
            webLink = StringDecoder.decode(-268051153654502L) + webLink;
        }

        Intent i = new Intent(StringDecoder.decode(-268089808360166L));
        // The whole URI is lowercased, including the value's own text.
        i.setData(Uri.parse(buildLink(this.context).toLowerCase()));
        return i;
    }

    public String buildLink(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pInfo = pm.getPackageInfo(StringDecoder.decode(-268205772477158L), 0);
            // Version codes of 3002850 and above get the web form, and 3002849 and below get the
            // app form; without the package the plain web form is used.
            if (pInfo.versionCode >= 3002850) {
                return StringDecoder.decode(-268291671823078L) + webLink;
            } else {
                return StringDecoder.decode(-268403340972774L) + appLink;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return webLink;
        }
    }

}
