package app.base;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Base of every request's callback: the failure side, shared by all requests.
 */
public interface BaseCallback {
    /**
     * Receives the error of any request that fails, whatever the kind of request.
     */
    void failureCall(HappyException exception);
}
