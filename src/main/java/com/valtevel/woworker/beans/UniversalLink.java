/*
 * Turns a link into a UniversalLinkData record and then sends the user to an in-app screen, an
 * external handler, a web view or the system viewer. The two- and three-argument (baseUrl, link)
 * constructors call prepareUrl, which strips baseUrl, splits the rest into segments and looks them
 * up in the notification-type map to fill type, id, subId and category, plus query parameters for
 * shared content. The (url, urlKey, id) constructor instead builds only generatedUrl from the
 * URL-type map. redirection reads the record together with mUniversalUrl, mBaseUrl and urlApp,
 * tries its routes in a fixed order, and falls back to a plain view intent or web view when no
 * route fires. An id without a type is sent to the server through requestPublicDetailWall, and
 * publicWallItemSuccess opens the post once the item comes back.
 */
package com.valtevel.woworker.beans;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import navigation.NavigationData;

import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.push.PushNavigator;
import app.remote.calls.PublicWallItemPoster;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * Acts as its own PublicWallItemCallback, so the wall-detail request started in
 * requestPublicDetailWall reports back to this object.
 */
public class UniversalLink implements PublicWallItemPoster.PublicWallItemCallback {
    public static final String GROUP_2 = StringDecoder.decode(-152039792022246L);
    private static final String GROUP = StringDecoder.decode(-152014022218470L);
    private static final String CATEGORY = StringDecoder.decode(-152065561826022L);
    private static final String CATEGORY_2 = StringDecoder.decode(-152108511498982L);
    private static final String PROFILE = StringDecoder.decode(-152147166204646L);
    public static final String PROFILE_2 = StringDecoder.decode(-152177230975718L);
    public static final String POST = StringDecoder.decode(-152211590714086L);
    private static final String PUBLIC = StringDecoder.decode(-152233065550566L);
    private static final String SURVEY = StringDecoder.decode(-152263130321638L);
    public static final String SURVEY_2 = StringDecoder.decode(-152301785027302L);
    public static final String EVENT = StringDecoder.decode(-152331849798374L);
    public static final String DOCUMENT = StringDecoder.decode(-152357619602150L);
    private static final String INCIDENCES = StringDecoder.decode(-152396274307814L);
    private static final String NEW_INCIDENCE = StringDecoder.decode(-152443518948070L);
    private static final String AWARDS = StringDecoder.decode(-152499353522918L);
    public static final String MEETING_ROOM = StringDecoder.decode(-152529418293990L);
    public static final String WIKI = StringDecoder.decode(-152580957901542L);
    public static final String RECORD = StringDecoder.decode(-152602432738022L);
    public static final String SHARED_CONTENT = StringDecoder.decode(-152632497509094L);
    public static final String SHARED_CONTENT_TEXT = StringDecoder.decode(-152692627051238L);
    /**
     * Parsed link record, set by every constructor; redirection and the getters read it.
     */
    private UniversalLinkData data;
    /**
     * Full link that redirection matches and opens; the (url, urlKey, id) constructor sets it to a
     * constant instead of a link.
     */
    private String mUniversalUrl;
    /**
     * Prefix removed from the link in prepareUrl; isBaseUrl also compares against it when the link
     * does not parse as a java.net.URL.
     */
    private String mBaseUrl;
    /**
     * Set true only in prepareUrl when the link's host passes isUrlApp; it selects the in-app
     * branches of redirection and makes the fallback use the web view rather than a system intent.
     */
    private boolean urlApp = false;

    /**
     * Builds a record without parsing a link: the template stored under urlKey, already prefixed
     * with url, has a decoded token replaced by id to give generatedUrl. If urlKey has no entry,
     * generatedUrl stays null; category is -1 and urlApp stays false.
     */
    public UniversalLink(String url, String urlKey, String id) {
        this.mUniversalUrl = StringDecoder.decode(-148560868512486L);
        this.mBaseUrl = url;
        // A fresh map is built on each call, and only the one entry under urlKey is read.
        String url_deeplink = this.createMapByUrlType(url).get(urlKey);
        String generatedUrl = url_deeplink != null ? url_deeplink.replace(StringDecoder.decode(-148565163479782L), id) : url_deeplink;

        this.data = new UniversalLinkData(StringDecoder.decode(
                -148582343348966L), StringDecoder.decode(-148586638316262L), String.valueOf(-1), StringDecoder.decode(
                -148590933283558L), generatedUrl, StringDecoder.decode(
                -148595228250854L), StringDecoder.decode(
                -148599523218150L));
    }

