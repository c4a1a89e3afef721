package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import viewbinding.ViewBindings;

/**
 * Binds activity_create_group; every listed view is required.
 */
public final class ActivityCreateGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ButtonView nextButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ClearableEditText searchField;

  @NonNull
  public final AddMemberViewer selectedMembers;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. It is reached only from bind, once all six views are non-null.
   */
  private ActivityCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ButtonView nextButton,
      @NonNull RecyclerView recyclerView, @NonNull ClearableEditText searchField,
      @NonNull AddMemberViewer selectedMembers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.selectedMembers = selectedMembers;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts. With true it
    // would be the parent.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id changes before each lookup, and after a break it holds the failing one. A new view
      // needs both lines, in this order.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      ButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The camel-case ids here (searchField, recyclerView) must match the layout exactly. The
      // other ids use underscores.
      id = R.id.searchField;
      ClearableEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.selected_members;
      AddMemberViewer selectedMembers = ViewBindings.findChildViewById(rootView, id);
      if (selectedMembers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCreateGroupBinding((LinearLayout) rootView, contentLayout, nextButton,
          recyclerView, searchField, selectedMembers, toolbar);
    }
    // getResourceName yields "package:id/entry", for example ending in ":id/selected_members".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
