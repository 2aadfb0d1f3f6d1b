/*
 * Binds the view_lullaby_music layout and gives callers typed fields for its ten children: six
 * image views, a control row, a seek bar and two text views. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up the ten children by id in one fixed order and
 * stops at the first one it cannot find. On that miss the id's resource name is passed to
 * MissingViewReporter.report and bind returns null. Otherwise the ConstraintLayout root and all
 * ten views stay in final fields for the life of the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

@SuppressWarnings("unused")
public final class ViewLullabyMusicBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final SeekBar sbSeekbar;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvVoiceValue;

  private ViewLullabyMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLast,
      @NonNull ImageView ivList, @NonNull ImageView ivLoop, @NonNull ImageView ivMic,
      @NonNull ImageView ivNext, @NonNull ImageView ivPlay, @NonNull LinearLayout llControl,
      @NonNull SeekBar sbSeekbar, @NonNull TextView tvMusicTitle,
      @NonNull TextView tvVoiceValue) {
    this.rootView = rootView;
    this.ivLast = ivLast;
    this.ivList = ivList;
    this.ivLoop = ivLoop;
    this.ivMic = ivMic;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.llControl = llControl;
    this.sbSeekbar = sbSeekbar;
    this.tvMusicTitle = tvMusicTitle;
    this.tvVoiceValue = tvVoiceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static ViewLullabyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-based layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ViewLullabyMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false still lets the inflater build the root's layout
    // params from it. Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(R.layout.view_lullaby_music, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static ViewLullabyMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run from iv_last to tv_voice_value. If iv_list and sb_seekbar are both missing,
      // the break after iv_list comes first, so only iv_list is reported.
      id = R.id.iv_last;
      ImageView ivLast = ViewBindings.findChildViewById(rootView, id);
      if (ivLast == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      id = R.id.iv_loop;
      ImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.sb_seekbar;
      SeekBar sbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_value;
      TextView tvVoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceValue == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewLullabyMusicBinding((ConstraintLayout) rootView, ivLast, ivList, ivLoop, ivMic,
          ivNext, ivPlay, llControl, sbSeekbar, tvMusicTitle, tvVoiceValue);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Both inflate overloads return bind's result unchanged, so their callers must also check for
    // null.
    return null;
  }
}
