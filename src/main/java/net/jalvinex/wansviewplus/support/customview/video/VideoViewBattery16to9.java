/*
 * Shows a recorded 16:9 video in a zoomable frame, resizing and placing the player view inside the
 * content area. prepare builds a new VlcMedia and adds it to the frame; most getters and
 * adjustSurface depend on it existing. resetLayout and the frame's onScale callbacks both lead to
 * adjustSurface, which sizes the player from screen orientation and the aspectMode or fullAdapter
 * setting, then limits its margins. Touches on the player are passed to a listener that counts
 * two-finger presses, forwards the event and feeds a gesture detector, where a double tap toggles
 * between the default scale and 4. playMedia turns on frame zooming and dragging; pauseMedia and
 * stopMedia turn them off.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

import unnamed.DebugLog;
import unnamed.PlayerStateListener;

/**
 * The type Video view.
 */
public class VideoViewBattery16to9 extends VideoPlayArea4To3 implements ScaleFrameLayout.ScaleListener {

	private static final String TAG = VideoViewBattery16to9.class.getSimpleName();


	private ScaleFrameLayout surfaceFrame;//播放器底层缩放

	private VideoPlayArea16To9 contentArea;//变形框

	private Context context;
	/**
	 * With aspectMode 4, a container 1080 wide gets height (int)(1080 / (16/9)) = 607. Any value
	 * other than 4 or 5 leaves the container size unchanged, and the margins become 0 when a
	 * gesture does not zoom in.
	 */
	private int aspectMode = 4;//竖屏时的变形模式,4:按宽度计算16:9高度,5:按高度计算16:9宽度
	/**
	 * In mode 1, a 1600x1080 area (ratio 1.48, not above 16/9) keeps height 1080 and gets width
	 * 1080 * 16/9 = 1920.
	 */
	private int fullAdapter = 0;//横屏展示时候的模式,0:按容器高度计算16:9宽度,1:按容器宽高比选择按高度或按宽度计算16:9尺寸

	/**
	 * prepare sets all four to 1920x1080; if any pair multiplies to 0, adjustSurface exits before
	 * doing any work.
	 */
	private int frameWidth;
	private int frameHeight;
	private int videoWidth;
	private int videoHeight;

	private GestureDetector gestureDetector;
	private int maxZoom = 10;
	/**
	 * Counts two-finger presses that come within 500 ms of each other, up to a limit of 4;
	 * lastTapTime holds the time of the latest press.
	 */
	private int tapCount = 0;
	private long lastTapTime = 0;
	private String deviceId;//设备Id
	private PlayerStateListener videoTouchListener;
	private VlcMedia media;// 自定义播放器 vlc
	/**
	 * adjustSurface sets this to 1 in every orientation branch, so a double tap toggles between 1
	 * and 4.
	 */
	private float defaultScale = 1.0F;//默认缩放比例
	private float currentScale = 1.0F;//当前缩放

	public VideoViewBattery16to9(Context context) {
		super(context);
		this.context = context;
		// Each constructor must call initViews, because surfaceFrame and contentArea are found
		// only in the inflated layout.
		initViews();
	}

	public VideoViewBattery16to9(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public VideoViewBattery16to9(Context context, AttributeSet attrs,
                                 int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	//初始化视图页面
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_player_16_9_b_replay, this);
		contentArea = (VideoPlayArea16To9) findViewById(R.id.layout_content);
		surfaceFrame = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
		// The frame reports pinch changes back through onScale. Zooming and dragging stay off
		// until playMedia turns them on.
		surfaceFrame.setScaleListener(this);
		surfaceFrame.setScalable(false);
		surfaceFrame.setDragable(false);
	}

	//播放器缩放回调
	@Override
	public void onScale(final float preScale, final float scale, float pivotX, float pivotY) {
		// Stored before the layout pass so the double-tap check compares against the latest pinch
		// result.
		currentScale = scale;
		adjustSurface(preScale, scale, pivotX, pivotY);
	}

