/*
 * Loads documents page by page through MultimediaModelImpl and turns each page into a display list
 * for DocumentAdapter, adding a date header row whenever the date changes. It registers itself as
 * the loader's MultimediaView, so results, errors and loading state come back through its
 * callbacks and are passed on to the MultimediaScreen. The starting intent picks either a fixed
 * filter or a CompanyArea filter, and that choice also sets the page title. Clicking a row opens
 * an intent built from the item's destination type, and the adapter footer requests the next page.
 */
package app.documents4;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MultimediaPage;
import app.response.UserSession;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.ResponseParser;
import app.util.StringUtils;
import multimedia.IntentRouter;
import multimedia.MultimediaModelImpl;
import multimedia.MultimediaScreen;
import multimedia.MultimediaView;

import java.util.ArrayList;

public class DocumentPresenter implements MultimediaView {

    private final MultimediaScreen view;
    private final MultimediaModelImpl loader;
    /**
     * Zero-based index of the page most recently requested; it is also passed to the adapter as
     * its current page.
     */
    private int page = 0;
    private final int pageSize = 51;
    private DocumentAdapter adapter;
    private CompanyArea companyArea;
    private String filterId;
    private int filterType;
    /**
     * True only between the stored-response branch in the constructor and the first load request,
     * so only that first request receives true.
     */
    private boolean isLoading;

    public DocumentPresenter(MultimediaScreen screen, Intent intent) {
        this.view = screen;
        this.loader = new MultimediaModelImpl(screen.getContext());
        // Registered before any load starts so the loader's callbacks reach this presenter.
        loader.setView(this);
        readIntent(intent);
        // Show the stored response first, if there is one, then request fresh data
        String baseUrl = loader.buildLink(filterId);
        if (baseUrl != null) {
            // The flag is raised only when a stored link exists, so the first loadDocuments call
            // tells the loader whether content was already shown from that stored response.
            isLoading = true;
            try {
                showResults(ResponseParser.parseMultimediaPage(baseUrl));
            } catch (HappyException e) {
                e.printStackTrace();
            }
        }
        loadDocuments(filterId, page, pageSize);
        // Reset so that every later page request, made through nextPage, passes false.
        isLoading = false;
    }

    /**
     * A header row is a bare Multimedia carrying only the date and the header flag; the adapter
     * formats its label from that date.
     */
    private Multimedia createHeader(String date) {
        Multimedia item = new Multimedia();
        item.setDate(date);
        item.setHeader(true);
        return item;
    }

    /**
     * The parameter shadows the page field: the unqualified page is the loaded MultimediaPage, and
     * this.page is the presenter's page index.
     */
    private void showResults(MultimediaPage page) {
        ArrayList<Multimedia> items = new ArrayList<>();
        for (int i = 0; i < page.getMultimediaContent().size(); i++) {
            Multimedia multimedia = page.getMultimediaContent().get(i);
            // The first item always gets a header, so each page's list starts with a header row
            // even when its first date matches the last date of the previous page.
            if (i == 0) {
                Multimedia headerMultimedia = createHeader(multimedia.getDate());
                items.add(headerMultimedia);
            } else {
                // Each item's date is compared with the item before it, so dates A, A, B give:
                // header A, item, item, header B, item.
                boolean isNewHeader = DateUtils.isDifferentDate(
                        DateUtils.convert(page.getMultimediaContent().get(i - 1).getDate(), StringDecoder.decode(-346623285367526L), StringDecoder.decode(-346670530007782L)),
                        DateUtils.convert(multimedia.getDate(), StringDecoder.decode(-346756429353702L), StringDecoder.decode(-346803673993958L)));
                if (isNewHeader) {
                    Multimedia headerMultimedia = createHeader(multimedia.getDate());
                    items.add(headerMultimedia);
                }
            }
            items.add(multimedia);
        }
        if (page.getMultimediaContent().isEmpty()) {
            view.showEmptyMessage(StringUtils.getText(StringDecoder.decode(-346889573339878L)));
        } else {
            view.showContent();
            // The first non-empty page creates the adapter and attaches it with a vertical
            // LinearLayoutManager; later pages are handed to the existing adapter.
            if (adapter == null) {
                adapter = new DocumentAdapter(view.getActivity(), items, page.getMultimediaContent(), this.page, page.getTotalPages(), this::onItemClick, this::onLoadMore);
                LinearLayoutManager layoutManager = new LinearLayoutManager(view.getActivity());
                view.getRecyclerView().setLayoutManager(layoutManager);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                // A result for page 0 replaces what is shown, such as the stored response from the
                // constructor, while later pages are appended.
                adapter.appendPage(items, page.getMultimediaContent(), this.page, page.getTotalPages(), this.page == 0);
            }
        }
        // items is empty only when the page had no content. In that case the next page is
        // requested, while more pages remain.
        if (items.size() == 0 && this.page + 1 < page.getTotalPages()) {
            nextPage();
        }
    }

