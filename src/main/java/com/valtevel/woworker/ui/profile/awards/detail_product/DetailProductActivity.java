/*
 * Renders one awards-catalog product and runs its redemption. onCreate sets up the toolbar first,
 * then creates the presenter, whose constructor reads the coin, balance and product from the
 * intent and calls showProduct back before the presenter field is assigned. showProduct takes
 * either a redeemed branch (status other than -1) or a redeemable branch. Only the redeemable
 * branch wires the redeem button, whose confirm dialog calls presenter.redeem. The repository's
 * response then leads to showSuccessDialog or errorService, and the toolbar coin view is filled in
 * onPrepareOptionsMenu from the presenter's coin and balance.
 */
package com.valtevel.woworker.ui.profile.awards.detail_product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coin;
import com.valtevel.woworker.beans.MultimediaFile;
import com.valtevel.woworker.beans.ProductCatalog;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.DetailProductBinding;
import app.dialog.DialogUtils2;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.HtmlTagHandler;
import app.util.ImageLoader;
import app.util.StringUtils;
import display.DisplayUtils;

import strings.StringDecoder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * MVP View for the product detail screen in the awards catalog.
 *
 * <p>Displays product information including an image, title, HTML description,
 * redemption status, and the coin balance in the toolbar. When not yet redeemed,
 * shows a button with the required coin cost; when already redeemed, displays
 * the redemption date and status.</p>
 *
 * <p>Uses {@link DetailProductPresenter} to load the product data and
 * to handle the redeem action.</p>
 *
 * @see DetailProductPresenterImpl
 */
public class DetailProductActivity extends BaseActivity implements DetailProductView {

    /**
     * Assigned only after its constructor returns, yet that constructor already calls showProduct,
     * so code run synchronously from showProduct cannot use this field; the redeem listener reads
     * it only when the user confirms.
     */
    private DetailProductPresenter presenter;

    /**
     * Created in onCreate before setupToolbar and the presenter, both of which write into views
     * reached through it.
     */
    private DetailProductBinding binding;

