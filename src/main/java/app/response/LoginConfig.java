/*
 * Carries a client's login screen setup read from JSON: branding, API address, password recovery
 * and registration links, custom texts and external login settings. Both constructors give most
 * fields a default from StringDecoder or 0, and the second then overwrites seven of them with its
 * arguments. Several getters are second names for the same field, and the boolean getters pass
 * integer flags to AppUtils.isTypeOne. getClientApi and getModeMsg substitute defaults for missing
 * values.
 */
package app.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.utils.AppUtils;

import java.io.Serializable;

import app.prefs.ApiResponse;
import strings.StringDecoder;

/**
 * App config on client and backend info to access it
 */
public class LoginConfig extends ApiResponse {
    /**
     * A public constant decoded once, when the class is initialised.
     */
    public static final String DEFAULT_VALUE = StringDecoder.decode(-559486159524582L);

    /**
     * Groups the four custom texts of the login screen. The constructor gives each one a
     * StringDecoder default, which a value under its JSON key replaces.
     */
    public static class CustomText implements Serializable{
        @SerializedName("forgot_1")
        private String forgot1;

        @SerializedName("forgot_2")
        private String forgot2;

        @SerializedName("register_1")
        private String register1;

        @SerializedName("register_2")
        private String register2;

        public CustomText() {
            forgot1 = StringDecoder.decode(-558854799332070L);
            forgot2 = StringDecoder.decode(-558859094299366L);
            register1 = StringDecoder.decode(-558863389266662L);
            register2 = StringDecoder.decode(-558867684233958L);
        }

        public String getForgot1() {
            return forgot1;
        }

        public String getForgot2() {
            return forgot2;
        }

        public String getRegister1() {
            return register1;
        }

        public String getRegister2() {
            return register2;
        }

        /**
         * The text of the first step of the forgotten password flow.
         */
        public String getForgotPasswordText() {
            // Returns the same field as getForgot1; the next three getters likewise mirror
            // getForgot2, getRegister1 and getRegister2.
            return forgot1;
        }

        /**
         * The text of the verification code step of the forgotten password flow.
         */
        public String getVerificationCodeText() {
            return forgot2;
        }

        /**
         * The text of the first step of the sign-up flow.
         */
        public String getText() {
            return register1;
        }

        /**
         * The text of the verification code step of the sign-up flow.
         */
        public String getDescription() {
            return register2;
        }
    }



    @SerializedName("name")
    private String name;

    /**
     * Defaults to 0 and is also returned by getId.
     */
    @SerializedName("client_id")
    private int clientId = 0;

    @SerializedName("type_login")
    private int typeLogin;

    @SerializedName("logoResource")
    private int logoResource;

    public int getClientId() {
        return clientId;
    }

    @SerializedName("logo")
    private String logo;

    @SerializedName("logo_bn")
    private String logoBn;

    @SerializedName("color")
    private String color;

    @SerializedName("second_color")
    private String secondColor;

    @SerializedName("third_color")
    private String thirdColor;

    @SerializedName("client_api")
    private String clientApi;

    /**
     * rememberPassword, registrationEnabled and publicUser are int flags that their getters return
     * unchanged, as do getDetailStatus, getRequestStatus and getExtraStatus.
     */
    @SerializedName("remember_password")
    private int rememberPassword;

    @SerializedName("password_url")
    private String passwordUrl;

    @SerializedName("registration_enabled")
    private int registrationEnabled;

    @SerializedName("registration_url")
    private String registrationUrl;

    @SerializedName("public_user")
    private int publicUser;

    @SerializedName("custom_text")
    private CustomText customText;

    @SerializedName("mode")
    private int mode;

    @SerializedName("mode_msg")
    private String modeMsg;

    @SerializedName("domains")
    private String domains;

    private String loginToken;

    @SerializedName("login_platform_name")
    private String loginPlatformName;

    @SerializedName("login_userinfo")
    private String loginUserInfo;

    /**
     * registered and loginExternal are int flags that AppUtils.isTypeOne turns into booleans.
     */
    @SerializedName("registered")
    private int registered;

    @SerializedName("login_external")
    private int loginExternal;

    @SerializedName("login_host")
    private String loginHost;

    @SerializedName("login_redirect")
    private String loginRedirect;

    /**
     * Gson calls a no-argument constructor like this one when it is present, so each default set
     * here survives for keys the JSON lacks. domains, loginPlatformName, loginHost and
     * loginRedirect get no default and stay null.
     */
    public LoginConfig() {
        name = StringDecoder.decode(-559331540701926L);
        typeLogin = 0;
        logoResource = 0;
        logo = StringDecoder.decode(-559335835669222L);
        logoBn = StringDecoder.decode(-559340130636518L);
        color = StringDecoder.decode(-559344425603814L);
        secondColor = StringDecoder.decode(-559348720571110L);
        thirdColor = StringDecoder.decode(-559353015538406L);
        clientApi = StringDecoder.decode(-559357310505702L);
        rememberPassword = 0;
        passwordUrl = StringDecoder.decode(-559361605472998L);
        registrationEnabled = 0;
        registrationUrl = StringDecoder.decode(-559365900440294L);
        publicUser = 0;
        customText = new CustomText();
        mode = 0;
        modeMsg = StringDecoder.decode(-559370195407590L);
        loginToken = StringDecoder.decode(-559374490374886L);
        loginUserInfo = StringDecoder.decode(-559378785342182L);
        registered = 0;
        loginExternal = 0;
    }

