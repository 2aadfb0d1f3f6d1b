/*
 * Binds the activity_web_rtcplayer layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind. bind finds each required child by id and stops at the first one
 * that is absent, reporting its resource name; otherwise it builds an instance holding all of
 * them. Every field is final and set once by the private constructor, so bind is the only place
 * instances are created. The root ConstraintLayout is held twice, as the private value returned by
 * getRoot and as the public main field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.webrtc.player.AJCSurfaceViewRenderer;

import unnamed.MissingViewReporter;

/**
 * Holds one final reference per required view in activity_web_rtcplayer: nineteen Buttons, the
 * player surface and the root layout.
 */
public final class ActivityWebRtcplayerBinding implements ViewBinding {
  /**
   * The inflated root itself; it is returned by getRoot and is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnFhd;

  @NonNull
  public final Button btnFileTest;

  @NonNull
  public final Button btnHd;

  @NonNull
  public final Button btnPlayAudio;

  @NonNull
  public final Button btnPlayVideo;

  @NonNull
  public final Button btnPtzDown;

  @NonNull
  public final Button btnPtzLeft;

  @NonNull
  public final Button btnPtzRight;

  @NonNull
  public final Button btnPtzUp;

  @NonNull
  public final Button btnSendTest;

  @NonNull
  public final Button btnSnapshot;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final Button btnStartTalk;

  @NonNull
  public final Button btnStopAudio;

  @NonNull
  public final Button btnStopRecord;

  @NonNull
  public final Button btnStopTalk;

  @NonNull
  public final Button btnStopVideo;

  /**
   * Not filled by a lookup: bind casts the root view into this field, so main and getRoot() refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as the project's AJCSurfaceViewRenderer, so the player_surface element in the layout
   * must be that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AJCSurfaceViewRenderer playerSurface;

  /**
   * Stores each argument unchanged, and bind passes them in field order. Most parameters share the
   * type Button, so a swapped argument would still compile and fill the wrong field.
   */
  private ActivityWebRtcplayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnect,
      @NonNull Button btnDisconnect, @NonNull Button btnFhd, @NonNull Button btnFileTest,
      @NonNull Button btnHd, @NonNull Button btnPlayAudio, @NonNull Button btnPlayVideo,
      @NonNull Button btnPtzDown, @NonNull Button btnPtzLeft, @NonNull Button btnPtzRight,
      @NonNull Button btnPtzUp, @NonNull Button btnSendTest, @NonNull Button btnSnapshot,
      @NonNull Button btnStartRecord, @NonNull Button btnStartTalk, @NonNull Button btnStopAudio,
      @NonNull Button btnStopRecord, @NonNull Button btnStopTalk, @NonNull Button btnStopVideo,
      @NonNull ConstraintLayout main, @NonNull AJCSurfaceViewRenderer playerSurface) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDisconnect = btnDisconnect;
    this.btnFhd = btnFhd;
    this.btnFileTest = btnFileTest;
    this.btnHd = btnHd;
    this.btnPlayAudio = btnPlayAudio;
    this.btnPlayVideo = btnPlayVideo;
    this.btnPtzDown = btnPtzDown;
    this.btnPtzLeft = btnPtzLeft;
    this.btnPtzRight = btnPtzRight;
    this.btnPtzUp = btnPtzUp;
    this.btnSendTest = btnSendTest;
    this.btnSnapshot = btnSnapshot;
    this.btnStartRecord = btnStartRecord;
    this.btnStartTalk = btnStartTalk;
    this.btnStopAudio = btnStopAudio;
    this.btnStopRecord = btnStopRecord;
    this.btnStopTalk = btnStopTalk;
    this.btnStopVideo = btnStopVideo;
    this.main = main;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to build LayoutParams from,
   * so they are dropped until the view is added somewhere.
   */
  public static ActivityWebRtcplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebRtcplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while leaving the adding to the next step. As a result, bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_web_rtcplayer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or the casts below throw
   * ClassCastException.
   */
  public static ActivityWebRtcplayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup leave with a single break while id still holds the
    // id that failed. Control cannot fall off the end of the block, because it ends in a return.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing matches. Lookups run in this fixed order, so if btn_connect and
      // btn_stop_video are both absent, only btn_connect is reported.
      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_fhd;
      Button btnFhd = ViewBindings.findChildViewById(rootView, id);
      if (btnFhd == null) {
        break missingId;
      }

      id = R.id.btn_file_test;
      Button btnFileTest = ViewBindings.findChildViewById(rootView, id);
      if (btnFileTest == null) {
        break missingId;
      }

      id = R.id.btn_hd;
      Button btnHd = ViewBindings.findChildViewById(rootView, id);
      if (btnHd == null) {
        break missingId;
      }

      id = R.id.btn_play_audio;
      Button btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btn_play_video;
      Button btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.btn_ptz_down;
      Button btnPtzDown = ViewBindings.findChildViewById(rootView, id);
      if (btnPtzDown == null) {
        break missingId;
      }

      id = R.id.btn_ptz_left;
      Button btnPtzLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnPtzLeft == null) {
        break missingId;
      }

      id = R.id.btn_ptz_right;
      Button btnPtzRight = ViewBindings.findChildViewById(rootView, id);
      if (btnPtzRight == null) {
        break missingId;
      }

      id = R.id.btn_ptz_up;
      Button btnPtzUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPtzUp == null) {
        break missingId;
      }

      id = R.id.btn_send_test;
      Button btnSendTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTest == null) {
        break missingId;
      }

      id = R.id.btn_snapshot;
      Button btnSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (btnSnapshot == null) {
        break missingId;
      }

      id = R.id.btn_startRecord;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btn_startTalk;
      Button btnStartTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTalk == null) {
        break missingId;
      }

      id = R.id.btn_stop_audio;
      Button btnStopAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAudio == null) {
        break missingId;
      }

      id = R.id.btn_stopRecord;
      Button btnStopRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStopRecord == null) {
        break missingId;
      }

      id = R.id.btn_stopTalk;
      Button btnStopTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnStopTalk == null) {
        break missingId;
      }

      id = R.id.btn_stop_video;
      Button btnStopVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStopVideo == null) {
        break missingId;
      }

      // The root is the main view itself, which findChildViewById would not match, so it is taken
      // by cast. This cast runs before the player_surface lookup.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.player_surface;
      AJCSurfaceViewRenderer playerSurface = ViewBindings.findChildViewById(rootView, id);
      if (playerSurface == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root is cast again here, yielding the
      // same object stored in main.
      return new ActivityWebRtcplayerBinding((ConstraintLayout) rootView, btnConnect, btnDisconnect,
          btnFhd, btnFileTest, btnHd, btnPlayAudio, btnPlayVideo, btnPtzDown, btnPtzLeft,
          btnPtzRight, btnPtzUp, btnSendTest, btnSnapshot, btnStartRecord, btnStartTalk,
          btnStopAudio, btnStopRecord, btnStopTalk, btnStopVideo, main, playerSurface);
    }
    // Reached only through a break. The report throws NullPointerException, so bind() and inflate()
    // never return null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full package:type/entry name, so the message ends in something
    // like package:id/btn_ptz_up when that button is the first one missing.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
