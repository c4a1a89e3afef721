/*
 * Gives typed access to the views of the fragment_settings layout through one object with final
 * fields. inflate builds the tree from that layout, adds it to the parent only when asked, and
 * passes the root to bind, which can also be used on a tree built elsewhere. bind resolves
 * eighty-six child views by id in field declaration order, throws a NullPointerException naming
 * the first id it cannot find, and otherwise passes the cast LinearLayout root and every view to
 * the private constructor in that same order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.SwitchCF;
import com.valtevel.woworker.customviews.TextViewCF;

import viewbinding.ViewBindings;

/**
 * Only bind creates instances, so a caller holding one can read any public field without a null
 * check; keeping the binding alive also keeps the root and all eighty-six views reachable.
 */
public final class SettingsViewBinding {
    /**
     * The first block runs from addSession to version, forty-four views; its declaration order is
     * the order bind looks them up and the order of the matching constructor parameters.
     */
    public final TextViewCF addSession;
    public final SwitchCF allowChat;
    public final SwitchCF allowFingerprint;
    public final LinearLayout appLinksSection;
    public final TextViewCF appLinksSettings;
    public final TextViewCF appLinksSettingsSteps;
    public final TextViewCF blockUser;
    public final TextViewCF changeLanguage;
    public final TextViewCF changePassword;
    public final TextViewCF changeSecurityPin;
    public final TextViewCF cleanCache;
    public final TextViewCF digitalDisconnection;
    public final TextViewCF help;
    public final TextViewCF homeContent;
    public final TextViewCF lastLoginDate;
    public final LinearLayout layoutChangeSession;
    /**
     * The declared type, not the name, decides what the lookup expects: layoutDocuments and
     * layoutFavourites are TextViewCF while most other layout-prefixed fields are LinearLayout, so
     * changing the element in the layout means changing this type as well.
     */
    public final TextViewCF layoutDocuments;
    public final TextViewCF layoutFavourites;
    public final LinearLayout layoutFingerprint;
    public final LinearLayout layoutLegal;
    public final LinearLayout layoutNotificationPush;
    public final LinearLayout layoutOthers;
    public final LinearLayout layoutPassword;
    public final LinearLayout layoutSecurity;
    public final LinearLayout layoutSessions;
    /**
     * llAutoplayVideo is the only RelativeLayout among the bound children, while the root passed
     * to bind must be a LinearLayout.
     */
    public final RelativeLayout llAutoplayVideo;
    public final TextViewCF multimediaContent;
    public final TextViewCF passwordExpiration;
    public final LinearLayout protectedApps;
    public final ImageView protectedAppsIcon;
    public final TextViewCF protectedAppsInfo;
    public final TextViewCF protectedAppsTitle;
    /**
     * Declared as plain TextView unlike the TextViewCF fields around it, so the view under
     * remove_account only has to be a TextView or a subclass of it for the assignment in bind to
     * succeed.
     */
    public final TextView removeAccount;
    public final TextViewCF reviewLegal;
    public final TextViewCF setupNotifications;
    /**
     * spAutoplayOption and, in the second block, languageSpinner are the two Spinner fields; this
     * class only fetches them and sets no adapter, selection or listener.
     */
    public final Spinner spAutoplayOption;
    public final TextViewCF titleAutoplay;
    public final TextViewCF titleLegal;
    public final TextViewCF titleNoti;
    public final TextViewCF titleOther;
    public final TextViewCF titlePrivateData;
    public final TextViewCF titleSecurity;
    public final TextViewCF titleSession;
    public final TextViewCF version;

    /**
     * The second block, from accountHeader to videosButton, holds forty-two views and comes after
     * the first in both the constructor and bind; several names ending in Button are TextViewCF
     * and those ending in Container are LinearLayout, so read the type rather than the name.
     */
    public final TextViewCF accountHeader;

    public final TextViewCF appPermissionsButton;

    public final TextViewCF blockUserButton;

