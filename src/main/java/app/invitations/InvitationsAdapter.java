/*
 * Lists invitations in a RecyclerView, with one coworker row per invitation and a single footer
 * row after them. Each row shows the invited coworker's avatar, name and a status icon chosen from
 * the invitation state. Its root view carries the coworker, so a tap can pass it to the listener.
 * The footer compares count with the loaded list size. When count is larger, it shows one label
 * and a tap opens the full list; otherwise it shows another label and taps do nothing.
 */
package app.invitations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.CoworkerItemBinding;
import app.binding.FooterItemBinding;
import images.ImageLoader;
import strings.StringDecoder;
import app.util.StringUtils;

public class InvitationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Created from the parent's context in onCreateViewHolder.
     */
    private LayoutInflater inflater;

    private final InvitationsListener listener;

    private ArrayList<Invitation> invitations;
    private final ImageLoader imageLoader;
    /**
     * Compared with invitations.size() to choose the footer label and to decide whether a footer
     * tap opens everything; setCount changes it.
     */
    private int count;

    public InvitationsAdapter(InvitationsListener listener, ArrayList<Invitation> invitations, int count) {
        this.listener = listener;
        this.invitations = invitations;
        imageLoader = new ImageLoader(listener.getContext());
        this.count = count;
    }

    private void bindInvitationCell(InvitationViewHolder holder, int listPosition) {
        Invitation invitation = invitations.get(listPosition);
        // onCoworkerClick reads this coworker tag back from the clicked view.
        holder.setTag(invitation.getCoworker());
        imageLoader.into(holder.avatar).load(invitation.getCoworker().getImage(), true, true);
        holder.name.setText(invitation.getCoworker().getCompleteName());
        // The badge, secondary label and action icon are hidden on every bind, so recycled holders
        // never show them.
        holder.badge.setVisibility(View.GONE);
        holder.secondaryLabel.setVisibility(View.GONE);
        holder.actionIcon.setVisibility(View.GONE);

        // State is compared as text: "1" gives the confirmed icon, "2" the rejected icon, and any
        // other value the undefined icon.
        if(invitation.getState().equals(String.valueOf(1))) {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_confirmed));
        } else if(invitation.getState().equals(String.valueOf(2))) {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_rejected));
        } else {
            holder.statusIcon.setImageDrawable(listener.getContext().getResources().getDrawable(R.drawable.selectedcoworkercell_icon_undefined));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.label.setTextColor(AppUtils.primaryColor);
            // For example, count 12 with 5 loaded invitations shows the first label, while count 5
            // with 5 loaded shows the second.
            if (this.count > invitations.size()) {
                footerViewHolder.label.setText(StringUtils.translate(StringDecoder.decode(-521063382094566L)));
            } else {
                footerViewHolder.label.setText(StringUtils.translate(StringDecoder.decode(-521106331767526L)));
            }
        } else if (holder instanceof InvitationViewHolder){
            InvitationViewHolder invitationViewHolder = (InvitationViewHolder) holder;
            bindInvitationCell(invitationViewHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Only view type 2 gets the footer; every other type falls through to an invitation
            // row.
            case 2 :
                final FooterItemBinding binding = FooterItemBinding.inflate(inflater, parent, false);
                binding.getRoot().setOnClickListener(view -> onFooterClick(view));
                return new FooterViewHolder(binding);
        }

        final CoworkerItemBinding binding = CoworkerItemBinding.inflate(inflater, parent, false);
        binding.getRoot().setOnClickListener(view -> onCoworkerClick(view));
        return new InvitationViewHolder(binding);
    }

    private boolean isFooterPosition(int position) {
        // The footer sits right after the last invitation: with 3 invitations, rows take positions
        // 0 to 2 and the footer takes 3.
        return position == invitations.size();
    }

    private void onFooterClick(View view) {
        // Uses the same test as the footer label, so a tap opens the full list only when the label
        // offered more.
        if ((this.count) > invitations.size()) {
            listener.openAll();
        }
    }

    private void onCoworkerClick(View view) {
        // The tag was set in bindInvitationCell, so the row's coworker reaches the listener.
        listener.openCoworker((Coworker) view.getTag());
    }

    public void setCount(int count){
        // Takes effect the next time the footer is bound or tapped.
        this.count = count;
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer, so an empty list still shows the footer alone.
        return invitations.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (!isFooterPosition(position)) {
            return 1;
        }
        return 2;
    }

    /**
     * Holds the views of one coworker row, taken from its binding.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        public ImageView avatar;

        public TextViewCF name;

        public TextViewCF badge;

        public TextViewCF secondaryLabel;

        public ImageView statusIcon;

        public ImageView actionIcon;

        public InvitationViewHolder(CoworkerItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();

            avatar = binding.avatarImage;
            name = binding.nameText;
            badge = binding.badgeText;
            secondaryLabel = binding.secondaryText;
            statusIcon = binding.statusImage;
            actionIcon = binding.actionImage;
        }

        /**
         * Stored on the root view, which is also the view the click listener receives.
         */
        public void setTag(Object data) {
            rootView.setTag(data);
        }
    }

    /**
     * Holds the footer row's label.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        public TextViewCF label;

        public FooterViewHolder(FooterItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();

            label = binding.labelText;
        }

    }
}