    /**
     * {@inheritDoc}
     *
     * <p>Inflates the layout and creates the presenter (which reads the
     * extras from the intent).</p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before the presenter is created, because the presenter's constructor renders
        // the product into the bound views straight away.
        setupToolbar();

        presenter = new DetailProductPresenterImpl(this, getIntent());
    }

    /**
     * Configures the toolbar with the awards coloured background and a white up icon.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The localized label is joined with decoded fragments and passed through
            // Html.fromHtml, so any markup in the joined string is rendered rather than shown as
            // text.
            actionBar.setTitle(Html.fromHtml(StringDecoder.decode(-314277886661350L) + StringUtils.localize(StringDecoder.decode(-314376670909158L)) + StringDecoder.decode(-314406735680230L)));
            Drawable drawableUp = getResources().getDrawable(2131231101);
            // SRC_ATOP paints white over every opaque pixel of the up drawable while keeping its
            // alpha, so the icon keeps its shape.
            drawableUp.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawableUp);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Masking with 0xffffff drops the alpha byte of the resource colour before formatting,
            // e.g. 0xFF1A2B3C becomes 0x1A2B3C, and Color.parseColor then turns the formatted
            // string back into a colour for the bar background.
            String color = String.format(StringDecoder.decode(-314441095418598L), (0xffffff & androidx.core.content.ContextCompat.getColor(this, R.color.profile_awards_1)));
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(color));
            actionBar.setBackgroundDrawable(colorDrawable);
            // The status bar uses the same awards colour, read directly with its alpha intact.
            setStatusBarColor(getResources().getColor(R.color.profile_awards_1));
        }
    }

    /** {@inheritDoc} Shows a progress dialog with the given message. */
    @Override
    public void showToast(String msg) {
        // The message becomes the progress dialog text; the dialog stays up until finishLoading
        // dismisses it.
        setProgressMessage(msg);
        showProgressDialog();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Renders the full product detail:</p>
     * <ul>
     *   <li>If redeemed ({@code status != -1}): shows the category image with colour overlay,
     *       date and status label, and hides the redeem button</li>
     *   <li>If not redeemed: shows the category image with the redeem button
     *       (visible only when {@code count >= product.getValue()})</li>
     *   <li>Loads the product image, colours the category badge, renders the HTML description</li>
     *   <li>Shows instructions when present and the status is not {@code 0}</li>
     * </ul>
     */
    @Override
    public void showProduct(Coin coin, int count, ProductCatalog product) {
        // The cost label is reused on screen and in the confirm dialog. A value of exactly 1 is
        // concatenated raw with the singular coin name; any other value is locale-formatted and
        // paired with the plural name, e.g. 1500 becomes 1,500 in an English locale.
        String coinToUse;
        if (product.getValue() == 1) {
            coinToUse = product.getValue() + StringDecoder.decode(-314466865222374L) + coin.getCoinName();
        } else {
            coinToUse = NumberFormat.getNumberInstance(Locale.getDefault()).format(product.getValue()) + StringDecoder.decode(-314475455156966L) + coin.getCoinNamePlural();
        }

        // Any status other than -1, including values outside 0 to 2, takes this branch; for an
        // unknown status the switch default leaves textStatus as it was.
        if (product.getStatus() != -1) {
            binding.regularImageContainer.setVisibility(View.GONE);
            binding.imageRegular.setVisibility(View.GONE);
            ImageLoader.with(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.imageRedeemed);
            binding.imageRedeemed.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // A fresh oval with a 5 px white stroke is built on each call, so this container gets
            // its own drawable.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.profile_awards_1));
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(5, Color.WHITE);
            binding.redeemedImageContainer.setBackground(shape);
            binding.textDate.setText(DateUtils.formatDate(product.getDate(), StringDecoder.decode(-314484045091558L), StringDecoder.decode(-314569944437478L)));

            // Status 0 is orange, 1 green and 2 red; each label is localized and upper-cased with
            // the default locale.
            switch (product.getStatus()) {
                case 0:
                    binding.textStatus.setText(StringUtils.localize(StringDecoder.decode(-314621484045030L)).toUpperCase());
                    binding.textStatus.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 1:
                    binding.textStatus.setText(StringUtils.localize(StringDecoder.decode(-314694498489062L)).toUpperCase());
                    binding.textStatus.setTextColor(getResources().getColor(R.color.green));
                    break;
                case 2:
                    binding.textStatus.setText(StringUtils.localize(StringDecoder.decode(-314737448162022L)).toUpperCase());
                    binding.textStatus.setTextColor(getResources().getColor(R.color.red));
                    break;
                default:
                    break;
            }

            // Status 2 shows the plain cost in the normal text colour; statuses 0, 1 and any other
            // redeemed value get a decoded prefix and red text.
            if (product.getStatus() == 2) {
                binding.textCost.setText(coinToUse);
                binding.textCost.setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                binding.textCost.setText(StringDecoder.decode(-314776102867686L) + coinToUse);
                binding.textCost.setTextColor(getResources().getColor(R.color.red));
            }

            binding.buttonRedeem.setVisibility(View.GONE);
        } else {
            // In the redeemable branch the redeemed layout is hidden entirely, and the category
            // image goes into the regular container instead.
            binding.layoutRedeemed.setVisibility(View.GONE);
            ImageLoader.with(getApplicationContext()).load(product.getProductCatalogCategory().getImage()).into(binding.imageRegular);
            binding.imageRegular.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(getResources().getColor(R.color.profile_awards_1));
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(5, Color.WHITE);
            binding.regularImageContainer.setBackground(shape);

            binding.textCost.setText(coinToUse);

            binding.buttonRedeem.setText(StringUtils.localize(StringDecoder.decode(-314784692802278L)));
            binding.buttonRedeem.setColorButton(getResources().getColor(R.color.profile_awards_1));
            binding.buttonRedeem.setIconUrl(coin.getCoinIcon());
            // The listener captures product and coinToUse from this call; presenter is
            // dereferenced only on confirmation, after onCreate has assigned it.
            binding.buttonRedeem.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog body fills two placeholders with the product title and the same
                    // cost label shown on screen.
                    DialogUtils2.showConfirmDialog(DetailProductActivity.this, StringUtils.localize(StringDecoder.decode(-315248549270246L)), AppUtils.replaceTwoPlaceholders(StringUtils.localize(StringDecoder.decode(-315287203975910L)), product.getTitle(), coinToUse), StringUtils.localize(StringDecoder.decode(-315360218419942L)), StringUtils.localize(StringDecoder.decode(-315398873125606L)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            presenter.redeem();
                        }
                    });
                }
            });

            // Equality counts as enough: a balance of 40 against a value of 50 hides the button
            // with 12 dp bottom padding, while 50 against 50 shows it and sets 64 dp bottom
            // padding.
            if (count < product.getValue()) {
                binding.layoutContent.setPadding(DeviceInfo.dp(12), DeviceInfo.dp(12), DeviceInfo.dp(12), DeviceInfo.dp(12));
                binding.layoutContent.requestLayout();
                binding.buttonRedeem.setVisibility(View.GONE);
            } else {
                binding.layoutContent.setPadding(DeviceInfo.dp(12), DeviceInfo.dp(12), DeviceInfo.dp(12), DeviceInfo.dp(64));
                binding.layoutContent.requestLayout();
                binding.buttonRedeem.setVisibility(View.VISIBLE);
            }
        }

        ImageLoader.with(getApplicationContext()).load(product.getImage()).into(binding.imageDetail);


        // The width is the screen width minus 40 dp. AppUtils.scaleProportionally turns it into a
        // height with 16 and 9, written into the existing layout params so the next layout pass
        // applies it.
        int width = DisplayUtils.getScreenWidth(this) - DeviceInfo.dp(40);
        binding.imageDetail.getLayoutParams().height = AppUtils.scaleProportionally(width, 16, 9);
        binding.imageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MultimediaFile> multimediaFiles = new ArrayList<>();
                // The gallery receives a one-item list built from the product image URL and the
                // file name extracted from it.
                multimediaFiles.add(new MultimediaFile(product.getImage(), AppUtils.extractFileName(product.getImage()), true));
                FullScreenImageGalleryActivity.openWithFiles(DetailProductActivity.this, multimediaFiles, binding.imageDetail, false, 0, 0);
            }
        });

        binding.textCategory.setText(product.getProductCatalogCategory().getName());
        binding.textCategory.setTextColor(getResources().getColor(R.color.profile_awards_1));

        // mutate() gives this view its own copy of the background, so the stroke change does not
        // reach other views sharing that drawable; the cast requires the background to be a
        // GradientDrawable.
        GradientDrawable shape = (GradientDrawable) binding.textCategory.getBackground().mutate();
        shape.setStroke(2, getResources().getColor(R.color.profile_awards_1));

        ImageLoader.with(getApplicationContext()).load(coin.getCoinIcon()).into(binding.imageCoin);

        binding.textTitle.setText(product.getTitle());

        // The description is processed in two stages: trailing breaks are trimmed and the markup
        // cleaned, then it is parsed with a custom tag handler and the resulting text trimmed
        // again.
        String cleanHtml = AppUtils.trimTrailingBreaks(product.getDescription());
        cleanHtml = AppUtils.cleanHtml(cleanHtml);

        binding.textDescription.setText(AppUtils.trimTrailing(Html.fromHtml(cleanHtml, null, new HtmlTagHandler())));

        // Instructions show only when non-empty and the status is not 0, which includes unredeemed
        // products at -1; nothing here hides the layout, so otherwise it keeps the visibility set
        // in the layout.
        if (!TextUtils.isEmpty(product.getInstructions()) && product.getStatus() != 0) {
            binding.layoutInstructions.setVisibility(View.VISIBLE);
            binding.textInstructions.setText(product.getInstructions());
        }
    }

    /**
     * {@inheritDoc} Shows a success dialog with a continue button.
     * Pressing it returns result code {@code 148} to the previous activity
     * and closes this screen.
     */
    @Override
    public void showSuccessDialog() {
        // Only the dialog button closes the screen, and the result intent carries no extras, so
        // the caller gets just the result code.
        DialogUtils2.showMessageDialog(this, StringUtils.localize(StringDecoder.decode(-314823347507942L)), StringUtils.localize(StringDecoder.decode(-314909246853862L)), StringUtils.localize(StringDecoder.decode(-315016621036262L)), getResources().getColor(R.color.profile_awards_1), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(148, intent);
                finish();
            }
        });
    }

    /** {@inheritDoc} Delegates the error to the base activity's error handling. */
    @Override
    public void errorService(HappyException exp) {
        handleError(exp);
    }

    /** {@inheritDoc} Dismisses the progress dialog. */
    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    /** {@inheritDoc} Returns the application context. */
    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, so the repository built from
        // it does not keep this activity.
        return getApplicationContext();
    }

    /** {@inheritDoc} Inflates the coin menu item. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Loads the coin icon and formatted balance into the toolbar action view.
     * When the balance is 0, attaches a click listener that shows the coin information dialog.</p>
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The super result is kept and returned unchanged; this override only updates the coin
        // action view.
        boolean result = super.onPrepareOptionsMenu(menu);
        MenuItem coinItem = menu.findItem(R.id.menu_coin);
        LinearLayout coinLayout = coinItem.getActionView().findViewById(R.id.layout_coin);
        ImageView coinView = coinItem.getActionView().findViewById(R.id.coin_image);
        TextView valueView = coinItem.getActionView().findViewById(R.id.coin_value);
        // The guard covers both a null presenter and a null coin; with either, the action view
        // stays as inflated.
        if (presenter != null && presenter.getCoin() != null) {
            ImageLoader.with(getApplicationContext()).load(presenter.getCoin().getCoinIcon()).into(coinView);
            valueView.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.getDefault()).format(presenter.getCoinCount())));
            // The balance is the value the presenter read from the intent; a zero balance makes
            // the coin view clickable.
            if (presenter.getCoinCount() == 0) {
                coinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By default the plural coin name fills a localized template, but a
                        // non-empty coin info text replaces that message entirely.
                        String message = AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-315428937896678L)), presenter.getCoin().getCoinNamePlural());
                        if (!TextUtils.isEmpty(presenter.getCoin().getCoinInfoText())) {
                            message = presenter.getCoin().getCoinInfoText();
                        }
                        DialogUtils2.showIconDialog(DetailProductActivity.this, AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-315493362406118L)), presenter.getCoin().getCoinNamePlural()), message, presenter.getCoin().getCoinIcon(), StringUtils.localize(StringDecoder.decode(-315566376850150L)), getResources().getColor(R.color.profile_awards_1), null);
                    }
                });
            } else {
                // Menu preparation can run again on the same action view, so clearing here removes
                // a listener left from an earlier zero balance.
                coinLayout.setOnClickListener(null);
            }
        }
        return result;
    }


}
