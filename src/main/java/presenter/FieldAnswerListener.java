/*
 * Lets a field view bind its listener and report a chosen value.
 */
package presenter;

import app.response.LoginConfig;

public interface FieldAnswerListener {
    void bindView(GenericFieldView view);

    void onValueSelected(LoginConfig config, String key, String id, String title, String description);
}
