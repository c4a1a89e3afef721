package app.response;

import app.prefs.ApiResponse;

/**
 * A result that carries only a status and a message.
 */
public class StatusResult extends ApiResponse {
}
