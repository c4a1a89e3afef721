/*
 * Shows the loaded invitations in a RecyclerView with one extra footer row after them. Each
 * invitation row is built in code as a ConstraintLayout. Its avatar, name and status icon carry
 * fixed view ids, so a recycled row finds and reuses the views it already has instead of adding
 * new ones. The invitation list and the total count come from the caller. The list is held by
 * reference, so the caller can append to it and then call setCount to redraw. Tapping a status
 * icon tells the listener and puts a spinner over the icon. The spinner stays until that row is
 * bound again.
 */
package invitation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FooterItemBinding;
import app.invitations.InvitationsAdapter;
import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Invitation;
import com.valtevel.woworker.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import strings.StringDecoder;

public class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Same list object the caller passed in, not a copy, so items the caller adds appear after the
     * next notifyDataSetChanged.
     */
    private final ArrayList<Invitation> invitations;
    private final InvitationListener listener;
    /**
     * Total number of invitations available, compared with invitations.size() to decide whether
     * the footer can load more. Example: count 45 with 20 loaded means more remain; count 20 with
     * 20 loaded means none remain.
     */
    private int count;


    public InvitationAdapter(ArrayList<Invitation> invitations, int count, InvitationListener
            listener) {
        this.invitations = invitations;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One more than the list for the footer, so an empty list still shows the footer alone at
        // position 0.
        return invitations.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(isFooter(position)) {
            // Type 2 marks the footer and type 1 an invitation row; onCreateViewHolder branches on
            // these same two values.
            return 2;
        }
        return 1;
    }

    private boolean isFooter(int position) {
        // The footer sits at the index just past the last invitation.
        return position == invitations.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                    parent, int viewType) {
        if (viewType == 2) {
            FooterItemBinding binding;
            binding = FooterItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The footer's click handler is attached once when it is created; onFooterClick checks
            // the count on each tap.
            binding.getRoot().setOnClickListener(this::onFooterClick);
            return new InvitationsAdapter.FooterViewHolder(binding);
        }
        // The row starts as an empty ConstraintLayout. Its children are added the first time the
        // row is bound.
        ConstraintLayout root = new ConstraintLayout(parent.getContext());

        return new InvitationViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder's class rather than on the position's view type.
        if (holder instanceof InvitationsAdapter.FooterViewHolder) {
            InvitationsAdapter.FooterViewHolder fVH = (InvitationsAdapter.FooterViewHolder) holder;
            fVH.label.setTextColor(AppUtils.primaryColor);
            if (count > invitations.size()) {
                // Shown while more invitations remain to load; the other label is shown once
                // everything is loaded.
                fVH.label.setText(StringUtils.translate(StringDecoder.decode(-522064109474534L)));
            } else {
                fVH.label.setText(StringUtils.translate(StringDecoder.decode(-522107059147494L)));
            }
        } else if (holder instanceof InvitationViewHolder) {
            bindInvitation((InvitationViewHolder) holder, position);
        }
    }

    private void bindInvitation(InvitationViewHolder holder, int position) {
        Invitation invitation = invitations.get(position);
        // The coworker is stored as the row root's tag.
        holder.setTag(invitation.getCoworker());

        // All three children must exist before applyRowConstraints runs, because
        // ConstraintSet.clone reads the root's current children. Each builder also replaces its
        // view's layout params, which would drop earlier constraints, so the constraints must be
        // applied after the builders.
        ImageView avatar = buildAvatar(holder.getRoot(), holder.getRoot().getContext(), invitation);
        TextView name = buildNameView(holder.getRoot(), holder.getRoot().getContext(), invitation);
        ImageView action = buildStatusIcon(holder.getRoot(), holder.getRoot().getContext(), invitation);

        applyRowConstraints(holder.getRoot(), avatar, name, action);
        // The click handler is replaced on every bind, so on a recycled row it captures the
        // current invitation and not the one shown there before.
        action.setOnClickListener(view -> onAcceptClick(invitation, holder, view));
        // Clears any spinner a recycled row still shows from an earlier accept tap.
        removeProgress(holder.getRoot());
    }

    private void onAcceptClick(Invitation invitation, InvitationViewHolder holder, View view) {
        // The listener is told first; the spinner then shows that the request is pending until a
        // redraw rebinds this row.
        listener.onAccept(invitation);
        showProgress(holder.getRoot());
    }

    private ImageView buildStatusIcon(ConstraintLayout root, Context context, Invitation invitation) {
        // Looks the icon up by its fixed id, so a rebind reuses the existing view instead of
        // adding a duplicate.
        ImageView imageView = root.findViewById(1856439);
        if(imageView == null) {
            imageView =  new ImageView(context);
            imageView.setId(1856439);
            root.addView(imageView);
        }
        // 40dp square icon with a 10dp end margin. These fresh params carry no constraints until
        // applyRowConstraints runs.
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(DeviceInfo.dpToPx(40), DeviceInfo.dpToPx(40));
        params.setMarginEnd(DeviceInfo.dpToPx(10));
        imageView.setLayoutParams(params);
        // Invitations already marked for assistance get the confirmed icon; all others get the
        // bordered icon.
        if(invitation.isStateAssistance()) {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.selectedcoworkercell_icon_confirmed).into(imageView);
        } else {
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(imageView);
        }
        return imageView;
    }

    private ImageView buildAvatar(ConstraintLayout root, Context context, Invitation invitation) {
        ImageView imageView = root.findViewById(1856437);
        if(imageView == null) {
            imageView =  new CircleImageView(context);
            imageView.setId(1856437);
            root.addView(imageView);
        }
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(DeviceInfo.dpToPx(35), DeviceInfo.dpToPx(35)));
        // Images are loaded with the listener activity's application context, not the context
        // passed in.
        ImageLoader.with(listener.getContext().getApplicationContext()).load(invitation.getCoworker().getImage()).into(imageView);
        return imageView;
    }

    private TextView buildNameView(ConstraintLayout root, Context context, Invitation invitation) {
        TextView textView = root.findViewById(1856438);
        if(textView == null) {
            textView =  new TextView(context);
            textView.setId(1856438);
            root.addView(textView);
        }
        textView.setText(invitation.getCoworker().getCompleteName());
        // 8dp of horizontal padding keeps the name away from the avatar and the icon.
        textView.setPadding(DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8), 0);
        return textView;
    }

    private void onFooterClick(View view) {
        // Taps are ignored once every invitation is loaded, matching the footer label chosen in
        // onBindViewHolder.
        if (count > invitations.size()) {
            listener.onFooterTapped();
        }
    }

    /**
     * The side values are ConstraintSet constants: 3 TOP, 4 BOTTOM, 6 START, 7 END. The avatar is
     * pinned to the start, the icon to the end, and all three are centred vertically.
     */
    private void applyRowConstraints(ConstraintLayout root, ImageView imageView, TextView textView, ImageView imageItemView) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);

        constraintSet.connect(imageView.getId(), 3, root.getId(), 3);
        constraintSet.connect(imageView.getId(), 6, root.getId(), 6);
        constraintSet.connect(imageView.getId(), 4, root.getId(), 4);

        constraintSet.connect(textView.getId(), 3, root.getId(), 3);
        // The name fills the space between the avatar's end and the icon's start. A horizontal
        // bias of 0 keeps it aligned to the start within that space.
        constraintSet.connect(textView.getId(), 6, imageView.getId(), 7);
        constraintSet.connect(textView.getId(), 4, root.getId(), 4);
        constraintSet.connect(textView.getId(), 7, imageItemView.getId(), 6);
        constraintSet.setHorizontalBias(textView.getId(), 0.0f);

        constraintSet.connect(imageItemView.getId(), 3, root.getId(), 3);
        constraintSet.connect(imageItemView.getId(), 7, root.getId(), 7);
        constraintSet.connect(imageItemView.getId(), 4, root.getId(), 4);

        constraintSet.applyTo(root);
    }

    /**
     * Pins all four sides of the spinner to the status icon, which centres the 30dp spinner over
     * the 40dp icon.
     */
    private void applyProgressConstraints(ConstraintLayout root, ImageView imageView, ProgressBar progress) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(root);

        constraintSet.connect(progress.getId(), 3, imageView.getId(), 3);
        constraintSet.connect(progress.getId(), 6, imageView.getId(), 6);
        constraintSet.connect(progress.getId(), 7, imageView.getId(), 7);
        constraintSet.connect(progress.getId(), 4, imageView.getId(), 4);

        constraintSet.applyTo(root);
    }

    private void removeProgress(ConstraintLayout root) {

        // Looks the spinner up by the id that showProgress gives it.
        View view = root.findViewById(1856441);
        if(view != null) {
            root.removeView(view);
        }
    }

    private void showProgress(ConstraintLayout root) {
        // If the row has no status icon yet, no spinner is added.
        ImageView viewById = root.findViewById(1856439);
        if(viewById != null) {
            // While the request is pending, the icon is reset to the bordered drawable.
            ImageLoader.with(listener.getContext().getApplicationContext()).load(R.drawable.border_not_assistance).into(viewById);
            ProgressBar progressBar = new ProgressBar(root.getContext());
            progressBar.setId(1856441);
            root.addView(progressBar);
            // Layout params must be set before the constraints are applied, because applyTo writes
            // into the view's existing params.
            progressBar.setLayoutParams(new ConstraintLayout.LayoutParams(DeviceInfo.dpToPx(30), DeviceInfo.dpToPx(30)));
            applyProgressConstraints(root, viewById, progressBar);
        }
    }

    /**
     * Updates the total and redraws every row and the footer. Redrawing rebinds the rows, which
     * removes their pending spinners.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }
    /**
     * Callbacks the adapter calls: onAccept on an icon tap, onFooterTapped when more remain, and
     * getContext, whose activity is used to load images.
     */
    public interface InvitationListener {
        void onFooterTapped();

        void onAccept(Invitation invitation);

        Activity getContext();
    }

    /**
     * Row holder whose root gets a fixed id, because applyRowConstraints connects the children to
     * root.getId(). The root is full width, wraps its height and has 5dp of padding on every side.
     */
    public static class InvitationViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout root;

        public InvitationViewHolder(ConstraintLayout root) {
            super(root);
            this.root = root;
            this.root.setId(1856440);
            this.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.root.setPadding(DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(5), DeviceInfo.dpToPx(5));
        }

        public ConstraintLayout getRoot() {
            return root;
        }

        public void setTag(Object tag) {
            root.setTag(tag);
        }
    }
}
