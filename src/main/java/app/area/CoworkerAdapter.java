/*
 * Binds a list of coworkers into a RecyclerView, followed by one trailing footer row that shows a
 * no-results message, an animated loading text or a default message. Each coworker row gets an
 * avatar, a bold name with an optional publication count, optional user-info chips and
 * delegations, and an action icon whose meaning depends on list mode, follow settings and block
 * state. Taps on rows, action icons, the footer and user-info chips go to a
 * CoworkerAdapterListener, and rows and action icons carry their Coworker as a tag. Callers change
 * the data through replaceCoworkers, setSelectedIds and setLoading, and each of these rebinds
 * every row.
 */
package app.area;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.CoworkerItemBinding;
import app.binding.FooterItemBinding;
import app.response.UserSession;
import app.userinfo.UserInfoAdapter;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import images.ImageLoader;
import strings.StringDecoder;

import java.util.ArrayList;

public class CoworkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UserInfoAdapter.UserSelectListener {

    /**
     * Held by reference, so replaceCoworkers changes the same list object that was passed to the
     * constructor.
     */
    private ArrayList<Coworker> coworkers;
    /**
     * Ids shown with a check mark in list mode 4; onBindViewHolder reads this list only in that
     * branch.
     */
    private ArrayList<String> selectedIds;
    /**
     * Selects the action icon. Modes 3 and 5 show follow toggles, as does mode 0 for coworkers who
     * are not preregistered. Mode 4 shows selection checks, and any other value hides the icon.
     */
    private final int listMode;
    /**
     * True while more data is awaited; it drives the footer animation and makes footer taps do
     * nothing.
     */
    private boolean loading;
    private final boolean showOnlineState;
    private final boolean showUserInfo;
    private boolean followEnabled;
    private boolean showDelegations;
    /**
     * Takes precedence over loading when the footer is bound.
     */
    private boolean showNoResults;
    private Activity activity;
    private UserSession userData;
    private ImageLoader imageLoader;
    private final LayoutInflater inflater;
    CoworkerAdapterListener listener;

    /**
     * Footer and element view types must differ.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ELEMENT = 1;

    /**
     * Caches the row binding's views so onBindViewHolder can set them directly; setTag tags the
     * row root, which is the view the item click listener receives.
     */
    public static class CoworkerViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        ImageView avatar;
        TextViewCF nameText;
        TextViewCF delegationsText;
        TextViewCF followsMeLabel;
        ImageView actionIcon;
        ImageView adminIcon;
        ImageView availabilityIcon;
        CoworkerItemBinding binding;

        public CoworkerViewHolder(CoworkerItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.avatar = binding.avatarImage;
            this.nameText = binding.nameText;
            this.delegationsText = binding.delegationsText;
            this.followsMeLabel = binding.followsMeText;
            this.actionIcon = binding.actionImage;
            this.adminIcon = binding.adminImage;
            this.availabilityIcon = binding.availabilityImage;
            this.binding = binding;
        }

