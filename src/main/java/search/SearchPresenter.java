/*
 * Drives the search screen. It sends requests to a SearchRepository that it creates and attaches
 * itself to, and turns the repository's callbacks into picker and icon updates on the
 * SearchFiltersView. With no query it loads hashtag filters, and otherwise it searches. Both pass
 * the selected area, or an area it looks up together with tab position 1 when none is selected.
 * Non-empty result groups get matching labels and consecutive map keys for a FilterPicker.
 * viewMode flips between list and gallery as the filter list or the area picker opens, and
 * clearResults shows the icon for the other mode.
 */
package search;

import android.os.Bundle;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HashtagList;
import app.response.SearchResults;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

import app.util.StringUtils;

import searchui.AreaPicker;
import searchui.FilterPicker;
import searchui.ResultsAdapter;

public class SearchPresenter implements SearchResultsView {
    /**
     * Set only by restoreState and read only by getTitle.
     */
    private String searchText;
    private final SearchFiltersView view;
    private final SearchDataSource repository;
    /**
     * Starts at 0, which equals modeList. showFilterList sets modeList and openAreaPicker sets
     * modeGallery.
     */
    private int viewMode;
    private final int modeList = 0;
    private final int modeGallery = 1;
    /**
     * The last hashtag list from showFilters; buildFilterMap reads it, so it must be non-null by
     * then.
     */
    private HashtagList filterData;
    /**
     * The query passed to requestSearch. It is set by setQuery, by restoreState, or by the default
     * in loadInitial.
     */
    private String currentQuery;
    private SearchResults searchResults;
    private ResultsAdapter resultsAdapter;
    /**
     * Set only from saved state. Null or the string "-7" counts as no chosen area, so loads fall
     * back to findAreaId.
     */
    private String selectedAreaId;
    /**
     * When true, loadResults uses the looked-up area and tab 1 even if an area is selected.
     */
    private boolean paginating = false;
    /**
     * Starts true. submitSearch clears it after warning, and buildFilterLabels and showFilterList
     * read it.
     */
    private boolean filterEnabled = true;

    /**
     * The repository gets the view's context. Attaching this presenter is what routes the
     * repository's callbacks back here.
     */
    public SearchPresenter(SearchFiltersView searchView) {
        this.view = searchView;
        this.repository = new SearchRepository(view.getContext());
        repository.attachView(this);
    }

    /**
     * Picks the first company area whose type matches a fixed constant; the loop condition stops
     * at the first match. With no match it takes the first area's id. With no areas it uses a
     * fixed default, and with no session a different fixed default. The session's company must be
     * non-null.
     */
    private String findAreaId() {
        UserSession userData = repository.getUserData();
        String area = null;

        if (userData != null) {
            for (int i = 0; i < userData.getCompany().getAreas().size() && area == null; i++) {
                CompanyArea currentArea = userData.getCompany().getAreas().get(i);
                if (StringDecoder.decode(-343737067344614L).equals(currentArea.getType())) {
                    area = currentArea.getId();
                }
            }
            if (area == null) {
                if (userData.getCompany().getAreas().size() > 0) {
                    area = userData.getCompany().getAreas().get(0).getId();
                } else {
                    area = StringDecoder.decode(-343745657279206L);
                }
            }
        } else {
            area = StringDecoder.decode(-343754247213798L);
        }

        return area;
    }

    /**
     * Puts one group under key 0, matching the single label from buildDefaultLabels.
     */
    private HashMap<Integer, Object> buildFilterMap() {
        HashMap<Integer, Object> map = new HashMap<>();
        map.put(0, filterData.getHashtags());
        return map;
    }

