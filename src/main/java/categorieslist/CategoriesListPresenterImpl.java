package categorieslist;

import com.euromaster.myeuromaster.R;

import java.util.ArrayList;

import app.util.StringUtils;
import categoryadapter.CategoriesAdapter;
import strings.StringDecoder;

/**
 * The expenses screen's tiles: the user's own expenses, the expenses to review, the user's own
 * settlements, the settlements to review, and creating a new settlement. The list screens are
 * opened with the tab they show (0 for the user's own items, 1 for the ones to review).
 */
public class CategoriesListPresenterImpl implements CategoriesListPresenter, CategoriesAdapter.OnTileClickListener {

    /**
     * Grid positions, which must follow the order of the titles in buildTitles, since the adapter
     * reports a tapped tile by its index in that list.
     */
    private static final int TILE_MY_EXPENSES = 0;
    private static final int TILE_REVIEW_EXPENSES = 1;
    private static final int TILE_MY_SETTLEMENTS = 2;
    private static final int TILE_REVIEW_SETTLEMENTS = 3;
    private static final int TILE_NEW_SETTLEMENT = 4;

    private final CategoriesListView view;
    private CategoriesAdapter adapter;

    public CategoriesListPresenterImpl(CategoriesListView view) {
        this.view = view;
    }

    /**
     * The titles are the ones the opened screens show for the same tab.
     */
    private ArrayList<String> buildTitles() {
        // The order of these adds decides which position each title takes, and onTileClick matches
        // on that position.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(StringUtils.localize(StringDecoder.decode(-249887736959718L)));
        titles.add(StringUtils.localize(StringDecoder.decode(-249986521207526L)));
        titles.add(StringUtils.normalize(StringDecoder.decode(-250583521661670L)));
        titles.add(StringUtils.normalize(StringDecoder.decode(-250690895844070L)));
        titles.add(StringUtils.localize(StringDecoder.decode(-255982295552742L)));
        return titles;
    }

    @Override
    public void load() {
        // The tiles do not change, so the grid is built once and kept on later loads.
        if (adapter == null) {
            // The layout manager is set up before the adapter is handed to the view.
            view.setupLayoutManager();
            // The tile colour is read once, here; later loads keep it.
            adapter = new CategoriesAdapter(buildTitles(),
                    view.getContext().getResources().getColor(R.color.profile_expenses_1), this);
            view.showCategories(adapter);
        } else {
            // Rebinds the titles already held; buildTitles does not run again, so the texts stay
            // as they were on the first load.
            adapter.notifyDataSetChanged();
        }
        // Runs on both paths, so the loading state always ends.
        view.finishLoading();
    }

    @Override
    public void onSettlementAdded() {
        // Once the grid exists, this only rebinds the existing tiles.
        load();
    }

    @Override
    public void onTileClick(int position) {
        // Positions outside 0 to 4 reach the default branch and do nothing.
        switch (position) {
            case TILE_MY_EXPENSES:
                view.openMyExpenses(0);
                break;
            case TILE_REVIEW_EXPENSES:
                view.openMyExpenses(1);
                break;
            case TILE_MY_SETTLEMENTS:
                view.openSettlementList(0);
                break;
            case TILE_REVIEW_SETTLEMENTS:
                view.openSettlementList(1);
                break;
            case TILE_NEW_SETTLEMENT:
                view.showCreateSettlementDialog();
                break;
            default:
                break;
        }
    }
}
