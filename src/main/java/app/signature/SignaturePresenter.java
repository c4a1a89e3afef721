/*
 * Coordinates the signature screen between SignatureView and SignatureRepository. start sets up
 * the view and loads the list. Each loaded response is split into pending and completed lists, a
 * default tab is picked, and the matching list is bound to one shared adapter. Document taps open
 * the file directly, from the local cache, or after a PIN dialog. The PIN either goes through a
 * signing request that sets it or straight into a download, after which the file is cached and
 * opened.
 */
package app.signature;

import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Signature;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.upload.DocumentCache;

import app.response.SignaturesResponse;
import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

import strings.StringDecoder;

import tickets.TicketCategoryLoader;

import app.util.StringUtils;

public class SignaturePresenter implements SignatureCallback {

    private final SignatureView view;
    private final SignatureDataSource model;

    /**
     * The last loaded response; splitSignatures reads it, so refreshSignatures works only after
     * onSignaturesLoaded has stored it.
     */
    private SignaturesResponse response;

    /**
     * Both stay null until the first response arrives, and showList returns early while they are
     * null.
     */
    private ArrayList<Signature> pendingSignatures;
    private ArrayList<Signature> completedSignatures;

    private SignatureAdapter adapter;

    /**
     * Read once in start; while it is null, taps on confidential documents do nothing.
     */
    private UserProfile ticketState;

    public SignaturePresenter(final SignatureView view) {
        this.view = view;
        this.model = new SignatureRepository(view.getContext());
        this.model.attach(this);
    }

    /* Private Methods */

    private void openTicket(Signature signature, final AttachedDocument document) {

        // A confidential document opens from the local cache if it is already there; otherwise a
        // PIN dialog opens, in high-security mode when the profile reports a security PIN. Other
        // documents open straight from their URL.
        if (document.getConfidential() == 1) {

            if (ticketState != null) {
                final DocumentCache cache = new DocumentCache(view.getContext());
                final Uri uri = cache.getUri(document.getName());

                if (uri == null) {
                    view.requestPin(signature.getGuid(), document, ticketState.isSecurityPin());
                } else {
                    view.openDocument(document.getName(), uri);
                }
            }
        } else {
            view.openDocument(document.getUrl(), Uri.parse(document.getUrl()));
        }
    }

    private void onSignatureClicked(final Signature signature) {

        // Status "0" opens the signature's link in the web view when the link is non-empty; any
        // other status opens the ticket detail, but only for signatures the user owns.
        if (String.valueOf(0).equals(signature.getStatus())) {
            if (!TextUtils.isEmpty(signature.getLink())) {
                view.openExternalContent(signature.getLink(), signature.getGuid());
            }
        } else if (signature.isOwner()) {
            view.openTicketDetail(signature.getGuid());
        }
    }

    private ArrayList<Signature> getListForTab(int listType) {
        return listType == 1 ? completedSignatures : pendingSignatures;
    }

    private void splitSignatures() {
        pendingSignatures = new ArrayList<>();
        completedSignatures = new ArrayList<>();

        // Status "1" goes to completed and every other value, including null, goes to pending; for
        // example, statuses "0", "1", "2" give one completed item and two pending.
        for (final Signature signature : response.getSignatures()) {
            if (String.valueOf(1).equals(signature.getStatus())) {
                completedSignatures.add(signature);
            } else {
                pendingSignatures.add(signature);
            }
        }
    }

    private int defaultTab() {
        // Picks the completed tab only when nothing is pending and something is completed: 0
        // pending and 3 completed gives 1, while 2 pending, or both lists empty, gives 0.
        return pendingSignatures.isEmpty()
                && !completedSignatures.isEmpty() ? 1 : 0;
    }

