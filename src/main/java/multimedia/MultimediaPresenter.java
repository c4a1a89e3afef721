/*
 * Drives the multimedia grid screen: it reads the area from the starting Intent, draws any cached
 * page at once, then requests page 0 from the model, which calls back into this class as its
 * MultimediaView. Each page's items are grouped under date headers and put in a three-column grid.
 * The grid's adapter is made on the first non-empty page and fed later pages through addMedia. The
 * page counter, the pending flag and the loading flag together keep load-more clicks, auto-advance
 * past empty pages and error rollback consistent.
 */
package multimedia;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.MultimediaPage;

import java.util.ArrayList;

import app.util.DateUtils;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;

import multimedia2.MultimediaAdapter;

import strings.StringDecoder;

public class MultimediaPresenter implements MultimediaView {

	private static final String tag = StringDecoder.decode(-348835193524966L);

	private final MultimediaScreen view;
	private final MultimediaModel model;
	private String selectedId = StringDecoder.decode(-348087869215462L);
	private final String key;
	private CompanyArea area;
	/**
	 * True only while the constructor draws the cached page and issues the first request; it
	 * suppresses both the progress message and the auto-advance.
	 */
	private boolean loading;
	/**
	 * Set by a load-more click and cleared by a success or an error, so a second click while one
	 * request is out is ignored.
	 */
	private boolean pageRequestPending;

	private int page = 0;
	private int pageSize = 51;
	private int areaType;

	private MultimediaAdapter adapter;

	public MultimediaPresenter(MultimediaScreen view, Intent data) {
		this.view = view;
		model = new MultimediaModelImpl(view.getContext());
		model.setView(this);
		readIntent(data);
		// Reads the cached response for this area; a null result means nothing is drawn before the
		// network answers.
		key = model.buildLink(selectedId);
		if(key != null) {
			loading = true;
			try {
				populateGrid(ResponseParser.parseMultimediaPage(key));
			} catch (HappyException e) {
				Logger.error(StringDecoder.decode(-348092164182758L), StringDecoder.decode(-348178063528678L), e);
			}
		}
		// When the constructor reaches here, page is still 0.
		loadPage(selectedId, page, pageSize);
		loading = false;
	}

	private Multimedia createHeader(String date) {
		Multimedia multimedia = new Multimedia();
		multimedia.setDate(date);
		multimedia.setHeader(true);
		return multimedia;
	}

	/**
	 * Builds the displayed list by putting a header before the first item and before each item
	 * whose day differs from the previous one. Example: items on day 1, day 1 and day 2 give
	 * header, item, item, header, item.
	 */
	private void populateGrid(MultimediaPage response) {
		ArrayList<Multimedia> displayElements = new ArrayList<>();
		for (int i = 0; i < response.getMultimediaContent().size(); i++) {
			Multimedia current = (Multimedia) response.getMultimediaContent().get(i);
			if (i == 0) {
				displayElements.add(createHeader(current.getDate()));
			} else {
				String previousDate = DateUtils.formatDate(((Multimedia) response.getMultimediaContent().get(i - 1)).getDate(), StringDecoder.decode(-348319797449446L), StringDecoder.decode(-348367042089702L));
				String currentDate = DateUtils.formatDate(current.getDate(), StringDecoder.decode(-348452941435622L), StringDecoder.decode(-348500186075878L));

				if (DateUtils.isDifferentDay(previousDate, currentDate)) {
					displayElements.add(createHeader(current.getDate()));
				}
			}

			displayElements.add(current);
		}
		// Every item is added to displayElements, so it is empty exactly when the page had no
		// items.
		if (response.getMultimediaContent().isEmpty()) {
			view.showEmptyMessage(StringUtils.getText(StringDecoder.decode(-348586085421798L)));
		} else {
			view.showContent();

			if (adapter == null) {
				// The adapter and layout manager are built once; later pages go through
				// addMedia.
				adapter = new MultimediaAdapter(view.getActivity(), displayElements, response.getMultimediaContent(), page, response.getTotalPages(), new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The load-more click advances the page before requesting it,
									// so page names the last requested page unless that request failed.
									if (pageRequestPending) {
										return;
									}
									pageRequestPending = true;
									page++;
									loadPage(selectedId, page, pageSize);
								}
							});

				// Three columns, so a span size of 3 fills a row and 1 fills one cell.
				GridLayoutManager glm = new GridLayoutManager(view.getActivity(), 3);
				glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

					// View types 1 and 3 take the whole row
					@Override
					public int getSpanSize(int position) {
						int viewType = adapter.getItemViewType(position);
						return (viewType == 1 || viewType == 3) ? 3 : 1;
					}
				});
				view.getRecyclerView().setLayoutManager(glm);
				view.getRecyclerView().setAdapter(adapter);
			} else {
				// page is 0 here only for a first page arriving after the adapter exists, such as
				// the network reply that follows a cached draw, and only then is true passed.
				if (page == 0) {
					adapter.addMedia(displayElements, response.getMultimediaContent(), page, response.getTotalPages(), true);
				} else {
					adapter.addMedia(displayElements, response.getMultimediaContent(), page, response.getTotalPages(), false);
				}
			}
		}

		// An empty network page with more pages left requests the next page number; the cached
		// draw leaves that to the constructor's page request.
		if (displayElements.size() == 0 && !loading) {
			// Example: on page 0 of 3 this asks for page 1, and on the last page it stops.
			// pageRequestPending is not set here, so an error does not roll this page back.
			if (page + 1 < response.getTotalPages()) {
				page++;
				loadPage(selectedId, page, pageSize);
			}
		}
	}

	private void readIntent(Intent data) {
		// If this extra is present, the fixed id and section 0 are used; otherwise the intent must
		// carry a CompanyArea extra, whose id and name are used as section 1.
		if (data.hasExtra(StringDecoder.decode(-348225308168934L))) {
			selectedId = StringDecoder.decode(-348294027645670L);
			areaType = 0;
		} else {
			area = (CompanyArea) data.getSerializableExtra(StringDecoder.decode(-348298322612966L));
			selectedId = area.getId();
			areaType = 1;
		}
	}

	@Override
	public void showPageTitle() {
		// area is only read for section 1, the only case in which readIntent sets it.
		if (areaType == 0) {
			view.showMessage(areaType, StringUtils.getText(StringDecoder.decode(-348663394833126L)));
		} else {
			view.showMessage(areaType, StringUtils.getText(StringDecoder.decode(-348744999211750L)) + StringDecoder.decode(-348826603590374L) + area.getName());
		}
	}

	@Override
	public void onItemsLoaded(MultimediaPage response) {
		pageRequestPending = false;
		populateGrid(response);
	}

	@Override
	public void errorService(HappyException excepcion) {
		// Only a failed load-more request undoes its increment. Example: a click moves page from 2
		// to 3, and on failure it returns to 2, so the next click asks for 3 again.
		if (pageRequestPending) {
			pageRequestPending = false;
			page--;
		}
		view.errorService(excepcion);
	}

	@Override
	public void finishLoading() {
		view.finishLoading();
	}

	public void loadPage(String areaId, int page, int pageSize) {
		// Passes the current loading flag so the model skips its progress message during the
		// constructor's request; refresh is always false here.
		model.loadMultimedia(loading, areaId, page, pageSize, false);
	}

	@Override
	public void startLoading(String progressMessage, boolean blockScreen) {
		// Forwards only the message to the screen's showToast.
		view.showToast(progressMessage);
	}
}