    /**
     * The extra's presence alone picks filter type 0 with a fixed filter id; otherwise the
     * CompanyArea extra is required and supplies both the filter id and the name used by
     * showPageTitle.
     */
    private void readIntent(Intent intent) {
        if (intent.hasExtra(StringDecoder.decode(-346528796087014L))) {
            filterId = StringDecoder.decode(-346597515563750L);
            filterType = 0;
        } else {
            companyArea = (CompanyArea) intent.getSerializableExtra(StringDecoder.decode(-346601810531046L));
            filterId = companyArea.getId();
            filterType = 1;
        }
    }

    /**
     * The router picks the intent from the destination type, and the destination id always goes in
     * as a string; the session id is added only when user data is present.
     */
    private void openDestination(Multimedia multimedia) {
        IntentRouter router = new IntentRouter(view.getContext());
        Intent intent = router.resolve(String.valueOf(multimedia.getDestinationType()));
        intent.putExtra(StringDecoder.decode(-346971177718502L), String.valueOf(multimedia.getDestinationId()));
        UserSession session = loader.getUserData();
        if (session != null) {
            intent.putExtra(StringDecoder.decode(-347018422358758L), session.getId());
        }
        // Each destination type adds its own fixed extras; type 3 also forwards the destination
        // and area ids, and unknown types get a default value.
        switch (multimedia.getDestinationType()) {
            case 0:
                intent.putExtra(StringDecoder.decode(-347052782097126L), String.valueOf(1));
                break;
            case 1:
                intent.putExtra(StringDecoder.decode(-347074256933606L), String.valueOf(8));
                intent.putExtra(StringDecoder.decode(-347095731770086L), 1);
                break;
            case 2:
                intent.putExtra(StringDecoder.decode(-347134386475750L), String.valueOf(2));
                break;
            case 3:
                intent.putExtra(StringDecoder.decode(-347155861312230L), String.valueOf(9));
                intent.putExtra(StringDecoder.decode(-347177336148710L), multimedia.getDestinationId());
                intent.putExtra(StringDecoder.decode(-347224580788966L), String.valueOf(multimedia.getAreaId()));
                break;
            case 4:
                intent.putExtra(StringDecoder.decode(-347271825429222L), String.valueOf(4));
                break;
            default:
                intent.putExtra(StringDecoder.decode(-347293300265702L), String.valueOf(0));
                break;
        }
        view.startIntent(intent);
    }

    /**
     * The index is raised before the request, so the next result is appended rather than replacing
     * the list.
     */
    private void nextPage() {
        page = page + 1;
        loadDocuments(filterId, page, pageSize);
    }

    /**
     * companyArea is only read when filterType is 1, the one case where readIntent assigned it.
     */
    @Override
    public void showPageTitle() {
        if (filterType == 0) {
            view.showMessage(filterType, StringUtils.getText(StringDecoder.decode(-347314775102182L)));
        } else {
            String title = StringUtils.getText(StringDecoder.decode(-347357724775142L)) + StringDecoder.decode(-347400674448102L) + companyArea.getName();
            view.showMessage(filterType, title);
        }

    }

    /**
     * The row's tag, set by the adapter on each bind, gives the Multimedia behind the clicked row.
     */
    private void onItemClick(View view) {
        Multimedia multimedia = (Multimedia) view.getTag();
        openDestination(multimedia);
    }

    /**
     * Bound to the adapter footer, which drops its listener on the last page, so this is not
     * reached from the footer once all pages are loaded.
     */
    private void onLoadMore(View view) {
        nextPage();
    }

    @Override
    public void onItemsLoaded(MultimediaPage page) {
        showResults(page);
    }

    @Override
    public void errorService(HappyException he) {
        view.errorService(he);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showLoading(message);
    }

    /**
     * Passes the current isLoading flag through, so the constructor's first call and every later
     * call differ only in that flag and the page index.
     */
    public void loadDocuments(String filterAreaId, int page, int pageSize) {
        loader.loadMultimedia(isLoading, filterAreaId, page, pageSize, true);
    }

}
