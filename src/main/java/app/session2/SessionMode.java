package app.session2;

/**
 * Why a session screen is shown. Travels as a serializable intent extra to the login and main
 * screens: NORMAL for a plain start or logout, ERROR_AUTHORIZATION when the server rejected the
 * session, DELETE_ACCOUNT after the user deleted the account.
 */
public enum SessionMode {
    /**
     * openLogin sends no mode extra for NORMAL, so the login screen sees NORMAL as no extra at
     * all.
     */
    NORMAL,
    ERROR_AUTHORIZATION,
    DELETE_ACCOUNT
}
