package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.euromaster.myeuromaster.R;
import viewbinding.ViewBindings;

/**
 * Binds record_sound; every listed view is required.
 */
public final class RecordSoundBinding {
  /**
   * The inflated tree itself. bind() casts it, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView maxDurationText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final LinearLayout waveContainer;

  private RecordSoundBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer,
      @NonNull Button closeButton, @NonNull TextView maxDurationText, @NonNull Button sendButton,
      @NonNull LinearLayout waveContainer) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.closeButton = closeButton;
    this.maxDurationText = maxDurationText;
    this.sendButton = sendButton;
    this.waveContainer = waveContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. Attaching is done below so
    // that bind() always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.record_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordSoundBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the view that was not found.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.max_duration_text;
      TextView maxDurationText = ViewBindings.findChildViewById(rootView, id);
      if (maxDurationText == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.wave_container;
      LinearLayout waveContainer = ViewBindings.findChildViewById(rootView, id);
      if (waveContainer == null) {
        break missingId;
      }

      // Any root other than a LinearLayout throws ClassCastException instead of binding.
      return new RecordSoundBinding((LinearLayout) rootView, chronometer, closeButton,
          maxDurationText, sendButton, waveContainer);
    }
    // An id unknown to these resources throws Resources.NotFoundException rather than the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
