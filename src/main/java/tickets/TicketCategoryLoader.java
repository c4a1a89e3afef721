/*
 * Fetches the ticket type tree for a category and reports the node whose category key matches a
 * chosen id. requestTicketCategory stores that id in a Bundle sent with the request. onResponse
 * reads it back from the same Bundle, searches the returned tree and passes the match, or null, to
 * the listener. The view gets a toast when the request starts and has its loading finished on any
 * reply.
 */
package tickets;

import android.os.Bundle;

import app.remote.calls2.RequestSender;
import app.response.TicketTypeList;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

// Encapsulates the selected-category async query
public class TicketCategoryLoader implements RequestSender.RequestCallback {

    public interface TicketSelectListener {
        void onTicketFound(TypeTicket ticket);
    }

    private final TicketSelectListener listener;
    private final BaseView view;

    public TicketCategoryLoader(TicketSelectListener listener, BaseView view) {
        this.listener = listener;
        this.view = view;
    }

    // Searches the tree recursively
    private TypeTicket findTicketByKey(int key, ArrayList<TypeTicket> typeTickets) {
        // Depth-first search: each node is checked before its children, and the search stops at
        // the first match. For example, key 5 in [A(1, children [B(5)]), C(5)] returns B, not C.
        // Null means no node matched.
        TypeTicket ticket = null;
        int i = 0;
        while (i < typeTickets.size() && ticket == null) {
            TypeTicket aux = typeTickets.get(i);
            if (aux.getTicketCategoryKeyId() == key) {
                ticket = aux;
            } else if (!aux.getChildren().isEmpty()) {
                ticket = findTicketByKey(key, aux.getChildren());
            }
            i++;
        }
        return ticket;
    }

    public void requestTicketCategory(int category, int keyId, String token) {
        String url = UrlBuilder.buildTicketTypesUrl(token, category, DeviceInfo.getAppVersion(view.getContext()), DeviceInfo.getLanguage(view.getContext()));
        view.showToast(StringUtils.translate("PREPARING"));
        // The key travels with the request, so the reply carries its own key and needs no field on
        // this loader.
        Bundle extraIdentifier = new Bundle();
        extraIdentifier.putInt("category_ticket", keyId);
        RequestSender.send(url, extraIdentifier, this);
    }

    @Override
    public void onResponse(TicketTypeList ticketTypeList, Bundle extraIdentifier, String url) {
        view.finishLoading();
        // Here the key is taken from the Bundle where it was saved in requestTicketCategory()
        int selectKeyId = extraIdentifier.getInt("category_ticket");
        TypeTicket ticket = findTicketByKey(selectKeyId, ticketTypeList.getTypeTickets());
        // The listener also receives null when no matching ticket exists.
        listener.onTicketFound(ticket);
    }

    @Override
    public void failureCall(HappyException exception) {
        // Only loading is ended on failure; the listener is not called.
        view.finishLoading();
    }
}