    /**
     * Adds a label for each non-empty result group, in the order buildResultsMap assigns keys, so
     * label i names map entry i. One more label is added when an area is selected, filtering is on
     * and at least one group label exists. That label lines up with the extra-results entry that
     * buildResultsMap always puts last. For example, if only the second and fifth groups are
     * non-empty, there are two labels, plus the extra one at index 2. searchResults must be
     * non-null.
     */
    private List<String> buildFilterLabels() {
        List<String> list = new ArrayList<>();

        if (searchResults.getFirstResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-343874506298086L)));
        }

        if (searchResults.getSecondResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-343908866036454L)));
        }

        if (searchResults.getThirdResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-343964700611302L)));
        }

        if (searchResults.getFourthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-343990470415078L)));
        }

        if (searchResults.getFifthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344042010022630L)));
        }

        if (searchResults.getSixthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344076369760998L)));
        }

        if (searchResults.getSeventhResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344102139564774L)));
        }

        if (searchResults.getEighthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344145089237734L)));
        }

        if (searchResults.getNinthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344175154008806L)));
        }

        if (searchResults.getTenthResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344205218779878L)));
        }

        if (searchResults.getEleventhResults().size() > 0) {
            list.add(StringUtils.translate(StringDecoder.decode(-344256758387430L)));
        }

        if (searchResults.getTwelfthResults().size() > 0) {
            list.add(StringDecoder.decode(-344286823158502L));
        }

        if (selectedAreaId != null && !selectedAreaId.equals(String.valueOf(-7)) && isFilterEnabled() && list.size() > 0) {
            list.add(StringDecoder.decode(-344312592962278L));
        }

        return list;
    }

    private List<String> buildDefaultLabels() {
        List<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(-343840146559718L));
        return list;
    }

    /**
     * Needs resultsAdapter, which showResults creates once non-null results arrive.
     */
    private void openAreaPicker() {
        viewMode = modeGallery;

        AreaPicker areaPicker = new AreaPicker(view.getContext(), resultsAdapter.getItems());
        view.showAreaPicker(areaPicker);
    }

    /**
     * An empty picker only updates the filter toggle; a picker with items is shown, after the old
     * one is hidden.
     */
    private void showFilterList(List<String> labels, HashMap<Integer, Object> map) {
        // Setting list mode first means a later onSearchReset opens the area picker and
        // clearResults shows the gallery icon.
        viewMode = modeList;
        FilterPicker filterPicker = new FilterPicker(view.getContext(), labels, map);

        if (filterPicker.hasItems()) {
            // A null or "-7" area disables the filter toggle whatever filterEnabled holds.
            if (selectedAreaId == null || selectedAreaId.equals(String.valueOf(-7))) {
                view.setFilterEnabled(false);
            } else {
                view.setFilterEnabled(isFilterEnabled());
            }
        } else {
            view.hideFilterPicker();
            view.showFilterPicker(filterPicker);
        }
    }

    /**
     * Asks for the hashtag filters; the reply comes back through showFilters.
     */
    private void loadFilters() {
        String areaId = selectedAreaId;
        int tabPosition = 0;

        // An area id of -7 or a null area is swapped for a looked-up area and tab position 1.
        if (String.valueOf(-7).equals(areaId) || areaId == null) {
            tabPosition = 1;
            areaId = findAreaId();
        }

        repository.requestFilters(areaId, tabPosition);
    }

    /**
     * Works like loadFilters but asks for search results, and paginating also forces the looked-up
     * area with tab 1. For example, selectedAreaId "12" with paginating false sends "12" with tab
     * 0. The reply comes back through showResults.
     */
    private void loadResults() {
        int tabPosition = 0;
        String areaId = selectedAreaId;

        if (String.valueOf(-7).equals(areaId) || paginating || areaId == null) {
            areaId = findAreaId();
            tabPosition = 1;
        }

        repository.requestSearch(currentQuery, areaId, tabPosition);
    }

    @Override
    public String getTitle() {
        if (TextUtils.isEmpty(searchText)) {
            return StringUtils.translate(StringDecoder.decode(-343651167998694L));
        } else {
            return StringUtils.translate(StringDecoder.decode(-343681232769766L))
                    + StringDecoder.decode(-343724182442726L) + searchText;
        }
    }

    @Override
    public void loadInitial() {
        view.hideKeyboard();

        if (TextUtils.isEmpty(currentQuery)) {
            currentQuery = StringDecoder.decode(-343732772377318L);
            loadFilters();
        } else {
            view.setSearchText(currentQuery);
            loadResults();
        }
    }

    @Override
    public void restoreState(Bundle mSavedInstanceState) {
        if (mSavedInstanceState != null) {
            selectedAreaId = mSavedInstanceState.getString(StringDecoder.decode(-343560973685478L));
            searchText = mSavedInstanceState.getString(StringDecoder.decode(-343582448521958L), StringDecoder.decode(-343625398194918L));
            currentQuery = mSavedInstanceState.getString(StringDecoder.decode(-343629693162214L));
        }
    }

    @Override
    public void setQuery(String query) {
        this.currentQuery = query;
        loadResults();
    }

    @Override
    public void showResults(SearchResults results) {
        this.searchResults = results;
        if (searchResults != null) {
            showFilterList(buildFilterLabels(), buildResultsMap());
            resultsAdapter = new ResultsAdapter(searchResults);
        }
        view.showCategories();
    }

    @Override
    public void onSearchReset() {
        if (viewMode == modeList) {
            openAreaPicker();
        } else {
            showFilterList(buildFilterLabels(), buildResultsMap());
        }
        clearResults();
    }

    @Override
    public void submitSearch(String term) {
        if (isFilterEnabled()) {
            view.showWarning(StringUtils.translate(StringDecoder.decode(-343762837148390L)));
            view.showSearchError();
            setFilterEnabled(false);
        } else if (term.equals(StringDecoder.decode(-343792901919462L))) {
            view.showEmptyPrompt();
        }
    }

    @Override
    public void showFilters(HashtagList filterList) {
        filterData = filterList;
        if (filterData != null) {
            showFilterList(buildDefaultLabels(), buildFilterMap());
        }
    }

    @Override
    public void clearResults() {
        int icon = viewMode == modeList ? R.drawable.search_icon_gallery : R.drawable.search_icon_list;
        view.setViewModeIcon(icon);
    }

    /**
     * Gives each non-empty group the next integer key, starting at 0, then puts the extra results
     * at the following key. For example, if the first and third groups are non-empty the map is
     * {0: first, 1: third, 2: extra}; if every group is empty it is {0: extra}.
     */
    public HashMap<Integer, Object> buildResultsMap() {
        HashMap<Integer, Object> map = new HashMap<>();

        int cont = 0;

        if (searchResults.getFirstResults().size() > 0) {
            map.put(cont++, searchResults.getFirstResults());
        }
        if (searchResults.getSecondResults().size() > 0) {
            map.put(cont++, searchResults.getSecondResults());
        }
        if (searchResults.getThirdResults().size() > 0) {
            map.put(cont++, searchResults.getThirdResults());
        }
        if (searchResults.getFourthResults().size() > 0) {
            map.put(cont++, searchResults.getFourthResults());
        }
        if (searchResults.getFifthResults().size() > 0) {
            map.put(cont++, searchResults.getFifthResults());
        }
        if (searchResults.getSixthResults().size() > 0) {
            map.put(cont++, searchResults.getSixthResults());
        }
        if (searchResults.getSeventhResults().size() > 0) {
            map.put(cont++, searchResults.getSeventhResults());
        }
        if (searchResults.getEighthResults().size() > 0) {
            map.put(cont++, searchResults.getEighthResults());
        }
        if (searchResults.getNinthResults().size() > 0) {
            map.put(cont++, searchResults.getNinthResults());
        }
        if (searchResults.getTenthResults().size() > 0) {
            map.put(cont++, searchResults.getTenthResults());
        }
        if (searchResults.getEleventhResults().size() > 0) {
            map.put(cont++, searchResults.getEleventhResults());
        }
        if (searchResults.getTwelfthResults().size() > 0) {
            map.put(cont++, searchResults.getTwelfthResults());
        }

        map.put(cont, searchResults.getExtraResults());

        return map;
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setPaginating(boolean isPaginating) {
        this.paginating = isPaginating;
    }

    @Override
    public boolean hasResults() {
        return resultsAdapter != null && !resultsAdapter.getItems().isEmpty();
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    /**
     * Changes only this presenter's flag; the view's toggle is set separately through the view's
     * setFilterEnabled.
     */
    public void setFilterEnabled(boolean val) {
        this.filterEnabled = val;
    }
}
