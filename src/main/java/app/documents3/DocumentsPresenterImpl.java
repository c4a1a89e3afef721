/*
 * Turns user actions on folders and documents into network requests and sends the results back to
 * the attached view. Each request method reads the current user session, builds a URL from its
 * token and the device identity, optionally starts the view's loading indicator, and passes itself
 * as the callback. Every callback method here first hides the loading indicator and then shows
 * data or an error. Fetched folder lists are cached per container and user in the secure store,
 * and the user profile JSON is cached per user; both can later be read back without a network
 * call. Request methods do nothing when there is no session.
 */
package app.documents3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.remote.calls.ChangeStatusCall;
import app.remote.calls.UserProfileLoader;
import app.response.UserProfile;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.util.ArrayList;

import requests.DocumentRequester;
import requests.FileDownloader;
import requests.FolderRequester;

import strings.StringDecoder;

public class DocumentsPresenterImpl
    implements DocumentsPresenter, UserProfileLoader.ItemCallback, ChangeStatusCall.ChangeStatusListener,
        DocumentRequester.Callback, FileDownloader.Callback, FolderRequester.Callback {

    private static final String tag = StringDecoder.decode(-304850433446630L);

    private final int typeFolder = 0;
    private final int typeFile = 1;
    private final int typeAll = 2;

    /**
     * Needed on every request for the session lookup and for the device id, name and version added
     * to each URL.
     */
    private final Context context;
    /**
     * Obtained once in the constructor and shared by the cache reads and writes for documents and
     * the user profile.
     */
    private final SecureCacheDatabase preferences;

    /**
     * Stays null until setView is called; the callbacks then drop their results.
     */
    private DocumentsView view;
    private String cachedUserJson;

    public DocumentsPresenterImpl(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Shared by all the requesters and by the anonymous callback in resetPin.
     */
    @Override
    public void failureCall(HappyException exception) {
        if(view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    /**
     * Hides the loading indicator and shows the empty state.
     *
     * @param params The response of the request.
     */
    public void onEmptyResponse(ApiResponse params) {
        if(view != null) {
            view.finishLoading();
            view.showEmpty();
        }
    }

    /**
     * Shows the loaded documents of the folder and caches the response for the user.
     *
     * @param bundle The bundle that contains the data.
     * @param json The JSON object that contains the list of documents.
     */
    @Override
    public void onDocumentsLoaded(ArrayList<DocumentProfile> list, Bundle bundle, String json) {
        // The cache write is inside this check, so a reply that arrives while no view is attached
        // is neither shown nor cached.
        if(view != null) {
            view.finishLoading();
            // An empty list only hides the loading indicator: showDocuments is not called and
            // nothing is cached, so whatever was on screen stays.
            if(list.size() > 0) {
                DocumentProfile folder = (DocumentProfile) bundle.getSerializable(StringDecoder.decode(-304695814623974L));
                UserSession user = getUserData();
                view.showDocuments(folder, list);
                // The key combines the folder's container and the user id, and this JSON is what
                // loadDocuments(String) parses later.
                if(folder != null && user != null) {
                    preferences.storeValue(CacheKeys.documentsKey(folder.getContainer(), user.getId()), json);
                }
            }
        }
    }

    /**
     * Hides the loading indicator and shows the document profile.
     *
     * @param document The document to be shown.
     */
    @Override
    public void onDocumentSaved(DocumentProfile document, boolean show) {
        if(view != null) {
            view.finishLoading();
            view.showProfile(document, show);
        }
    }

    /**
     * Passes the loaded item to the view, or an error when its status is not 1.
     *
     * @param item , the item loaded from the server.
     * @param raw The original body of the response.
     */
    @Override
    public void onItem(UserProfile item, String raw) {
        if(view != null) {
            view.finishLoading();
            // Status 1 counts as success; a null item or any other status is reported as a generic
            // ConnectionServiceException.
            if(item != null && item.getStatus() == 1) {
                view.showDocumentInfo(item, raw);
            } else {
                ConnectionServiceException exception = new ConnectionServiceException();
                view.errorService(exception);
            }
        }
    }

    /**
     * The function is called with the result of an action on a document.
     *
     * @param bundle A bundle containing the document of the action.
     */
    @Override
    public void onDocumentActionResult(int response, Bundle bundle) {
        if(view != null) {
            view.finishLoading();
            // Codes 0, 1 and 2 are mapped here; any other value only hides the loading indicator.
            if(response == 0) {
                view.onDocumentDeleted((DocumentProfile) bundle.getSerializable(StringDecoder.decode(-304734469329638L)), true, true);
            } else if(response == 1) {
                view.showProfileUpdate((DocumentProfile) bundle.getSerializable(StringDecoder.decode(-304773124035302L)), false);
            } else if(response == 2) {
                view.showProfileUpdate((DocumentProfile) bundle.getSerializable(StringDecoder.decode(-304811778740966L)), true);
            }
        }
    }

    /**
     * The function is called when the document is renamed successfully.
     *
     * @param object Bundle
     */
    @Override
    public void onStatusChanged(Bundle object) {
        if(view != null) {
            view.finishLoading();
            DocumentProfile document = (DocumentProfile) object.getSerializable(StringDecoder.decode(-304614210245350L));
            // The boolean read from the bundle is passed on as the refresh flag.
            view.onDocumentRenamed(document, object.getBoolean(StringDecoder.decode(-304652864951014L)));
        }
    }

    @Override
    public ArrayList<DocumentProfile> loadDocuments(String folderId) {
        // Starts empty, so callers get an empty list, never null, when there is no session, no
        // cached JSON, or the JSON cannot be parsed.
        ArrayList<DocumentProfile> documents = new ArrayList<>();
        UserSession user = getUserData();
        if (user != null) {
            String docJson = preferences.readValue(CacheKeys.documentsKey(folderId, user.getId()));
            // Records the last value read, including null when nothing is cached.
            cachedUserJson = docJson;
            if (docJson != null) {
                try {
                    documents = ResponseParser.parseDocumentProfileList(docJson);
                } catch (HappyException exception) {
                    Logger.error(StringDecoder.decode(-304167533646566L), StringDecoder.decode(-304309267567334L), exception);
                }
            }
        }
        return documents;
    }

    /**
     * It opens the document.
     *
     * @param container Container of the document.
     * @param name The name of the file to be opened.
     * @param profile The DocumentProfile object that contains the file information.
     */
    @Override
    public void openDocument(String container, String name,
                             DocumentProfile profile, boolean publicName, boolean external) {
        UserSession user = getUserData();
        if (user != null) {
            // The interface's download and share flags arrive here as publicName and external, and
            // both are forwarded to FileDownloader.
            String url = UrlBuilder.buildDownloadUrl(user.getToken(), container, name,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            if(view != null) {
                // The loading title depends only on external.
                String title = external ? StringUtils.translate(StringDecoder.decode(-303952785281766L)) :
                        StringUtils.translate(StringDecoder.decode(-304004324889318L));
                view.startLoading(title, false);
            }
            // The download starts even when no view is attached, since only the loading indicator
            // depends on the view.
            FileDownloader.download(url, profile, context, publicName, external, this);
        }
    }

    /**
     * The function returns the document info.
     *
     * @return A UserProfile object.
     */
    @Override
    public UserProfile getDocumentInfo() {
        final UserSession user = getUserData();
        if (user == null) {
            return null;
        }
        // Unlike the other methods there is no null check on the view here.
        final String userProfileKey = user.getId();
        // Reads the JSON that saveSelection stored for this user id.
        String userProfileJson = preferences.readValue(CacheKeys.userProfileKey(userProfileKey));
        UserProfile profile;
        try {
            profile = ResponseParser.parseUserProfile(userProfileJson);
        } catch (HappyException exception) {
            // A parse failure falls back to a new, unfilled profile instead of failing.
            profile = new UserProfile();
            Logger.error(StringDecoder.decode(-304356512207590L), StringDecoder.decode(-304498246128358L), exception);
        }
        // When the cached profile is missing or has no id, a fresh load starts, but the current
        // object, possibly null or unfilled, is still returned at once; the fresh profile reaches
        // the view later through onItem.
        if(profile == null || TextUtils.isEmpty(profile.getId())) {
            view.startLoading(StringUtils.translate(StringDecoder.decode(-304545490768614L)), false);
            String url = UrlBuilder.buildUserProfileUrl(user.getId(), user.getToken(), DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            UserProfileLoader.load(url, this);
        }
        return profile;
    }

    @Override
    public void requestDocument(String id, String fileId, DocumentProfile preview, boolean file) {
        UserSession user = getUserData();
        if (user != null) {
            // validatePin in the interface passes its pin here as fileId.
            String url = UrlBuilder.buildRequestUrl(user.getToken(), id, StringDecoder.decode(-304047274562278L), fileId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            if(view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-304051569529574L)), false);
            }
            // The flag and the document travel with the call so the reply can be tied back to the
            // document it concerns.
            Bundle extras = new Bundle();
            extras.putBoolean(StringDecoder.decode(-304085929267942L), file);
            extras.putSerializable(StringDecoder.decode(-304128878940902L), preview);
            ChangeStatusCall.send(url, extras, this);
        }
    }

    /**
     * It takes the user's profile data and stores it in the cache
     *
     * @param userProfileJson The JSON string of the user's profile.
     */
    @Override
    public void saveSelection(String userProfileJson) {
        final UserSession user = getUserData();
        if (user == null) {
            return;
        }
        final String key = user.getId();
        // getDocumentInfo reads this key; savePin in the interface also stores through here.
        preferences.storeValue(CacheKeys.userProfileKey(key), userProfileJson);
    }

    @Override
    public void renameDocument(String id, String fileId, boolean file, DocumentProfile document) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildRenameUrl(user.getToken(), id, fileId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            // The interface's hidePopup flag arrives as file; when it is true, no loading
            // indicator is shown for the rename.
            if(view != null && !file) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-303879770837734L)), false);
            }
            Bundle object = new Bundle();
            object.putSerializable(StringDecoder.decode(-303914130576102L), document);
            DocumentRequester.report(url, object, this);
        }
    }

    @Override
    public void loadDocuments(String container, String pin, boolean docsLoaded, DocumentProfile profile) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildFolderDocumentsUrl(user.getToken(), container, pin,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            // With docsLoaded true, the list already on screen stays visible during the refresh
            // without a loading indicator, while onDocumentsLoaded still calls finishLoading.
            if (view != null && !docsLoaded) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-304579850506982L)), false);
            }
            // The folder travels under the key onDocumentsLoaded reads.
            Bundle extras = new Bundle();
            extras.putSerializable(StringDecoder.decode(-304695814623974L), profile);
            FolderRequester.request(url, extras, this);
        }
    }

    /**
     * The server sends a new pin; the reply goes to onEmptyResponse.
     */
    @Override
    public void resetPin() {
        UserSession user = getUserData();
        if (user != null) {
            // This URL carries the app version where the other URLs carry the device name.
            String url = UrlBuilder.buildResendCodeUrl(user.getToken(), DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            // Uses a different FolderRequester type with an inline callback, so the reply does not
            // reach onDocumentsLoaded. No loading indicator is started here, yet both paths call
            // finishLoading.
            app.requests.FolderRequester.request(url, new app.requests.FolderRequester.FolderCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                    onEmptyResponse(response);
                }

                @Override
                public void failureCall(HappyException exception) {
                    // The qualified this is needed because the inner callback declares its own
                    // failureCall; calling it without the qualifier would recurse into the inner
                    // method.
                    DocumentsPresenterImpl.this.failureCall(exception);
                }
            });
        }
    }

    @Override
    public void loadFolders() {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildFoldersUrl(user.getToken(), DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            if(view != null) {
                // Uses the same encoded loading title as loadDocuments with a pin.
                view.startLoading(StringUtils.translate(StringDecoder.decode(-304579850506982L)), false);
            }
            // Unlike the pin request, no folder bundle is attached to this request.
            FolderRequester.request(url, this);
        }
    }

    /**
     * Passing null detaches the view; after that the callbacks ignore their results.
     */
    public void setView(DocumentsView view) {
        this.view = view;
    }

    public UserSession getUserData() {
        // Looked up on every call instead of kept in a field, so each request uses the session as
        // it is at that moment; null means no one is signed in.
        return UserSession.getInstance(context);
    }

}
