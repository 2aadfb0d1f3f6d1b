/*
 * Shows a RecyclerView list of alarm records (AlarmEntity). When cloud features are enabled, one
 * native ad row sits in the same list. addData appends records to mInfos and then tries to place
 * an ad placeholder at index 2, or at index 1 when only one record is loaded. onBindViewHolder
 * picks a layout by item type and, for alarm rows, fills in the time, duration, thumbnail, play
 * indicator, type label and recognition icons. The shared selected index and isChoose flag decide
 * which row is highlighted and whether its indicator animates. Clicks, setSelector, delete,
 * startAnimation and stopAnimation change that state and rebind the rows it affects, while three
 * listener interfaces pass click events out to the caller.
 */
package net.jalvinex.wansviewplus.main.alert.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.ad.AdvertisementBase;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import unnamed.AdvertisementFactory;
import unnamed.AppEnvironment;
import unnamed.CdnRouter;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ObjectCopier;

public class AlertListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes. TYPE_AD is also written into AlarmEntity's itemType to mark the placeholder
     * entry that stands for the ad row. The ad therefore lives inside mInfos, and every alarm
     * after it sits one adapter position further down.
     */
    private static final int TYPE_ALARM = 0;
    private static final int TYPE_AD = 1;

    private LayoutInflater inflater;
    /**
     * True while the selected row is in its playing state. onBindViewHolder combines it with
     * selected to choose between the looping animation, the static playing icon and the plain play
     * icon.
     */
    private boolean isChoose = false;
    private OnItemClickListener onItemClickListener;
    private OnMoreClickListener listener;
    private OnBirdItemClickListener onBirdItemClickListener;

    /**
     * Adapter position of the highlighted row, starting at 0. clear never resets it, so
     * getCurrentSelected and getCurrentSelectedPosition fall back to index 0 whenever it points
     * past the end of the list.
     */
    private int selected;
    /**
     * The first addData call stores the caller's list object itself, not a copy. From then on the
     * adapter changes it in place, adding the ad placeholder and removing or clearing entries, so
     * the caller's reference sees the same changes.
     */
    private List<AlarmEntity> mInfos;//当前加载的日志列表
    private Context context;
    /**
     * Filled lazily by isVideo from the application's device cache, then kept for the adapter's
     * whole lifetime.
     */
    private Camera camera;
    /**
     * Set only in the constructor, and only when AppEnvironment reports cloud features enabled.
     * Otherwise it stays null and setAdItem returns at once.
     */
    public AdvertisementBase advertisementManage;
    /**
     * The single ad view handed over by the load callback. It is kept so that later addData calls
     * can insert the placeholder, and it is moved into whichever ad holder binds first.
     */
    private View adView;
    /**
     * Requests a native express ad, passing 2, the same value later given to isNativeFeedClosed.
     * Two callbacks are passed: the first removes placeholders and the second receives the view.
     * Both may run before any data has been loaded, which is why each one handles a null mInfos.
     */
    public AlertListDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (advertisementManage == null && AppEnvironment.isCloudFeatureEnabled()) {
            advertisementManage = AdvertisementFactory.create();
            advertisementManage.getNativeExpressView(this.context, 2,
                    () -> {
                        // Before the first addData there is nothing to strip, so the callback
                        // returns right away.
                        if(mInfos == null){
                            return null;
                        }
                        // removeIf returns true only if at least one placeholder was removed, so
                        // the list is redrawn only when its contents actually changed.
                        if(mInfos.removeIf(item -> item.getItemType() == TYPE_AD)) {
                            notifyDataSetChanged();
                        }
                        return null;
                    },
                    view -> {
                        // The view is stored first so a later addData can insert the placeholder
                        // even when setAdItem returns early here because no records exist yet.
                        adView = view;
                        setAdItem(adView);
                        return null;
                    });
        }
    }

    /**
     * Inserts one placeholder row for the ad view. All four guards must pass: an ad manager and a
     * view exist, the feed is not closed, the list holds records, and it holds no placeholder yet.
     * That last check keeps the ad to a single row across repeated load-more calls.
     */
    private void setAdItem(View nativeExpressView) {
        if (advertisementManage == null || nativeExpressView == null) {
            return;
        }
        if(advertisementManage.isNativeFeedClosed(2)){
            return;
        }
        // With an empty list the placeholder is not added, so the ad never shows on its own before
        // any alarm is loaded.
        if (mInfos == null || mInfos.isEmpty() || mInfos.stream().anyMatch(item -> item.getItemType() == TYPE_AD)) {
            return;
        }
        AlarmEntity item = new AlarmEntity();
        item.setItemType(TYPE_AD);
        // Index 2 puts the ad after the first two alarms. With 5 records it becomes the third row.
        // With exactly 2 records, index 2 equals the size, so the ad is appended last. With 1
        // record it goes after that record at index 1.
        if (mInfos.size() >= 2) {
            mInfos.add(2, item);
        } else {
            mInfos.add(1, item);
        }
        notifyDataSetChanged();
    }

    /**
     * True when the human flag is 1 or the trigger source equals "4".
     */
    private boolean showSecondary(AlarmEntity item) {
        return item.getHuman() == 1 || TextUtils.equals(item.getTriggerSource(), "4");
    }

    /**
     * 加载更多数据
     */
    public void addData(List<AlarmEntity> list) {
        // The first load adopts the list and refreshes everything, because the placeholder may
        // have been inserted anywhere in it. Later loads append and announce only the new range.
        // If setAdItem inserts the placeholder during an append, it has already called
        // notifyDataSetChanged itself.
        if (mInfos == null) {
            mInfos = list;
            setAdItem(adView);
            notifyDataSetChanged();
        } else {
            // The start index is read before addAll, so the inserted range begins at the old size.
            // For example, 20 existing rows plus 10 new ones gives notifyItemRangeInserted(20,
            // 10).
            int start = mInfos.size();
            mInfos.addAll(list);
            setAdItem(adView);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * Empties the list in place rather than dropping it, so the next addData takes the append path
     * rather than adopting a new list. It also ends the play state. selected is left unchanged.
     */
    public void clear() {
        if (mInfos != null) {
            mInfos.clear();
        }
        isChoose = false;
        notifyDataSetChanged();
    }

    /**
     * Positions outside the list are ignored. Deleting the selected row ends the play state.
     * selected then still holds that index, so the highlight moves to whichever item slides into
     * it.
     */
    public void delete(int position) {
        if (position < 0 || mInfos == null || mInfos.size() <= position) {
            return;
        }

        if (position == selected) {
            isChoose = false;
        }

        mInfos.remove(position);

        // Deleting a row above the highlight moves selected up by one so the same alarm stays
        // highlighted. For example, with selected at 5, deleting position 2 leaves selected at 4.
        if (position < selected) {
            selected = --selected;
        }

        notifyItemRemoved(position);
        // Every row from the removed position onward is rebound, because the highlight test
        // compares selected with each row's position and those positions have shifted. For
        // example, 10 rows minus the one at position 3 leaves 9, so the range covers positions 3
        // to 8.
        notifyItemRangeChanged(position,  mInfos.size()  - position);
        if (position == 0) {
            notifyItemChanged(0);
        }
    }

    /**
     * Returns null when nothing is loaded. When selected points past the end, for example after
     * clear or deletes, it falls back to the first item. If selected lands on the ad placeholder,
     * that entry is returned.
     */
    public AlarmEntity getCurrentSelected() {
        if (mInfos == null || mInfos.isEmpty()) {
            return null;
        }
        return mInfos.size() <= selected ? mInfos.get(0) : mInfos.get(selected);
    }

    /**
     * Uses the same fallback as getCurrentSelected: 0 for an empty list or an out-of-range
     * selection, otherwise selected itself.
     */
    public int getCurrentSelectedPosition() {
        if (mInfos == null || mInfos.isEmpty()) {
            return 0;
        }
        return mInfos.size() <= selected ? 0 : selected;
    }

    /**
     * Returns null before any data is loaded or for a position at or past the end.
     */
    public AlarmEntity getItem(int position) {
        if (mInfos == null || position >= mInfos.size()) {
            return null;
        }
        return mInfos.get(position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than TYPE_AD is bound as an ordinary alarm row.
        return mInfos.get(position).getItemType() == TYPE_AD ? TYPE_AD : TYPE_ALARM;
    }

    /**
     * True only when all three hold: the item has a cdate, SharedMethod.hasCloudStorage reports
     * cloud storage for that date on the cached camera, and a real video URL is present. Any
     * exception is printed and the item is treated as not a video.
     */
    public boolean isVideo(AlarmEntity info) {
        if (info == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(info.getCdate())) {
                return false;
            }
            // The camera is looked up once, by the did of the first item that reaches this point.
            // It is then reused for every later item, whatever that item's did is.
            if (camera == null) {
                camera = MainApplication.getApplication().getDeviceCache().get(info.getDid());
            }
            if (SharedMethod.instance.hasCloudStorage(context, info.getCdate(), camera)) {
                if (TextUtils.isEmpty(info.getRealVideoUrl())) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The item is read at holder.getAdapterPosition() instead of the position argument i.
        AlarmEntity info = mInfos.get(holder.getAdapterPosition());
        if (info.getItemType() == TYPE_AD) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A recycled ad holder that already contains a child keeps it, so the shared ad view
            // is attached only into an empty container.
            if (adHolder.getAdContainer().getChildCount() == 0) {
                if (adView != null) {
                    // An Android view can have only one parent, and adding it to a second one
                    // throws. So the shared ad view is first detached from whichever container
                    // held it before.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    adHolder.getAdContainer().addView(adView);
                }
            }
            return;
        }
        // Computed once per bind. The value drives both the play indicator and the media label
        // sent to PostHogManager on click.
        boolean isVideo = isVideo(info); //是否为视频
        AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
        // Shows the time of day from ctime and a short duration text. The duration text is shown
        // only for video items.
        alarmHolder.getDateText().setText(DateUtils.getTimeOfDay(info.getCtime()));
        alarmHolder.getDurationText().setText(DateUtils.formatDurationShort(info.getDuration()));
        if (isVideo) {
            alarmHolder.getDurationText().setVisibility(View.VISIBLE);
        } else {
            alarmHolder.getDurationText().setVisibility(View.GONE);
        }

        //正常缩略图地址
        String imageUrl = info.getImages() != null && !info.getImages().isEmpty()
                ? info.getImages().get(0).getUrl() : null;
        // Each of the three image lists contributes only its first URL, or null when the list is
        // null or empty. The click listeners below capture these three URLs together with the
        // three video URLs.
        String imageUrl2 = info.getImages2() != null && !info.getImages2().isEmpty()
                ? info.getImages2().get(0).getUrl() : null;
        String imageUrl3 = info.getImages3() != null && !info.getImages3().isEmpty()
                ? info.getImages3().get(0).getUrl() : null;

        //正常视频地址
        String videoUrl = info.getRealVideoUrl();
        String videoUrl2 = info.getRealVideoUrl2();
        String videoUrl3 = info.getRealVideoUrl3();

        // The thumbnail always comes from the first image list. With the CDN enabled, the URL is
        // rewritten by CdnRouter before loading; otherwise it is loaded through the fallback
        // loader.
        String thumbUrl = imageUrl;

        if (CdnRouter.isCdnEnabled()) {
            ImageLoader.getInstance().loadUrlWithContext(context, CdnRouter.toCdnUrl(thumbUrl), alarmHolder.getThumbnail());
        }else {
            ImageLoader.getInstance().loadUrlWithFallback(context, thumbUrl, alarmHolder.getThumbnail());
        }

        // The highlighted row has two states. While playing, a video item gets the looping
        // animation and a non-video item gets the static ic_playing icon. When not playing, it
        // shows the day_white tinted play icon. An empty videoUrl hides the indicator in every
        // state. A row can have a videoUrl yet not count as a video when the cloud storage check
        // fails.
        if (selected == holder.getAdapterPosition()) {
            FrameLayout playingContainer = alarmHolder.getPlayingContainer();
            // The container is made visible here and then hidden again by the branches that have
            // no videoUrl. Every branch sets it explicitly because holders are recycled.
            playingContainer.setVisibility(View.VISIBLE);
            if (isChoose) {
                if (TextUtils.isEmpty(videoUrl)) {
                    alarmHolder.getPlayingContainer().setVisibility(View.GONE);
                } else {
                    if (isVideo) {
                        //视频播放播放按钮处理
                        alarmHolder.getPlayingIcon().setVisibility(View.GONE);
                        alarmHolder.getPlayingAnimation().setVisibility(View.VISIBLE);
                        alarmHolder.getPlayingAnimation().playAnimation();
                    } else {
                        //图片播放播放按钮处理
                        alarmHolder.getPlayingIcon().setImageResource(R.drawable.ic_playing);
                        alarmHolder.getPlayingIcon().setVisibility(View.VISIBLE);
                        alarmHolder.getPlayingAnimation().pauseAnimation();
                        alarmHolder.getPlayingAnimation().setVisibility(View.GONE);
                    }
                }
            } else {
                if (TextUtils.isEmpty(videoUrl)) {
                    alarmHolder.getPlayingContainer().setVisibility(View.GONE);
                } else {
                    //视频播放播放按钮处理
                    alarmHolder.getPlayingContainer().setVisibility(View.VISIBLE);
                    ObjectCopier.setTintedImage(alarmHolder.getPlayingIcon(), R.color.day_white, R.drawable.ic_play);
                    alarmHolder.getPlayingIcon().setVisibility(View.VISIBLE);
                    alarmHolder.getPlayingAnimation().pauseAnimation();
                    alarmHolder.getPlayingAnimation().setVisibility(View.GONE);
                }
            }
            // The date colour marks the selection: colorPrimary on the highlighted row and
            // gray_first everywhere else.
            alarmHolder.getDateText().setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            // A row that is not highlighted shows the tinted play icon only when it has a videoUrl
            // and isVideo is true; otherwise the indicator is hidden. Its animation is paused so a
            // recycled holder does not keep looping.
            if (TextUtils.isEmpty(videoUrl)) {
                alarmHolder.getPlayingContainer().setVisibility(View.GONE);
            } else {
                if (isVideo) {
                    //视频播放播放按钮处理
                    alarmHolder.getPlayingContainer().setVisibility(View.VISIBLE);
                    ObjectCopier.setTintedImage(alarmHolder.getPlayingIcon(), R.color.day_white, R.drawable.ic_play);
                    alarmHolder.getPlayingIcon().setVisibility(View.VISIBLE);
                    alarmHolder.getPlayingAnimation().setVisibility(View.GONE);
                    alarmHolder.getPlayingAnimation().pauseAnimation();
                } else {
                    //图片播放播放按钮处理
                    alarmHolder.getPlayingContainer().setVisibility(View.GONE);
                }
            }
            alarmHolder.getDateText().setTextColor(context.getResources().getColor(R.color.gray_first));
        }
        // The click does nothing until an item listener is set. It then enters the playing state,
        // moves the highlight to this row and rebinds the old and new rows. The three video URLs
        // are passed only when avs is non-empty; otherwise all three are null. The tracking event
        // is skipped when did is empty.
        alarmHolder.getRootView().setOnClickListener((v) -> {
                if (onItemClickListener != null) {
                    isChoose = true;
                    // The previous index is saved before selected is overwritten so that both rows
                    // get redrawn. Clicking the highlighted row again simply notifies the same
                    // position twice.
                    int oldPosition = selected;
                    selected = holder.getAdapterPosition();
                    if (info.getAvs() != null && !info.getAvs().isEmpty()) {
                        //视频链接存在
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), imageUrl, imageUrl2, imageUrl3, videoUrl, videoUrl2, videoUrl3);
                    } else {
                        onItemClickListener.onItemClick(holder.getAdapterPosition(), imageUrl, imageUrl2, imageUrl3, null, null, null);
                    }
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(selected);
                    if (!TextUtils.isEmpty(info.getDid())) {
                        // For video the duration goes through integer division by 1000, so 15500
                        // becomes "15". Image items always send "0".
                        PostHogManager.INSTANCE.alertVideoClickEvent(info.getDid(), info.getCognitionString(), isVideo ? "video" : "image", isVideo ? String.valueOf(info.getDuration() / 1000L) : "0");
                    }
                }
        });

        // Bird records and other records set the type label the same way. A non-empty scene is
        // shown in gray_first. Otherwise a label is picked from the type code, or failing that
        // from the trigger source, and shown in gray_second.
        if (info.getBird() == 1) {
            //识别鸟类并且没有关键词
            if (TextUtils.isEmpty(info.getScene())) {
                // Type code mapping: 5010 gives set_motion, 5012 gives set_sound, and 5013 joins
                // both with " | ". 6010 gives home_visitor_call and 4030 gives alert_tamper. For
                // any other type code, trigger source "2" gives home_visitor_call, "4" gives
                // alert_tamper, and anything else gives set_motion.
                String text = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(info.getType(), "5010")) {
                    //移动侦测
                    text = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(info.getType(), "5012")) {
                    //声音侦测
                    text = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(info.getType(), "5013")) {
                    //移动|声音侦测
                    text = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(info.getType(), "6010")) {
                    //来访 门铃
                    text = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(info.getType(), "4030")) {
                    text = context.getResources().getString(R.string.alert_tamper);
                } else {
                    if (TextUtils.equals(info.getTriggerSource(), "2")) {
                        //来访 门铃
                        text = context.getResources().getString(R.string.home_visitor_call);
                    } else if (TextUtils.equals(info.getTriggerSource(), "4")) {
                        text = context.getResources().getString(R.string.alert_tamper);
                    } else {
                        //移动侦测
                        text = context.getResources().getString(R.string.set_motion);
                    }
                }

                alarmHolder.getTypeText().setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                alarmHolder.getTypeText().setText(text);
            } else {
                alarmHolder.getTypeText().setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                alarmHolder.getTypeText().setText(info.getScene());
            }

            // A bird name of exactly "UnknownBirds" keeps the normal icon row with the bird icon
            // and hides the bird name row. Any other name, including an empty one, takes the else
            // branch and shows that name instead.
            if (TextUtils.equals("UnknownBirds", info.getBirdName())) {
                //识别鸟类，不显示鸟名称，
                alarmHolder.getTypeSecondaryLayout().setVisibility(View.VISIBLE);//显示类型二级布局
                alarmHolder.getBirdIcon().setVisibility(View.VISIBLE);//显示鸟的图标
                alarmHolder.getBirdSecondaryLayout().setVisibility(View.GONE);//隐藏鸟名称二级布局

                // Each icon is set to VISIBLE or GONE on every bind, because holders are recycled.
                // Leaving one unset would carry a stale icon over from an earlier alarm.
                if (info.getHuman() == 1) {
                    //识别出人
                    alarmHolder.getHumanIcon().setVisibility(View.VISIBLE);//显示人
                } else {
                    alarmHolder.getHumanIcon().setVisibility(View.GONE);
                }

                if (info.getPet() == 1){
                    //识别出宠物
                    alarmHolder.getPetIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPetIcon().setVisibility(View.GONE);
                }

                if (info.getPetEat() == 1){
                    //识别宠物吃饭
                    alarmHolder.getPetEatIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPetEatIcon().setVisibility(View.GONE);
                }

                if (info.getPetToilet() == 1){
                    //识别宠物上厕所
                    alarmHolder.getPetToiletIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPetToiletIcon().setVisibility(View.GONE);
                }

                if (info.getPetPlay() == 1){
                    //识别宠物玩耍
                    alarmHolder.getPetPlayIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPetPlayIcon().setVisibility(View.GONE);
                }

                if (info.getPetRest() == 1){
                    //识别宠物睡觉
                    alarmHolder.getPetRestIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPetRestIcon().setVisibility(View.GONE);
                }

                if (info.get_package() == 1){
                    //识别出包裹
                    alarmHolder.getPackageIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getPackageIcon().setVisibility(View.GONE);
                }

                if (info.getVehicle() == 1){
                    //识别出车辆
                    alarmHolder.getVehicleIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getVehicleIcon().setVisibility(View.GONE);
                }

                if (info.getFall() == 1){
                    //识别摔倒
                    alarmHolder.getFallIcon().setVisibility(View.VISIBLE);
                }else {
                    alarmHolder.getFallIcon().setVisibility(View.GONE);
                }

                if (info.getBabyCrying() == 1){
                    //识别到宝宝哭
                    alarmHolder.getBabyCryingIcon().setVisibility(View.VISIBLE);
                } else {
                    alarmHolder.getBabyCryingIcon().setVisibility(View.GONE);
                }

                if (info.getNoise() == 1){
                    //识别到噪音
                    alarmHolder.getNoiseIcon().setVisibility(View.VISIBLE);
                } else {
                    alarmHolder.getNoiseIcon().setVisibility(View.GONE);
                }

                if (info.getBird() == 1) {
                    //识别出鸟
                    alarmHolder.getBirdIcon().setVisibility(View.VISIBLE);
                } else {
                    alarmHolder.getBirdIcon().setVisibility(View.GONE);
                }

                if (info.getSquirrel() == 1) {
                    //识别到花生鼠
                    alarmHolder.getSquirrelIcon().setVisibility(View.VISIBLE);
                } else {
                    alarmHolder.getSquirrelIcon().setVisibility(View.GONE);
                }

                // aiCount comes from the entity and is not counted from the flags here. Any value
                // above 0 shows the icon row. A text label appears only when it is exactly 1, for
                // example 1 with pet set shows cloud_ai_type_pet. At 2 or more, the icons alone
                // describe the detections.
                if (info.getAiCount() > 0) {
                    alarmHolder.getTypeSecondaryLayout().setVisibility(View.VISIBLE);//显示布局
                    if (info.getAiCount() == 1) {
                        //只识别出1个类型
                        alarmHolder.getSecondaryTypeText().setVisibility(View.VISIBLE);
                        // With a count of 1, the first set flag wins, checked in this order:
                        // human, pet, package, vehicle, fall, baby crying, bird, pet eat, pet
                        // play, pet rest, pet toilet, squirrel. The noise flag is not in this
                        // chain.
                        if (info.getHuman() == 1) {
                            //识别出人
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_human);
                        } else if (info.getPet() == 1){
                            //识别出宠物
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet);
                        }else if(info.get_package() == 1){
                            //识别出包裹
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_package);
                        }else if(info.getVehicle() == 1){
                            //识别出车辆
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_vehicle);
                        }else if(info.getFall() == 1){
                            //识别摔倒
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_fall_down);
                        }else if(info.getBabyCrying() == 1){
                            //识别宝宝哭
                            alarmHolder.getSecondaryTypeText().setText(R.string.set_sound_type_cry);
                        }else if(info.getBird() == 1){
                            //识别出鸟
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_bird);
                        }else if(info.getPetEat() == 1){
                            //识别宠物吃饭
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_eat);
                        }else if(info.getPetPlay() == 1){
                            //识别宠物玩耍
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_play);
                        }else if(info.getPetRest() == 1){
                            //识别宠物睡觉
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_sleep);
                        }else if(info.getPetToilet() == 1){
                            //识别宠物上厕所
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_toilet);
                        }else if(info.getSquirrel() == 1){
                            //识别宠物花生鼠
                            alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_squirrel);
                        }else {
                            // No checked flag is set, for example when only noise is set, so the
                            // label is hidden while the icon row stays visible.
                            alarmHolder.getSecondaryTypeText().setVisibility(View.GONE);
                        }
                    } else {
                        alarmHolder.getSecondaryTypeText().setVisibility(View.GONE);
                    }
                } else {
                    alarmHolder.getTypeSecondaryLayout().setVisibility(View.GONE);
                }
            } else {
                //已知鸟类，显示鸟名称
                alarmHolder.getTypeSecondaryLayout().setVisibility(View.GONE);
                // A named bird replaces the icon row and bird icon with the bird name row, which
                // is also the only row the bird click listener is attached to while visible.
                alarmHolder.getBirdIcon().setVisibility(View.GONE);
                alarmHolder.getBirdSecondaryLayout().setVisibility(View.VISIBLE);
                alarmHolder.getBirdNameText().setText(info.getBirdName());
            }
        } else {
            // Non-bird records always hide the bird name row. The label, icon and aiCount rules
            // then match the unknown-bird path.
            alarmHolder.getBirdSecondaryLayout().setVisibility(View.GONE);
            if (TextUtils.isEmpty(info.getScene())) {
                String text = context.getResources().getString(R.string.set_motion);
                if (TextUtils.equals(info.getType(), "5010")) {
                    //移动侦测
                    text = context.getResources().getString(R.string.set_motion);
                } else if (TextUtils.equals(info.getType(), "5012")) {
                    //声音侦测
                    text = context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(info.getType(), "5013")) {
                    //移动|声音侦测
                    text = context.getResources().getString(R.string.set_motion) + " | " + context.getResources().getString(R.string.set_sound);
                } else if (TextUtils.equals(info.getType(), "6010")) {
                    //来访 门铃
                    text = context.getResources().getString(R.string.home_visitor_call);
                } else if (TextUtils.equals(info.getType(), "4030")) {
                    text = context.getResources().getString(R.string.alert_tamper);
                } else {
                    if (TextUtils.equals(info.getTriggerSource(), "2")) {
                        //来访 门铃
                        text = context.getResources().getString(R.string.home_visitor_call);
                    }  else if (TextUtils.equals(info.getTriggerSource(), "4")) {
                        text = context.getResources().getString(R.string.alert_tamper);
                    }else {
                        //移动侦测
                        text = context.getResources().getString(R.string.set_motion);
                    }
                }

                alarmHolder.getTypeText().setTextColor(ContextCompat.getColor(context, R.color.gray_second));
                alarmHolder.getTypeText().setText(text);
            } else {
                alarmHolder.getTypeText().setTextColor(ContextCompat.getColor(context, R.color.gray_first));
                alarmHolder.getTypeText().setText(info.getScene());
            }

            // The same per-flag icon toggles as in the unknown-bird path. Every icon is set each
            // time because the holder may previously have shown a different alert.
            if (info.getHuman() == 1) {
                //识别出人
                alarmHolder.getHumanIcon().setVisibility(View.VISIBLE);
            } else {
                alarmHolder.getHumanIcon().setVisibility(View.GONE);
            }

            if (info.getPet() == 1){
                //识别出宠物
                alarmHolder.getPetIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPetIcon().setVisibility(View.GONE);
            }

            if (info.getPetEat() == 1){
                //识别宠物吃饭
                alarmHolder.getPetEatIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPetEatIcon().setVisibility(View.GONE);
            }

            if (info.getPetToilet() == 1){
                //识别宠物上厕所
                alarmHolder.getPetToiletIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPetToiletIcon().setVisibility(View.GONE);
            }

            if (info.getPetPlay() == 1){
                //识别宠物玩耍
                alarmHolder.getPetPlayIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPetPlayIcon().setVisibility(View.GONE);
            }

            if (info.getPetRest() == 1){
                //识别宠物睡觉
                alarmHolder.getPetRestIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPetRestIcon().setVisibility(View.GONE);
            }

            if (info.get_package() == 1){
                //识别出包裹
                alarmHolder.getPackageIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getPackageIcon().setVisibility(View.GONE);
            }

            if (info.getVehicle() == 1){
                //识别出车辆
                alarmHolder.getVehicleIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getVehicleIcon().setVisibility(View.GONE);
            }

            if (info.getFall() == 1){
                //识别摔倒
                alarmHolder.getFallIcon().setVisibility(View.VISIBLE);
            }else {
                alarmHolder.getFallIcon().setVisibility(View.GONE);
            }

            if (info.getBabyCrying() == 1){
                //识别到宝宝哭
                alarmHolder.getBabyCryingIcon().setVisibility(View.VISIBLE);
            } else {
                alarmHolder.getBabyCryingIcon().setVisibility(View.GONE);
            }

            if (info.getNoise() == 1){
                //识别到噪音
                alarmHolder.getNoiseIcon().setVisibility(View.VISIBLE);
            } else {
                alarmHolder.getNoiseIcon().setVisibility(View.GONE);
            }

            if (info.getBird() == 1) {
                //识别出鸟
                alarmHolder.getBirdIcon().setVisibility(View.VISIBLE);
            } else {
                alarmHolder.getBirdIcon().setVisibility(View.GONE);
            }

            if (info.getSquirrel() == 1) {
                //识别到花生鼠
                alarmHolder.getSquirrelIcon().setVisibility(View.VISIBLE);
            } else {
                alarmHolder.getSquirrelIcon().setVisibility(View.GONE);
            }

            // Same aiCount rules: the row appears for any count above 0, and the single-type label
            // appears only when the count is exactly 1.
            if (info.getAiCount() > 0) {
                alarmHolder.getTypeSecondaryLayout().setVisibility(View.VISIBLE);
                if (info.getAiCount() == 1) {
                    //只识别出1个类型
                    alarmHolder.getSecondaryTypeText().setVisibility(View.VISIBLE);
                    // The same first-match order decides which single label is shown; noise is
                    // again not checked.
                    if (info.getHuman() == 1) {
                        //识别出人
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_human);
                    } else if (info.getPet() == 1){
                        //识别出宠物
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet);
                    }else if(info.get_package() == 1){
                        //识别出包裹
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_package);
                    }else if(info.getVehicle() == 1){
                        //识别出车辆
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_vehicle);
                    }else if(info.getFall() == 1){
                        //识别摔倒
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_fall_down);
                    }else if(info.getBabyCrying() == 1){
                        //识别宝宝哭
                        alarmHolder.getSecondaryTypeText().setText(R.string.set_sound_type_cry);
                    }else if(info.getBird() == 1){
                        //识别出鸟
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_bird);
                    }else if(info.getPetEat() == 1){
                        //识别宠物吃饭
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_eat);
                    }else if(info.getPetPlay() == 1){
                        //识别宠物玩耍
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_play);
                    }else if(info.getPetRest() == 1){
                        //识别宠物睡觉
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_sleep);
                    }else if(info.getPetToilet() == 1){
                        //识别宠物上厕所
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_pet_toilet);
                    }else if(info.getSquirrel() == 1){
                        //识别宠物花生鼠
                        alarmHolder.getSecondaryTypeText().setText(R.string.cloud_ai_type_squirrel);
                    }else {
                        alarmHolder.getSecondaryTypeText().setVisibility(View.GONE);
                    }
                } else {
                    alarmHolder.getSecondaryTypeText().setVisibility(View.GONE);
                }
            } else {
                alarmHolder.getTypeSecondaryLayout().setVisibility(View.GONE);
            }
        }

        // The more button sends the row position, the first image URL, the first video URL and
        // cts. The video URL is sent only when avs is non-empty and is null otherwise.
        alarmHolder.getMoreIcon().setOnClickListener((v) -> {
                if (listener != null) {
                    if (info.getAvs() != null && !info.getAvs().isEmpty()) {
                        //视频链接存在
                        listener.onMoreClick(holder.getAdapterPosition(), imageUrl, videoUrl, info.getCts());
                    } else {
                        listener.onMoreClick(holder.getAdapterPosition(), imageUrl, null, info.getCts());
                    }
                }
        });

        // Passes the whole entity so the listener can read the bird details it needs.
        alarmHolder.getBirdSecondaryLayout().setOnClickListener((v) -> {
                if (onBirdItemClickListener != null) {
                    onBirdItemClickListener.onBirdItemClick(info);
                }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // The ad type inflates the layout whose fl_ad container receives the shared ad view. Every
        // other type gets the alarm layout. Inflating with attachToRoot false leaves it to
        // RecyclerView to add the row to the parent.
        if (viewType == TYPE_AD) {
            v = inflater.inflate(R.layout.layout_item_alarm_detail_ad, parent, false);
            return new AdViewHolder(v);
        }
        v = inflater.inflate(R.layout.layout_item_alarm_detail, parent, false);
        return new AlarmViewHolder(v);
    }


    /**
     * Holds only the container into which onBindViewHolder moves the shared ad view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (FrameLayout) itemView.findViewById(R.id.fl_ad);
        }

        public FrameLayout getAdContainer() {
            return adContainer;
        }
    }

    /**
     * Looks up every child view of an alarm row once, at creation, so binding only reads these
     * fields.
     */
    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView thumbnail;//缩略图
        public LottieAnimationView playingAnimation;//播放动态
        public ImageView playingIcon;//播放icon
        public TextView date;
        public ImageView moreIcon;//更多按钮
        public FrameLayout playingContainer;
        public LinearLayout typeSecondaryLayout;
        public TextView typeText;
        public ImageView humanIcon;
        public ImageView petIcon;
        public ImageView packageIcon;
        public ImageView vehicleIcon;
        public ImageView fallIcon;
        public TextView secondaryTypeText;
        public ImageView petEatIcon;
        public ImageView petToiletIcon;
        public ImageView petPlayIcon;
        public ImageView petRestIcon;
        public ImageView babyCryingIcon;
        public ImageView noiseIcon;
        public ImageView birdIcon;
        public ImageView squirrelIcon;
        public TextView durationText;
        public LinearLayout birdSecondaryLayout;
        public TextView birdNameText;
        public FrameLayout imageContainer;
        public LinearLayout dataLayout;
        public LinearLayout rootLayout;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
            playingAnimation = itemView.findViewById(R.id.lav_playing);
            playingIcon = itemView.findViewById(R.id.iv_playing);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            moreIcon = (ImageView) itemView.findViewById(R.id.iv_more);
            playingContainer = itemView.findViewById(R.id.fl_playing);
            typeSecondaryLayout = itemView.findViewById(R.id.ll_type_secondary);
            typeText = itemView.findViewById(R.id.tv_type);
            humanIcon = itemView.findViewById(R.id.iv_type_human);
            petIcon = itemView.findViewById(R.id.iv_type_pet);
            packageIcon = itemView.findViewById(R.id.iv_type_package);
            vehicleIcon = itemView.findViewById(R.id.iv_type_vehicle);
            fallIcon = itemView.findViewById(R.id.iv_type_fall);
            secondaryTypeText = itemView.findViewById(R.id.tv_type_secondary);
            petEatIcon = itemView.findViewById(R.id.iv_type_pet_eat);
            petToiletIcon = itemView.findViewById(R.id.iv_type_pet_toilet);
            petPlayIcon = itemView.findViewById(R.id.iv_type_pet_jump);
            petRestIcon = itemView.findViewById(R.id.iv_type_pet_sleep);
            babyCryingIcon = itemView.findViewById(R.id.iv_type_baby_crying);
            noiseIcon = itemView.findViewById(R.id.iv_type_noise);
            birdIcon = itemView.findViewById(R.id.iv_type_bird);
            squirrelIcon = itemView.findViewById(R.id.iv_type_squirrel);
            durationText = itemView.findViewById(R.id.text_duration);
            birdSecondaryLayout = itemView.findViewById(R.id.ll_bird_secondary);
            birdNameText = itemView.findViewById(R.id.text_bird_name);
            imageContainer = itemView.findViewById(R.id.fl_image);
            dataLayout = itemView.findViewById(R.id.ll_data);
            rootLayout = itemView.findViewById(R.id.ll_root);
            // Looping forever with restart means that once onBindViewHolder calls playAnimation on
            // the highlighted video row, the animation keeps running until a later bind pauses it.
            playingAnimation.setRepeatMode(ValueAnimator.RESTART);
            playingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        }

        public TextView getSecondaryTypeText() {
            return secondaryTypeText;
        }

        public TextView getTypeText() {
            return typeText;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getDateText() {
            return date;
        }

        public TextView getDurationText() {
            return durationText;
        }

        public LinearLayout getBirdSecondaryLayout() {
            return birdSecondaryLayout;
        }

        public LinearLayout getTypeSecondaryLayout() {
            return typeSecondaryLayout;
        }

        public ImageView getBirdIcon() {
            return birdIcon;
        }

        public ImageView getHumanIcon() {
            return humanIcon;
        }

        public ImageView getPetIcon() {
            return petIcon;
        }

        public ImageView getPetEatIcon() {
            return petEatIcon;
        }

        public ImageView getPetToiletIcon() {
            return petToiletIcon;
        }

        public ImageView getPetPlayIcon() {
            return petPlayIcon;
        }

        public ImageView getPetRestIcon() {
            return petRestIcon;
        }

        public ImageView getPackageIcon() {
            return packageIcon;
        }

        public ImageView getVehicleIcon() {
            return vehicleIcon;
        }

        public ImageView getFallIcon() {
            return fallIcon;
        }

        public ImageView getBabyCryingIcon() {
            return babyCryingIcon;
        }

        public ImageView getNoiseIcon() {
            return noiseIcon;
        }

        public ImageView getSquirrelIcon() {
            return squirrelIcon;
        }

        public TextView getBirdNameText() {
            return birdNameText;
        }

        public ImageView getMoreIcon() {
            return moreIcon;
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public LottieAnimationView getPlayingAnimation() {
            return playingAnimation;
        }

        public ImageView getPlayingIcon() {
            return playingIcon;
        }

        public FrameLayout getPlayingContainer() {
            return playingContainer;
        }
    }

    /**
     * The listener fields are read when a click happens, not at bind time, so setting or replacing
     * a listener after rows are bound still takes effect.
     */
    public void setOnBirdItemClickListener(OnBirdItemClickListener onBirdItemClickListener) {
        this.onBirdItemClickListener = onBirdItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemMoreListener(OnMoreClickListener onMoreClickListener) {
        this.listener = onMoreClickListener;
    }

    /**
     * An index at or past the end of the list is ignored. The previous index is kept so both the
     * old and new rows are rebound. isChoose is not changed, so whether the new row animates
     * depends on the current play state.
     */
    public void setSelector(int selector) {
        if (mInfos == null || mInfos.size() <= selector) {
            return;
        }
        int previous = this.selected;
        selected = selector;
        notifyItemChanged(previous);
        notifyItemChanged(selected);
    }

    /**
     * Puts the selected row into the playing state and rebinds only that row. onBindViewHolder
     * then picks the animation for video items and the static playing icon for other items.
     */
    public void startAnimation() {
        isChoose = true;
        notifyItemChanged(selected);
    }

    /**
     * Leaves the playing state. On rebind, the selected row shows the tinted play icon if it has a
     * videoUrl and hides the indicator otherwise.
     */
    public void stopAnimation() {
        isChoose = false;
        notifyItemChanged(selected);
    }

    public interface OnItemClickListener {
        /**
         * img1 to img3 are the first URLs of the three image lists, each possibly null. avs to
         * avs3 are the three real video URLs, or all null when the item's avs list is null or
         * empty.
         */
        void onItemClick(int position, String img1, String img2, String img3, String avs, String avs2, String avs3);
    }

    public interface OnBirdItemClickListener {
        void onBirdItemClick(AlarmEntity item);
    }

    public interface OnMoreClickListener {
        /**
         * img and avs are the first image and video URLs; avs is null when the item's avs list is
         * empty. cts is passed straight from the entity.
         */
        void onMoreClick(int position, String img, String avs, String cts);
    }
}