    public final LinearLayout blockUserContainer;

    public final LinearLayout cardsContainer;

    public final TextViewCF changePinButton;

    public final TextViewCF contentHeader;

    public final TextViewCF contentHomeButton;

    public final TextViewCF favouritesButton;

    public final TextViewCF footerLabel;

    public final TextViewCF generalHeader;

    /**
     * headerActionText, logoutText, nameText, systemSettingsLinkText, systemSettingsMessage,
     * userDateText and versionText are the plain TextView fields of this block; its other text
     * fields are TextViewCF, whose lookups need a view of that class.
     */
    public final TextView headerActionText;

    public final TextViewCF infoLabel;

    public final Spinner languageSpinner;

    public final TextViewCF legalButton;

    public final LinearLayout legalContainer;

    public final TextViewCF legalHeader;

    public final TextViewCF loginButton;

    public final LinearLayout loginContainer;

    public final TextViewCF logoutButton;

    public final TextView logoutText;

    public final TextView nameText;

    public final TextViewCF notificationsButton;

    public final LinearLayout notificationsContainer;

    public final TextViewCF notificationsDetailButton;

    public final TextViewCF notificationsHeader;

    public final SwitchCF notificationsSwitch;

    public final LinearLayout notificationsSwitchContainer;

    public final TextViewCF optionsLabel;

    public final TextViewCF photosButton;

    public final SwitchCF pinSwitch;

    public final TextViewCF supportButton;

    public final LinearLayout supportContainer;

    public final TextViewCF supportHeader;

    public final TextViewCF supportMessageText;

    public final TextViewCF systemSettingsButton;

    public final TextView systemSettingsLinkText;

    public final TextView systemSettingsMessage;

    public final TextViewCF universalLinkButton;

    public final TextView userDateText;

    public final TextView versionText;

    public final TextViewCF videosButton;

    /**
     * Set from the view passed to bind after a cast to LinearLayout, so getRoot returns exactly
     * that object and never the parent used by inflate.
     */
    private final LinearLayout rootView;

