package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.ClearableEditText;
import viewbinding.ViewBindings;

/**
 * Binds selector_meeting_room; every listed view is required.
 */
public final class SelectorMeetingRoomBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView roomsListView;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  private SelectorMeetingRoomBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView roomsListView, @NonNull ClearableEditText searchEditText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.roomsListView = roomsListView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped until the caller supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectorMeetingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind() needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.selector_meeting_room, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectorMeetingRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With rooms_list_view and toolbar both absent,
      // rooms_list_view is named.
      id = R.id.rooms_list_view;
      ExpandableListView roomsListView = ViewBindings.findChildViewById(rootView, id);
      if (roomsListView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new SelectorMeetingRoomBinding((LinearLayout) rootView, roomsListView, searchEditText,
          toolbar);
    }
    // The message uses the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
