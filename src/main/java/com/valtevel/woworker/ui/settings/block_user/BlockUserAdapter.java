/*
 * Feeds a RecyclerView with one header row followed by one row per coworker. Position 0 is always
 * the header (view type 10), and every later position p shows coworkers[p - 1] (view type 11).
 * Each coworker row's root view carries the constructor's click listener and, once bound, the
 * Coworker as its tag, so the listener can tell which coworker was clicked. setData refills the
 * list held here and rebinds every row.
 */
package com.valtevel.woworker.ui.settings.block_user;

import static strings.StringDecoder.decode;
import static app.util.StringUtils.localize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CoworkerItemBinding;
import app.binding.FooterItemBinding;
import app.util.ImageUrlBuilder;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.TextViewCF;

import images.ImageLoader;

import java.util.ArrayList;

class BlockUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Stored by reference with no copy, so setData's clear and addAll change the caller's list as
     * well.
     */
    private final ArrayList<Coworker> coworkers;
    private final ImageLoader imageLoader;

    /**
     * Click listener defined by presenter
     */
    private final View.OnClickListener clickListener;

    public BlockUserAdapter(final Context context, final ArrayList<Coworker> coworkers, View.OnClickListener clickListener) {
        this.context = context;
        this.coworkers = coworkers;
        // One image loader per adapter, built from the constructor's context.
        imageLoader = new ImageLoader(context);
        this.clickListener = clickListener;
    }

    /**
     * Item creation depends on its type: the first item is the header and the rest are coworker
     * rows
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // 10 comes from getItemViewType for position 0.
        if (viewType == 10) {
            FooterItemBinding headerBinding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new HeaderViewHolder(headerBinding);
        } else {
            CoworkerItemBinding bottomSheetItemBinding = CoworkerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

            // The listener is attached once, when the row is created; the tag set in
            // onBindViewHolder identifies the coworker.
            bottomSheetItemBinding.getRoot().setOnClickListener(clickListener);
            holder = new CoworkerViewHolder(bottomSheetItemBinding);
        }

        return holder;
    }

    /**
     * Binds the header title or the data of a coworker
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder color = (HeaderViewHolder) holder;
            color.title.setText(localize(decode(-235615560635110L)));
        } else if (holder instanceof CoworkerViewHolder) {
            CoworkerViewHolder coworkerHolder = (CoworkerViewHolder) holder;

            // The minus one skips the header: position 1 maps to index 0, and position n to the
            // last coworker when n equals size.
            final Coworker item = coworkers.get(position - 1);
            // Set on every bind because recycled holders move between coworkers.
            coworkerHolder.setTag(item);

            imageLoader.with(coworkerHolder.avatar).load(ImageUrlBuilder.build(item.getImage(), decode(-235701459981030L)), true, true);
            coworkerHolder.name.setText(item.getCompleteName());

            // Remove subtitle
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coworkerHolder.name.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which centers the name now that the subtitle and detail
            // are gone.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            coworkerHolder.subtitle.setVisibility(View.GONE);
            coworkerHolder.detail.setVisibility(View.GONE);


            // Block type 1 shows the muted icon and 2 the blocked icon; any other value leaves
            // statusIcon as it already was.
            if (item.getBlockType() == 1)
                coworkerHolder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.coworker_icon_muted, null));
            else if (item.getBlockType() == 2)
                coworkerHolder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.coworker_icon_blocked, null));

            // The check icon is hidden in every coworker row.
            coworkerHolder.checkIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the coworkers shown
     *
     * @param coworkers the new data
     */
    public void setData(final ArrayList<Coworker> coworkers) {
        // Clears and refills the same list instance the adapter reads from.
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        // Rebinds every row, header included.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // First item is for the header (0)
        return coworkers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 10;

        // Every position after 0 is a coworker row.
        return 11;
    }

    /**
     * Keeps references for all the interface objects
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        TextViewCF title;

        public HeaderViewHolder(final FooterItemBinding binding) {
            super(binding.getRoot());
            // Kept so setTag can reach the row root, the view the click listener receives.
            rootView = itemView;
            title = binding.title;
        }
    }

    /**
     * Keeps references for all the interface objects
     */
    public static class CoworkerViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;

        ImageView avatar;
        TextViewCF name;
        TextViewCF subtitle;
        TextViewCF detail;
        ImageView statusIcon;
        ImageView checkIcon;

        public CoworkerViewHolder(final CoworkerItemBinding binding) {
            super(binding.getRoot());
            rootView = itemView;

            avatar = binding.avatar;
            name = binding.name;
            subtitle = binding.subtitle;
            detail = binding.detail;
            statusIcon = binding.statusIcon;
            checkIcon = binding.checkIcon;
        }

        /**
         * The presenter's click handler reads this tag back as a Coworker.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }

}