    /**
     * With eighty-six view parameters, most of them TextViewCF or LinearLayout, arguments are
     * matched purely by position: swapping two same-typed ones in bind would compile and leave
     * each field pointing at the other view. Adding a view takes a field, a parameter here, an
     * assignment below, a lookup in bind and an argument in the call, all at the same position.
     */
    private SettingsViewBinding(LinearLayout rootView, TextViewCF addSession,
            SwitchCF allowChat, SwitchCF allowFingerprint,
            LinearLayout appLinksSection, TextViewCF appLinksSettings,
            TextViewCF appLinksSettingsSteps, TextViewCF blockUser,
            TextViewCF changeLanguage, TextViewCF changePassword,
            TextViewCF changeSecurityPin, TextViewCF cleanCache,
            TextViewCF digitalDisconnection, TextViewCF help,
            TextViewCF homeContent, TextViewCF lastLoginDate,
            LinearLayout layoutChangeSession, TextViewCF layoutDocuments,
            TextViewCF layoutFavourites, LinearLayout layoutFingerprint,
            LinearLayout layoutLegal, LinearLayout layoutNotificationPush,
            LinearLayout layoutOthers, LinearLayout layoutPassword,
            LinearLayout layoutSecurity, LinearLayout layoutSessions,
            RelativeLayout llAutoplayVideo, TextViewCF multimediaContent,
            TextViewCF passwordExpiration, LinearLayout protectedApps,
            ImageView protectedAppsIcon, TextViewCF protectedAppsInfo,
            TextViewCF protectedAppsTitle, TextView removeAccount,
            TextViewCF reviewLegal, TextViewCF setupNotifications,
            Spinner spAutoplayOption, TextViewCF titleAutoplay,
            TextViewCF titleLegal, TextViewCF titleNoti,
            TextViewCF titleOther, TextViewCF titlePrivateData,
            TextViewCF titleSecurity, TextViewCF titleSession,
            TextViewCF version, TextViewCF accountHeader, TextViewCF appPermissionsButton,
        TextViewCF blockUserButton, LinearLayout blockUserContainer, LinearLayout cardsContainer,
        TextViewCF changePinButton, TextViewCF contentHeader, TextViewCF contentHomeButton,
        TextViewCF favouritesButton, TextViewCF footerLabel, TextViewCF generalHeader,
        TextView headerActionText, TextViewCF infoLabel, Spinner languageSpinner,
        TextViewCF legalButton, LinearLayout legalContainer, TextViewCF legalHeader,
        TextViewCF loginButton, LinearLayout loginContainer, TextViewCF logoutButton,
        TextView logoutText, TextView nameText, TextViewCF notificationsButton,
        LinearLayout notificationsContainer, TextViewCF notificationsDetailButton,
        TextViewCF notificationsHeader, SwitchCF notificationsSwitch,
        LinearLayout notificationsSwitchContainer, TextViewCF optionsLabel, TextViewCF photosButton,
        SwitchCF pinSwitch, TextViewCF supportButton, LinearLayout supportContainer,
        TextViewCF supportHeader, TextViewCF supportMessageText, TextViewCF systemSettingsButton,
        TextView systemSettingsLinkText, TextView systemSettingsMessage,
        TextViewCF universalLinkButton, TextView userDateText, TextView versionText,
        TextViewCF videosButton) {
        // Every field is final, so a parameter left without its assignment here would stop
        // compilation; that is what keeps the list of assignments complete.
        this.rootView = rootView;
        this.addSession = addSession;
        this.allowChat = allowChat;
        this.allowFingerprint = allowFingerprint;
        this.appLinksSection = appLinksSection;
        this.appLinksSettings = appLinksSettings;
        this.appLinksSettingsSteps = appLinksSettingsSteps;
        this.blockUser = blockUser;
        this.changeLanguage = changeLanguage;
        this.changePassword = changePassword;
        this.changeSecurityPin = changeSecurityPin;
        this.cleanCache = cleanCache;
        this.digitalDisconnection = digitalDisconnection;
        this.help = help;
        this.homeContent = homeContent;
        this.lastLoginDate = lastLoginDate;
        this.layoutChangeSession = layoutChangeSession;
        this.layoutDocuments = layoutDocuments;
        this.layoutFavourites = layoutFavourites;
        this.layoutFingerprint = layoutFingerprint;
        this.layoutLegal = layoutLegal;
        this.layoutNotificationPush = layoutNotificationPush;
        this.layoutOthers = layoutOthers;
        this.layoutPassword = layoutPassword;
        this.layoutSecurity = layoutSecurity;
        this.layoutSessions = layoutSessions;
        this.llAutoplayVideo = llAutoplayVideo;
        this.multimediaContent = multimediaContent;
        this.passwordExpiration = passwordExpiration;
        this.protectedApps = protectedApps;
        this.protectedAppsIcon = protectedAppsIcon;
        this.protectedAppsInfo = protectedAppsInfo;
        this.protectedAppsTitle = protectedAppsTitle;
        this.removeAccount = removeAccount;
        this.reviewLegal = reviewLegal;
        this.setupNotifications = setupNotifications;
        this.spAutoplayOption = spAutoplayOption;
        this.titleAutoplay = titleAutoplay;
        this.titleLegal = titleLegal;
        this.titleNoti = titleNoti;
        this.titleOther = titleOther;
        this.titlePrivateData = titlePrivateData;
        this.titleSecurity = titleSecurity;
        this.titleSession = titleSession;
        this.version = version;
        // Second-block assignments start at accountHeader, the point where the parameter list
        // moves on after version.
        this.accountHeader = accountHeader;
        this.appPermissionsButton = appPermissionsButton;
        this.blockUserButton = blockUserButton;
        this.blockUserContainer = blockUserContainer;
        this.cardsContainer = cardsContainer;
        this.changePinButton = changePinButton;
        this.contentHeader = contentHeader;
        this.contentHomeButton = contentHomeButton;
        this.favouritesButton = favouritesButton;
        this.footerLabel = footerLabel;
        this.generalHeader = generalHeader;
        this.headerActionText = headerActionText;
        this.infoLabel = infoLabel;
        this.languageSpinner = languageSpinner;
        this.legalButton = legalButton;
        this.legalContainer = legalContainer;
        this.legalHeader = legalHeader;
        this.loginButton = loginButton;
        this.loginContainer = loginContainer;
        this.logoutButton = logoutButton;
        this.logoutText = logoutText;
        this.nameText = nameText;
        this.notificationsButton = notificationsButton;
        this.notificationsContainer = notificationsContainer;
        this.notificationsDetailButton = notificationsDetailButton;
        this.notificationsHeader = notificationsHeader;
        this.notificationsSwitch = notificationsSwitch;
        this.notificationsSwitchContainer = notificationsSwitchContainer;
        this.optionsLabel = optionsLabel;
        this.photosButton = photosButton;
        this.pinSwitch = pinSwitch;
        this.supportButton = supportButton;
        this.supportContainer = supportContainer;
        this.supportHeader = supportHeader;
        this.supportMessageText = supportMessageText;
        this.systemSettingsButton = systemSettingsButton;
        this.systemSettingsLinkText = systemSettingsLinkText;
        this.systemSettingsMessage = systemSettingsMessage;
        this.universalLinkButton = universalLinkButton;
        this.userDateText = userDateText;
        this.versionText = versionText;
        this.videosButton = videosButton;
    }