    /**
     * Sets the same fields as the no-argument constructor, each from its own StringDecoder value
     * or 0, before copying the arguments.
     */
    public LoginConfig(int clientId, String logo, int logoResource, int rememberPassword,
                       int registrationEnabled, int typeLogin, String color) {
        name = StringDecoder.decode(-559383080309478L);
        this.typeLogin = 0;
        this.logoResource = 0;
        this.logo = StringDecoder.decode(-559387375276774L);
        logoBn = StringDecoder.decode(-559391670244070L);
        this.color = StringDecoder.decode(-559395965211366L);
        secondColor = StringDecoder.decode(-559400260178662L);
        thirdColor = StringDecoder.decode(-559404555145958L);
        clientApi = StringDecoder.decode(-559408850113254L);
        this.rememberPassword = 0;
        passwordUrl = StringDecoder.decode(-559413145080550L);
        this.registrationEnabled = 0;
        registrationUrl = StringDecoder.decode(-559417440047846L);
        publicUser = 0;
        customText = new CustomText();
        mode = 0;
        modeMsg = StringDecoder.decode(-559421735015142L);
        loginToken = StringDecoder.decode(-559426029982438L);
        loginUserInfo = StringDecoder.decode(-559430324949734L);
        registered = 0;
        loginExternal = 0;
        // The arguments overwrite the defaults just set for these seven fields; every other field
        // keeps its default.
        this.clientId = clientId;
        this.logo = logo;
        this.logoResource = logoResource;
        this.rememberPassword = rememberPassword;
        this.registrationEnabled = registrationEnabled;
        this.typeLogin = typeLogin;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public int getTypeLogin() {
        return typeLogin;
    }

    public int getLogoResource() {
        return logoResource;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * A null or empty clientApi is replaced by a StringDecoder fallback on each call, and the
     * field itself is left unchanged.
     */
    public String getClientApi() {
        if (TextUtils.isEmpty(clientApi)) {
            return StringDecoder.decode(-559434619917030L);
        }
        return clientApi;
    }

    public int getRememberPassword() {
        return rememberPassword;
    }

    public String getPasswordUrl() {
        return passwordUrl;
    }

    public boolean isRegistered() {
        return AppUtils.isTypeOne(registered);
    }

    public int getRegistrationEnabled() {
        return registrationEnabled;
    }

    public int getPublicUser() {
        return publicUser;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public CustomText getCustomText() {
        return customText;
    }

    /**
     * Only null is replaced. The fallback is stored in modeMsg, so later calls return it directly,
     * and an empty string is returned as is.
     */
    public String getModeMsg() {
        if (modeMsg == null) {
            modeMsg = StringDecoder.decode(-559481864557286L);
        }
        return modeMsg;
    }

    public int getMode() {
        return mode;
    }

    public String getDomains() {
        return domains;
    }

    public String getLoginToken() {
        return loginToken;
    }

    /**
     * Valid means non-empty and starting with a fixed StringDecoder prefix; null or empty gives
     * false before startsWith runs.
     */
    public boolean isPasswordUrlValid() {
        return !TextUtils.isEmpty(passwordUrl) && passwordUrl.startsWith(StringDecoder.decode(-559438914884326L));
    }

    /**
     * Follows the same rule as isPasswordUrlValid, checked against a separate StringDecoder
     * prefix.
     */
    public boolean isRegistrationUrlValid() {
        return !TextUtils.isEmpty(registrationUrl) && registrationUrl.startsWith(StringDecoder.decode(-559460389720806L));
    }

    public String getLoginPlatformName() {
        return loginPlatformName;
    }

    public String getLoginUserInfo() {
        return loginUserInfo;
    }

    public boolean isLoginExternal() {
        return AppUtils.isTypeOne(loginExternal);
    }

    public String getLoginHost() {
        return loginHost;
    }

    public String getLoginRedirect() {
        return loginRedirect;
    }

    /**
     * The only setter here; it can replace the default token with any value, including null.
     */
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * getId, getLogoUrl, getPrimaryColor and getTexts return the same fields as getClientId,
     * getLogo, getColor and getCustomText.
     */
    public int getId() {
        return clientId;
    }

    public String getLogoUrl() {
        return logo;
    }

    public String getPrimaryColor() {
        return color;
    }

    public CustomText getTexts() {
        return customText;
    }

    /**
     * Whether the forgotten password link is shown (0 hides it).
     */
    public int getDetailStatus() {
        // Returns the same value as getRememberPassword.
        return rememberPassword;
    }

    /**
     * Whether the registration link is shown (0 hides it).
     */
    public int getRequestStatus() {
        // Returns the same value as getRegistrationEnabled.
        return registrationEnabled;
    }

    /**
     * Whether the public access link is shown (0 hides it).
     */
    public int getExtraStatus() {
        // Returns the same value as getPublicUser.
        return publicUser;
    }

    /**
     * The login type, which tells the login screen what to do next.
     */
    public int getProgressValue() {
        // Returns the same value as getTypeLogin.
        return typeLogin;
    }
}
