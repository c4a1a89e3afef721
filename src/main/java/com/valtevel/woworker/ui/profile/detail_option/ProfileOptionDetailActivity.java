package com.valtevel.woworker.ui.profile.detail_option;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.transition.Transition;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.binding.BonusResult;
import app.dialog.DialogUtils2;

import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import profiledetail.ProfileOptionController;
import profiledetail.ProfileOptionHandler;
import profiledetail.ProfileOptionPresenter;
import profiledetail.ProfileOptionPresenterRegistry;
import profiledetail.ProfileOptionView;

import strings.StringDecoder;

/**
 * Clase que muestra los detalles de la opción de perfil
 * cuyo layout tiene animaciones.
 */
public class ProfileOptionDetailActivity extends BaseActivity implements ProfileOptionView {
    /**
     * Inflated in onCreate before any other member runs, so every view callback assumes it is
     * non-null.
     */
    private BonusResult binding;

    private ProfileOptionPresenter presenter;
    private ProfileOptionHandler config;
    private ProfileOptionPresenterRegistry presenterFactory;
    /**
     * When false, resetToolbar does nothing; setEmptyVisible is the only setter.
     */
    private boolean
            collapsible = true;

    /**
     * Restablece la apariencia del toolbar antes de cerrar la actividad
     */
    private void resetToolbar() {
        if (collapsible) {
            // The home-indicator drawable is tinted with the primary colour again here, undoing
            // the white tint applied by setHeaderGradient.
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                Drawable drawable = ResourcesCompat.getDrawable(
                        getResources(),
                        2131231101,
                        null
                );
                if (drawable != null) {
                    drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                    actionBar.setHomeAsUpIndicator(drawable);
                }
            }
            // Clearing both scrims and hiding the toolbar keeps the gradient colour from showing
            // during the exit transition.
            binding.collapsingToolbar.setStatusBarScrimColor(Color.TRANSPARENT);
            binding.collapsingToolbar.setContentScrimColor(Color.TRANSPARENT);
            binding.toolbar.setVisibility(View.GONE);
            setRefreshing(false);
        }
    }


    @Override
    public void showMessageWithColor(String message, int color) {
        EmptyView emptyView = findEmptyView(binding.emptyContainer);
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // Inserted at index 1, so the container must already hold at least one child or
            // addView throws.
            binding.emptyContainer.addView(
                    emptyView,
                    1
            );
        }
        emptyView.setMessage(message, color);
        // The recycler is hidden while a message is shown; showContent makes it visible again.
        binding.recycler.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // The true branch calls s() and the false branch calls l(); onCreate also calls l()
            // before the presenter starts.
            binding.actionButton.show();
        } else {
            binding.actionButton.hide();
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // A dialog shown on a finishing or destroyed activity would fail to attach to its window,
        // so it is skipped.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.show(this, title, message);
        }
    }

    @Override
    public void showToast(String message) {
        // This shows a progress dialog holding the message rather than a toast; finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showContent() {
        removeEmptyView(binding.emptyContainer);
        binding.recycler.setVisibility(View.VISIBLE);
    }

    /**
     * Cambia el gradiente de color para los elementos de la vista
     *
     * @param title       Título de la vista
     * @param gradientInt Arreglo de colores en formato int
     */
    @Override
    public void setHeaderGradient(String title, int[] gradientInt) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable drawable = ResourcesCompat.getDrawable(
                    getResources(),
                    2131231101,
                    null
            );
            if (drawable != null) {
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(drawable);
            }
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The cast assumes the app bar background is a GradientDrawable; any other background type
        // throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) binding.appBar.getBackground();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        // gradientInt must hold at least one colour, because index 0 becomes the scrim colour
        // below.
        gradientDrawable.setColors(gradientInt);

        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        binding.collapsingToolbar.setStatusBarScrimColor(gradientInt[0]);
        binding.collapsingToolbar.setContentScrimColor(gradientInt[0]);
        binding.collapsingToolbar.setTitle(title);
        // This runs after the scrims are set, so the status bar is reset once the header colours
        // are in place.
        resetStatusBarColor();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the toolbar reset, so the reset and
        // supportFinishAfterTransition act on an activity that is already finishing.
        super.onBackPressed();
        resetToolbar();
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Habilita las transiciones de contenido de la ventana
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        binding = BonusResult.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.toolbar);

        binding.recycler.setLayoutManager(new LinearLayoutManager(
                getActivity(),
                RecyclerView.VERTICAL,
                false
        ));

        config = new ProfileOptionController(this, getIntent());
        presenterFactory = config.getPresenters();
        // The presenter is chosen by option type, and initPresenter runs either now or after the
        // shared-element transition ends.
        presenter = presenterFactory.getPresenter(config.getOptionType());
        binding.actionButton.hide();
        binding.actionButton.setOnClickListener(this::onActionClicked);
        // When this extra is present the activity was started with a shared-element transition, so
        // loading is held back until that transition ends.
        if (getIntent().hasExtra(StringDecoder.decode(-307088111407846L))) {
            Transition sharedTransition = getWindow().getSharedElementEnterTransition();
            sharedTransition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Inicia el presentador justo después de la transición de entrada
                    new android.os.Handler(Looper.getMainLooper())
                            .postDelayed(
                                    this::startPresenter,
                                    1L
                            );
                    // The listener is removed so a later transition cannot start the presenter a
                    // second time.
                    sharedTransition.removeListener(this);
                }

                private void startPresenter() {
                    presenter.initPresenter();
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
        } else {
            presenter.initPresenter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up button follows the same exit path as Back, but without calling
            // super.onBackPressed.
            resetToolbar();
            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        // The app bar is collapsed and recycler nested scrolling is set to false while loading, so
        // the list cannot expand the header.
        binding.appBar.setExpanded(false);
        ViewCompat.setNestedScrollingEnabled(
                binding.recycler,
                false
        );
    }

    /**
     * Maneja el evento de click en el botón de acción
     *
     * @param view instancia de la vista donde se lanzó el evento
     */
    private void onActionClicked(View view) {
        presenter.addActionButton();
    }

    @Override
    public void showEmptyState() {
        // This only sets RESULT_OK for the caller and changes nothing in the layout.
        setResult(RESULT_OK);
    }

    @Override
    public void setProgressValue(int color) {
        binding.actionButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public RecyclerView getRecycler() {
        return binding.recycler;
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity; use getActivity() wherever an
        // activity is needed.
        return getApplicationContext();
    }

    @Override
    public void setEmptyVisible(boolean collapsible) {
        this.collapsible = collapsible;
    }
}
