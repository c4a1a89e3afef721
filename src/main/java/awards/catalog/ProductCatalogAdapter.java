/*
 * Binds a coin's products into cards, one per list item with no extra rows. Each card gets the
 * caller's click listener, the product as its tag, an image whose height is derived from the
 * screen width, the coin icon with a singular or plural price, the title, and a category label and
 * round badge drawn in the awards colour. updateData swaps coin and list together and redraws
 * every card.
 */
package awards.catalog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductCatalogItemBinding;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.utils.AppUtils;

import display.DisplayUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.ImageLoader;

public class ProductCatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ProductCatalog> products;
    /**
     * Built once from the activity and reused for every card.
     */
    private final LayoutInflater inflater;
    private Coin coin;
    private final Activity activity;
    private View.OnClickListener clickListener;

    /**
     * Constructor de la clase
     *
     * @param context   Activity
     * @param coin      Moneda
     * @param products  Lista de productos
     */
    public ProductCatalogAdapter(Activity context, Coin coin, ArrayList<ProductCatalog> products, View.OnClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
        this.coin = coin;
        this.products = products;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductCatalogItemBinding binding = ProductCatalogItemBinding.inflate(inflater, parent, false);
        // Each created card gets the same listener; the tag set in onBindViewHolder identifies the
        // tapped product.
        binding.getRoot().setOnClickListener(clickListener);
        return new ProductViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // position maps straight to the list index, since getItemCount adds no header or footer.
        ProductCatalog product = products.get(position);
        productViewHolder.setTag(product);

        if (activity != null) {
            // item image
            ImageLoader.with(activity.getApplicationContext()).load(product.getImage()).into(productViewHolder.image);
            // The available width is the screen width minus 40dp converted to pixels; it is passed
            // with 16 and 9 to AppUtils.scaleProportionally, and the result overrides the image's
            // layout height on every bind.
            int height = AppUtils.scaleProportionally(DisplayUtils.getScreenWidth(activity) - DeviceInfo.dpToPx(40), 16, 9);
            productViewHolder.image.getLayoutParams().height = height;

            // coin image
            ImageLoader.with(activity.getApplicationContext()).load(coin.getCoinIcon()).into(productViewHolder.coinIcon);

            // points label
            if(product.getValue() == 1) {
                // A value of exactly 1 uses the raw number and the singular coin name; other
                // values use the plural name and a locale-grouped number, for example 1200 shown
                // as 1,200 under an English locale.
                productViewHolder.valueText.setText(product.getValue() + StringDecoder.decode(-313332993856230L) + coin.getCoinName());
            } else {
                productViewHolder.valueText.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + StringDecoder.decode(-313341583790822L) + coin.getCoinNamePlural());
            }

            // title label
            productViewHolder.titleText.setText(product.getTitle());

            // category
            productViewHolder.categoryLabel.setText(product.getProductCatalogCategory().getName());
            // Text and outline use the awards colour; mutate() gives this label its own drawable
            // state, so the 2px stroke does not change other views sharing the same background
            // resource.
            productViewHolder.categoryLabel.setTextColor(activity.getResources().getColor((R.color.profile_awards_1)));
            ((GradientDrawable) productViewHolder.categoryLabel.getBackground().mutate()).setStroke(2, activity.getResources().getColor(R.color.profile_awards_1));
            if (activity != null) {
                ImageLoader.with(activity.getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(productViewHolder.categoryImage);
            }
            // Tints the category icon white; SRC_ATOP keeps the icon's shape.
            productViewHolder.categoryImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            // A new oval is built on each bind, with an awards-colour fill and a 5px white ring,
            // and set as the badge frame's background.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(activity.getResources().getColor(R.color.profile_awards_1));
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(5, Color.WHITE);
            productViewHolder.frame.setBackground(shape);
        }
    }

    /**
     * Actualiza los datos del adaptador
     *
     * @param coin      Moneda
     * @param products  Lista de productos
     */
    public void updateData(Coin coin, ArrayList<ProductCatalog> products) {
        // Coin and list are swapped together so icons and price names match the new products, and
        // every card is redrawn.
        this.coin = coin;
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Equals the list size, so an empty list shows no cards.
        return products.size();
    }

    /**
     * Holder de la clase con la lista de productos del catálogo
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        LinearLayout container;
        ImageView image;
        ImageView coinIcon;
        TextView valueText;
        TextView titleText;
        TextView categoryLabel;
        FrameLayout frame;
        ImageView categoryImage;

        public ProductViewHolder(@NonNull ProductCatalogItemBinding binding) {
            super(binding.getRoot());

            this.root = binding.getRoot();
            this.image = binding.image;
            this.container = binding.container;
            this.coinIcon = binding.coinIcon;
            this.valueText = binding.valueText;
            this.titleText = binding.titleText;
            this.frame = binding.frame;
            this.categoryImage = binding.categoryImage;
            this.categoryLabel = binding.categoryLabel;
        }

        /**
         * Stores the product on the root view that carries the click listener.
         */
        public void setTag(Object object) {
            this.root.setTag(object);
        }
    }
}