    /**
     * Typed as LinearLayout so callers get the root's real class without a cast.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent works only with attachToParent false; with true the addView call throws a
     * NullPointerException after the tree has already been inflated.
     */
    public static SettingsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root itself; passing true
        // would return parent, and bind would then cast the parent to LinearLayout and search it
        // instead. A non-null parent still lends its layout parameters to the root.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, keeping the layout parameters
            // set during inflation.
            parent.addView(root);
        }
        // bind runs after the attach, so when a required view is missing the root is already
        // inside parent at the moment the exception is thrown.
        return bind(root);
    }

    /**
     * The work depends on where a lookup fails: with all eighty-six views present it does
     * eighty-six lookups and one cast; if add_session is absent it stops after the first lookup,
     * and if only videos_button is absent it finishes eighty-five lookups before failing on the
     * eighty-sixth.
     */
    public static SettingsViewBinding bind(View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block
        // with its id so the error can name it.
        int id;
        missingId: {
            // Each local is typed to its field, so a view under add_session that is not a
            // TextViewCF raises a ClassCastException at this assignment instead of reaching the
            // missing-view error.
            id = R.id.add_session;
            TextViewCF addSession = ViewBindings.findChildViewById(rootView, id);
            if (addSession == null) {
                break missingId;
            }

            // allow_chat and allow_fingerprint are the only SwitchCF lookups in the first block; a
            // view of another class under either id fails here with a ClassCastException.
            id = R.id.allow_chat;
            SwitchCF allowChat = ViewBindings.findChildViewById(rootView, id);
            if (allowChat == null) {
                break missingId;
            }

            id = R.id.allow_fingerprint;
            SwitchCF allowFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (allowFingerprint == null) {
                break missingId;
            }

            id = R.id.app_links_section;
            LinearLayout appLinksSection = ViewBindings.findChildViewById(rootView, id);
            if (appLinksSection == null) {
                break missingId;
            }

            id = R.id.app_links_settings;
            TextViewCF appLinksSettings = ViewBindings.findChildViewById(rootView, id);
            if (appLinksSettings == null) {
                break missingId;
            }

            id = R.id.app_links_settings_steps;
            TextViewCF appLinksSettingsSteps = ViewBindings.findChildViewById(rootView, id);
            if (appLinksSettingsSteps == null) {
                break missingId;
            }

            id = R.id.block_user;
            TextViewCF blockUser = ViewBindings.findChildViewById(rootView, id);
            if (blockUser == null) {
                break missingId;
            }

            // Ids are spelled as in the layout: changeLanguage and changePassword use camel case
            // while neighbours such as change_security_pin use underscores, so a rename in the
            // layout must match the exact spelling referenced here.
            id = R.id.changeLanguage;
            TextViewCF changeLanguage = ViewBindings.findChildViewById(rootView, id);
            if (changeLanguage == null) {
                break missingId;
            }

            id = R.id.changePassword;
            TextViewCF changePassword = ViewBindings.findChildViewById(rootView, id);
            if (changePassword == null) {
                break missingId;
            }

            id = R.id.change_security_pin;
            TextViewCF changeSecurityPin = ViewBindings.findChildViewById(rootView, id);
            if (changeSecurityPin == null) {
                break missingId;
            }

            id = R.id.clean_cache;
            TextViewCF cleanCache = ViewBindings.findChildViewById(rootView, id);
            if (cleanCache == null) {
                break missingId;
            }

            id = R.id.digital_disconnection;
            TextViewCF digitalDisconnection = ViewBindings.findChildViewById(rootView, id);
            if (digitalDisconnection == null) {
                break missingId;
            }

            id = R.id.help;
            TextViewCF help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.homeContent;
            TextViewCF homeContent = ViewBindings.findChildViewById(rootView, id);
            if (homeContent == null) {
                break missingId;
            }

            id = R.id.last_login_date;
            TextViewCF lastLoginDate = ViewBindings.findChildViewById(rootView, id);
            if (lastLoginDate == null) {
                break missingId;
            }

            id = R.id.layout_change_session;
            LinearLayout layoutChangeSession = ViewBindings.findChildViewById(rootView, id);
            if (layoutChangeSession == null) {
                break missingId;
            }

            id = R.id.layout_documents;
            TextViewCF layoutDocuments = ViewBindings.findChildViewById(rootView, id);
            if (layoutDocuments == null) {
                break missingId;
            }

            id = R.id.layout_favourites;
            TextViewCF layoutFavourites = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavourites == null) {
                break missingId;
            }

            id = R.id.layout_fingerprint;
            LinearLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (layoutFingerprint == null) {
                break missingId;
            }

            id = R.id.layout_legal;
            LinearLayout layoutLegal = ViewBindings.findChildViewById(rootView, id);
            if (layoutLegal == null) {
                break missingId;
            }

            id = R.id.layout_notification_push;
            LinearLayout layoutNotificationPush = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotificationPush == null) {
                break missingId;
            }

            id = R.id.layout_others;
            LinearLayout layoutOthers = ViewBindings.findChildViewById(rootView, id);
            if (layoutOthers == null) {
                break missingId;
            }

            // layoutPassword is another camel-case id, as are multimediaContent,
            // passwordExpiration and setupNotifications; the field names look alike either way, so
            // only the R.id reference shows the spelling the layout must use.
            id = R.id.layoutPassword;
            LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassword == null) {
                break missingId;
            }

            id = R.id.layout_security;
            LinearLayout layoutSecurity = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecurity == null) {
                break missingId;
            }

            id = R.id.layout_sessions;
            LinearLayout layoutSessions = ViewBindings.findChildViewById(rootView, id);
            if (layoutSessions == null) {
                break missingId;
            }

            id = R.id.ll_autoplay_video;
            RelativeLayout llAutoplayVideo = ViewBindings.findChildViewById(rootView, id);
            if (llAutoplayVideo == null) {
                break missingId;
            }

            id = R.id.multimediaContent;
            TextViewCF multimediaContent = ViewBindings.findChildViewById(rootView, id);
            if (multimediaContent == null) {
                break missingId;
            }

            id = R.id.passwordExpiration;
            TextViewCF passwordExpiration = ViewBindings.findChildViewById(rootView, id);
            if (passwordExpiration == null) {
                break missingId;
            }

            // protected_apps, protected_apps_icon, protected_apps_info and protected_apps_title
            // are four separate lookups, each resolved from rootView rather than from
            // protected_apps, so each must be present under its own id.
            id = R.id.protected_apps;
            LinearLayout protectedApps = ViewBindings.findChildViewById(rootView, id);
            if (protectedApps == null) {
                break missingId;
            }

            id = R.id.protected_apps_icon;
            ImageView protectedAppsIcon = ViewBindings.findChildViewById(rootView, id);
            if (protectedAppsIcon == null) {
                break missingId;
            }

            id = R.id.protected_apps_info;
            TextViewCF protectedAppsInfo = ViewBindings.findChildViewById(rootView, id);
            if (protectedAppsInfo == null) {
                break missingId;
            }

            id = R.id.protected_apps_title;
            TextViewCF protectedAppsTitle = ViewBindings.findChildViewById(rootView, id);
            if (protectedAppsTitle == null) {
                break missingId;
            }

            id = R.id.remove_account;
            TextView removeAccount = ViewBindings.findChildViewById(rootView, id);
            if (removeAccount == null) {
                break missingId;
            }

            id = R.id.review_legal;
            TextViewCF reviewLegal = ViewBindings.findChildViewById(rootView, id);
            if (reviewLegal == null) {
                break missingId;
            }

            id = R.id.setupNotifications;
            TextViewCF setupNotifications = ViewBindings.findChildViewById(rootView, id);
            if (setupNotifications == null) {
                break missingId;
            }

            id = R.id.sp_autoplay_option;
            Spinner spAutoplayOption = ViewBindings.findChildViewById(rootView, id);
            if (spAutoplayOption == null) {
                break missingId;
            }

            id = R.id.title_autoplay;
            TextViewCF titleAutoplay = ViewBindings.findChildViewById(rootView, id);
            if (titleAutoplay == null) {
                break missingId;
            }

            id = R.id.title_legal;
            TextViewCF titleLegal = ViewBindings.findChildViewById(rootView, id);
            if (titleLegal == null) {
                break missingId;
            }

            id = R.id.title_noti;
            TextViewCF titleNoti = ViewBindings.findChildViewById(rootView, id);
            if (titleNoti == null) {
                break missingId;
            }

            id = R.id.title_other;
            TextViewCF titleOther = ViewBindings.findChildViewById(rootView, id);
            if (titleOther == null) {
                break missingId;
            }

            id = R.id.title_private_data;
            TextViewCF titlePrivateData = ViewBindings.findChildViewById(rootView, id);
            if (titlePrivateData == null) {
                break missingId;
            }

            id = R.id.title_security;
            TextViewCF titleSecurity = ViewBindings.findChildViewById(rootView, id);
            if (titleSecurity == null) {
                break missingId;
            }

            id = R.id.title_session;
            TextViewCF titleSession = ViewBindings.findChildViewById(rootView, id);
            if (titleSession == null) {
                break missingId;
            }

            id = R.id.version;
            TextViewCF version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // From here the lookups cover the second block in the order of its fields and of the
            // tail of the constructor call, so a view added to that block has to go in at matching
            // positions in all three places.
            id = R.id.account_header;
            TextViewCF accountHeader = ViewBindings.findChildViewById(rootView, id);
            if (accountHeader == null) {
                break missingId;
            }

            id = R.id.app_permissions_button;
            TextViewCF appPermissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (appPermissionsButton == null) {
                break missingId;
            }

            id = R.id.block_user_button;
            TextViewCF blockUserButton = ViewBindings.findChildViewById(rootView, id);
            if (blockUserButton == null) {
                break missingId;
            }

            id = R.id.block_user_container;
            LinearLayout blockUserContainer = ViewBindings.findChildViewById(rootView, id);
            if (blockUserContainer == null) {
                break missingId;
            }

            id = R.id.cards_container;
            LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardsContainer == null) {
                break missingId;
            }

            id = R.id.change_pin_button;
            TextViewCF changePinButton = ViewBindings.findChildViewById(rootView, id);
            if (changePinButton == null) {
                break missingId;
            }

            id = R.id.content_header;
            TextViewCF contentHeader = ViewBindings.findChildViewById(rootView, id);
            if (contentHeader == null) {
                break missingId;
            }

            id = R.id.content_home_button;
            TextViewCF contentHomeButton = ViewBindings.findChildViewById(rootView, id);
            if (contentHomeButton == null) {
                break missingId;
            }

            id = R.id.favourites_button;
            TextViewCF favouritesButton = ViewBindings.findChildViewById(rootView, id);
            if (favouritesButton == null) {
                break missingId;
            }

            id = R.id.footer_label;
            TextViewCF footerLabel = ViewBindings.findChildViewById(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = R.id.general_header;
            TextViewCF generalHeader = ViewBindings.findChildViewById(rootView, id);
            if (generalHeader == null) {
                break missingId;
            }

            // Looked up as plain TextView, so any TextView class under header_action_text
            // satisfies it, whereas the TextViewCF lookups need that class.
            id = R.id.header_action_text;
            TextView headerActionText = ViewBindings.findChildViewById(rootView, id);
            if (headerActionText == null) {
                break missingId;
            }

            id = R.id.info_label;
            TextViewCF infoLabel = ViewBindings.findChildViewById(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = R.id.language_spinner;
            Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
            if (languageSpinner == null) {
                break missingId;
            }

            id = R.id.legal_button;
            TextViewCF legalButton = ViewBindings.findChildViewById(rootView, id);
            if (legalButton == null) {
                break missingId;
            }

            id = R.id.legal_container;
            LinearLayout legalContainer = ViewBindings.findChildViewById(rootView, id);
            if (legalContainer == null) {
                break missingId;
            }

            id = R.id.legal_header;
            TextViewCF legalHeader = ViewBindings.findChildViewById(rootView, id);
            if (legalHeader == null) {
                break missingId;
            }

            id = R.id.login_button;
            TextViewCF loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_container;
            LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginContainer == null) {
                break missingId;
            }

            id = R.id.logout_button;
            TextViewCF logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.logout_text;
            TextView logoutText = ViewBindings.findChildViewById(rootView, id);
            if (logoutText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.notifications_button;
            TextViewCF notificationsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationsButton == null) {
                break missingId;
            }

            id = R.id.notifications_container;
            LinearLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationsContainer == null) {
                break missingId;
            }

            id = R.id.notifications_detail_button;
            TextViewCF notificationsDetailButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDetailButton == null) {
                break missingId;
            }

            id = R.id.notifications_header;
            TextViewCF notificationsHeader = ViewBindings.findChildViewById(rootView, id);
            if (notificationsHeader == null) {
                break missingId;
            }

            // notifications_switch and pin_switch are the SwitchCF lookups of the second block; as
            // with allow_chat and allow_fingerprint, the binding fetches them but sets no checked
            // state or listener.
            id = R.id.notifications_switch;
            SwitchCF notificationsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (notificationsSwitch == null) {
                break missingId;
            }

            id = R.id.notifications_switch_container;
            LinearLayout notificationsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationsSwitchContainer == null) {
                break missingId;
            }

            id = R.id.options_label;
            TextViewCF optionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (optionsLabel == null) {
                break missingId;
            }

            id = R.id.photos_button;
            TextViewCF photosButton = ViewBindings.findChildViewById(rootView, id);
            if (photosButton == null) {
                break missingId;
            }

            id = R.id.pin_switch;
            SwitchCF pinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pinSwitch == null) {
                break missingId;
            }

            id = R.id.support_button;
            TextViewCF supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }

            id = R.id.support_container;
            LinearLayout supportContainer = ViewBindings.findChildViewById(rootView, id);
            if (supportContainer == null) {
                break missingId;
            }

            id = R.id.support_header;
            TextViewCF supportHeader = ViewBindings.findChildViewById(rootView, id);
            if (supportHeader == null) {
                break missingId;
            }

            id = R.id.support_message_text;
            TextViewCF supportMessageText = ViewBindings.findChildViewById(rootView, id);
            if (supportMessageText == null) {
                break missingId;
            }

            id = R.id.system_settings_button;
            TextViewCF systemSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (systemSettingsButton == null) {
                break missingId;
            }

            id = R.id.system_settings_link_text;
            TextView systemSettingsLinkText = ViewBindings.findChildViewById(rootView, id);
            if (systemSettingsLinkText == null) {
                break missingId;
            }

            id = R.id.system_settings_message;
            TextView systemSettingsMessage = ViewBindings.findChildViewById(rootView, id);
            if (systemSettingsMessage == null) {
                break missingId;
            }

            id = R.id.universal_link_button;
            TextViewCF universalLinkButton = ViewBindings.findChildViewById(rootView, id);
            if (universalLinkButton == null) {
                break missingId;
            }

            id = R.id.user_date_text;
            TextView userDateText = ViewBindings.findChildViewById(rootView, id);
            if (userDateText == null) {
                break missingId;
            }

            id = R.id.version_text;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The last lookup, so this id can only be named in the error when all eighty-five
            // views before it were found.
            id = R.id.videos_button;
            TextViewCF videosButton = ViewBindings.findChildViewById(rootView, id);
            if (videosButton == null) {
                break missingId;
            }

            // The first argument is the cast root, and a root that is not a LinearLayout fails
            // here with a ClassCastException only after all eighty-six children were found; the
            // rest must follow the constructor's parameter order position for position.
            return new SettingsViewBinding((LinearLayout) rootView, addSession, allowChat,
                    allowFingerprint, appLinksSection, appLinksSettings, appLinksSettingsSteps,
                    blockUser, changeLanguage, changePassword, changeSecurityPin, cleanCache,
                    digitalDisconnection, help, homeContent, lastLoginDate, layoutChangeSession,
                    layoutDocuments, layoutFavourites, layoutFingerprint, layoutLegal,
                    layoutNotificationPush, layoutOthers, layoutPassword, layoutSecurity,
                    layoutSessions, llAutoplayVideo, multimediaContent, passwordExpiration,
                    protectedApps, protectedAppsIcon, protectedAppsInfo, protectedAppsTitle,
                    removeAccount, reviewLegal, setupNotifications, spAutoplayOption,
                    titleAutoplay, titleLegal, titleNoti, titleOther, titlePrivateData,
                    titleSecurity, titleSession, version, accountHeader, appPermissionsButton,
                blockUserButton, blockUserContainer, cardsContainer, changePinButton, contentHeader,
                contentHomeButton, favouritesButton, footerLabel, generalHeader, headerActionText,
                infoLabel, languageSpinner, legalButton, legalContainer, legalHeader, loginButton,
                loginContainer, logoutButton, logoutText, nameText, notificationsButton,
                notificationsContainer, notificationsDetailButton, notificationsHeader,
                notificationsSwitch, notificationsSwitchContainer, optionsLabel, photosButton,
                pinSwitch, supportButton, supportContainer, supportHeader, supportMessageText,
                systemSettingsButton, systemSettingsLinkText, systemSettingsMessage,
                universalLinkButton, userDateText, versionText, videosButton);
        }
        // Reached only through a break, with id still holding the id of the first view that came
        // back null; getResourceName turns it into a package:type/entry string, such as one ending
        // in id/add_session.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix and that name, so a missing add_session reports its
        // package-qualified id/add_session after the prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
