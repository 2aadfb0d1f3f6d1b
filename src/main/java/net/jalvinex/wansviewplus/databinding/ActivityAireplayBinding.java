/*
 * Binds the views of the activity_aireplay layout to typed fields, so the replay screen reaches
 * them without doing its own lookups. inflate builds the view tree and hands it to bind. bind
 * looks up each required id under the root in a fixed order and stops at the first one it cannot
 * find. It then reports that id's resource name and returns null instead of a binding. The four
 * included state cards are found by their include ids and wrapped in their own binding classes, so
 * their inner views are reached through those nested bindings.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineHeatmapView;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Holds the views of activity_aireplay, the replay screen. The four state cards are included layouts
 * with their own bindings.
 */
public final class ActivityAireplayBinding implements ViewBinding {
  /**
   * The layout's root, kept private and handed out through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final FrameLayout layoutPlayer;

  @NonNull
  public final VideoPlayView layoutVideo;

  @NonNull
  public final MaterialButtonToggleGroup groupType;

  @NonNull
  public final Button btnTypeCloud;

  @NonNull
  public final Button btnTypeCard;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageMute;

  @NonNull
  public final ImageView imageSnapshot;

  @NonNull
  public final ImageView imageDownload;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final LinearLayout layoutNormalContent;

  @NonNull
  public final AITimeline timeline;

  @NonNull
  public final TimelineHeatmapView heatMap;

  @NonNull
  public final LinearLayout layoutNormalError;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final FrameLayout layoutNoCloud;

  /**
   * This and the next three fields hold bindings rather than views. Each one is built from the
   * root of an included layout, and its children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutReplayCloudNotJoinBinding layoutNotJoin;

  @NonNull
  public final LayoutReplayTfEmptyBinding layoutNoTf;

  @NonNull
  public final LayoutReplayTfNotInLanBinding layoutNotInLan;

  @NonNull
  public final LayoutReplayTfOfflineBinding layoutOffline;

  /**
   * Private: instances come only from bind, after every lookup has succeeded, so each public field
   * refers to a view that was found.
   */
  private ActivityAireplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack,
      @NonNull FrameLayout layoutPlayer,
      @NonNull VideoPlayView layoutVideo,
      @NonNull MaterialButtonToggleGroup groupType,
      @NonNull Button btnTypeCloud,
      @NonNull Button btnTypeCard,
      @NonNull LinearLayout layoutNormal,
      @NonNull TextView textDate,
      @NonNull ImageView imagePlay,
      @NonNull ImageView imageMute,
      @NonNull ImageView imageSnapshot,
      @NonNull ImageView imageDownload,
      @NonNull ImageView imageDelete,
      @NonNull ImageView imageFilter,
      @NonNull TextView textFilter,
      @NonNull LinearLayout layoutNormalContent,
      @NonNull AITimeline timeline,
      @NonNull TimelineHeatmapView heatMap,
      @NonNull LinearLayout layoutNormalError,
      @NonNull Button btnRetry,
      @NonNull FrameLayout layoutNoCloud,
      @NonNull LayoutReplayCloudNotJoinBinding layoutNotJoin,
      @NonNull LayoutReplayTfEmptyBinding layoutNoTf,
      @NonNull LayoutReplayTfNotInLanBinding layoutNotInLan,
      @NonNull LayoutReplayTfOfflineBinding layoutOffline) {
    // Only stores references and changes no view, so binding the same root twice gives two
    // bindings that share the same views.
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.layoutPlayer = layoutPlayer;
    this.layoutVideo = layoutVideo;
    this.groupType = groupType;
    this.btnTypeCloud = btnTypeCloud;
    this.btnTypeCard = btnTypeCard;
    this.layoutNormal = layoutNormal;
    this.textDate = textDate;
    this.imagePlay = imagePlay;
    this.imageMute = imageMute;
    this.imageSnapshot = imageSnapshot;
    this.imageDownload = imageDownload;
    this.imageDelete = imageDelete;
    this.imageFilter = imageFilter;
    this.textFilter = textFilter;
    this.layoutNormalContent = layoutNormalContent;
    this.timeline = timeline;
    this.heatMap = heatMap;
    this.layoutNormalError = layoutNormalError;
    this.btnRetry = btnRetry;
    this.layoutNoCloud = layoutNoCloud;
    this.layoutNotJoin = layoutNotJoin;
    this.layoutNoTf = layoutNoTf;
    this.layoutNotInLan = layoutNotInLan;
    this.layoutOffline = layoutOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, the view a host attaches as its content.
    return rootView;
  }

  @NonNull
  public static ActivityAireplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAireplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand only when asked, so the same bind
    // path runs either way. attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_aireplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAireplayBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block on the first null, skipping the remaining
    // lookups and the constructor. Only a complete set of 25 views reaches the return inside the
    // block.
    missingId: {
      id = R.id.image_back;
      // findChildViewById searches the root's descendants for the id. A view that is found but has
      // another type fails the cast at this assignment with a ClassCastException rather than
      // giving null.
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_player;
      FrameLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.layout_video;
      VideoPlayView layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.group_type;
      MaterialButtonToggleGroup groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.btn_type_cloud;
      Button btnTypeCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeCloud == null) {
        break missingId;
      }

      id = R.id.btn_type_card;
      Button btnTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeCard == null) {
        break missingId;
      }

      id = R.id.layout_normal;
      LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_mute;
      ImageView imageMute = ViewBindings.findChildViewById(rootView, id);
      if (imageMute == null) {
        break missingId;
      }

      id = R.id.image_snapshot;
      ImageView imageSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (imageSnapshot == null) {
        break missingId;
      }

      id = R.id.image_download;
      ImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.layout_normal_content;
      LinearLayout layoutNormalContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalContent == null) {
        break missingId;
      }

      id = R.id.timeline;
      AITimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.heat_map;
      TimelineHeatmapView heatMap = ViewBindings.findChildViewById(rootView, id);
      if (heatMap == null) {
        break missingId;
      }

      id = R.id.layout_normal_error;
      LinearLayout layoutNormalError = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalError == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.layout_no_cloud;
      FrameLayout layoutNoCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCloud == null) {
        break missingId;
      }

      id = R.id.layout_not_join;
      // The include id names the included layout's root, so it is found as a plain View and only
      // then handed to that layout's binding class.
      View layoutNotJoinView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotJoinView == null) {
        break missingId;
      }
      // The card's own binding class binds the views inside it; this binding stores whatever that
      // call returns.
      LayoutReplayCloudNotJoinBinding layoutNotJoin = LayoutReplayCloudNotJoinBinding.bind(layoutNotJoinView);

      // The remaining three cards follow the same pattern. Their order decides only which id gets
      // reported when more than one is missing.
      id = R.id.layout_no_tf;
      View layoutNoTfView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTfView == null) {
        break missingId;
      }
      LayoutReplayTfEmptyBinding layoutNoTf = LayoutReplayTfEmptyBinding.bind(layoutNoTfView);

      id = R.id.layout_not_in_lan;
      View layoutNotInLanView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotInLanView == null) {
        break missingId;
      }
      LayoutReplayTfNotInLanBinding layoutNotInLan = LayoutReplayTfNotInLanBinding.bind(layoutNotInLanView);

      id = R.id.layout_offline;
      View layoutOfflineView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineView == null) {
        break missingId;
      }
      LayoutReplayTfOfflineBinding layoutOffline = LayoutReplayTfOfflineBinding.bind(layoutOfflineView);

      // Reached only when all 25 lookups succeed. The root is cast to LinearLayout, so a root of
      // any other type would throw here instead of producing a binding.
      return new ActivityAireplayBinding((LinearLayout) rootView, imageBack, layoutPlayer, layoutVideo, groupType, btnTypeCloud, btnTypeCard, layoutNormal, textDate, imagePlay, imageMute, imageSnapshot, imageDownload, imageDelete, imageFilter, textFilter, layoutNormalContent, timeline, heatMap, layoutNormalError, btnRetry, layoutNoCloud, layoutNotJoin, layoutNoTf, layoutNotInLan, layoutOffline);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, a
    // missing back image is reported with a name ending in id/image_back.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get null rather than an exception, so they must check the result before touching any
    // field.
    return null;
  }
}
