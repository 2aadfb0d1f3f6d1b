/*
 * Binds the fragment_feed_tone_record layout and keeps each view in a public field. The
 * LinearLayout root holds an upload button, a card, an image, two Lottie animation views and four
 * text views. inflate creates the tree and calls bind, which looks up the nine child ids one after
 * another. It constructs the binding only if every one is present. The first absent id ends the
 * search and is reported by its resource name.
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

public final class FragmentFeedToneRecordBinding implements ViewBinding {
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
   * The constructor is private, so instances come only from bind. bind passes it only non-null
   * views it has found under rootView.
   */
  private FragmentFeedToneRecordBinding(@NonNull LinearLayout rootView,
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

  public static FragmentFeedToneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflater uses parent only for layout params. A true value adds
   * the root afterwards and needs a non-null parent.
   */
  public static FragmentFeedToneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_tone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedToneRecordBinding bind(@NonNull View rootView) {
    // id is set before each lookup and kept after a break, so it names the view that failed. With
    // lav_recording missing, the four lookups before it succeed and lav_recording is the name
    // reported.
    int id;
    missingId: {
      id = R.id.btn_upload;
      // A view found under this id but of another class fails the implicit cast with
      // ClassCastException instead of yielding null.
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
      LottieAnimationView lavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (lavPlaying == null) {
        break missingId;
      }

      id = R.id.lav_recording;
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

      // The cast assumes rootView is this layout's LinearLayout root. Any other root type throws
      // here, after all nine lookups have passed.
      return new FragmentFeedToneRecordBinding((LinearLayout) rootView, btnUpload, cvRecordItem,
          ivRecord, lavPlaying, lavRecording, tvReRecord, tvRecordTips, tvTime, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report throws NullPointerException, so the caller never gets null.
    return null;
  }
}
