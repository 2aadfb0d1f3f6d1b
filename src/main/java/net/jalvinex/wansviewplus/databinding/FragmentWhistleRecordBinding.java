/*
 * Binds the whistle-record layout to typed view references. inflate expands the layout without
 * attaching it, adds it to a parent only on request, and then passes the root to bind. bind looks
 * up nine required child views by ID in a fixed order and calls the private constructor only when
 * all nine are found. If any lookup fails, it reports the missing resource name through
 * MissingViewReporter and returns null instead of a binding.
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

public final class FragmentWhistleRecordBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts the root it is given to LinearLayout, so the
   * layout's root element has to be a LinearLayout.
   */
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
   * The constructor is private so that instances come only from bind, after every view has been
   * found. The arguments are stored as given, with no further checks.
   */
  private FragmentWhistleRecordBinding(@NonNull LinearLayout rootView,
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
  public static FragmentWhistleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhistleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater itself never attaches the view. parent only supplies layout
    // params for the root, and attaching is done explicitly below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_whistle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhistleRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed. For example, if both iv_record and tv_time are missing, the loop exits at iv_record,
    // and only that ID is reported.
    missingId: {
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

      // This line is reached only when all nine lookups returned non-null views.
      return new FragmentWhistleRecordBinding((LinearLayout) rootView, btnUpload, cvRecordItem,
          ivRecord, lavPlaying, lavRecording, tvReRecord, tvRecordTips, tvTime, tvTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the report.
    // The method then returns null rather than a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