    /**
     * Parses the link straight away; prepareUrl does all the work.
     */
    public UniversalLink(String baseUrl, String mUniversalUrl) {
        prepareUrl(baseUrl, mUniversalUrl, false);
    }

    public UniversalLink(String baseUrl, String mUniversalUrl, boolean isTypeFromNotification) {
        prepareUrl(baseUrl, mUniversalUrl, isTypeFromNotification);
    }

    /**
     * Maps a path segment to the type code stored in UniversalLinkData.type, as a decimal string.
     * Several segments share a code (four map to 7), so the code alone does not tell which segment
     * matched. One entry maps to a decoded string rather than a number, and redirection treats
     * code 19 specially.
     */
    private HashMap<String, String> createMapByNotificationType() { //Key_url : value_npk
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(-148603818185446L), String.valueOf(7));
        map.put(StringDecoder.decode(-148629587989222L), String.valueOf(7));
        map.put(StringDecoder.decode(-148655357792998L), String.valueOf(7));
        map.put(StringDecoder.decode(-148698307465958L), String.valueOf(7));
        map.put(StringDecoder.decode(-148736962171622L), String.valueOf(3));
        map.put(StringDecoder.decode(-148767026942694L), String.valueOf(3));
        map.put(StringDecoder.decode(-148801386681062L), String.valueOf(1));
        map.put(StringDecoder.decode(-148822861517542L), StringDecoder.decode(-148852926288614L));
        map.put(StringDecoder.decode(-148857221255910L), String.valueOf(2));
        map.put(StringDecoder.decode(-148895875961574L), String.valueOf(2));
        map.put(StringDecoder.decode(-148925940732646L), String.valueOf(8));
        map.put(StringDecoder.decode(-148951710536422L), String.valueOf(17));
        map.put(StringDecoder.decode(-148990365242086L), String.valueOf(-8));
        map.put(StringDecoder.decode(-149037609882342L), String.valueOf(-9));
        map.put(StringDecoder.decode(-149093444457190L), String.valueOf(19));
        map.put(StringDecoder.decode(-149123509228262L), String.valueOf(21));
        map.put(StringDecoder.decode(-149175048835814L), String.valueOf(24));
        map.put(StringDecoder.decode(-149196523672294L), String.valueOf(25));
        map.put(StringDecoder.decode(-149226588443366L), String.valueOf(-1));

