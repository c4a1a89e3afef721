/*
 * Gives typed access to the add_vote layout, a ScrollView holding fifteen required views: two
 * switches, several text views, user images, a user data block and two sets of three vote icons.
 * inflate builds the tree and calls bind. bind finds each view in a fixed order and either returns
 * a fully populated binding or throws, naming the first id it could not find. Every public field
 * is final and is set once in the private constructor, so a binding always reflects the tree it
 * was made from.
 */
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

public final class AddVoteBinding {
  /**
   * The ScrollView at the top of the layout; bind casts its argument to this type only at the end,
   * after every lookup has passed.
   */
  private final ScrollView rootView;

  public final SwitchCompat switchAnonymous;

  public final TextView title;

  public final LinearLayout userDataLayout;

  public final CircleImageView userImage;

  public final TextView userName;

  public final ImageView voteDown;

  public final ImageView voteMaybe;

  public final ImageView voteUp;

  /**
   * This field and the six below come from a second set of ids, separate from switchAnonymous,
   * userImage, userName and the other fields above it. Both sets must be present in the layout for
   * bind to succeed.
   */
  public final SwitchCompat anonymousSwitch;

  public final ImageView avatarImage;

  public final TextView descriptionText;

  public final TextView nameText;

  public final ImageView voteOneIcon;

  public final ImageView voteThreeIcon;

  public final ImageView voteTwoIcon;

  private AddVoteBinding(ScrollView rootView, SwitchCompat switchAnonymous,
      TextView title, LinearLayout userDataLayout,
      CircleImageView userImage, TextView userName, ImageView voteDown,
      ImageView voteMaybe, ImageView voteUp, SwitchCompat anonymousSwitch, ImageView avatarImage,
      TextView descriptionText, TextView nameText, ImageView voteOneIcon, ImageView voteThreeIcon,
      ImageView voteTwoIcon) {
    this.rootView = rootView;
    this.switchAnonymous = switchAnonymous;
    this.title = title;
    this.userDataLayout = userDataLayout;
    this.userImage = userImage;
    this.userName = userName;
    this.voteDown = voteDown;
    this.voteMaybe = voteMaybe;
    this.voteUp = voteUp;
    this.anonymousSwitch = anonymousSwitch;
    this.avatarImage = avatarImage;
    this.descriptionText = descriptionText;
    this.nameText = nameText;
    this.voteOneIcon = voteOneIcon;
    this.voteThreeIcon = voteThreeIcon;
    this.voteTwoIcon = voteTwoIcon;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout params and is not attached anywhere.
   */
  public static AddVoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddVoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and then adds the view by hand when asked. Passing attachToParent true
    // with a null parent fails with NullPointerException at addView.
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
      // Lookup order decides which id is reported when several are missing. If both voteUp and
      // vote_two_icon are absent, the break runs while id still holds voteUp's id, so only that
      // view is named.
      id = R.id.switch_anonymous;
      SwitchCompat switchAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (switchAnonymous == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userDataLayout;
      LinearLayout userDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDataLayout == null) {
        break missingId;
      }

      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.voteDown;
      ImageView voteDown = ViewBindings.findChildViewById(rootView, id);
      if (voteDown == null) {
        break missingId;
      }

      id = R.id.voteMaybe;
      ImageView voteMaybe = ViewBindings.findChildViewById(rootView, id);
      if (voteMaybe == null) {
        break missingId;
      }

      id = R.id.voteUp;
      ImageView voteUp = ViewBindings.findChildViewById(rootView, id);
      if (voteUp == null) {
        break missingId;
      }

      // The second set of ids starts here. A layout that carries switch_anonymous but not
      // anonymous_switch passes every earlier check and fails at this point.
      id = R.id.anonymous_switch;
      SwitchCompat anonymousSwitch = ViewBindings.findChildViewById(rootView, id);
      if (anonymousSwitch == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vote_one_icon;
      ImageView voteOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteOneIcon == null) {
        break missingId;
      }

      id = R.id.vote_three_icon;
      ImageView voteThreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteThreeIcon == null) {
        break missingId;
      }

      id = R.id.vote_two_icon;
      ImageView voteTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (voteTwoIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ScrollView.
      return new AddVoteBinding((ScrollView) rootView, switchAnonymous, title, userDataLayout,
          userImage, userName, voteDown, voteMaybe, voteUp, anonymousSwitch, avatarImage,
          descriptionText, nameText, voteOneIcon, voteThreeIcon, voteTwoIcon);
    }
    // Resources.getResourceName yields the package:type/entry form, so the message identifies the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
