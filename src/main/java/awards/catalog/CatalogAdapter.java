/*
 * Binds a coin's product list plus one trailing summary row into a RecyclerView. Positions 0 to
 * size minus 1 use the product item layout with the caller's click listener and the product as the
 * row tag, and the last position uses the coin layout showing the point count with the coin icon
 * and name. Each product row shows its image, title, a coloured status label, formatted date and a
 * price whose text and colour depend on the status. updateData swaps coin, count and list together
 * and redraws every row.
 */
package awards.catalog;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CatalogItemBinding;
import app.binding.CoinBinding;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

/**
 * Adaptador para la lista de productos.
 */
public class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * LISTA DE PRODUCTOS
     */
    private ArrayList<ProductCatalog> products;

    /**
     * CONTADOR DE PUNTOS
     */
    private int count;

    /**
     * MONEDA
     */
    private Coin coin;

    /**
     * ACTIVIDAD
     */
    private final Activity activity;

    /**
     * LISTENER DE PULSACIÓN
     */
    private View.OnClickListener clickListener;

    /***********************************************************************************************
     * CONSTRUCTOR
     **********************************************************************************************/

    /**
     * Constructor de la clase.
     *
     * @param context Activity
     * @param coin Moneda
     * @param count Puntos totales
     * @param products Lista de productos
     */
    public CatalogAdapter(Activity context, Coin coin, int count, ArrayList<ProductCatalog> products, View.OnClickListener listener) {
        // The list is kept as the given reference; changes to it appear only after a notify call
        // such as the one in updateData.
        this.activity = context;
        this.coin = coin;
        this.count = count;
        this.products = products;
        // Attached to every product row in onCreateViewHolder, while the summary row gets none;
        // the clicked view's tag holds the bound ProductCatalog.
        this.clickListener = listener;
    }

    /***********************************************************************************************
     * LIFECYCLE
     **********************************************************************************************/

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is returned by getItemViewType only for the last position; every other type
        // builds a product row.
        if (viewType == 2) {
            CoinBinding binding = CoinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SummaryViewHolder(binding);
        } else {
            CatalogItemBinding binding = CatalogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Set once per created row; the tag written in onBindViewHolder tells the listener
            // which product was tapped.
            binding.getRoot().setOnClickListener(clickListener);
            return new CatalogItemViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
            summaryViewHolder.container.setVisibility(View.VISIBLE);
            // The icon and text colour need the activity, but the count text below is set either
            // way.
            if (activity != null) {
                ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(summaryViewHolder.coinIcon);
                summaryViewHolder.coinText.setTextColor(activity.getResources().getColor(R.color.red));
            }
            // A count of exactly 1 uses the raw number and the singular coin name; any other
            // value, including 0, uses the plural name and a locale-grouped number, for example
            // 2500 shown as 2,500 under an English locale.
            if (count == 1) {
                summaryViewHolder.coinText.setText(StringDecoder.decode(-312761763205862L) + count + StringDecoder.decode(-312770353140454L) + coin.getCoinName());
            } else {
                summaryViewHolder.coinText.setText(StringDecoder.decode(-312778943075046L) + NumberFormat.getNumberInstance(Locale.getDefault()).format(count) + StringDecoder.decode(-312787533009638L) + coin.getCoinNamePlural());
            }
        } else if (holder instanceof CatalogItemViewHolder) {
            CatalogItemViewHolder productViewHolder = (CatalogItemViewHolder) holder;

            // position is below products.size() here, because the last position always holds the
            // summary row.
            ProductCatalog product = products.get(position);
            productViewHolder.setTag(product);

            if (activity != null) {
                // item image
                ImageLoader.with(activity.getApplicationContext()).load(product.getImage()).into(productViewHolder.image);

                // title label
                productViewHolder.title.setText(product.getTitle());

                // status label
                switch (product.getStatus()) {
                    // Status 0 gets an orange label, 1 green and 2 red, each with translated text;
                    // other values set neither text nor colour.
                    case 0:
                        productViewHolder.status.setText(StringUtils.translate(StringDecoder.decode(-312796122944230L)));
                        // SRC_ATOP tints the label background with the status colour while keeping
                        // its shape.
                        productViewHolder.status.getBackground().setColorFilter(activity.getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 1:
                        productViewHolder.status.setText(StringUtils.translate(StringDecoder.decode(-312869137388262L)));
                        productViewHolder.status.getBackground().setColorFilter(activity.getResources().getColor(R.color.green), PorterDuff.Mode.SRC_ATOP);
                        break;
                    case 2:
                        productViewHolder.status.setText(StringUtils.translate(StringDecoder.decode(-312912087061222L)));
                        productViewHolder.status.getBackground().setColorFilter(activity.getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
                        break;
                }

                // date label
                productViewHolder.date.setText(DateUtils.formatDate(product.getDate(), StringDecoder.decode(-312950741766886L), StringDecoder.decode(-313036641112806L)));

                // coin image
                ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(productViewHolder.coinIcon);

                // points label
                if (product.getStatus() == 2) {
                    // Status 2 shows the bare value with the coin name in normal text colour; a
                    // value of exactly 1 uses the singular name, any other the plural name with a
                    // locale-grouped number.
                    if(product.getValue() == 1) {
                        productViewHolder.price.setText(product.getValue() + StringDecoder.decode(-313088180720358L) + coin.getCoinName());
                    } else {
                        productViewHolder.price.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + StringDecoder.decode(-313096770654950L) + coin.getCoinNamePlural());
                    }
                    productViewHolder.price.setTextColor(activity.getResources().getColor(R.color.text_normal));
                } else {
                    // Other statuses follow the same singular and plural rule, but put a
                    // StringDecoder prefix before the number and use red text.
                    if(product.getValue() == 1) {
                        productViewHolder.price.setText(StringDecoder.decode(-313105360589542L) + product.getValue() + StringDecoder.decode(-313113950524134L) + coin.getCoinName());
                    } else {
                        productViewHolder.price.setText(StringDecoder.decode(-313122540458726L) + NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + StringDecoder.decode(-313131130393318L) + coin.getCoinNamePlural());
                    }
                    productViewHolder.price.setTextColor(activity.getResources().getColor(R.color.red));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the summary, so an empty list still yields one row: the summary at
        // position 0.
        return products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The summary sits at the index equal to the list size; with 3 products, positions 0 to 2
        // are items and 3 is the summary.
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * Replaces all three values together and redraws every row, since notifyDataSetChanged carries
     * no per-item change information.
     */
    public void updateData(Coin coin, int count, ArrayList<ProductCatalog> products) {
        this.coin = coin;
        this.count = count;
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Devuelve si es una posición de resumen.
     *
     * @param position posición
     *
     * @return booleano de resumen
     */
    private boolean isFooterPosition(int position) {
        // Reads the current list, so it stays correct after updateData swaps the list.
        return position == products.size();
    }

    /***********************************************************************************************
     * HOLDER
     **********************************************************************************************/

    public static class CatalogItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view that carries the product tag read by the click listener.
         */
        private final View root;
        ImageView image;
        TextView title;
        TextView status;
        TextView date;
        LinearLayout content;
        ImageView coinIcon;
        TextView price;

        public CatalogItemViewHolder(@NonNull CatalogItemBinding binding) {
            super(binding.getRoot());

            this.root = binding.getRoot();
            this.image = binding.image;
            this.title = binding.title;
            this.status = binding.status;
            this.date = binding.date;
            this.content = binding.content;
            this.coinIcon = binding.coinIcon;
            this.price = binding.price;
        }

        /**
         * Stores the product on the row's root, the same view the click listener is attached to.
         */
        public void setTag(Object object) {
            this.root.setTag(object);
        }
    }

    public static class SummaryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the binding; the summary row gets no tag or listener.
         */
        private final View root;

        LinearLayout container;
        ImageView coinIcon;
        TextView coinText;

        public SummaryViewHolder(@NonNull CoinBinding binding) {
            super(binding.getRoot());

            this.root = binding.getRoot();
            this.container = binding.container;
            this.coinIcon = binding.coinIcon;
            this.coinText = binding.coinText;
        }
    }
}