    private void showList(final int listType) {
        final ArrayList<Signature> list = getListForTab(listType);
        if (list == null) {
            return;
        }

        // A single adapter is created on first display and reused, so later tab switches and
        // reloads only replace its data.
        if (adapter == null) {
            adapter = new SignatureAdapter(list,
                    new SignatureAdapter.AdapterListener() {
                        @Override
                        public void onDocumentClicked(final Signature signature, final AttachedDocument document) {
                            SignaturePresenter.this.openTicket(signature, document);
                        }

                        @Override
                        public void onItemClicked(final Signature item) {
                            SignaturePresenter.this.onSignatureClicked(item);
                        }
                    }
            );
            view.setAdapter(adapter);
        } else {
            adapter.setData(list);
        }

        // The empty state follows the shown tab, so it can appear on one tab while the other tab
        // has items.
        view.showEmptyState(list.isEmpty());
    }

    private void handleTicketType(TypeTicket ticketCategory){
        if (ticketCategory != null){
            view.openAddTicket(ticketCategory);
        }
        else {
            view.showDialog(StringUtils.get(StringDecoder.decode(-295182462063334L)),
                    StringUtils.get(StringDecoder.decode(-295216821801702L)));
        }

    }

    private void refreshSignatures() {
        splitSignatures();
        int index = defaultTab();
        // Tab styling is set to match before the list is shown, because a reload may change the
        // default tab.
        view.selectTabAt(index);
        showList(index);
    }

    /* Interfaces Methods */

    @Override
    public void start() {
        view.initTabs();
        view.setupRecyclerView();

        ticketState = model.getTicketState();
        model.loadSignatures();
    }

    @Override
    public void sign(final String requestToken, final AttachedDocument document, final boolean highSecurity) {
        /*
        * With high security the security pin goes through the signature flow first;
        * on success the file is downloaded and opened.
        * */
        if (highSecurity) {
            // Only the MD5 hex digest of the PIN is passed to the request, not the PIN itself.
            model.signDocument(AppUtils.md5Hex(document.getSecurityPin()), document, requestToken);
        } else {
            model.downloadDocument(requestToken, document);
        }
    }

    @Override
    public void onSignaturesLoaded(SignaturesResponse response) {
        this.response = response;
        refreshSignatures();
    }

    @Override
    public void onPinConfirmed(final AttachedDocument document, final String requestToken, final boolean highSecurity) {
        // Records that a PIN now exists, so later confidential taps open the PIN dialog in
        // high-security mode and go straight to download.
        ticketState.setSecurityPin(1);
        model.downloadDocument(requestToken, document);
    }

    @Override
    public void verifyAccess() {
        // canSign is true only when the stored profile has a mail; without one a ticket category
        // is requested instead, and with no session nothing happens.
        if (model.canSign()) {
            view.showSignConfirmDialog();
        } else {
            final UserSession session = model.getUserData();
            /* Mail not asigned */
            if (session != null) {
                new TicketCategoryLoader((ticketCategory) -> handleTicketType(ticketCategory) , view)
                        .requestTicketCategory(2, 2, session.getToken());
            }
        }
    }

    @Override
    public void onSignatureSuccess(final AttachedDocument document, final String requestToken) {
        if (ticketState != null) {
            // Reached from an authorization error; it reopens the PIN dialog in high-security
            // mode, so the entered PIN goes straight to downloadDocument.
            view.requestPin(requestToken, document, true);
        }
    }

    @Override
    public void openDocumentFile(AttachedDocument document, String guid) {
        final DocumentCache cache = new DocumentCache(view.getContext());
        final Uri uri = cache.getUri(document.getName());

        // Nothing opens when the file is not in the cache.
        if (uri != null) {
            view.openDocument(document.getName(), uri);
        }
    }

    @Override
    public void showLoading(String text) {
        view.showToast(text);
    }

    @Override
    public void openChangePinScreen() {
        view.openChangePin();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void checkPermission() {
        model.loadSignatureInfo();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void reloadSignatures() {
        model.loadSignatures();
    }

    @Override
    public void showTab(int listType) {
        showList(listType);
    }

    @Override
    public void showNoSignatureMessage() {
        view.showDialog(StringUtils.get(StringDecoder.decode(-295075087880934L)),
                StringUtils.get(StringDecoder.decode(-295100857684710L)));
    }

    @Override
    public void handleSignatureRequest(String requestToken) {
        model.requestSignature(requestToken);
    }
}