	/**
	 * Getter
	 */
	public VlcMedia getCustomMedia() {
		return media;
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	public int getFullAdapter() {
		return fullAdapter;
	}

	public long getLength() {
		// Like the getters that follow, this passes the call to the player created by prepare.
		return media.getLength();
	}

	public int getPlayerState() {
		// Before prepare has created a player, the state reads as 0.
		if (media == null) {
			return 0;
		}
		return media.getPlayerState();
	}

	public float getPosition() {
		return media.getPosition();
	}

	public float getRate() {
		return media.getRate();
	}

	public long getTime() {
		return media.getTime();
	}

	public int getVolume() {
		return media.getVolume();
	}

	public int getmVideoHeight() {
		return videoHeight;
	}

	public int getmVideoWidth() {
		return videoWidth;
	}

	/**
	 * 重新设置布局，主要是做一些比例缩放的确认
	 */
	public void resetLayout() {
		surfaceFrame.resetScale();
		// Visible fractions are frame size over video size, so prepare's values give 1 for both.
		surfaceFrame.setVisibleWPct((float) frameWidth / videoWidth);
		surfaceFrame.setVisibleHPct((float) frameHeight / videoHeight);
		// Posted so adjustSurface runs after layout, when contentArea has a real size; the 0,0
		// arguments choose its initial-layout branch.
		surfaceFrame.post(new Runnable() {
			@Override
			public void run() {
				adjustSurface(0F, 0F, 0, 0);
			}
		});
	}

	//双指缩放调用的回调
	private ScaleFrameLayout.ScaleCallback scaleCallback;

	/**
	 * 对播放器进行一系列的变化
	 *
	 * @param preScale 上一次的缩放比例
	 * @param scale    此次缩放的比例
	 * @param pivotX   缩放或拖动时候的x点位
	 * @param pivotY   缩放或拖动时候的y点位
	 */
	public void adjustSurface(float preScale, float scale, float pivotX, float pivotY) {
		// Portrait means only that the hosting Activity requested SCREEN_ORIENTATION_PORTRAIT. The
		// cast requires the view's context to be an Activity.
		boolean isVerticalB = ((Activity) getContext()).getRequestedOrientation() == ActivityInfo
				.SCREEN_ORIENTATION_PORTRAIT;

		int contentW = contentArea.getWidth();
		int contentH = contentArea.getHeight();
		// Stops before any division when a size is still zero, for example before the first layout
		// pass.
		if (contentW * contentH == 0 || videoWidth * videoHeight == 0 || frameWidth * frameHeight == 0) {
			DebugLog.error(TAG, "Invalid surface size");
			return;
		}
		//容器的宽和高
		int containerW = contentArea.getWidth();
		int containerH = contentArea.getHeight();

		// The ratio is taken before the container is reshaped, so fullAdapter 1 compares against
		// the real area.
		double containerRatio = (double) containerW / containerH;
		if (isVerticalB) {
			//竖屏
			if (aspectMode == 5) {
				containerW = (int) (containerH * (16.0 / 9.0));
			} else if (aspectMode == 4) {
				containerH = (int) (containerW / (16.0 / 9.0));
			}
		} else {
			//横屏
			if (fullAdapter == 0) {
				containerW = (int) (containerH * (16.0 / 9.0));
			} else if (fullAdapter == 1) {
				if (!(containerRatio > 16.0 / 9.0)) {
					containerW = (int) (containerH * (16.0 / 9.0));
				} else {
					containerH = (int) (containerW / (16.0 / 9.0));
				}
			}
		}
		media.setFixedSize(videoWidth, videoHeight);

		// Computed in double so the ceil below rounds a fraction up. With prepare's 1920 over 1920
		// it equals the 16:9 box, e.g. containerW 1080 gives 1080.
		double dw = (double) videoWidth * containerW / frameWidth;
		double dh = (double) videoHeight * containerH / frameHeight;

		//向上取整
		double width = Math.ceil(dw);
		double height = Math.ceil(dh);
		int left = 0;
		int top = 0;
		double layoutLeft = 0;
		double layoutTop = 0;
		// The cast assumes the player's parameters from surfaceFrame support margins, since the
		// final placement is set by margins.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) media.getLayoutParams();

		Rect info = new Rect();
		contentArea.getGlobalVisibleRect(info);
		// Only portrait aspectMode 5 lets the user zoom out below 1, down to 0.75.
		if (isVerticalB) {
			if (aspectMode == 5) {
				defaultScale = 1;
				surfaceFrame.setMinScale(0.75F);
			} else if (aspectMode == 4) {
				defaultScale = 1;
				surfaceFrame.setMinScale(1);
			}
		} else {
			defaultScale = 1;
			surfaceFrame.setMinScale(1);
		}
		//==========调整surface的方法start=================================
		//============调整全屏列表双指缩放/单指移动
		DebugLog.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
		// Both scales are 0 only on resetLayout's posted call; gesture callbacks pass real scales.
		if (preScale == 0 && scale == 0) {
			//初始化布局的时候会进入这个
			left = 0;
			top = 0;
			DebugLog.debug("changeSurfaceSize", "==========1============");
			media.setLeft(left);
			media.setTop(top);
			// Using defaultScale as the scale makes the final size the unzoomed box.
			scale = defaultScale;
			surfaceFrame.setScale(scale);
			currentScale = scale;
			// Centres the box. In landscape fullAdapter 0 with content 2400x1080, containerW is
			// 1920, so tempLeft is 240, and because media's left was just set to 0, the margin is
			// 240.
			int tempLeft = contentW / 2 - containerW / 2;
			left = tempLeft + media.getLeft();
			DebugLog.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
			if (contentW > containerW) {
				layoutLeft = Math.max(left, 0);
			} else {
				layoutLeft = Math.min(left, 0);
			}
			int tempTop = contentH / 2 - containerH / 2;
			top = tempTop + media.getTop();
			if (contentH > containerH) {
				layoutTop = Math.max(top, 0);
			} else {
				layoutTop = Math.min(top, 0);
			}
		} else {
			DebugLog.debug("changeSurfaceSize", "==========3============");
			// Moves the margins by the pivot times the scale change, reduced by 0.85 in portrait
			// or 0.95 in landscape. Zooming from 1 to 2 at pivotX 500 in landscape gives ceil(500
			// * -1 * 0.95) = -475, so the box moves 475 px left.
			float tempScale = isVerticalB ? 0.85F : 0.95F;
			float deltaScale = preScale - scale;
			int deltaWidth = (int) Math.ceil(pivotX * deltaScale * tempScale);
			int deltaHeight = (int) Math.ceil(pivotY * deltaScale * tempScale);
			DebugLog.debug("testaaaaa", "pivotX:" + pivotX);
			left = media.getLeft() + deltaWidth;

			top = media.getTop() + deltaHeight;
			DebugLog.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
			//设置了一个layoutleft
			layoutLeft = left;
			layoutTop = top;
			// Limits apply only when the scale shrinks or stays the same, as in a drag. When
			// zooming in, the shifted margins are used as they are.
			if (preScale >= scale) {
				if (isVerticalB) {
					if (aspectMode == 5) {
						//缩放比例不小于默认比例时限制在容器内，否则上下各留出1/8的空间
						if (scale >= defaultScale) {
							// Keeps the left margin between 0 and contentW minus the scaled width,
							// so the box edges cover the content.
							layoutLeft = (Math.min(0, Math.max((int) (contentW - containerW * scale), left)));
							layoutTop = Math.min(0, Math.max((int) (contentH - containerH * scale), top));
						} else {
							// Below the default scale, the top is kept between contentH/8 and 7/8
							// contentH minus the scaled height. With contentH 800, containerH 800
							// and scale 0.75, both limits are 100, so top is fixed at 100.
							int bottom = (int) (contentH * 7 / 8 - containerH * scale);
							int tempTop1 = (int) (contentH * 1.0 / 8);
							layoutLeft = (Math.min(0, Math.max((int) (contentW - containerW * scale), left)));
							layoutTop = Math.min(tempTop1, Math.max(bottom, top));
						}
					} else if (aspectMode == 4) {
						int right = (int) (contentW - containerW * scale);
						//填充一下空余部分
						if (contentH > containerH * scale) {
							int toTopTop = (int) ((contentH - containerH) / 2);
							layoutLeft = (Math.min(0, Math.max(right, left)));
							layoutTop = Math.min(toTopTop, Math.max((int) (contentH - containerH * scale - toTopTop), top));
						} else {
							layoutLeft = (Math.min(0, Math.max(right, left)));
							layoutTop = Math.min(0, Math.max((int) (contentH - containerH * scale), top));
						}
					} else {
						layoutLeft = 0;
						layoutTop = 0;
					}
				} else {
					if (fullAdapter == 0) {
						// In a wider-than-16:9 landscape area, the box fills the height, so the
						// horizontal axis gets the band logic instead.
						if (containerRatio > 16.0 / 9.0) {
							int toTop = (int) (contentH - containerH * scale);
							//填充一下空余部分
							if (contentW > containerW * scale) {
								int toTopTop = (int) ((contentW - containerW) / 2);
								layoutLeft = Math.min(toTopTop, Math.max((int) (contentW - containerW * scale - toTopTop), left));
								layoutTop = Math.min(0, Math.max(toTop, top));
							} else {
								layoutLeft = Math.min(0, Math.max((int) (contentW - containerW * scale), left));
								layoutTop = Math.min(0, Math.max(toTop, top));
							}
						} else {
							int right = (int) (contentW - containerW * scale);
							//填充一下空余部分
							if (contentH > containerH * scale) {
								int toTopTop = (int) ((contentH - containerH) / 2);
								layoutLeft = Math.min(0, Math.max(right, left));
								layoutTop = Math.min(toTopTop, Math.max((int) (contentH - containerH * scale - toTopTop), top));
							} else {
								layoutLeft = Math.min(0, Math.max(right, left));
								layoutTop = Math.min(0, Math.max((int) (contentH - containerH * scale), top));
							}
						}
					} else if (fullAdapter == 1) {
						// fullAdapter 1 limits both axes so the scaled box always covers the
						// content area.
						int right = (int) (contentW - containerW * scale);
						int toTop = (int) (contentH - containerH * scale);
						layoutLeft = Math.min(0, Math.max(right, left));
						layoutTop = Math.min(0, Math.max(toTop, top));
					} else {
						layoutLeft = 0;
						layoutTop = 0;
					}
				}
			}
		}
		// Final size is the rounded-up base box times the scale; setting the params together with
		// the margins triggers a new layout.
		layoutParams.width = (int) (width * scale);
		layoutParams.height = (int) (height * scale);
		layoutParams.setMargins((int) layoutLeft, (int) layoutTop, 0, 0);
		DebugLog.error("====gpr==","marginLeft:"+layoutLeft+"; marginTop:"+layoutTop);
		media.setLayoutParams(layoutParams);
		media.invalidate();
	}

	/**
	 * 接管VLC播放器的onDestroy生命周期
	 */
	public void release() {
		if (media != null) {
			// Ends the player's lifecycle; nothing here recreates it except another call to
			// prepare.
			media.destroy();
		}
	}

	/***准备播放的内容，主要是创建了播放器对象，init相关配置****/
	public void prepare(String deviceId) {
		this.deviceId = deviceId;
		// These fixed sizes make every frame-to-video ratio 1, so the box equals the 16:9
		// container.
		frameWidth = 1920;
		frameHeight = 1080;
		videoWidth = 1920;
		videoHeight = 1080;
		//先销毁播放器，然后再重建
		if (media != null) {
			// The old player is deinitialised and all child views removed, so the frame holds only
			// the new player.
			media.deinit();
		}
		//构建对象,并且往播放布局中添加走
		media = new VlcMedia(context);
		surfaceFrame.removeAllViews();
		//先移除所有布局，然后添加播放布局
		surfaceFrame.addView(media);
		// Initialised before resetLayout, whose posted adjustSurface uses media.
		media.initForBatteryReplay(deviceId, videoWidth, videoHeight);
		media.setOnSurfaceTouchListener(surfaceTouchListener);
		resetLayout();
		// Each prepare replaces the detector, and the touch listener set above uses it.
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				//双击在默认缩放和4倍缩放之间切换
				if (currentScale != defaultScale) {
					onScale(currentScale, defaultScale, e.getX(), e.getY());
					currentScale = defaultScale;
				} else {
					onScale(currentScale, 4, e.getX(), e.getY());
					currentScale = 4;
				}
				surfaceFrame.setScale(currentScale);
				if (scaleCallback != null) {
					scaleCallback.onScaleChanged(currentScale);
					scaleCallback.onScaleEnd(currentScale);
				}
				return super.onDoubleTap(e);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return super.onSingleTapConfirmed(e);
			}
		});
	}

	/**
	 * 根据地址开启播放
	 * @param url 播放地址
	 */
	public void startPlayer(String url){
		// Does nothing until prepare has created a player.
		if (media != null) {
			media.initPlayer(url);
		}
	}


	public boolean isPlaying() {
		if (media == null) {
			return false;
		}
		return media.isPlaying();
	}

	View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int count = event.getPointerCount();
			int currentAction = event.getActionMasked();
			// A second press within 500 ms raises the count from 1 to 2; a gap over 500 ms sets it
			// back to 1. A pointer-down with a pointer count other than 2 sets it to 0.
			if (currentAction == MotionEvent.ACTION_POINTER_DOWN) {
				//双指按下
				if (count == 2) {
					long currentTapTime = System.currentTimeMillis();
					if (tapCount == 0) {
						tapCount = tapCount + 1;
					} else {
						if (currentTapTime - lastTapTime > 500) {
							tapCount = 1;
						} else if (tapCount != 4 && tapCount < 4) {
							//未到最大次数时继续累加
							tapCount = tapCount + 1;
						}
					}
					lastTapTime = currentTapTime;

				} else {
					//双指未触发
					tapCount = 0;
				}
			}
			if (videoTouchListener != null) {
				videoTouchListener.onVideoTouch(event);
			}
			gestureDetector.onTouchEvent(event);
			// Returning true consumes every event, so the player view gets no further handling of
			// it.
			return true;
		}
	};

	/**
	 * 设置设备Id
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 横屏时的显示模式
	 * 0表示按容器高度计算16:9宽度
	 * 1表示按容器宽高比选择按高度或按宽度计算16:9尺寸
	 *
	 * @param fullScreenAdapter 横屏下的显示模式
	 */
	public void setFullAdapter(int fullScreenAdapter) {
		this.fullAdapter = fullScreenAdapter;
		// Changing the landscape mode runs resetLayout again, so the new sizing applies at once.
		resetLayout();
	}

	/**
	 * 设置播放器数据回调
	 */
	public void setOnChangeListener(VideoChangeLitener litener) {
		if (media != null) {
			media.setOnVideoChangeListener(litener);
		}
	}

	/**
	 * 设置缩放回调
	 */
	public void setOnScaleCallback(ScaleFrameLayout.ScaleCallback scaleCallback) {
		// The callback is kept for double taps and also given to the frame for pinch updates.
		this.scaleCallback = scaleCallback;
		if (surfaceFrame != null) {
			surfaceFrame.setOnScaleCallback(scaleCallback);
		}
	}

	/**
	 * Sets on video touch listener.
	 *
	 * @param listener the listener
	 */
	public void setOnVideoTouchListener(PlayerStateListener listener) {
		videoTouchListener = listener;
	}

	/**
	 * 设置播放速度
	 */
	public void setRate(float rate) {
		// Rates outside 1 to 8 are ignored without notice.
		if (rate > 8 || rate < 1) {
			return;
		}
		if (media != null) {
			media.setRate(rate);
		}
	}

	/**
	 * 设置播放时刻
	 */
	public void setTime(long time) {
		if (media != null) {
			media.setTime(time);
		}
	}

	/**
	 * 设置音量
	 */
	public void setVolume(int volume) {
		if (media != null) {
			media.setVolume(volume);
		}
	}

	/**
	 * 设置播放的position
	 */
	public void setposition(float position) {
		if (media != null) {
			media.setposition(position);
		}
	}


	public void pauseMedia() {
		DebugLog.debug("testtttaaa", "onMediaPauseA");
		if (media != null) {
			media.pause();
		}
		DebugLog.debug("testtttaaa", "onMediaPauseB");
		// Pausing turns off zoom and drag; playMedia turns them back on.
		surfaceFrame.setScalable(false);
		surfaceFrame.setDragable(false);
	}

	public void playMedia(int currentSecond, int duration) {
		if (media != null) {
			media.play(currentSecond, duration);
		}
		surfaceFrame.setScalable(true);
		surfaceFrame.setDragable(true);
	}

	public void stopMedia() {
		DebugLog.debug("testtttaaa", "onMediaStopA");
		if (media != null) {
			media.stop();
		}
		DebugLog.debug("testtttaaa", "onMediaStopB");
		// Like pausing, stopping locks the frame's scale and position.
		surfaceFrame.setScalable(false);
		surfaceFrame.setDragable(false);
	}

}
