/*
 * Runs a screen that lists the documents of one profile option and handles opening, downloading,
 * saving and removing them. The repository is a DocumentsPresenterImpl created in initPresenter,
 * so initPresenter must run before anything else. It loads documents and reports back through the
 * DocumentsView callbacks on this class, such as showDocuments, showDocumentInfo,
 * onDocumentRenamed, showProfileUpdate and onDocumentDeleted. Rows are drawn by a DocumentsAdapter
 * that is built the first time a non-empty list arrives, so the methods that touch the adapter
 * depend on that having happened. Files are found by AppUtils.getDocumentFileName either in the
 * internal DocumentCache or at an external URI. PIN entry runs through a dialog: a valid PIN
 * continues opening, and a failed one offers a PIN reset or a support ticket.
 */
package app.documents3;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.profile.detail_option.ProfileOptionDetailActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.documents.DocumentOpener;
import app.dialog.DialogUtils2;
import permission.PermissionHelper;
import permission.PermissionCallback;
import app.prefs.EncryptedPrefs;
import profiledetail.ProfileOptionPresenter;
import profiledetail.ProfileOptionView;
import app.response.UserProfile;
import app.response.UserSession;
import strings.StringDecoder;
import tickets.TicketCategoryLoader;
import app.upload.DocumentCache;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileOptionDocumentsPresenter implements DocumentsView, ProfileOptionPresenter {
     /**
      * The screen being driven; it supplies the context and activity used for dialogs, intents,
      * preferences and resources.
      */
     private ProfileOptionView view;
     /**
      * Null until initPresenter creates it and registers this object as its view.
      */
     private DocumentsPresenter repository;
     /**
      * May be null at construction; initPresenter fills it from storage and showDocumentInfo
      * replaces it. handleDocumentOpen, onDocumentRenamed and requestTicketAccess dereference it
      * without a check.
      */
     private UserProfile folder;
     /**
      * The list being shown; it is the same reference the caller passed in, so clearing it or
      * appending the placeholder also changes the caller's list.
      */
     private ArrayList<DocumentProfile> documents;
     private RecyclerView recyclerView;
     /**
      * Set once a non-empty list is rendered during initPresenter and passed to loadDocuments, so
      * the repository knows a list is already on screen.
      */
     private boolean docsLoaded;
     /**
      * The option the screen was opened for; most paths null-check it, but showProfile reads it
      * directly.
      */
     private DocumentProfile initialProfile;
     /**
      * Created lazily by showDocuments on the first non-empty list and reused after that through
      * setData.
      */
     private DocumentsAdapter adapter;
     private int initialIndex;
    /**
     * Looks up files by the name from AppUtils.getDocumentFileName, either in the internal cache
     * or as an external URI.
     */
    private final DocumentCache fileCache;
    /**
     * Compared with a counter read from EncryptedPrefs in onOptionSelected; a stored value of 0, 1
     * or 2 counts as below the limit, and 3 or more does not.
     */
    private final int maxAttempts = 3;

     /**
      * Only stores its arguments; no loading happens until initPresenter is called.
      */
     public ProfileOptionDocumentsPresenter(ProfileOptionView view, RecyclerView recyclerView, UserProfile folder, ArrayList<DocumentProfile> documents, DocumentProfile initialProfile, int initialIndex) {
          new ArrayList<>();
          this.view = view;
          this.recyclerView = recyclerView;
          this.folder = folder;
          this.documents = documents;
          this.initialIndex = initialIndex;
          this.initialProfile = initialProfile;

            // Built from the view's context, so the view must already return a context when the
            // presenter is constructed.
            this.fileCache = new DocumentCache(view.getContext());
    }

     @Override
     public void initPresenter() {
          // A new repository is created on each call, and onDocumentRenamed and continueOpening
          // call this method again after a PIN step.
          repository = new DocumentsPresenterImpl(view.getContext());
          repository.setView(this);
          view.setRefreshing(false);

          if (initialProfile != null) {
               view.setHeaderGradient(initialProfile.getFileName(),
                       new int[]{view.getContext().getResources().getColor(R.color.profile_documents_1),
                          view.getContext().getResources().getColor(R.color.profile_documents_2)});
               view.showLoading();
               view.setEmptyVisible(false);

               // With no PIN on the option and a known folder, the locally stored documents for
               // its container are shown first. Otherwise the passed list is cleared in place, so
               // nothing protected is shown before the load finishes.
               if (TextUtils.isEmpty(initialProfile.getSecurityPin()) && folder != null) {
                    documents = repository.getStoredDocuments(initialProfile.getContainer());
               } else {
                    if (documents != null) {
                         documents.clear();
                    }
               }
          }

          // Shows whatever is already at hand, and marks docsLoaded only when at least one entry
          // exists.
          if (documents != null && documents.size() > 0) {
               showDocuments(documents);
               docsLoaded = true;
          }

          if (initialProfile != null) {
               // When no folder was passed, the stored folder is used, and loading starts only if
               // it has a non-empty id. Otherwise no load is requested even though showLoading was
               // already called.
               if (folder == null) {
                    folder = repository.getStoredFolder();
                    if (folder != null && !TextUtils.isEmpty(folder.getId())) {
                         loadFolderContent(initialProfile);
                    }
               } else {
                    loadFolderContent(initialProfile);
               }
          }
     }

    private void loadFolderContent(DocumentProfile profile) {
          // Passes the container, the PIN and the docsLoaded flag; the result comes back
          // asynchronously through this object's callbacks.
          repository.loadDocuments(profile.getContainer(), profile.getSecurityPin(), docsLoaded, profile);
     }

    @Override
    public void showProfile(DocumentProfile profile, boolean open) {
        // For a private-access option whose stored date has not expired, a stored counter is
        // raised by one (for example 1 becomes 2) and the stored date is reset to today. The
        // adapter is refreshed in every case, so the list must already have been shown.
        if (initialProfile.isPrivateAccess()) {
            if (!DateUtils.isExpired(
                    EncryptedPrefs.getString(view.getContext(), StringDecoder.decode(-302428071891686L)))) {
                int counter =
                        EncryptedPrefs.getInt(view.getContext(), StringDecoder.decode(-302556920910566L))
                                + 1;
                EncryptedPrefs.putInt(
                        view.getContext(), StringDecoder.decode(-302681474962150L), counter);
                EncryptedPrefs.putString(
                        view.getContext(),
                        StringDecoder.decode(-302806029013734L),
                        DateUtils.currentDate());
            }
        }
        if (open) {
            openFile(profile);
        }
        adapter.notifyDataSetChanged();
    }

     @Override
     public void showDocuments(DocumentProfile folder, ArrayList<DocumentProfile> documents) {
          // The folder argument is not used; the new list replaces the field and is rendered.
          this.documents = documents;
          showDocuments(documents);
     }

     private void showDocuments(ArrayList<DocumentProfile> documents) {
          // A null or empty list shows the empty state with the documents icon instead of the
          // adapter.
          if (documents == null || documents.isEmpty()) {
               view.showEmptyState(StringUtils.localize(StringDecoder.decode(-299971350598374L)), R.drawable.wow_icon_empty_state_docs);
          } else {
               view.showContent();
               // The placeholder is appended before the adapter gets the list, so it appears as
               // the last row.
               addPlaceholder(documents);

               if (adapter == null) {
                    adapter = new DocumentsAdapter(view.getContext(), documents, new DocumentsAdapter.ItemListener() {
                         @Override
                         public void onItemClick(View v, DocumentProfile item) {
                              // Type 0 rows go through handleDocumentOpen, which can ask for a PIN
                              // or open the detail screen. All other types, including the -1
                              // placeholder, go through handleDocumentClick.
                              if (item.getType() == 0) {
                                   handleDocumentOpen(item);
                              } else {
                                   handleDocumentClick(item);
                              }
                         }

                         @Override
                         public void onItemAction(View v, DocumentProfile item, int action) {
                              onOptionSelected(item, action);
                         }
                    });

                    recyclerView.setAdapter(adapter);
               } else {
                    // Later lists reuse the existing adapter, so the item listener set above stays
                    // in place.
                    adapter.setData(documents);
               }
          }
     }

     private void handleDocumentOpen(DocumentProfile item) {
          // Private rows ask for a PIN first: withPin is false and hasPin comes from
          // folder.mustCreatePin(), which needs folder to be non-null.
          if (item.isPrivateAccess()) {
               onDocumentDeleted(item, false, folder.mustCreatePin());
          } else {
               openDetail(item);
          }
     }

     private void handleDocumentClick(DocumentProfile item) {
        String filenameWithExt = AppUtils.getDocumentFileName(item);

        // A file found either internally or externally opens straight away, with no download.
        if (fileCache.existsInCache(filenameWithExt)
                || fileCache.getExternalUri(filenameWithExt) != null) {
            openFile(item);
        } else {
            String title;
            String message;
            boolean confirm;

            // The all-documents type asks for confirmation and downloads with confirm true. Other
            // types skip the dialog and download with confirm false.
            if (item.isTypeAllDocuments()) {
                title =
                        StringUtils.localize(
                                StringDecoder.decode(-301341445165798L));
                message =
                        StringUtils.localize(
                                StringDecoder.decode(-301478884119270L));
                confirm = true;
            } else {
                confirm = false;
                title =
                        StringUtils.localize(
                                StringDecoder.decode(-301435934446310L));
                message = StringDecoder.decode(-301474589151974L);
            }

            // The dialog also needs a non-empty message; when the localized message is empty, the
            // download starts directly with the same flags.
            if (confirm && !TextUtils.isEmpty(message)) {
                DialogUtils2.showConfirmDialog(
                        (BaseActivity) view.getActivity(),
                        title,
                        message,
                        StringUtils.localize(
                                StringDecoder.decode(-301539013661414L)),
                        StringUtils.localize(
                                StringDecoder.decode(-301569078432486L)),
                        (dialog, which) -> {
                            downloadAfterConfirm(item, confirm, dialog, which);
                        });
            } else {
                downloadDocument(item, true, confirm);
            }
        }
     }

     private void onOptionSelected(DocumentProfile item, int action) {
        // Action 1 opens a file it finds and otherwise downloads it with withPin true and confirm
        // false, so no storage permission is requested.
        if (action == 1) {
            if (fileCache.existsInCache(AppUtils.getDocumentFileName(item))
                    || fileCache.getExternalUri(AppUtils.getDocumentFileName(item)) != null) {
                openFile(item);
            } else {
                downloadDocument(item, true, false);
            }
        } else if (action == 2) {
            if (fileCache.existsInCache(AppUtils.getDocumentFileName(item))) {
                String title =
                        StringUtils.localize(
                                StringDecoder.decode(-300052954976998L));
                String message;

                if (item.isTypeAllDocuments()) {
                    message =
                            StringUtils.localize(
                                    StringDecoder.decode(-300083019748070L));
                } else {
                    message =
                            StringUtils.localize(
                                    StringDecoder.decode(-300164624126694L));
                }

                DialogUtils2.showConfirmDialog(
                        (BaseActivity) view.getActivity(),
                        title,
                        message,
                        StringUtils.localize(
                                StringDecoder.decode(-300220458701542L)),
                        StringUtils.localize(
                                StringDecoder.decode(-300250523472614L)),
                        (dialog, which) -> {
                            removeAfterConfirm(item, dialog, which);
                        });
            } else if (fileCache.getExternalUri(AppUtils.getDocumentFileName(item)) != null) {
                saveDocument(item);
            } else {
                String title;
                final String message;
                final boolean confirm;

                // Every branch ends in confirmDownload, which downloads with withPin false and
                // confirm true. The branches differ only in which prompt text the dialog shows.
                if (item.isTypeAllDocuments()) {
                    confirm = true;
                    title =
                            StringUtils.localize(
                                    StringDecoder.decode(-300280588243686L));
                    message =
                            StringUtils.localize(
                                    StringDecoder.decode(-300418027197158L));
                } else {
                    confirm = false;
                    title =
                            StringUtils.localize(
                                    StringDecoder.decode(-300375077524198L));
                    message = StringDecoder.decode(-300413732229862L);
                }

                if (confirm) {
                    DialogUtils2.showConfirmDialog(
                            (BaseActivity) view.getActivity(),
                            title,
                            message,
                            StringUtils.localize(
                                    StringDecoder.decode(-300924833338086L)),
                            StringUtils.localize(
                                    StringDecoder.decode(-300954898109158L)),
                            (dialog, which) -> {
                                confirmDownload(item, dialog, which);
                            });
                } else {
                    boolean needConfirm = false;

                    // needConfirm is true while the stored counter is below maxAttempts; for
                    // example a stored 2 is below 3.
                    if (EncryptedPrefs.getInt(
                                    view.getContext(),
                                    StringDecoder.decode(-300478156739302L))
                            < this.maxAttempts) {
                        needConfirm = true;
                    }

                    boolean isEmailSent = false;

                    // isEmailSent is true while the date stored under this key has not expired.
                    if (!DateUtils.isExpired(
                            EncryptedPrefs.getString(
                                    view.getContext(),
                                    StringDecoder.decode(-300602710790886L)))) {
                        isEmailSent = true;
                    }

                    // The first prompt is used only when all four conditions hold; otherwise the
                    // second prompt is shown.
                    if (needConfirm
                            && initialProfile != null
                            && initialProfile.isPrivateAccess()
                            && isEmailSent) {
                        String prompt =
                                StringUtils.localize(
                                        StringDecoder.decode(-300731559809766L));

                        DialogUtils2.showConfirmDialog(
                                (BaseActivity) view.getActivity(),
                                title,
                                prompt,
                                StringUtils.localize(
                                        StringDecoder.decode(-300924833338086L)),
                                StringUtils.localize(
                                        StringDecoder.decode(-300954898109158L)),
                                (dialog, which) -> {
                                    confirmDownload(item, dialog, which);
                                });
                    } else {
                        String prompt =
                                StringUtils.localize(
                                        StringDecoder.decode(-300830344057574L));
                        DialogUtils2.showConfirmDialog(
                                (BaseActivity) view.getActivity(),
                                title,
                                prompt,
                                StringUtils.localize(
                                        StringDecoder.decode(-300924833338086L)),
                                StringUtils.localize(
                                        StringDecoder.decode(-300954898109158L)),
                                (dialog, which) -> {
                                    confirmDownload(item, dialog, which);
                                });
                    }
                }
            }
        }
     }

     private void downloadDocument(final DocumentProfile profile, final boolean withPin, final boolean confirm) {
          // Less than 100 MB of free storage blocks the download with a message; at exactly 100 MB
          // the download goes ahead.
          if (AppUtils.getFreeStorageMb() < 100) {
               DialogUtils2.showMessageDialog((BaseActivity) view.getActivity(), StringUtils.localize(StringDecoder.decode(-301942740587238L)), StringUtils.localize(StringDecoder.decode(-301977100325606L)));
          } else {
               // Only confirmed downloads check storage permission, and only below API level 33. A
               // denied permission ends the flow silently.
               if (confirm) {
                    if (Build.VERSION.SDK_INT >= 33) {
                         // For the all-documents type a fixed name is requested instead of the
                         // file's own name.
                         repository.requestDownload(profile.getContainer(), profile.isTypeAllDocuments() ? StringDecoder.decode(-302058704704230L) : profile.getFileName(), profile, withPin, confirm);
                    } else {
                         PermissionHelper.builder().setListener(new PermissionCallback() {
                              @Override
                              public void onGranted() {
                                   repository.requestDownload(profile.getContainer(), profile.isTypeAllDocuments() ? StringDecoder.decode(-304992167367398L) : profile.getFileName(), profile, withPin, confirm);
                              }

                              @Override
                              public void onDenied(List<String> list) {
                              }
                         }).setTitle(StringUtils.localize(StringDecoder.decode(-302062999671526L))).setMessage(StringUtils.localize(StringDecoder.decode(-302174668821222L))).setDeniedMessage(StringUtils.localize(StringDecoder.decode(-302200438624998L))).setPermissions(StringDecoder.decode(-302239093330662L)).check();
                    }
               } else {
                    // Unconfirmed downloads are requested directly, with no permission check.
                    repository.requestDownload(profile.getContainer(), profile.isTypeAllDocuments() ? StringDecoder.decode(-302419481957094L) : profile.getFileName(), profile, withPin, confirm);
               }
          }
     }

     /**
      * needLoad sends the entered PIN to the repository for validation. Otherwise withPin rebuilds
      * the whole screen through initPresenter, and the remaining case opens the detail screen.
      */
     public void continueOpening(final DocumentProfile profile, boolean needLoad, final boolean withPin) {
          if (needLoad) {
               fetchDocumentData(profile, withPin);
          } else if (withPin) {
               initPresenter();
          } else {
               openDetail(profile);
          }
     }

     private void openDetail(DocumentProfile documentProfile) {
          Intent intent = new Intent(view.getActivity(), ProfileOptionDetailActivity.class);

          // The detail screen receives the folder, the whole current list (placeholder included),
          // the chosen profile and a fixed code of 202.
          intent.putExtra(StringDecoder.decode(-301719402287846L), folder);
          intent.putExtra(StringDecoder.decode(-301775236862694L), documents);
          intent.putExtra(StringDecoder.decode(-301852546274022L), documentProfile);
          intent.putExtra(StringDecoder.decode(-301891200979686L), 202);

          view.getActivity().startActivity(intent);
     }

    private void openFile(DocumentProfile documentProfile) {
          String filenameWithExt = AppUtils.getDocumentFileName(documentProfile);

        // The internal cache is checked first. For the all-documents type the open name is the
        // container's last path segment plus a fixed suffix.
        if (fileCache.existsInCache(filenameWithExt)) {
            Uri contentUri = fileCache.getCacheUri(filenameWithExt);
            DocumentOpener helper = new DocumentOpener(view.getActivity());

            String openName =
                    documentProfile.isTypeAllDocuments()
                            ? AppUtils.lastPathSegment(documentProfile.getContainer())
                                    + StringDecoder.decode(-301697927451366L)
                            : documentProfile.getFileName();

            helper.openDocument(openName, contentUri);
        } else {
            Uri contentUri = fileCache.getExternalUri(filenameWithExt);

            // When the file is in neither place, nothing opens and no message is shown.
            if (contentUri != null) {
                DocumentOpener helper = new DocumentOpener(view.getActivity());
                helper.openDocument(documentProfile.getFileName(), contentUri);
            }
        }
     }

     @Override
     public void showDocumentInfo(UserProfile folder, String pin) {
          this.folder = folder;
          // A null folder is stored but triggers nothing. A non-null one saves the PIN and then
          // reloads the initial option's content.
          if (this.folder != null) {
               repository.savePin(pin);
               loadFolderContent(initialProfile);
          }
     }

     @Override
     public void onDocumentRenamed(DocumentProfile documentProfile, boolean withPin) {
          // withPin rebuilds the screen. Otherwise the folder's PIN status is set to 1 before the
          // detail screen opens, so folder must be non-null.
          if (withPin) {
               initPresenter();
          } else {
               folder.setPinStatus(1);
               openDetail(documentProfile);
          }
     }

    @Override
    public void onDocumentDeleted(
            final DocumentProfile profile, final boolean withPin, final boolean hasPin) {
        // Only shows the PIN dialog. A success bundle goes to onPinReceived and a failure bundle
        // goes to onPinFailed.
        DialogUtils2.showPinDialog(
                (BaseActivity) view.getActivity(),
                hasPin,
                bundle -> onPinReceived(profile, hasPin, withPin, bundle),
                bundle -> onPinFailed(bundle));
    }

    private void saveDocument(final DocumentProfile documentProfile) {
          // Copies the externally present file into the cache and refreshes only that row. On API
          // levels below 33 this waits for storage permission, and a denial does nothing.
          if (Build.VERSION.SDK_INT >= 33) {
               fileCache.storeFile(AppUtils.getDocumentFileName(documentProfile));
               adapter.refreshItem(documentProfile);
          } else {
               PermissionHelper.builder().setListener(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                         fileCache.storeFile(AppUtils.getDocumentFileName(documentProfile));
                         adapter.refreshItem(documentProfile);
                    }

                    @Override
                    public void onDenied(List<String> list) {
                    }
               }).setTitle(StringUtils.localize(StringDecoder.decode(-300984962880230L))).setMessage(StringUtils.localize(StringDecoder.decode(-301096632029926L))).setDeniedMessage(StringUtils.localize(StringDecoder.decode(-301122401833702L))).setPermissions(StringDecoder.decode(-301161056539366L)).check();
          }
     }

     @Override
     public void showProfileUpdate(DocumentProfile documentProfile, boolean withPin) {
          // With withPin the user first picks between entering a PIN (withPin and hasPin both
          // true) and leaving the screen. Without it the PIN dialog opens at once with hasPin
          // false.
          if (withPin) {
               DialogUtils2.showConfirmCancelDialog((BaseActivity) view.getActivity(),
                       StringUtils.localize(StringDecoder.decode(-303523288552166L)),
                       StringUtils.localize(StringDecoder.decode(-303549058355942L)),
                       StringUtils.localize(StringDecoder.decode(-303647842603750L)),
                       StringUtils.localize(StringDecoder.decode(-303673612407526L)),
                       new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 onDocumentDeleted(documentProfile, true, withPin);
                            }
                       }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                 goBack();
                            }
                       });
          } else {
               onDocumentDeleted(documentProfile, true, withPin);
          }
     }

     @Override
     public void addActionButton() {

     }

     public void goBack() {
          view.getActivity().onBackPressed();
     }

     @Override
     public void showEmpty() {
          Intent intent = new Intent(view.getActivity(), ChangePinActivity.class);
          Bundle bundle = new Bundle();
          bundle.putBoolean(StringDecoder.decode(-303703677178598L), true);
          intent.putExtras(bundle);
          view.getActivity().startActivity(intent);
     }

     // Appends a placeholder entry once the list holds at least two documents
     private void addPlaceholder(ArrayList<DocumentProfile> items) {
          // Skipped when there is no initial option or it is external. The caller guarantees a
          // non-empty list, which items.get(0) relies on.
          if (initialProfile != null && !initialProfile.isExternal()) {
               boolean addPlaceholder = false;
               int documentsNum = 0;

               // Only type 1 entries count, and the loop stops at the second one. For types [0, 1,
               // 0, 1] the count reaches 2 at index 3, and a fifth entry is appended.
               for (int i = 0; i < items.size() && !addPlaceholder; i++) {
                    if (items.get(i).getType() == 1) {
                         documentsNum++;

                         if (documentsNum == 2) {
                              addPlaceholder = true;
                         }
                    }
               }

               if (addPlaceholder) {
                    // The placeholder takes the first entry's container and type -1, so it has no
                    // real file behind it.
                    DocumentProfile documentPlaceHolder = new DocumentProfile();
                    documentPlaceHolder.setContainer(items.get(0).getContainer());
                    documentPlaceHolder.setFileName(StringUtils.localize(StringDecoder.decode(-301599143203558L)));
                    documentPlaceHolder.setType(-1);
                    items.add(items.size(), documentPlaceHolder);
               }
          }
     }

     @Override
     public void errorService(HappyException happyException) {
          view.errorService(happyException);
     }

     @Override
     public void finishLoading() {
          view.finishLoading();
     }

     @Override
     public void startLoading(String message, boolean dialogLoading) {
          // The message is shown as a toast no matter what dialogLoading says.
          view.showToast(message);
     }

    private void fetchDocumentData(
            DocumentProfile profile, boolean withPin) {
        // The PIN is encrypted with AppUtils.encryptPin before it is sent, together with a fixed
        // first argument and the withPin flag.
        repository.validatePin(
                StringDecoder.decode(
                        -302423776924390L),
                AppUtils.encryptPin(profile.getSecurityPin()),
                profile,
                withPin);
    }

    private void downloadAfterConfirm(
            DocumentProfile profile, boolean asAll, DialogInterface dialog, int which) {
        // The dialog arguments are not used; asAll becomes the confirm flag, which is true when
        // called from handleDocumentClick.
        downloadDocument(profile, true, asAll);
    }

    private void removeAfterConfirm(
            DocumentProfile profile, DialogInterface dialog, int which) {
        removeCachedFile(AppUtils.getDocumentFileName(profile));
    }

    private void removeCachedFile(String filename) {
        // The rows are redrawn only when the cache reports that the removal succeeded.
        if (fileCache.removeCached(filename)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void confirmDownload(
            DocumentProfile profile, DialogInterface dialog, int which) {
        // Downloads with withPin false and confirm true, so on API levels below 33 it goes through
        // the storage permission check.
        downloadDocument(profile, false, true);
    }

    private void onPinFailed(Bundle bundle) {
        // Any PIN failure leads to a reset offer or a support ticket; the bundle is not read.
        requestTicketAccess();
    }

    /**
     * onDocumentDeleted passes its hasPin flag as the second argument and its withPin flag as the
     * third. For example, from handleDocumentOpen with mustCreatePin false, needLoad is true and
     * the PIN is validated. With mustCreatePin true it goes straight to openDetail.
     */
    private void onPinReceived(
            DocumentProfile profile, boolean withPin, boolean asAll, Bundle bundle) {
        // Stores the PIN from the dialog bundle on the profile, or the decoded default when the
        // key is missing.
        profile.setSecurityPin(
                bundle.getString(
                        StringDecoder.decode(
                                -303750921818854L),
                        StringDecoder.decode(-303793871491814L)));
        continueOpening(profile, !withPin, asAll);
    }

    private void confirmResetPin(DialogInterface dialog, int which) {
        repository.resetPin();
    }

    private void openAddTicket(TypeTicket type) {
        // A null type from the category loader shows an error dialog instead of opening the ticket
        // screen.
        if (type != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-303123856593638L), type);
            bundle.putString(
                    StringDecoder.decode(
                            -303175396201190L),
                    StringUtils.localize(
                            StringDecoder.decode(-303244115677926L)));

            Intent intent =
                    new Intent(view.getActivity(), AddTicketActivity.class);
            intent.putExtras(bundle);
            view.getActivity().startActivity(intent);
        } else {
            view.showDialog(
                    StringUtils.localize(
                            StringDecoder.decode(-303347194893030L)),
                    StringUtils.localize(
                            StringDecoder.decode(-303381554631398L)));
        }
    }

    private void requestTicketAccess() {
        // When the folder allows a reset, the user confirms a PIN reset; this dialog's title is
        // not localized.
        if (this.folder.canResetPin()) {
            DialogUtils2.showConfirmDialog(
                    (BaseActivity) view.getActivity(),
                    StringDecoder.decode(-302960647836390L),
                    StringUtils.localize(
                            StringDecoder.decode(
                                    -302964942803686L)),
                    StringUtils.localize(
                            StringDecoder.decode(-303055137116902L)),
                    StringUtils.localize(
                            StringDecoder.decode(-303093791822566L)),
                    (dialog, which) -> {
                        confirmResetPin(dialog, which);
                    });
        } else {
            // Otherwise the ticket categories for the session's company are requested with the
            // arguments 2 and 2, and the result goes to openAddTicket. Without a session nothing
            // happens.
            UserSession session = repository.getUserData();
            if (session != null) {
                new TicketCategoryLoader(
                                (type) -> {
                                    openAddTicket(type);
                                },
                                view)
                        .requestTicketCategory(2, 2, session.getCompanyId());
            }
        }
    }
}
