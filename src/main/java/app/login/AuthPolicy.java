package app.login;

/**
 * How a token request may interact with the user; requests built here use the default.
 */
enum AuthPolicy {
    /**
     * The only value, so every request built here carries it.
     */
    DEFAULT
}
