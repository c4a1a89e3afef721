package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.euromaster.myeuromaster.R;

import viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of add_vote; the root must be a ScrollView.
 */
public final class AddVoteBinding {
  private final ScrollView rootView;

  public final SwitchCompat switchAnonymous;

  public final TextView title;

  public final LinearLayout userDataLayout;

  public final CircleImageView userImage;

  public final TextView userName;

  public final ImageView voteDown;

  public final ImageView voteMaybe;

  public final ImageView voteUp;

  private AddVoteBinding(ScrollView rootView, SwitchCompat switchAnonymous,
      TextView title, LinearLayout userDataLayout,
      CircleImageView userImage, TextView userName, ImageView voteDown,
      ImageView voteMaybe, ImageView voteUp) {
    this.rootView = rootView;
    this.switchAnonymous = switchAnonymous;
    this.title = title;
    this.userDataLayout = userDataLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.voteDown = voteDown;
    this.voteMaybe = voteMaybe;
    this.voteUp = voteUp;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached.
   */
  public static AddVoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddVoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false; attaching is done below only when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddVoteBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Each of the eight views is required; the first one that is missing is the only one
      // reported.
      id = R.ViewIds.switch_anonymous;
      SwitchCompat switchAnonymous = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchAnonymous == null) {
        break missingId;
      }

      id = R.ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.userDataLayout;
      LinearLayout userDataLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.ViewIds.userImage;
      CircleImageView userImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // userName is distinct from userImage and userDataLayout; each is looked up and checked
      // separately.
      id = R.ViewIds.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.ViewIds.voteDown;
      ImageView voteDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voteDown == null) {
        break missingId;
      }

      id = R.ViewIds.voteMaybe;
      ImageView voteMaybe = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voteMaybe == null) {
        break missingId;
      }

      id = R.ViewIds.voteUp;
      ImageView voteUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voteUp == null) {
        break missingId;
      }

      return new AddVoteBinding((ScrollView) rootView, switchAnonymous, title, userDataLayout,
          userImage, userName, voteDown, voteMaybe, voteUp);
    }
    // id still holds the last id assigned, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
