package app.base;

import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;
import com.valtevel.woworker.utils.exceptions.VersionRequirementException;

/**
 * Base of the request classes: turns an HTTP status into the app's error types, so a request
 * parses the body only after a successful status.
 */
public class BaseRequest {

    /**
     * Returns for a 2xx status. 401 and 403 throw AuthorizationException, 426 (upgrade required)
     * VersionRequirementException, other 4xx BadRequestException and anything else
     * ServiceBadResponseException.
     */
    public static void checkResponseCode(int code) throws HappyException {
        // Every 2xx status counts as success, 204 included, so a successful status does not
        // promise a body.
        if (code >= 200 && code < 300) {
            return;
        }
        // Checked before the 4xx range, which would otherwise turn 401, 403 and 426 into
        // BadRequestException.
        if (code == 401 || code == 403) {
            throw new AuthorizationException();
        }
        if (code == 426) {
            throw new VersionRequirementException();
        }
        if (code >= 400 && code < 500) {
            throw new BadRequestException();
        }
        // Reached by 1xx, 3xx, 5xx and out-of-range codes. The code becomes the message, e.g.
        // "503".
        throw new ServiceBadResponseException(String.valueOf(code));
    }

    public static void checkStatus(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void checkCode(int code) throws HappyException {
        checkResponseCode(code);
    }

    public static void checkStatusCode(int code) throws HappyException {
        checkResponseCode(code);
    }
}
