/*
 * Operations the action dialog screen offers to its adapter: loading state, error display, text
 * and image fields, closing, and returning a result Bundle to whoever opened it.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface DialogView {

    Context getContext();

    void errorService(HappyException ex);

    void close();

    void setLoading(boolean loading);

    void showHappyError(HappyException error);

    void returnResult(Bundle data);

    void setButtonLabel(String buttonLabel);

    void setName(String name);

    void setImage(String image);

    void setSubtitle(String subtitle);

    void setDescription(String description);

    void setActionLabel(String label);

}
