/*
 * Holds typed references to the views of the activity_alert_detail layout so that callers can
 * reach them without looking each one up by id. Both inflate overloads inflate that layout and
 * pass its root to bind. bind looks up fifty-four ids one after another under the root, and only
 * when every one is found does it call the private constructor, which stores each view in a public
 * final field. The root itself is cast to LinearLayout and returned by getRoot. An instance holds
 * no other state, and its references never change after binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ActivityAlertDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as LinearLayout because bind casts the view it is given.
   * getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView imageAccurate;

  @NonNull
  public final ImageView imageAccurateSmall;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageInaccurate;

  @NonNull
  public final ImageView imageInaccurateSmall;

  @NonNull
  public final ImageView ivBackFull;

  @NonNull
  public final ImageView ivBird;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivFilterArrowOne;

  @NonNull
  public final ImageView ivFilterArrowTwo;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivFullscreenPlay;

  @NonNull
  public final ImageView ivFullscreenSnapshot;

  @NonNull
  public final ImageView ivFullscreenVoice;

  @NonNull
  public final ImageView ivNoWifiClose;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView ivSound;

  /**
   * Layer is a ConstraintLayout helper, yet bind finds it by id exactly like the plain views, so
   * it must sit under the root with the id layer_accurate.
   */
  @NonNull
  public final Layer layerAccurate;

  @NonNull
  public final Layer layerInaccurate;

  @NonNull
  public final ConstraintLayout layoutAiTagAccurate;

  @NonNull
  public final LinearLayout layoutAiTagAccurateSmall;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final LinearLayout layoutFullscreen;

  @NonNull
  public final LinearLayout llBuyCloud;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFilterContent;

  @NonNull
  public final LinearLayout llFilterOne;

  @NonNull
  public final LinearLayout llFilterTwo;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final ProgressBar pbTime;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final FrameLayout pvVideo;

  @NonNull
  public final RelativeLayout rlPlayContent;

  @NonNull
  public final RecyclerView rvAlarmList;

  @NonNull
  public final TextView textAccurate;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView textInaccurate;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCompleteTips;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvFilterOne;

  @NonNull
  public final TextView tvFilterTwo;

  @NonNull
  public final TextView tvNoWifiTitle;

  @NonNull
  public final TextView tvWatch;

  /**
   * Takes the root first and then the views in the same order as the fields. Since bind is the
   * only caller, every argument has already passed a null check.
   */
  private ActivityAlertDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flEnd,
      @NonNull FrameLayout flLoad, @NonNull ImageView imageAccurate,
      @NonNull ImageView imageAccurateSmall, @NonNull ImageView imageClose,
      @NonNull ImageView imageInaccurate, @NonNull ImageView imageInaccurateSmall,
      @NonNull ImageView ivBackFull, @NonNull ImageView ivBird, @NonNull ImageView ivComplete,
      @NonNull ImageView ivDateArrow, @NonNull ImageView ivFilterArrowOne,
      @NonNull ImageView ivFilterArrowTwo, @NonNull ImageView ivFullscreen,
      @NonNull ImageView ivFullscreenPlay, @NonNull ImageView ivFullscreenSnapshot,
      @NonNull ImageView ivFullscreenVoice, @NonNull ImageView ivNoWifiClose,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivScreenshot, @NonNull ImageView ivSound,
      @NonNull Layer layerAccurate, @NonNull Layer layerInaccurate,
      @NonNull ConstraintLayout layoutAiTagAccurate,
      @NonNull LinearLayout layoutAiTagAccurateSmall,
      @NonNull FrameLayout layoutControlContent, @NonNull LinearLayout layoutFullscreen,
      @NonNull LinearLayout llBuyCloud, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llFilterContent, @NonNull LinearLayout llFilterOne,
      @NonNull LinearLayout llFilterTwo, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llNoWifi, @NonNull ProgressBar pbTime,
      @NonNull LottieAnimationView progress, @NonNull FrameLayout pvVideo,
      @NonNull RelativeLayout rlPlayContent, @NonNull RecyclerView rvAlarmList,
      @NonNull TextView textAccurate, @NonNull TextView textEmpty,
      @NonNull TextView textInaccurate, @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull TextView textViewDate, @NonNull TextView tvComplete,
      @NonNull TextView tvCompleteTips, @NonNull TextView tvEnd, @NonNull TextView tvFilterOne,
      @NonNull TextView tvFilterTwo, @NonNull TextView tvNoWifiTitle, @NonNull TextView tvWatch) {
    // Plain assignments with no checks of their own. The constructor relies on bind having
    // rejected each missing view.
    this.rootView = rootView;
    this.flEnd = flEnd;
    this.flLoad = flLoad;
    this.imageAccurate = imageAccurate;
    this.imageAccurateSmall = imageAccurateSmall;
    this.imageClose = imageClose;
    this.imageInaccurate = imageInaccurate;
    this.imageInaccurateSmall = imageInaccurateSmall;
    this.ivBackFull = ivBackFull;
    this.ivBird = ivBird;
    this.ivComplete = ivComplete;
    this.ivDateArrow = ivDateArrow;
    this.ivFilterArrowOne = ivFilterArrowOne;
    this.ivFilterArrowTwo = ivFilterArrowTwo;
    this.ivFullscreen = ivFullscreen;
    this.ivFullscreenPlay = ivFullscreenPlay;
    this.ivFullscreenSnapshot = ivFullscreenSnapshot;
    this.ivFullscreenVoice = ivFullscreenVoice;
    this.ivNoWifiClose = ivNoWifiClose;
    this.ivPlayPause = ivPlayPause;
    this.ivScreenshot = ivScreenshot;
    this.ivSound = ivSound;
    this.layerAccurate = layerAccurate;
    this.layerInaccurate = layerInaccurate;
    this.layoutAiTagAccurate = layoutAiTagAccurate;
    this.layoutAiTagAccurateSmall = layoutAiTagAccurateSmall;
    this.layoutControlContent = layoutControlContent;
    this.layoutFullscreen = layoutFullscreen;
    this.llBuyCloud = llBuyCloud;
    this.llContent = llContent;
    this.llDate = llDate;
    this.llEmpty = llEmpty;
    this.llFilterContent = llFilterContent;
    this.llFilterOne = llFilterOne;
    this.llFilterTwo = llFilterTwo;
    this.llLoading = llLoading;
    this.llNoWifi = llNoWifi;
    this.pbTime = pbTime;
    this.progress = progress;
    this.pvVideo = pvVideo;
    this.rlPlayContent = rlPlayContent;
    this.rvAlarmList = rvAlarmList;
    this.textAccurate = textAccurate;
    this.textEmpty = textEmpty;
    this.textInaccurate = textInaccurate;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textViewDate = textViewDate;
    this.tvComplete = tvComplete;
    this.tvCompleteTips = tvCompleteTips;
    this.tvEnd = tvEnd;
    this.tvFilterOne = tvFilterOne;
    this.tvFilterTwo = tvFilterTwo;
    this.tvNoWifiTitle = tvNoWifiTitle;
    this.tvWatch = tvWatch;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout and returns the same object that was
   * passed to bind, for example so an activity can give it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater has nothing from
   * which to build LayoutParams for the root's layout_ attributes, so the root gets whatever
   * params it receives when it is later added to a container.
   */
  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code then
   * calls parent.addView on it.
   */
  @NonNull
  public static ActivityAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when the caller wants attaching. Passing parent still
    // lets LayoutInflater build LayoutParams from the root's layout_ attributes, and false makes
    // inflate return the new root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_alert_detail, parent, false);
    // Attaching here rather than inside inflate keeps the new root in hand. addView then uses the
    // LayoutParams produced during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a lookup fails the root has already been added to
    // parent by this point.
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in a fixed order and stops at the first one that is
   * absent. That view is reported, and the report throws NullPointerException naming it, so bind()
   * never returns null.
   */
  @Nullable
  public static ActivityAlertDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out of the block with its id kept in "id".
    int id;
    // The block ends in a return, so control reaches the code after the block only through one of
    // the break statements.
    missingId: {
      // id is assigned before each lookup, not after it, so at a break it holds the id that
      // failed. Example: if fl_end and fl_load are found but image_accurate is not, the break
      // leaves id equal to R.id.image_accurate, and the message names that entry.
      id = R.id.fl_end;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees. Its
      // generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here rather than taking the break.
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.image_accurate;
      ImageView imageAccurate = ViewBindings.findChildViewById(rootView, id);
      if (imageAccurate == null) {
        break missingId;
      }

      id = R.id.image_accurate_small;
      ImageView imageAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageAccurateSmall == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_inaccurate;
      ImageView imageInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (imageInaccurate == null) {
        break missingId;
      }

      id = R.id.image_inaccurate_small;
      ImageView imageInaccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (imageInaccurateSmall == null) {
        break missingId;
      }

      id = R.id.iv_back_full;
      ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFull == null) {
        break missingId;
      }

      id = R.id.iv_bird;
      ImageView ivBird = ViewBindings.findChildViewById(rootView, id);
      if (ivBird == null) {
        break missingId;
      }

      id = R.id.iv_complete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter_arrow_one;
      ImageView ivFilterArrowOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowOne == null) {
        break missingId;
      }

      id = R.id.iv_filter_arrow_two;
      ImageView ivFilterArrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrowTwo == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_play;
      ImageView ivFullscreenPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenPlay == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_snapshot;
      ImageView ivFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSnapshot == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_voice;
      ImageView ivFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenVoice == null) {
        break missingId;
      }

      id = R.id.iv_no_wifi_close;
      ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoWifiClose == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // Found through the same generic lookup as the plain views, so the layout must give this id
      // to a Layer or a subclass of it, or the assignment fails with a cast error.
      id = R.id.layer_accurate;
      Layer layerAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerAccurate == null) {
        break missingId;
      }

      id = R.id.layer_inaccurate;
      Layer layerInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (layerInaccurate == null) {
        break missingId;
      }

      // The class differs from id to id: a ConstraintLayout here and a LinearLayout for the small
      // variant just below. Each local's declared type has to match the class the layout uses for
      // that id.
      id = R.id.layout_ai_tag_accurate;
      ConstraintLayout layoutAiTagAccurate = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurate == null) {
        break missingId;
      }

      id = R.id.layout_ai_tag_accurate_small;
      LinearLayout layoutAiTagAccurateSmall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiTagAccurateSmall == null) {
        break missingId;
      }

      id = R.id.layout_control_content;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layout_fullscreen;
      LinearLayout layoutFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullscreen == null) {
        break missingId;
      }

      id = R.id.ll_buy_cloud;
      LinearLayout llBuyCloud = ViewBindings.findChildViewById(rootView, id);
      if (llBuyCloud == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_filter_content;
      LinearLayout llFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (llFilterContent == null) {
        break missingId;
      }

      id = R.id.ll_filter_one;
      LinearLayout llFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (llFilterOne == null) {
        break missingId;
      }

      id = R.id.ll_filter_two;
      LinearLayout llFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTwo == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_no_wifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.pb_time;
      ProgressBar pbTime = ViewBindings.findChildViewById(rootView, id);
      if (pbTime == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pv_video;
      FrameLayout pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rl_play_content;
      RelativeLayout rlPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayContent == null) {
        break missingId;
      }

      // Binding only locates the RecyclerView. No adapter or layout manager is set here, so that
      // is left to whoever uses the binding.
      id = R.id.rv_alarm_list;
      RecyclerView rvAlarmList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarmList == null) {
        break missingId;
      }

      id = R.id.text_accurate;
      TextView textAccurate = ViewBindings.findChildViewById(rootView, id);
      if (textAccurate == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.text_inaccurate;
      TextView textInaccurate = ViewBindings.findChildViewById(rootView, id);
      if (textInaccurate == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_complete_tips;
      TextView tvCompleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTips == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_filter_one;
      TextView tvFilterOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOne == null) {
        break missingId;
      }

      id = R.id.tv_filter_two;
      TextView tvFilterTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTwo == null) {
        break missingId;
      }

      id = R.id.tv_no_wifi_title;
      TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWifiTitle == null) {
        break missingId;
      }

      // Last lookup in the chain. Passing this check means all fifty-four ids resolved, so
      // execution continues to the constructor call below.
      id = R.id.tv_watch;
      TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given any other kind
      // of root. The arguments must follow the constructor's parameter order exactly, because many
      // of them share a type, and swapping two TextViews would still compile but would wire the
      // wrong views.
      return new ActivityAlertDetailBinding((LinearLayout) rootView, flEnd, flLoad, imageAccurate,
          imageAccurateSmall, imageClose, imageInaccurate, imageInaccurateSmall, ivBackFull, ivBird,
          ivComplete, ivDateArrow, ivFilterArrowOne, ivFilterArrowTwo, ivFullscreen,
          ivFullscreenPlay, ivFullscreenSnapshot, ivFullscreenVoice, ivNoWifiClose, ivPlayPause,
          ivScreenshot, ivSound, layerAccurate, layerInaccurate, layoutAiTagAccurate,
          layoutAiTagAccurateSmall, layoutControlContent, layoutFullscreen, llBuyCloud, llContent,
          llDate, llEmpty, llFilterContent, llFilterOne, llFilterTwo, llLoading, llNoWifi, pbTime,
          progress, pvVideo, rlPlayContent, rvAlarmList, textAccurate, textEmpty, textInaccurate,
          textView20, textView21, textViewDate, tvComplete, tvCompleteTips, tvEnd, tvFilterOne,
          tvFilterTwo, tvNoWifiTitle, tvWatch);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, for example a
    // name ending in id/tv_watch when only the last lookup failed. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix with that resource name appended by concat. report receives
    // only this string, not the id or the root view.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // No partial binding is ever returned. The caller gets either a complete instance or the
    // report's NullPointerException.
    return null;
  }
}
