/*
 * Gives typed access to the voice-selection layout: a radio group, three radio buttons and four
 * text views under a ConstraintLayout root. inflate builds the view tree from
 * R.layout.layout_camera_voice and calls bind. bind finds the eight children in the order the
 * fields are declared and builds the binding only if all exist; otherwise it reports the first
 * missing ID and returns null. No field aliases the root, so getRoot is the only handle on it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot and set only through the private constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbVoiceFunny;

  @NonNull
  public final RadioButton rbVoiceOrigin;

  @NonNull
  public final RadioButton rbVoiceUncle;

  @NonNull
  public final RadioGroup rgVoices;

  @NonNull
  public final TextView tvVoiceFunny;

  @NonNull
  public final TextView tvVoiceOrigin;

  @NonNull
  public final TextView tvVoiceTypes;

  @NonNull
  public final TextView tvVoiceUncle;

  /**
   * Only bind calls this, after all eight lookups succeed.
   */
  private LayoutCameraVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbVoiceFunny, @NonNull RadioButton rbVoiceOrigin,
      @NonNull RadioButton rbVoiceUncle, @NonNull RadioGroup rgVoices,
      @NonNull TextView tvVoiceFunny, @NonNull TextView tvVoiceOrigin,
      @NonNull TextView tvVoiceTypes, @NonNull TextView tvVoiceUncle) {
    this.rootView = rootView;
    this.rbVoiceFunny = rbVoiceFunny;
    this.rbVoiceOrigin = rbVoiceOrigin;
    this.rbVoiceUncle = rbVoiceUncle;
    this.rgVoices = rgVoices;
    this.tvVoiceFunny = tvVoiceFunny;
    this.tvVoiceOrigin = tvVoiceOrigin;
    this.tvVoiceTypes = tvVoiceTypes;
    this.tvVoiceUncle = tvVoiceUncle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_camera_voice, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraVoiceBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched; if rb_voice_funny and rb_voice_origin exist but rb_voice_uncle
    // does not, id is R.id.rb_voice_uncle at the break and rg_voices and later IDs are never
    // looked up.
    int id;
    missingId: {
      id = R.id.rb_voice_funny;
      // Each lookup searches below the root; null sends control to the report after the block.
      RadioButton rbVoiceFunny = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceFunny == null) {
        break missingId;
      }

      id = R.id.rb_voice_origin;
      RadioButton rbVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.rb_voice_uncle;
      RadioButton rbVoiceUncle = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceUncle == null) {
        break missingId;
      }

      id = R.id.rg_voices;
      RadioGroup rgVoices = ViewBindings.findChildViewById(rootView, id);
      if (rgVoices == null) {
        break missingId;
      }

      id = R.id.tv_voice_funny;
      TextView tvVoiceFunny = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceFunny == null) {
        break missingId;
      }

      id = R.id.tv_voice_origin;
      TextView tvVoiceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_voice_types;
      TextView tvVoiceTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTypes == null) {
        break missingId;
      }

      id = R.id.tv_voice_uncle;
      TextView tvVoiceUncle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceUncle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new LayoutCameraVoiceBinding((ConstraintLayout) rootView, rbVoiceFunny, rbVoiceOrigin,
          rbVoiceUncle, rgVoices, tvVoiceFunny, tvVoiceOrigin, tvVoiceTypes, tvVoiceUncle);
    }
    // Reached only via a break; the message carries the qualified resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