        public CoworkerItemBinding getBinding() {
            return binding;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }

    }

    /**
     * Holder for the footer row, exposing only its message text.
     */
    public static class StatusViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        TextViewCF messageText;

        public StatusViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            this.messageText = binding.messageText;
        }

    }

    @Override
    public int getItemViewType(int number) {
        if (isFooterPosition(number)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ELEMENT;
        }
    }

    /**
     * The footer sits at index size(), one past the last coworker: with 5 coworkers, rows 0 to 4
     * are elements and row 5 is the footer; with none, the footer is row 0.
     */
    private boolean isFooterPosition(int number) {
        return number == coworkers.size();
    }

    public CoworkerAdapter(Activity activity, ArrayList<Coworker> coworkers, int listMode, boolean followEnabled, boolean showDelegations, UserSession userData, boolean showOnlineState, CoworkerAdapterListener listener, boolean showUserInfo) {
        this.inflater = LayoutInflater.from(activity);
        this.coworkers = coworkers;
        this.listMode = listMode;
        this.activity = activity;
        this.imageLoader = new ImageLoader(activity);
        this.followEnabled = followEnabled;
        this.showDelegations = showDelegations;
        this.userData = userData;
        this.showOnlineState = showOnlineState;
        this.listener = listener;
        this.showUserInfo = showUserInfo;
    }

    /**
     * Also clears loading, which stops any running footer animation at its next tick and lets the
     * rebind show the non-loading footer text.
     */
    public void setSelectedIds(ArrayList<String> selectedIds) {
        this.selectedIds = selectedIds;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Copies into the existing list rather than swapping references, so the adapter and the
     * constructor's caller keep sharing one list; loading is cleared as in setSelectedIds.
     */
    public void replaceCoworkers(ArrayList<Coworker> coworkers) {
        this.coworkers.clear();
        this.coworkers.addAll(coworkers);
        loading = false;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the message appears only when the footer is next
     * bound, for example after setLoading or replaceCoworkers.
     */
    public void setShowNoResults(boolean showNoResults) {
        this.showNoResults = showNoResults;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is never zero even with no coworkers.
        return coworkers.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        // Footer and element rows get separate click paths. The footer goes through onFooterClick,
        // which ignores taps while loading. Element rows pass their root view, tagged with its
        // Coworker in onBindViewHolder, to the listener.
        switch (viewType) {

            case TYPE_FOOTER:
                FooterItemBinding binding = FooterItemBinding.inflate(inflater, parent, false);
                binding.getRoot().setOnClickListener(view -> onFooterClick(view));
                return new StatusViewHolder(binding);

            case TYPE_ELEMENT:
                CoworkerItemBinding cellBinding = CoworkerItemBinding.inflate(inflater, parent, false);
                View view = cellBinding.getRoot();
                view.setOnClickListener(v -> onItemClick(v));
                return new CoworkerViewHolder(cellBinding);
        }

        return holder;
    }
    /**
     * Only called for a nonzero block type: 1 shows the muted icon and any other value the blocked
     * icon. Clearing the tag and click listener stops a recycled row from keeping a follow action
     * from a previous coworker.
     */
    private void bindBlockedIcon(CoworkerViewHolder holder, Coworker cw) {
        int icon = cw.getBlockType() == 1 ? R.drawable.coworker_icon_muted : R.drawable.coworker_icon_blocked;

        holder.actionIcon.setVisibility(View.VISIBLE);
        holder.actionIcon.setImageResource(icon);
        holder.actionIcon.setTag(null);
        holder.actionIcon.setOnClickListener(null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer text priority: the no-results message first, then the loading animation,
        // otherwise a default message.
        if (holder instanceof StatusViewHolder) {
            final StatusViewHolder statusHolder = (StatusViewHolder) holder;
            statusHolder.messageText.setTextColor(AppUtils.primaryColor);

            if (showNoResults) {
                statusHolder.messageText.setText(StringUtils.localize(StringDecoder.decode(-324036052357862L)));
            } else if (loading) {
                // The first update comes after 300 ms and then every 600 ms. dots cycles through
                // 1, 2 and 3, then resets to 0 so the next run shows 1 again. Rescheduling stops
                // on the first run that finds loading false.
                Handler handlerLoading = new Handler();
                handlerLoading.postDelayed(new Runnable() {
                    int dots = 0;

                    @Override
                    public void run() {

                        dots = dots + 1;

                        if (loading) {

                            if (dots == 1) {
                                statusHolder.messageText.setText(StringUtils.localize(StringDecoder.decode(-323293023015654L)) + StringDecoder.decode(-323327382754022L));
                            } else if (dots == 2) {
                                statusHolder.messageText.setText(StringUtils.localize(StringDecoder.decode(-323335972688614L)) + StringDecoder.decode(-323370332426982L));
                            } else if (dots == 3) {
                                statusHolder.messageText.setText(StringUtils.localize(StringDecoder.decode(-323383217328870L)) + StringDecoder.decode(-323417577067238L));
                            }

                            if (dots == 3) {
                                dots = 0;// reset
                            }

                            handlerLoading.postDelayed(this, 600);
                        }
                    }
                }, 300);

            } else {
                statusHolder.messageText.setText(StringUtils.localize(StringDecoder.decode(-324087591965414L)));
            }

        } else if (holder instanceof CoworkerViewHolder) {

            final CoworkerViewHolder viewHolder = (CoworkerViewHolder) holder;

            final Coworker coworker = coworkers.get(position);

            // Tagging the root lets the listener's onItemClick read the Coworker from the tapped
            // view.
            viewHolder.setTag(coworker);

            imageLoader
                    .target(viewHolder.avatar)
                    .loadUrl(ImageUrlBuilder.build(coworker.getImage(), StringDecoder.decode(-324130541638374L)), true, true);

            String name = coworker.getCompleteName();
            // A positive count appends a suffix built from fixed strings, the count and a
            // lowercased localized label; zero or a negative count leaves only the name.
            if (coworker.getNumberPublications() > 0) {
                name += StringDecoder.decode(-324156311442150L) + coworker.getNumberPublications() + StringDecoder.decode(-324164901376742L) + StringUtils.localize(StringDecoder.decode(-324173491311334L)).toLowerCase();
            }

            SpannableString spanString = new SpannableString(name);
            // Bold covers exactly the name characters. The color and 0.8 size spans start one
            // character after the name, so the first appended character keeps the normal style.
            // For example, a 10-character name is bold on 0 to 9, and the smaller colored text
            // runs from 11 to the end.
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, coworker.getCompleteName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (coworker.getNumberPublications() > 0) {
                spanString.setSpan(new ForegroundColorSpan(AppUtils.primaryColor), coworker.getCompleteName().length() + 1, name.length(), 0);
                spanString.setSpan(new RelativeSizeSpan(0.8f), coworker.getCompleteName().length() + 1, name.length(), 0);
            }

            viewHolder.nameText.setText(spanString);

            // The adapter passes itself as the select listener, so a chip tap reaches
            // onUserSelected and then the listener's onUserInfoClick. The else branch clears the
            // view so a recycled row shows no chips from a previous coworker.
            if (coworker.hasUserInfo() && showUserInfo) {
                viewHolder.getBinding().userInfoView.setUserInfo(coworker.getUserInfo(), R.color.grey_chip, this);
                viewHolder.getBinding().userInfoView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.getBinding().userInfoView.clear();
                viewHolder.getBinding().userInfoView.setVisibility(View.GONE);
            }

            // The hidden branch sets GONE and the shown branch sets VISIBLE again, so a
            // recycled row hidden once can show again.
            if (showDelegations && !userData.isRestricted() && !coworker.isGuest()) {
                viewHolder.delegationsText.setText(coworker.getDelegations());
                viewHolder.delegationsText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.delegationsText.setVisibility(View.GONE);
            }

            // Follow controls need all of these: follow enabled, a coworker other than the
            // signed-in user, a session that is not restricted, a coworker who is not a guest, and
            // personal walls enabled for the company.
            if (followEnabled && !coworker.getId().equals(userData.getId())  && !userData.isRestricted() && !coworker.isGuest() && userData.getCompanySettings().isPersonalWallEnabled()) {

                if (coworker.isFollowsMe()) {
                    viewHolder.followsMeLabel.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.followsMeLabel.setVisibility(View.GONE);
                }

                viewHolder.followsMeLabel.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

                // A block type of 0 means not blocked; in both branches, blocked coworkers always
                // get the muted or blocked icon instead of a follow or check icon.
                if (coworker.getBlockType() == 0) {
                    if ((!coworker.isPreregistered() && listMode == 0) || listMode == 3 || listMode == 5) {
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);

                        if (coworker.isFollow()) {
                            viewHolder.actionIcon.setImageResource(R.drawable.coworkercell_icon_following);
                        } else {
                            viewHolder.actionIcon.setImageResource(R.drawable.coworkercell_icon_follow);
                        }

                        viewHolder.actionIcon.setColorFilter(AppUtils.primaryColor);

                        // The icon carries its Coworker so the listener's onActionClick can tell
                        // which row was tapped.
                        viewHolder.actionIcon.setTag(coworker);

                        viewHolder.actionIcon.setOnClickListener(v -> onActionClick(v));
                    } else if (listMode == 4) {

                        if (selectedIds.contains(coworker.getId())) {
                            viewHolder.actionIcon.setVisibility(View.VISIBLE);
                            viewHolder.actionIcon.setImageResource(R.drawable.area_icon_check);
                            viewHolder.actionIcon.setColorFilter(AppUtils.primaryColor);
                        } else {
                            viewHolder.actionIcon.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.actionIcon.setVisibility(View.GONE);
                    }

                } else {
                    bindBlockedIcon(viewHolder, coworker);
                }

            } else {
                // Without follow controls, only the block state can show an icon, and the
                // follows-me label is always hidden.
                if (coworker.getBlockType() == 0) {
                    viewHolder.actionIcon.setVisibility(View.GONE);
                } else {
                    bindBlockedIcon(viewHolder, coworker);
                }
                viewHolder.followsMeLabel.setVisibility(View.GONE);
            }

            if (coworker.isAdmin()) {
                viewHolder.adminIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adminIcon.setVisibility(View.GONE);
            }
            //If user has availability
            if (coworker.getUserAvailability() != 0) {
                // Any nonzero availability is turned into a drawable by DeviceInfo, which is
                // loaded into the icon when one is returned.
                Drawable icon = DeviceInfo.getAvailabilityIcon(activity, coworker.getUserAvailability());
                if (icon != null) {
                    viewHolder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.target(viewHolder.availabilityIcon).loadDrawable(icon);
                }
            } else {
                viewHolder.availabilityIcon.setVisibility(View.GONE);
            }
        }
    }

    private void onItemClick(View v) {
        this.listener.onItemClick(v);
    }

    private void onActionClick(View v) {
        this.listener.onActionClick(v);
    }

    /**
     * Taps while loading are ignored, as is a tap when no listener was given.
     */
    private void onFooterClick(View v) {
        if (!this.loading) {
            if (this.listener != null) {
                this.listener.onFooterClick(v);
            }
        }
    }

    @Override
    public void onUserSelected(UserInfo info) {
        this.listener.onUserInfoClick(info);
    }

    /**
     * Callbacks for row, action icon, footer and user-info taps; the views passed to onItemClick
     * and onActionClick carry the Coworker as their tag.
     */
    public interface CoworkerAdapterListener {
        void onItemClick(View view);
        void onActionClick(View view);
        void onFooterClick(View view);

        void onUserInfoClick(UserInfo userInfo);
    }
}
