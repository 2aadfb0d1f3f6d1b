package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import unnamed.MissingViewReporter;

/**
 * Holds the ExoPlayer PlayerView of fragment_exo_player. The root is VideoPlayArea16To9, so
 * getRoot returns that type rather than a plain ViewGroup.
 */
public final class FragmentExoPlayerBinding implements ViewBinding {
  @NonNull
  private final VideoPlayArea16To9 rootView;

  @NonNull
  public final PlayerView videoView;

  private FragmentExoPlayerBinding(@NonNull VideoPlayArea16To9 rootView,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public VideoPlayArea16To9 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the VideoPlayArea16To9 root itself, which the cast in bind expects.
    View root = inflater.inflate(R.layout.fragment_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * video_view is the only required child, so any report names it. The root must be a
   * VideoPlayArea16To9 for the cast below.
   */
  @NonNull
  public static FragmentExoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentExoPlayerBinding((VideoPlayArea16To9) rootView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
