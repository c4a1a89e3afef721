/*
 * Does the signature screen's data work: it reads the session and the stored profile, builds
 * request URLs and sends them through the requester classes, acting as the listener for each.
 * Every request first needs a session from getUserData and does nothing without one. When a
 * callback is attached, a loading message is shown before sending. Responses come back into the
 * listener methods, which hide the loading message and forward to the attached SignatureCallback,
 * so attach must run first; the presenter calls it in its constructor.
 */
package app.signature;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.prefs.ApiResponse;
import app.response.SignStatusResponse;
import app.response.SignaturesResponse;
import app.response.UserProfile;
import app.response.UserSession;
import app.upload.DocumentCache;
import app.storage.SecureCacheDatabase;
import app.remote.calls.ChangeStatusCall;
import app.remote.calls2.FileLoader;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import requests.ShareRequester;
import requests.SignRequester;
import folders.FolderRequester;

import java.io.IOException;

import strings.StringDecoder;

public class SignatureRepository
        implements SignatureDataSource, SignRequester.SignCallback,
                    ChangeStatusCall.ChangeStatusListener,
                    FileLoader.FileCallback,
                    ShareRequester.ShareCallback,
                    FolderRequester.FolderCallback {

    /**
     * Set by attach after construction; every listener method checks it for null and drops the
     * result when nothing is attached.
     */
    private SignatureCallback callback;
    private final Context context;
    private final SecureCacheDatabase database;

    public SignatureRepository(final Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    /* Interfaces Methods */

    @Override
    public void onSignaturesResponse(final SignaturesResponse response) {
        if (callback != null) {
            callback.finishLoading();
            callback.onSignaturesLoaded(response);
        }
    }

    @Override
    public void onNotAssigned(final HappyException e) {
        if (callback != null) {
            callback.finishLoading();
            callback.showNoSignatureMessage();
        }
    }

    @Override
    public void onFileLoaded(final byte[] file, final Bundle params) {
        if (callback != null) {
            // The document and token come back in the bundle that downloadDocument sent with the
            // request; without a document nothing is cached or opened, but loading still ends.
            final AttachedDocument document = (AttachedDocument) params.getSerializable(StringDecoder.decode(-294860339516134L));
            final String requestToken = (String) params.getSerializable(StringDecoder.decode(-294898994221798L));

            if (document != null) {
                try {
                    final DocumentCache cache = new DocumentCache(context);
                    // Stored under the document's name, the same key that openDocumentFile and
                    // openTicket use to look it up.
                    cache.saveFile(file, document.getName());
                } catch (IOException e) {
                    // A write failure goes through failureCall, which hides loading and passes the
                    // error to the view.
                    failureCall(new WriteDocumentException(StringUtils.get(StringDecoder.decode(-294920469058278L))
                            + document.getName() + StringDecoder.decode(-295006368404198L)));

                }

                callback.openDocumentFile(document, requestToken);
            }

            callback.finishLoading();
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {

        if (callback != null) {
            callback.finishLoading();
            // This response leads to the change-PIN screen.
            callback.openChangePinScreen();
        }
    }

    @Override
    public void onSignStatusResponse(SignStatusResponse response) {
        if (callback != null) {
            callback.finishLoading();
            // A finished sign-status request reloads the whole list from the server instead of
            // editing it locally.
            callback.reloadSignatures();
        }
    }

    @Override
    public void onStatusChanged(Bundle params) {

        if (callback != null) {
            callback.finishLoading();
            // Hands the document and token that signDocument saved back to the presenter, which
            // marks the PIN as set and starts the download.
            callback.onPinConfirmed(
                    (AttachedDocument) params.getSerializable(StringDecoder.decode(-294757260301030L)),
                    params.getString(StringDecoder.decode(-294795915006694L)),
                    params.getBoolean(StringDecoder.decode(-294817389843174L)));
        }
    }

    @Override
    public void onAuthorizationError(final Bundle params, final HappyException e) {

        if (callback != null) {
            callback.finishLoading();
            final AttachedDocument document = (AttachedDocument) params.getSerializable(StringDecoder.decode(-295014958338790L));
            final String requestToken = (String) params.getSerializable(StringDecoder.decode(-295053613044454L));

            if (document != null) {
                // With a document present, onSignatureSuccess reopens the PIN dialog in
                // high-security mode.
                callback.onSignatureSuccess(document, requestToken);
            }
        }
    }

    /* SignatureDataSource Interface */

    @Override
    public void requestSignature(final String requestToken) {
        final UserSession session = getUserData();

        if (session != null) {
            // Like every request URL here, this one carries the session token, the device id and
            // the app version; it also adds the signature's request token.
            final String url = UrlBuilder.buildSignUrl(
                    session.getToken(),
                    requestToken,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (callback != null) {
                callback.showLoading(StringUtils.get(StringDecoder.decode(-294688540824294L)));
            }
            ShareRequester.send(url, this);
        }
    }

    @Override
    public void loadSignatures() {
        final UserSession session = getUserData();

        if (session != null) {
            String url = UrlBuilder.buildSignaturesUrl(session.getToken(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (callback != null) {
                callback.showLoading(StringUtils.get(StringDecoder.decode(-294439432721126L)));
            }

            SignRequester.send(url, this);
        }
    }

    @Override
    public void signDocument(final String pin, final AttachedDocument document, final String guid) {
        final UserSession session = getUserData();

        if (session != null) {
            final String url = UrlBuilder.buildSignDocumentUrl(session.getToken(),
                    StringDecoder.decode(-294473792459494L),
                    StringDecoder.decode(-294478087426790L),
                    pin,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (callback != null) {
                callback.showLoading(StringUtils.get(StringDecoder.decode(-294482382394086L)));
            }

            // The bundle travels with the request so that onStatusChanged or onAuthorizationError
            // can recover the document and token.
            final Bundle params = new Bundle();
            params.putSerializable(StringDecoder.decode(-294516742132454L), document);
            params.putSerializable(StringDecoder.decode(-294555396838118L), guid);

            ChangeStatusCall.send(url, params, this);
        }
    }

    @Override
    public UserProfile getTicketState() {
        final UserSession session = getUserData();

        if (session != null) {
            // Profile data is kept as text in the secure cache, keyed by session id; a parse
            // failure is swallowed and returns null, the same as having no session.
            final String data = database.readConfig(session.getId());
            UserProfile profile;

            try {
                profile = ResponseParser.parseUserProfile(data);
                return profile;

            } catch (HappyException ignored) { }
        }

        return null;
    }

    @Override
    public void downloadDocument(final String guid, final AttachedDocument document) {
        final UserSession profile = getUserData();

        if (profile != null) {
            // The document's security PIN, set from the PIN dialog, goes into the URL together
            // with the fixed value 1.
            final String url = UrlBuilder.buildDocumentUrl(profile.getToken(),
                    guid,
                    Uri.parse(document.getUrl()),
                    document.getSecurityPin(),
                    1,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (callback != null) {
                callback.showLoading(StringUtils.get(StringDecoder.decode(-294576871674598L)));
            }

            final Bundle params = new Bundle();
            // The document and token ride along with the request so onFileLoaded can cache and
            // open the file.
            params.putSerializable(StringDecoder.decode(-294628411282150L), document);
            params.putSerializable(StringDecoder.decode(-294667065987814L), guid);

            FileLoader.load(url, params, this);
        }

    }

    @Override
    public void failureCall(HappyException e) {
        if (callback != null) {
            callback.finishLoading();
            callback.errorService(e);
        }
    }

    @Override
    public void loadSignatureInfo() {
        final UserSession profile = getUserData();

        if (profile != null) {
            final String url = UrlBuilder.buildStatusUrl(profile.getToken(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            if (callback != null) {
                callback.showLoading(StringUtils.get(StringDecoder.decode(-294722900562662L)));
            }

            FolderRequester.send(url, this);
        }
    }


    @Override
    public void attach(SignatureCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean canSign() {
        final UserSession profile = getUserData();

        if (profile != null) {
            final String data = database.readConfig(profile.getId());
            UserProfile state;

            try {
                state = ResponseParser.parseUserProfile(data);
                // Signing needs a stored mail on the profile; no session or an unreadable profile
                // both give false.
                return state.hasUserMail();

            } catch (HappyException exception) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public UserSession getUserData() {
        // Every method here calls this anew; the session is never kept in a field.
        return UserSession.fromContext(context);
    }
}
