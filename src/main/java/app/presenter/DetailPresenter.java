/*
 * Drives a detail screen by restoring the Record to show from a saved Bundle, asking a
 * RequestPresenter for that record's content and pushing the title and subtitle into the
 * DetailView. It registers itself as the RequestPresenter's view. As a result, load() first paints
 * whatever fetchData returns at once, and onDataLoaded repaints when a different reply arrives
 * later. restoreState has to run before load, because load does nothing while record is null.
 */
package app.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ContentItem;
import app.response.UserSession;

public class DetailPresenter implements RequestView {
    private final DetailView view;
    private final RequestContract presenter;

    /**
     * Content currently on screen: load sets it from fetchData's return value, and onDataLoaded
     * replaces it with the fresh reply.
     */
    private ContentItem response;
    private Record record;

    public DetailPresenter(DetailView view) {
        this.view = view;
        this.presenter = new RequestPresenter(view.getContext());
        this.presenter.setView(this);
    }

    private String resolveTitle() {
        String title = response.getTitle();
        // Falls back to the record's own title when the content title is null or empty. For
        // example, content title "" and record title "Invoice" gives "Invoice".
        return TextUtils.isEmpty(title) ? record.getTitle() : title;
    }

    private void updateView() {
        view.setTitle(resolveTitle());
        // The subtitle is only pushed when present, so a later reply without one leaves any
        // earlier subtitle on screen.
        if (!TextUtils.isEmpty(response.getSubtitle())) {
            view.showSubtitle(response.getSubtitle());
        }
    }

    @Override
    public void load() {
        if (record != null) {
            view.showLoading();
            response = presenter.fetchData(record.getId());
            updateView();
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // A serialized Record is read first. If the bundle also holds the second key, a Record
            // built from that string replaces it, so the string form wins when both are present.
            record = (Record) bundle.getSerializable(strings.StringDecoder.a(-423215437157094L));

            if (bundle.containsKey(strings.StringDecoder.a(-423245501928166L))) {
                String raw = bundle.getString(strings.StringDecoder.a(-423292746568422L));
                record = new Record(raw);
            }
        }
    }

    @Override
    public void openLink(String url) {
        UserSession userSession = presenter.getUserData();
        // With no stored user session the link is ignored and nothing is opened.
        if (userSession != null) {
            UniversalLink universalLink = new UniversalLink(strings.StringDecoder.a(-423339991208678L), url);
            universalLink.redirection(view.getActivity());
        }
    }

    @Override
    public void onDataLoaded(ContentItem response) {
        this.response = response;
        updateView();
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
