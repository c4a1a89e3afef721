/*
 * Does the splash startup work for SplashController and reports results to the attached
 * SplashCallback. checkVersion starts a mode request, and its result or failure arrives as
 * onModeLoaded or onModeError, which the controller receives as onError either way. checkSettings
 * starts a file download: onBytes uploads the data and resets server experiments, and onComplete
 * sets a stored flag and signals success. Every forwarding call is skipped while no callback is
 * attached, so attachCallback must run first.
 */
package splash;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.EncryptedPrefs;
import app.remote.calls.FetchModeRequest.FetchModeCallback;
import app.remote.calls.FileDownloader.FileCallback;
import app.response.ModeInfo;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.upload.FileUploader;
import app.util.ConfigFetchTask;
import app.config.ConfigLoader;
import strings.StringDecoder;

public class SplashInteractorImpl implements SplashInteractor, ConfigFetchTask.Listener, FetchModeCallback, FileCallback {

    private static final String TAG = StringDecoder.decode(-327295932535526L);

    private final Context context;
    private final app.storage.SecureCacheDatabase preferences;
    /**
     * Null until attachCallback; each call on it is guarded by a null check.
     */
    private SplashCallback callback;

    public SplashInteractorImpl(Context context) {
        this.context = context;
        preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean hasSession() {
        // Session presence is a boolean read from encrypted prefs through the application context.
        return EncryptedPrefs.getBoolean(
                context.getApplicationContext(),
                StringDecoder.decode(-327085479138022L)
        );
    }

    @Override
    public void saveFirstRunFlag() {
        EncryptedPrefs.putBoolean(
                context,
                StringDecoder.decode(-326917975413478L),
                false
        );
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void fetchUserData() {

        // Runs the config fetch on AsyncTask's shared thread pool instead of the serial default
        // executor, with this object as the listener.
        new ConfigFetchTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                this
        );
    }

    @Override
    public void clearSettings() {

        new ConfigLoader(context.getApplicationContext())
                .load(null, false);
    }

    @Override
    public void checkSettings() {

        app.remote.calls
                .FileDownloader
                .load(this);
    }

    @Override
    public void checkVersion() {

        String url = StringDecoder.decode(-326956630119142L);

        // An empty decoded URL skips the network request and sends an empty ModeInfo straight to
        // onError, so the controller still goes through its error handling.
        if (!TextUtils.isEmpty(url)) {

            app.remote.calls
                    .FetchModeRequest
                    .run(this);

        } else {

            ModeInfo data = new ModeInfo();

            if (callback != null) {
                callback.onError(data);
            }
        }
    }

    @Override
    public void attachCallback(SplashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {

        if (callback != null) {
            callback.onStatus(progress);
        }
    }

    @Override
    public void onModeLoaded(ModeInfo data) {

        if (callback != null) {
            callback.onError(data);
        }
    }

    @Override
    public void onBytes(byte[] bytes) {


        // The downloaded bytes go to FileUploader under two fixed decoded names before the
        // experiments instance is reset for this context.
        new FileUploader(context)
                .upload(
                        bytes,
                        StringDecoder.decode(-327137018745574L),
                        StringDecoder.decode(-327141313712870L)
                );

        ServerExperiments.resetInstance(context);
    }

    @Override
    public void onComplete() {

        // The flag is stored before the callback fires, so it is already set when onSuccess
        // navigates home.
        EncryptedPrefs.putBoolean(
                context,
                StringDecoder.decode(-327244392927974L),
                true
        );

        if (callback != null) {
            callback.onSuccess();
        }
    }


    @Override
    public void onModeError(HappyException error) {

        // A failed mode request becomes an empty ModeInfo, so failures take the same onError path
        // as loaded modes.
        ModeInfo data = new ModeInfo();

        if (callback != null) {
            callback.onError(data);
        }
    }

    @Override
    public void failureCall(HappyException error) {
    }
}
