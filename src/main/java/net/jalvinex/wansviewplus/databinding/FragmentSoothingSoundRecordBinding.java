/*
 * Provides typed, non-null references to the nine child views of fragment_soothing_sound_record
 * under a LinearLayout root. inflate produces the tree and passes it to bind. bind looks each
 * child up by id in order and builds the binding through the private constructor only if all are
 * found. When one is missing, bind breaks out with that id and reports it by resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentSoothingSoundRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final CardView cvRecordItem;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LottieAnimationView lavPlaying;

  @NonNull
  public final LottieAnimationView lavRecording;

  @NonNull
  public final TextView tvReRecord;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, so an instance never holds a null view.
   */
  private FragmentSoothingSoundRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpload, @NonNull CardView cvRecordItem,
      @NonNull ImageView ivRecord, @NonNull LottieAnimationView lavPlaying,
      @NonNull LottieAnimationView lavRecording, @NonNull TextView tvReRecord,
      @NonNull TextView tvRecordTips, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cvRecordItem = cvRecordItem;
    this.ivRecord = ivRecord;
    this.lavPlaying = lavPlaying;
    this.lavRecording = lavRecording;
    this.tvReRecord = tvReRecord;
    this.tvRecordTips = tvRecordTips;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoothingSoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoothingSoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soothing_sound_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all nine ids with matching view
   * classes. The root cast is the last step, so a wrong root type is seen only after every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentSoothingSoundRecordBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is updated before every lookup so the report names the failing one. If cv_record_item
      // and tv_time are both absent, cv_record_item is reported because it comes first.
      id = R.id.btn_upload;
      AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cv_record_item;
      CardView cvRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordItem == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.lav_playing;
      // The generic lookup casts unchecked, so a view with this id that is not a
      // LottieAnimationView fails here with ClassCastException.
      LottieAnimationView lavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavPlaying == null) {
        break missingId;
      }

      id = R.id.lav_recording;
      // lav_playing and lav_recording are separate ids, so this finds a second view of the same
      // class.
      LottieAnimationView lavRecording = ViewBindings.findChildViewById(rootView, id);
      if (lavRecording == null) {
        break missingId;
      }

      id = R.id.tv_re_record;
      TextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups; a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new FragmentSoothingSoundRecordBinding((LinearLayout) rootView, btnUpload, cvRecordItem,
          ivRecord, lavPlaying, lavRecording, tvReRecord, tvRecordTips, tvTime, tvTitle);
    }
    // getResourceName turns the integer id into a package:id/entry name, for example ending in
    // id/tv_re_record, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // reportMissingView throws NullPointerException, so the caller never gets null.
    return null;
  }
}
