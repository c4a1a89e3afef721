/*
 * Shows one tab of the awards catalog as a vertical list with a category spinner header, acting as
 * the view for a presenter built from its arguments in onCreateView. The presenter drives it
 * through the AwardsCatalogView callbacks: it installs the list adapter and header items, shows
 * progress and errors, toggles the empty state, and asks it to open a product detail or pass a
 * coin to the host activity. Picking a header option sends the chosen category back to the
 * presenter. setHost must run before showCoinDetail, and closing the detail screen with result
 * code 148 moves the tabs activity to its second tab.
 */
package awards.catalog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;

import app.binding.CatalogFragmentBinding;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.beans.ProductCatalogCategory;
import com.valtevel.woworker.ui.profile.awards.catalog_tabs.TabsCatalogActivity;
import com.valtevel.woworker.ui.profile.awards.detail_product.DetailProductActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import options.OptionsSelectionListener;
import options.OptionsSpinnerView;

import strings.StringDecoder;

public class AwardsCatalogFragment extends BaseFragment implements AwardsCatalogView, OptionsSelectionListener {

    /**
     * Created in onCreateView from this fragment and its arguments; it receives the category
     * picked in the header spinner.
     */
    private CatalogLoadingView presenter;
    /**
     * Current header spinner, kept so showHeader can remove it before adding a replacement.
     */
    private OptionsSpinnerView banner;
    private CatalogFragmentBinding binding;
    /**
     * Activity that receives coins from showCoinDetail; null until setHost is called.
     */
    private TabsCatalogActivity host;

    /**
     * INSTANCE
     *
     * Devuelve un nuevo fragmento.
     *
     * @param tab Identificador del tab
     * @return Fragmento generado
     */
    public static AwardsCatalogFragment newInstance(int tab) {
        AwardsCatalogFragment fragment = new AwardsCatalogFragment();
        Bundle args = new Bundle();
        // The tab id is stored under a key from StringDecoder, and the presenter gets the whole
        // arguments Bundle in onCreateView.
        args.putInt(StringDecoder.decode(-313139720327910L), tab);
        fragment.setArguments(args);
        return fragment;
    }

    /***********************************************************************************************
     * LIFECYCLE
     **********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, so returning the root lets the fragment manager
        // attach it.
        binding = CatalogFragmentBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();

        setHasOptionsMenu(true);

        // Lays the catalog rows out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        // Created last, so the binding and layout manager already exist when the presenter
        // receives this view.
        presenter = new ProductCatalogPresenter(this, getArguments());

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /***********************************************************************************************
     * LISTENER
     **********************************************************************************************/

    @Override
    public void coinTagSelected(Object tag) {
        // The cast holds only when every item passed to showHeader is a ProductCatalogCategory;
        // any other tag throws ClassCastException.
        ProductCatalogCategory category = (ProductCatalogCategory) tag;
        presenter.showCategory(category);
    }

    /***********************************************************************************************
     * ON RESULT
     **********************************************************************************************/

    /**
     * LISTENER
     *
     * Recoge el resultado de la actividad creada para ver el detalle del producto.
     *
     * @param result Resultado
     */
    private void onDetailResult(ActivityResult result) {
        // Only result code 148 switches tabs, and only when the host is the tabs activity; any
        // other code or host leaves the screen as it is.
        if (result.getResultCode() == 148 && getActivity() instanceof TabsCatalogActivity) {
            ((TabsCatalogActivity) getActivity()).selectSecondTab();
        }
    }

    /***********************************************************************************************
     * PRESENTER
     **********************************************************************************************/

    @Override
    public void setAdapter(Object adapter) { binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter); }

    @Override
    public void showHeader(ArrayList<Object> items) {
        // An empty list keeps any existing banner; otherwise the old banner is removed first so
        // the header holds just one spinner.
        if (items.size() > 0) {
            if (banner != null) { binding.headerContainer.removeView(banner); }
            banner = new OptionsSpinnerView(getContext(), items, this, getResources().getColor(R.color.profile_awards_1));
            binding.headerContainer.addView(banner);
        }
    }

    @Override
    public void showToast(String message) {
        // The message goes into the base progress dialog, which stays open until finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void errorService(HappyException error) {
        // Skipped while the fragment is detached; the attached activity must be a BaseActivity or
        // the cast fails.
        if (getActivity() != null) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.handleError(error);
        }
    }

    /**
     * Pasa la moneda a la actividad contenedora.
     *
     * @param coin Moneda a mostrar
     * @param tabIndex índice del tab
     */
    @Override
    public void showCoinDetail(Coin coin, int tabIndex) {
        // Needs setHost to have run first, because host is null until then.
        host.setCoin(coin, tabIndex);
    }

    /**
     * Muestra el detalle de un producto.
     *
     * @param coin Moneda del producto
     * @param point puntos totales de la moneda
     * @param product Producto a mostrar
     */
    @Override
    public void openProductDetail(Coin coin, int point, ProductCatalog product) {
        Intent intent = new Intent(getActivity(), DetailProductActivity.class);
        intent.putExtra(StringDecoder.decode(-313182670000870L), coin);
        intent.putExtra(StringDecoder.decode(-313204144837350L), point);
        intent.putExtra(StringDecoder.decode(-313264274379494L), product);
        // The launcher comes from the base fragment, and the detail screen's result returns
        // through onDetailResult.
        activityLauncher.launch(intent, result -> onDetailResult(result));
    }

    public void setHost(TabsCatalogActivity host) {
        this.host = host;
    }

    @Override
    public void setContentVisible(boolean visible) {
        // true shows the empty layout and hides the list, false does the reverse, so exactly one
        // of the two is visible.
        if (visible) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so calls to it have no effect on this screen.
     */
    @Override
    public void setRefreshing(boolean refreshing) {}
}