        return map;
    }

    /**
     * Maps a key to a link made by appending three decoded parts to url, so url is built into
     * every value. Only the (url, urlKey, id) constructor reads it.
     */
    private HashMap<String, String> createMapByUrlType(String url) { //Key_url : url deeplink
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(-149286717985510L), url + StringDecoder.decode(
                -149312487789286L) + StringDecoder.decode(-149321077723878L) + StringDecoder.decode(-149346847527654L));
        map.put(StringDecoder.decode(-149368322364134L), url + StringDecoder.decode(
                -149389797200614L) + StringDecoder.decode(-149398387135206L) + StringDecoder.decode(-149419861971686L));
        map.put(StringDecoder.decode(-149441336808166L), url + StringDecoder.decode(
                -149467106611942L) + StringDecoder.decode(-149475696546534L) + StringDecoder.decode(-149501466350310L));
        map.put(StringDecoder.decode(-149522941186790L), url + StringDecoder.decode(
                -149557300925158L) + StringDecoder.decode(-149565890859750L) + StringDecoder.decode(-149600250598118L));
        map.put(StringDecoder.decode(-149621725434598L), url + StringDecoder.decode(
                -149651790205670L) + StringDecoder.decode(-149660380140262L) + StringDecoder.decode(-149690444911334L));
        map.put(StringDecoder.decode(-149711919747814L), url + StringDecoder.decode(
                -149750574453478L) + StringDecoder.decode(-149759164388070L) + StringDecoder.decode(-149797819093734L));
        map.put(StringDecoder.decode(-149819293930214L), url + StringDecoder.decode(
                -149870833537766L) + StringDecoder.decode(-149879423472358L) + StringDecoder.decode(-149930963079910L));
        return map;
    }

    /**
     * If mUniversalUrl parses as a java.net.URL, the result depends on its host matching one fixed
     * decoded host through isHostApp. A string that does not parse, such as one without a scheme,
     * counts only when it equals mBaseUrl exactly. redirection opens the web view when this is
     * false.
     */
    private boolean isBaseUrl() {
        boolean isBaseUrl;

        try {
            URL url = new URL(this.mUniversalUrl);
            isBaseUrl = isHostApp(StringDecoder.decode(-151829338624742L), url.getHost());
        } catch (MalformedURLException e) {
            isBaseUrl = mUniversalUrl.equals(this.mBaseUrl);
        }

        return isBaseUrl;
    }

    /**
     * Replaces every occurrence of a decoded substring in host before comparing it with urlApp. A
     * null host, which Uri.getHost returns for a link with no authority, gives false.
     */
    private static boolean isHostApp(String urlApp, String host) {
        return host != null && urlApp.equals(host.replace(StringDecoder.decode(-148535098708710L), StringDecoder.decode(-148556573545190L)));
    }

    /**
     * True when the host matches either of two decoded hosts; prepareUrl uses it both to set
     * urlApp and to decide whether path segments are parsed at all.
     */
    public static boolean isUrlApp(Uri url) {
        return isHostApp(StringDecoder.decode(-148333235245798L), url.getHost()) || isHostApp(StringDecoder.decode(-148453494330086L), url.getHost());
    }

    /**
     * Opens the post detail screen for wallItemId with an icon from AppUtils.getTypeIcon(false,
     * 5). It is reached through publicWallItemSuccess after the wall-detail request.
     */
    public void processPublicWall(Activity activity, String wallItemId) {
        Intent intent = new Intent(activity, DetailPostActivity.class);
        intent.putExtra(StringDecoder.decode(-151949597709030L), wallItemId);
        intent.putExtra(StringDecoder.decode(-151979662480102L), AppUtils.getTypeIcon(false, 5));
        activity.startActivity(intent);
    }

    /**
     * Takes the first route that applies: a typed record goes through PushNavigator, and an id
     * without a type starts the wall-detail request. App links then go to the wiki or share
     * screen. Two URL substrings start external intents, and any link failing isBaseUrl opens in
     * the web view. If nothing fired, the fallback at the end runs.
     */
    public void redirection(Activity activity) {
        boolean urlHandled = false;
        final UserSession userSession = UserSession.getInstance(activity);

        // With a null session, every route here is skipped and only the fallback runs.
        if (data != null && userSession != null) {
            if (!TextUtils.isEmpty(data.getType())) {
                PushNavigator navigator = new PushNavigator(activity, null, false);
                // Type 19 depends on a settings flag. When the flag is off, a translated dialog is
                // shown and the method returns, so not even the fallback runs; the cast requires
                // activity to be a BaseActivity. When the flag is on, id is copied into subId.
                if (String.valueOf(19).equals(data.getType())) {
                    if (!userSession.getSettings().isConvertiblesEnabled()) {
                        DialogUtils2.showDialog((BaseActivity)activity, StringUtils.translate(StringDecoder.decode(-149952437916390L)), StringUtils.translate(StringDecoder.decode(-149978207720166L)));
                        return;
                    }
                    data.setSubId(data.getId());
                }
                // NavigationData combines the parsed fields with the current user's id from the
                // session.
                NavigationData navigationData = new NavigationData(data.getId(), data.getType(), userSession.getUser().getId(), data.getCategoryid(), data.subId);
                navigator.navigate(navigationData);
                urlHandled = true;
            } else if (!TextUtils.isEmpty(data.getId())) {
                requestPublicDetailWall(activity, userSession.getWallId());
                urlHandled = true;
            } else if (urlApp) {
                if (mUniversalUrl.contains(StringDecoder.decode(-150068402033382L))) {
                    activity.startActivity(new Intent(activity, GrouperYWikiActivity.class));
                    urlHandled = true;
                } else if (mUniversalUrl.contains(StringDecoder.decode(-150214430921446L))) {
                    activity.startActivity(new Intent(activity, GrouperYWikiActivity.class));
                    urlHandled = true;
                } else if (!TextUtils.isEmpty(data.getSharedContent())) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.setAction(StringDecoder.decode(-150304625234662L));
                    intent.putExtra(StringDecoder.decode(-150420589351654L), StringDecoder.decode(-150467833991910L));
                    intent.putExtra(StringDecoder.decode(-150527963534054L), true);
                    intent.putExtra(StringDecoder.decode(-150626747781862L), data.getSharedContent());
                    // data.text comes from getQueryParameter, which returns null for an absent
                    // parameter, so this extra may be null.
                    intent.putExtra(StringDecoder.decode(-150673992422118L), data.text);

                    activity.startActivity(intent);
                    urlHandled = true;
                }
            } else if (mUniversalUrl.contains(StringDecoder.decode(-150785661571814L))) {
                String url = mUniversalUrl.replace(StringDecoder.decode(-150875855885030L), StringDecoder.decode(-150966050198246L));

                try {
                    activity.startActivity(new Intent(StringDecoder.decode(-150970345165542L), Uri.parse(
                            StringDecoder.decode(-151086309282534L) + url)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(StringDecoder.decode(-151176503595750L), Uri.parse(
                            StringDecoder.decode(-151292467712742L) + url)));
                }
                urlHandled = true;
            } else if (mUniversalUrl.contains(StringDecoder.decode(-151494331175654L))) {
                activity.startActivity(new Intent(StringDecoder.decode(-151528690914022L), Uri.parse(mUniversalUrl)));
                urlHandled = true;
            } else if (!isBaseUrl()) {
                Intent webviewIntent = new Intent(activity, ExternalContentWebviewActivity.class);
                webviewIntent.putExtra(StringDecoder.decode(-151644655031014L), mUniversalUrl);
                activity.startActivity(webviewIntent);
                urlHandled = true;
            }
        }

        // Fallback: non-app links go to a system intent with the link as data, and a missing
        // handler is ignored. App links open in the web view only if Uri.getPath is non-empty, so
        // a bare host does nothing.
        if (!urlHandled) {
            if (!urlApp) {
                try {
                    Intent viewIntent = new Intent(StringDecoder.decode(-151679014769382L));
                    viewIntent.setData(Uri.parse(mUniversalUrl));
                    activity.startActivity(viewIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                if (!TextUtils.isEmpty(Uri.parse(mUniversalUrl).getPath())){
                    Intent webviewIntent = new Intent(activity, ExternalContentWebviewActivity.class);
                    webviewIntent.putExtra(StringDecoder.decode(-151794978886374L), mUniversalUrl);
                    activity.startActivity(webviewIntent);
                }
            }
        }
    }

    /**
     * Builds the wall-detail URL from wallId, the record id, and the device's id and model, then
     * posts it with this object as the callback. redirection passes the session's wall id.
     */
    public void requestPublicDetailWall(Activity activity, String wallId) {
        if (data != null) {
            String urlWallDetail = UrlBuilder.buildWallDetailUrl(wallId, data.getId(), DeviceInfo.getDeviceId(activity), DeviceInfo.getDeviceModel(activity));
            PublicWallItemPoster.postPublicWallItem(urlWallDetail, activity, this);
        }
    }


    /**
     * Removes every occurrence of baseUrl from the link and splits the rest with a decoded
     * separator; String.split reads it as a regular expression. Only for app hosts are the
     * segments then scanned. Query parameters are read for any host, and isTypeFromNotification is
     * not consulted here.
     */
    private void prepareUrl(String baseUrl, String universalUrl, boolean isTypeFromNotification) {
        this.mUniversalUrl = universalUrl;
        this.mBaseUrl = baseUrl;
        String[] urlParts = universalUrl.replace(baseUrl, StringDecoder.decode(-148071242240742L)).split(StringDecoder.decode(-148075537208038L));
        HashMap<String, String> urlMap = createMapByNotificationType();

        String id = StringDecoder.decode(-148084127142630L);
        String subId = StringDecoder.decode(-148088422109926L);
        String category = String.valueOf(-1);
        String type = StringDecoder.decode(-148092717077222L);
        String generatedUrl = StringDecoder.decode(-148097012044518L);
        String sharedContent = StringDecoder.decode(-148101307011814L);
        String text = StringDecoder.decode(-148105601979110L);
        Uri uri = Uri.parse(this.mUniversalUrl);

        if (isUrlApp(uri)) {
            urlApp = true;
            // Each segment found in the map sets type; later matches overwrite earlier ones, so
            // the last match wins. For example, segments [x, K, 42, 7] with K mapped to "3" give
            // type "3", id "42" and subId "7".
            for (int i = 0; i < urlParts.length; i++) {
                if (urlMap.containsKey(urlParts[i])) {
                    type = urlMap.get(urlParts[i]);
                    // A matching segment at the end still sets type but leaves id, subId and
                    // category at their defaults.
                    if (urlParts.length > i + 1) {
                        // For these two segment names the next segment becomes category instead of
                        // id, and subId is not read; for example, [C, 5] gives category "5".
                        if (StringDecoder.decode(-148109896946406L).equals(urlParts[i]) || StringDecoder.decode(-148152846619366L).equals(urlParts[i])) {
                            category = urlParts[i + 1];
                        } else {
                            id = urlParts[i + 1];
                            if (urlParts.length > i + 2) {
                                subId = urlParts[i + 2];
                            }
                        }
                    }
                }
            }
        }

        // Android's getQueryParameterNames throws UnsupportedOperationException for
        // non-hierarchical URIs such as mailto:, so any failure keeps the default shared content
        // and text.
        try {
            if (uri.getQueryParameterNames().contains(StringDecoder.decode(-148191501325030L))) {
                sharedContent = uri.getQueryParameter(StringDecoder.decode(-148251630867174L));
                text = uri.getQueryParameter(StringDecoder.decode(-148311760409318L));
            }
        } catch (Exception ignored) {
        }

        // generatedUrl keeps its default here; only the (url, urlKey, id) constructor computes
        // one.
        data = new UniversalLinkData(id, subId, category, type, generatedUrl, sharedContent, text);
    }

    /**
     * The getters dereference data directly and depend on the constructors having set it.
     */
    public String getId() {
        return data.getId();
    }

    public String getType() {
        return data.getType();
    }

    public String getCategoryid() {
        return data.getCategoryid();
    }

    public String getGeneratedUrl() {
        return data.getGeneratedUrl();
    }

    /**
     * Opens the post detail on the activity the poster hands back, using the item id it returned.
     */
    @Override
    public void publicWallItemSuccess(String wallItemId, Activity activity) {
        processPublicWall(activity, wallItemId);
    }

    /**
     * A failed wall-detail request has no visible effect.
     */
    @Override
    public void failureCall(HappyException exception) {

    }

    /**
     * Every field is fixed at construction except subId, which redirection overwrites with id for
     * type 19. All values are strings, so numeric codes such as category -1 are kept as text.
     */
    public static class UniversalLinkData {
        private final String id;
        private final String type;
        private final String categoryid;
        private final String generatedUrl;
        private final String sharedContent;
        private final String text;
        private String subId;

        public UniversalLinkData(String id, String subId, String category, String type, String generatedUrl, String sharedContent, String text) {
            this.id = id;
            this.subId = subId;
            this.categoryid = category;
            this.type = type;
            this.generatedUrl = generatedUrl;
            this.sharedContent = sharedContent;
            this.text = text;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public String getGeneratedUrl() {
            return generatedUrl;
        }

        public String getId() {
            return id;
        }

        public String getSharedContent() {
            return sharedContent;
        }

        public String getSubId() {
            return subId;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setSubId(String id) {
            this.subId = id;
        }
    }
}
