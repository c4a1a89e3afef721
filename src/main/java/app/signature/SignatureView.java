/*
 * Lists what the presenter asks the screen to do: open pages and documents, show dialogs, tabs and
 * the empty state, and host the adapter. SignatureFragment implements it. getContext, which the
 * presenter uses for the cache and the repository, comes from BaseView.
 */
package app.signature;

import app.view.BaseView;

import android.net.Uri;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface SignatureView extends BaseView {

    void openExternalContent(final String url, final String guid);

    void openAddTicket(TypeTicket ticketType) ;

    void showSignConfirmDialog();

    void openDocument(final String filename, final Uri file);

    void initTabs();

    void openTicketDetail(final String signatureId);

    void setupRecyclerView();

    void openChangePin();

    void errorService(final HappyException e);

    void showEmptyState(final boolean visible);

    void setAdapter(SignatureAdapter adapter);

    void requestPin(final String requestToken, final AttachedDocument document, final boolean highSecurity);

    void selectTabAt(final int tabIndex);
}
