/*
 * Binds the fragment_tf_replay layout's 27 looked-up child views, plus its LinearLayout root, into
 * public final fields. inflate creates the tree detached, adds it to parent only when asked, and
 * passes it to bind. bind finds each child by resource ID in a fixed order inside a labeled block.
 * The first lookup that returns null breaks out with id still set, so that view's name is reported
 * through MissingViewReporter and the same message is thrown as a NullPointerException; a binding
 * is built only when every lookup succeeds.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

import unnamed.MissingViewReporter;

public final class FragmentTfReplayBinding implements ViewBinding {
  /**
   * Outermost view returned by getRoot; it holds the same object as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are typed AppCompatButton, so the views under their IDs must be of that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  /**
   * Typed ConstraintLayout, so the view under fl_bottom_time must be a ConstraintLayout for bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout flBottomTime;

  @NonNull
  public final FrameLayout flContentBottom;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  /**
   * LottieAnimationView comes from the Lottie library; bind takes it from the view with ID
   * lav_scale.
   */
  @NonNull
  public final LottieAnimationView lavScale;

  @NonNull
  public final ConstraintLayout llBottomReplay;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llMiddleDate;

  @NonNull
  public final LinearLayout llPlayRoot;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  /**
   * ReplayTimeAxisView is the app's own view class; the view under replay_time must be an instance
   * of it.
   */
  @NonNull
  public final ReplayTimeAxisView replayTime;

  /**
   * Not looked up by ID: bind fills it by casting rootView, so it is the same LinearLayout as
   * rootView and is never the view reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout rlBottomNormal;

  @NonNull
  public final RelativeLayout rlMiddleDate;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvMiddleDate;

  @NonNull
  public final TextView tvReplayBottomHint;

  @NonNull
  public final TextView tvTfError;

  /**
   * Stores each view as passed; the only caller is bind, which reaches it after every lookup has
   * returned non-null, so every field is set.
   */
  private FragmentTfReplayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull AppCompatButton btnCloudJoin, @NonNull ConstraintLayout flBottomTime,
      @NonNull FrameLayout flContentBottom, @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flDownload, @NonNull FrameLayout flLanRefresh,
      @NonNull ImageView ivCloudImage, @NonNull LottieAnimationView lavScale,
      @NonNull ConstraintLayout llBottomReplay, @NonNull LinearLayout llBottomView,
      @NonNull LinearLayout llCloudEmpty, @NonNull LinearLayout llCloudNotJoin,
      @NonNull LinearLayout llMiddleDate, @NonNull LinearLayout llPlayRoot,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull ReplayTimeAxisView replayTime, @NonNull LinearLayout root,
      @NonNull ConstraintLayout rlBottomNormal, @NonNull RelativeLayout rlMiddleDate,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvMiddleDate,
      @NonNull TextView tvReplayBottomHint, @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.flBottomTime = flBottomTime;
    this.flContentBottom = flContentBottom;
    this.flDelete = flDelete;
    this.flDownload = flDownload;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.lavScale = lavScale;
    this.llBottomReplay = llBottomReplay;
    this.llBottomView = llBottomView;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llMiddleDate = llMiddleDate;
    this.llPlayRoot = llPlayRoot;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.replayTime = replayTime;
    this.root = root;
    this.rlBottomNormal = rlBottomNormal;
    this.rlMiddleDate = rlMiddleDate;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvMiddleDate = tvMiddleDate;
    this.tvReplayBottomHint = tvReplayBottomHint;
    this.tvTfError = tvTfError;
  }

  /**
   * Returns rootView, the object bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false: the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only for layout params and returns the
    // layout root itself; attaching, when asked for, is done by addView, so bind always receives
    // that root.
    View root = inflater.inflate(R.layout.fragment_tf_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfReplayBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID.
    int id;
    // id is assigned before each lookup, so a break leaves it at the first view not found, checked
    // in field order from btn_cloud_buy to tv_tf_error; views after the first failure are never
    // checked.
    missingId: {
      id = R.id.btn_cloud_buy;
      // findChildViewById is generic, so the cast to AppCompatButton happens at this assignment; a
      // view of another class under this ID throws ClassCastException rather than breaking out.
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.fl_bottom_time;
      ConstraintLayout flBottomTime = ViewBindings.findChildViewById(rootView, id);
      if (flBottomTime == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      FrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      FrameLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = ViewBindings.findChildViewById(rootView, id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.lav_scale;
      LottieAnimationView lavScale = ViewBindings.findChildViewById(rootView, id);
      if (lavScale == null) {
        break missingId;
      }

      id = R.id.ll_bottom_replay;
      ConstraintLayout llBottomReplay = ViewBindings.findChildViewById(rootView, id);
      if (llBottomReplay == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_middle_date;
      LinearLayout llMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (llMiddleDate == null) {
        break missingId;
      }

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRoot == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = ViewBindings.findChildViewById(rootView, id);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.replay_time;
      ReplayTimeAxisView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      // root needs no lookup, but this cast runs between replay_time and rl_bottom_normal. If the
      // root is not a LinearLayout, ClassCastException is thrown here before any later ID is
      // checked, even if rl_bottom_normal is also absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rl_bottom_normal;
      ConstraintLayout rlBottomNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomNormal == null) {
        break missingId;
      }

      id = R.id.rl_middle_date;
      RelativeLayout rlMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_middle_date;
      TextView tvMiddleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleDate == null) {
        break missingId;
      }

      id = R.id.tv_replay_bottom_hint;
      TextView tvReplayBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayBottomHint == null) {
        break missingId;
      }

      // tv_tf_error is checked last, so it is reported only when every earlier view was found.
      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; the same cast already passed at root, so
      // both fields refer to one view.
      return new FragmentTfReplayBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          btnCloudJoin, flBottomTime, flContentBottom, flDelete, flDownload, flLanRefresh,
          ivCloudImage, lavScale, llBottomReplay, llBottomView, llCloudEmpty, llCloudNotJoin,
          llMiddleDate, llPlayRoot, llTfEmpty, llTfNotLan, replayTime, root, rlBottomNormal,
          rlMiddleDate, tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle, tvMiddleDate,
          tvReplayBottomHint, tvTfError);
    }
    // getResourceName turns the stored id into package:type/entry form; a missing tv_tf_error, for
    // example, gives a name ending in id/tv_tf_error.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // After reporting, the same message is thrown, so a caller of bind or inflate never gets a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
