package app.response;

import app.prefs.ApiResponse;

/**
 * Server answer to an attachment upload: only its status and message are read.
 */
public class AttachmentResponse extends ApiResponse {
}
