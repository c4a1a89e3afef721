/*
 * Defines a settings-screen base class that adds nothing of its own and passes the activity,
 * session and cache database to PasswordChangeGate.
 */
package app.settings;

import android.app.Activity;

import app.response.UserSession;

import app.password.PasswordChangeGate;

import app.storage.SecureCacheDatabase;

public class BaseSettingsScreen extends PasswordChangeGate
{
    public BaseSettingsScreen(Activity context, UserSession session, SecureCacheDatabase database)
    {
        super(context, session, database);
    }
}
