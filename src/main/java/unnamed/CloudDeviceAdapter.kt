/*
 * Binds camera records into cards of a RecyclerView device list and turns taps on those cards into
 * screens, dialogs and network calls. CameraAdapterBase calls onCreateViewHolder and
 * onBindViewHolder; binding casts the item to Camera, and bindCameraItem sets the thumbnails,
 * status label, cover overlays, state icons and click listeners on a CloudViewHolder. The
 * listeners call companion functions that take the adapter as a parameter. These either open
 * activities or start requests whose callbacks dismiss a loading dialog registered under the
 * shared loading tag. Because holders are reused, most branches set visibility in both directions
 * instead of relying on layout defaults.
 */
package unnamed

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import java.io.File
import java.lang.ref.WeakReference

import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.model.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.CapabilityBean
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.MoveMonitorBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.live.LiveVerticalActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SimsConfigActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage.GuardianProjectSetActivity
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.customview.CheckableImageView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import net.jalvinex.wansviewplus.ui.CameraSettingActivity

/**
 * Holds the hosting Activity, which is used for inflation, image loading, resources and dialogs,
 * and as the launch context for the screens opened from a card.
 */
class CloudDeviceAdapter(private val activity: Activity) : CameraAdapterBase() {

    private val inflater = activity.layoutInflater
    private val userApi: UserApiUnit = UserApiUnit(activity)
    /**
     * Read once when the adapter is built and later passed to getCloudPlanName, so an adapter that
     * already exists does not see a change of account.
     */
    private val isChinaAccount: Boolean = AccountManager.isChinaAccount()

    /**
     * Casts without checking, so every item handed to this adapter must be a Camera, or a
     * ClassCastException is thrown.
     */
    override fun onBindViewHolder(camera: Any, pos: Int, holder: RecyclerView.ViewHolder) {
        bindCameraItem(camera as Camera, pos, holder)
    }

    /**
     * Every row uses the same layout. CloudViewHolder looks up its child views once here, so the
     * layout must contain every id the holder asks for.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.item_device_cloud_list, parent, false)
        return CloudViewHolder(v)
    }

    /**
     * Changes the aspect ratio of picContainer through its parent's ConstraintSet: it clones the
     * current constraints, sets the ratio on picContainer's id, then applies them back. With
     * "295:130", a container 295 pixels wide becomes 130 tall; with "295:260" it becomes 260 tall.
     * If the parent is not a ConstraintLayout, nothing changes.
     */
    private fun setCoverRatio(viewHolder: CloudViewHolder, ratio: String) {
        val layoutParams = viewHolder.picContainer.parent
        if (layoutParams is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(layoutParams)
            constraintSet.setDimensionRatio(viewHolder.picContainer.id, ratio)
            constraintSet.applyTo(layoutParams)
        }
    }

    /**
     * Shows the loading dialog under the default tag before the request, so HibernateCallback can
     * close it by dismissing the same tag on success or failure. Also reached from WakeCallback
     * after a battery camera connects.
     */
    private fun refreshDevice(id: String) {
        DialogRegistry.getInstance().showDialog(getDefaultLoadingTag(), activity)
        DeviceApiUnit(activity).setHibernateConfig(id, 0, HibernateCallback(id))
    }

    /**
     * The order of the blocks matters because later blocks overwrite views set earlier. The
     * low-data block replaces the status label chosen by the status block, and the battery block
     * replaces lastOnlineText. The state row's visibility is worked out only after all of its
     * icons are decided.
     */
    private fun bindCameraItem(camera: Camera, pos: Int, holder: RecyclerView.ViewHolder) {
        val vh = holder as CloudViewHolder
        vh.titleText.setText(DeviceInfoDictionary.getNameByDevice(camera))
        // The file name is appended directly to getDeviceDir's result, with no separator added
        // here. The cover prefers this locally cached picture, then snapshotUrl, then the default
        // drawable.
        val coverImageFile =
            File(MainApplication.fileIO.getDeviceDir(camera.deviceId) + "realtime_picture.jpg")
        // Multi-PTZ cameras show a second thumbnail with the same fallback order
        // (realtime_picture2.jpg, then snapshotUrl2, then the default drawable) and a taller
        // ratio. Other cameras hide it and use the shorter ratio. Both branches set a ratio
        // because a reused holder keeps whichever ratio was last applied.
        if (camera.isSupportMultiPTZ()) {
            setCoverRatio(vh, "295:260")
            //加载封面图
            vh.thumbnail2.visibility = View.VISIBLE
            val realTimeImageFile2 =
                File(MainApplication.fileIO.getDeviceDir(camera.deviceId) + "realtime_picture2.jpg")
            if (realTimeImageFile2.exists()) {
                ImageLoader.getInstance().loadFile(activity, realTimeImageFile2, vh.thumbnail2)
            } else {
                if (TextUtils.isEmpty(camera.snapshotUrl2)) {
                    ImageLoader.getInstance()
                        .loadResourceForActivity(activity, R.drawable.ic_device_default, vh.thumbnail2)
                } else {
                    ImageLoader.getInstance().loadUrlForActivity(activity, camera.snapshotUrl2, vh.thumbnail2)
                }

            }
        } else {
            vh.thumbnail2.visibility = View.GONE
            setCoverRatio(vh, "295:130")
        }
        if (coverImageFile.exists()) {
            //加载封面图
            ImageLoader.getInstance().loadFile(activity, coverImageFile, vh.thumbnail)
        } else {
            if (TextUtils.isEmpty(camera.snapshotUrl)) {
                ImageLoader.getInstance().loadResourceForActivity(activity, R.drawable.ic_device_default, vh.thumbnail)
            } else {
                ImageLoader.getInstance().loadUrlForActivity(activity, camera.snapshotUrl, vh.thumbnail)
            }
        }

        // Clips the picture area to the outline from RoundOutlineProvider so the thumbnails follow
        // that shape.
        vh.picLayout.clipToOutline = true
        vh.picLayout.outlineProvider = RoundOutlineProvider()

        // Cases are checked top to bottom. A share that is both deleted and invalid shows the
        // deleted state, and refreshStatus 0 shows "connecting" whatever onlineStatus holds.
        when {
            //删除分享
            camera.isShare && camera.isDeleteShare -> {
                vh.coverContainer.visibility = View.GONE
                vh.hibernateCoverContainer.visibility = View.GONE
                vh.lastOnlineLayout.visibility = View.GONE
                vh.playContainer.visibility = View.GONE
                vh.shareCoverContainer.visibility = View.VISIBLE
                // Hides the children of the state row. The wifi block below is skipped for deleted
                // shares, so it does not bring its icon back.
                ViewUtils.hideChildren(vh.cameraStateLayout)
                vh.coverShareTipText.setText(R.string.home_deleted_by_owner)
                setStatusText(
                    vh,
                    activity.resources.getString(R.string.common_deleted),
                    R.drawable.shape_gray_second_fill_t80,
                    R.color.red_dot
                )
            }
            //分享但是无效
            camera.isShare && camera.isInvalidShare -> {
                vh.coverContainer.visibility = View.GONE
                vh.hibernateCoverContainer.visibility = View.GONE
                vh.playContainer.visibility = View.GONE
                vh.shareCoverContainer.visibility = View.VISIBLE
                vh.lastOnlineLayout.visibility = View.GONE
                vh.coverShareTipText.setText(R.string.home_share_invalid_tips)
                setStatusText(
                    vh,
                    activity.resources.getString(R.string.home_invalid),
                    R.drawable.shape_red_fill,
                    R.color.red_dot
                )
            }
            else -> {
                vh.shareCoverContainer.visibility = View.GONE
                // Covers own cameras and valid shares. After the refreshStatus 0 check,
                // onlineStatus picks a label: 8 gives set_off, 2 gives home_online, 4 gives
                // set_upgrading and 1 gives home_offline. Any other value falls to the last
                // branch.
                when {
                    camera.refreshStatus == 0 -> {
                        vh.playContainer.visibility = View.GONE
                        vh.coverContainer.visibility = View.GONE
                        vh.hibernateCoverContainer.visibility = View.GONE
                        vh.lastOnlineLayout.visibility = View.GONE
                        setStatusText(
                            vh,
                            activity.resources.getString(R.string.home_connecting),
                            R.drawable.shape_gray_thrid_fill_t80,
                            R.color.yellow_first
                        )
                    }
                    //设备已休眠Hibernated
                    camera.onlineStatus == 8 -> {
                        vh.playContainer.visibility = View.GONE
                        vh.coverContainer.visibility = View.GONE
                        vh.hibernateCoverContainer.visibility = View.VISIBLE
                        vh.lastOnlineLayout.visibility = View.GONE
                        // Only the owner sees the hibernate button, and tapping it goes to
                        // onRefreshClick.
                        vh.hibernateButton.visibility = if (camera.isShare) View.GONE else View.VISIBLE
                        setStatusText(
                            vh,
                            activity.resources.getString(R.string.set_off),
                            R.drawable.shape_gray_second_fill,
                            R.color.gray_third
                        )
                    }
                    //设备在线 Online
                    camera.onlineStatus == 2 -> {
                        vh.playContainer.visibility = View.VISIBLE
                        vh.coverContainer.visibility = View.GONE
                        vh.hibernateCoverContainer.visibility = View.GONE
                        vh.lastOnlineLayout.visibility = View.GONE
                        setStatusText(
                            vh,
                            activity.resources.getString(R.string.home_online),
                            R.drawable.shape_blue_fill_t80,
                            R.color.colorPrimary_80
                        )
                    }
                    //设备正在升级Upgrading
                    camera.onlineStatus == 4 -> {
                        vh.playContainer.visibility = View.GONE
                        //升级中不显示提醒
                        vh.noticeIcon.visibility = View.GONE
                        vh.coverContainer.visibility = View.VISIBLE
                        vh.hibernateCoverContainer.visibility = View.GONE
                        vh.lastOnlineLayout.visibility = View.GONE
                        setStatusText(
                            vh,
                            activity.resources.getString(R.string.set_upgrading),
                            R.drawable.shape_yellow_first_fill_t80,
                            R.color.yellow_first_80
                        )
                    }
                    //设备离线
                    camera.onlineStatus == 1 -> {
                        vh.playContainer.visibility = View.GONE
                        vh.coverContainer.visibility = View.GONE
                        vh.hibernateCoverContainer.visibility = View.GONE
                        setStatusText(
                            vh,
                            activity.resources.getString(R.string.home_offline),
                            R.drawable.shape_gray_thrid_fill_t80,
                            R.color.red_dot
                        )


                        // A restriction tag of unauthorized_iccid or regional_lockout replaces the
                        // last-online time with a message. The "offline at" label is hidden
                        // because the line no longer holds a time. When both tags are present, the
                        // iccid message is shown.
                        if (!camera.bizRestricted.isNullOrEmpty() &&
                            (camera.bizRestricted.contains("unauthorized_iccid") ||
                                    camera.bizRestricted.contains("regional_lockout"))
                        ) {
                            vh.offlineAtText.visibility = View.GONE
                            vh.lastOnlineLayout.visibility = View.VISIBLE
                            if (camera.base.bizRestricted.contains("unauthorized_iccid")) {
                                vh.lastOnlineText.text = activity.getString(R.string.dialog_offline_not_support_card_4g)
                            } else if (camera.base.bizRestricted.contains("regional_lockout")) {
                                vh.lastOnlineText.text =
                                    activity.getString(R.string.dialog_offline_not_support_region_4g)
                            }
                        } else if (camera.lastPingTime.isNullOrEmpty()) {
                            vh.lastOnlineLayout.visibility = View.GONE
                        } else {
                            // lastPingTime must parse as a Long. A value such as "abc" makes
                            // toLong throw; the exception is caught and the whole line is hidden.
                            // The time is formatted in the camera's own tzName.
                            vh.offlineAtText.visibility = View.VISIBLE
                            vh.lastOnlineLayout.visibility = View.VISIBLE
                            try {
                                vh.lastOnlineText.text = DateUtils.formatMonthDayTimeLocalized(
                                    camera.lastPingTime.toLong(),
                                    camera.timeConfig.tzName
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                vh.lastOnlineLayout.visibility = View.GONE
                            }

                        }


                    }
                    else -> {
                        // Any other onlineStatus, such as 3, hides every overlay and leaves the
                        // status label empty.
                        vh.playContainer.visibility = View.GONE
                        vh.coverContainer.visibility = View.GONE
                        vh.hibernateCoverContainer.visibility = View.GONE
                        vh.lastOnlineLayout.visibility = View.GONE
                        vh.deviceStatusText.text = ""
                    }
                }
            }
        }

        // Reset first so a holder reused from a shared camera does not keep the label. For shares
        // the click listener is also cleared.
        vh.cloudText.visibility = View.GONE
        if (camera.isShare) {
            vh.cloudText.visibility = View.VISIBLE
            vh.cloudText.setTextColor(ContextCompat.getColor(activity, R.color.gray_second))
            vh.cloudText.setText(R.string.home_shared_camera)
            vh.cloudText.setOnClickListener(null)
            vh.checkStatusText.visibility = View.GONE

        } else if (camera.is4GCamera) {
            //4G sim卡
            vh.checkStatusText.visibility = View.VISIBLE
            // Only 4G cameras get the SIM link, which opens SimsConfigActivity through
            // onSimsClick.
            vh.checkStatusText.setOnClickListener { onSimsClick(this, camera, it) }

        } else {
            vh.checkStatusText.visibility = View.GONE
        }

        //回看、设置
        if (camera.isShare) {
            vh.dotView.visibility = View.GONE
            // Valid shares show replay only when SharedMethod reports cloud recordings or
            // local-storage records. Invalid shares trade replay and settings for a delete button
            // that asks for confirmation before removing the share.
            if (camera.isVaild) {
                //有效分享
                val hasCloud = SharedMethod.isSharedCameraHasCloud(
                    activity,
                    camera
                ) || SharedMethod.hasLocalStorageRecord(camera)
                vh.replayButton.visibility = if (hasCloud) View.VISIBLE else View.GONE
                vh.settingButton.visibility = View.VISIBLE
                vh.deleteButton.visibility = View.GONE

            } else {
                //无效分享
                vh.replayButton.visibility = View.GONE
                vh.settingButton.visibility = View.GONE
                vh.deleteButton.visibility = View.VISIBLE
                // The delete listener is attached only here; in the other branches the button is
                // hidden.
                vh.deleteButton.setOnClickListener { onDeleteShareClick(this, camera, it) }
            }
        } else {
            vh.replayButton.visibility = View.VISIBLE
            vh.settingButton.visibility = View.VISIBLE
            vh.deleteButton.visibility = View.GONE
            // Owners see the dot when showNewVersionHint is true; shares never show it.
            vh.dotView.visibility = if (camera.showNewVersionHint()) View.VISIBLE else View.GONE
        }

        // The plan panel is limited to own cameras that SharedMethod treats as not cellular, and
        // only when the user is not a new cloud user. Otherwise the panel, its divider and the
        // no-cloud link are all hidden.
        if (!camera.isShare && SharedMethod.isNotCellularIpcCamera(camera) && !SharedMethod.isNewCloudUser()) {
            vh.orderInfoLayout.visibility = View.VISIBLE
            vh.lineView.visibility = View.VISIBLE
            if (camera.isCloudInService) {
                vh.noCloudLayout.visibility = View.GONE
                vh.hasCloudLayout.visibility = View.VISIBLE
                vh.orderImage.setImageResource(SharedMethod.getCloudPlanIconRes(camera.protectionPlan.level))
                vh.orderNameText.setText(SharedMethod.getCloudPlanName(
                    camera.protectionPlan.level,
                    camera.protectionPlan.limitDevices,
                    isChinaAccount
                ))
                // Stays empty when the relevant config has not been loaded. Battery cameras with
                // the new-storage capability read cloudStorConfig, older battery cameras read
                // actionDetectConfig, and all other cameras read cloudStorConfig. enable is
                // compared with the string "1": "1" gives cloud_storage_active, and any other
                // value, such as "0" or "", gives cloud_storage_inactive.
                var cloudStorText = ""
                if (camera.isBatteryCamera) {
                    if (camera.capability != null && (camera.capability as CapabilityBean).isSupportNewStorage) {
                        if (camera.cloudStorConfig != null) {
                            cloudStorText =
                                if ((camera.cloudStorConfig as CloudStorBean).enable == "1") activity.resources.getString(
                                    R.string.cloud_storage_active
                                ) else activity.resources.getString(R.string.cloud_storage_inactive)
                        }
                    } else {
                        //云录像云存储
                        if (camera.actionDetectConfig != null) {
                            cloudStorText =
                                if ((camera.actionDetectConfig as ActionDetectBean).enable == "1") activity.resources.getString(
                                    R.string.cloud_storage_active
                                ) else activity.resources.getString(R.string.cloud_storage_inactive)
                        }
                    }
                } else {
                    if (camera.cloudStorConfig != null) {
                        cloudStorText =
                            if ((camera.cloudStorConfig as CloudStorBean).enable == "1") activity.resources.getString(
                                R.string.cloud_storage_active
                            ) else activity.resources.getString(R.string.cloud_storage_inactive)
                    }
                }

                vh.orderStatusText.text = cloudStorText
            } else {
                vh.hasCloudLayout.visibility = View.GONE
                vh.noCloudLayout.visibility = View.VISIBLE
            }
        } else {
            vh.orderInfoLayout.visibility = View.GONE
            vh.lineView.visibility = View.GONE
            vh.noCloudLayout.visibility = View.GONE
        }

        // Both listeners are set on every bind, even when their layouts are hidden. hasCloudLayout
        // opens the plan settings; noCloudLayout goes to the store or the settings, depending on
        // the subscription check in onProtectionClick.
        vh.hasCloudLayout.setOnClickListener { onNoticeClick(this, camera, it) }
        vh.noCloudLayout.setOnClickListener { onProtectionClick(camera, this, it) }
        // refreshStatus 0 is the "connecting" state above, so the replay button is dimmed to
        // match. onReplayClick also ignores taps in that state.
        if (camera.refreshStatus == 0) {
            vh.replayButton.setTintColor(R.color.gray_third)
        } else {
            vh.replayButton.setTintColor(R.color.gray_second)
        }
        //子设备
        if (camera.isChildCamera) {
            vh.subDeviceIcon.visibility = View.VISIBLE
            vh.subDeviceIcon.setImageResource(R.drawable.ic_sub_device)
        } else {
            vh.subDeviceIcon.visibility = View.GONE
        }


        //wifi强度
        if (!camera.isShare || !camera.isDeleteShare) {
            // The surrounding test is false only for deleted shares. SharedMethod returns 0 when
            // there is no signal icon to show, which hides the view. Offline cameras get the same
            // icon tinted gray.
            val wifiSignalIconId = SharedMethod.getSignalIconRes(camera)
            if (wifiSignalIconId == 0) {
                vh.wifiSignalIcon.visibility = View.GONE
            } else {
                vh.wifiSignalIcon.visibility = View.VISIBLE
                if (camera.isOffline) {
                    vh.wifiSignalIcon.setImageResource(wifiSignalIconId)
                    vh.wifiSignalIcon.setTintColor(R.color.gray_third)
                } else {
                    vh.wifiSignalIcon.setImageResource(wifiSignalIconId)
                }

            }
        }
        //4G 流量不足
        if (camera.isSimsLowData && camera.isOnline) {
            // Runs after the status block, so an online camera with low SIM data is relabelled
            // offline and loses its play overlay and last-online line. The banner's recharge
            // button leads to onRechargeClick.
            vh.low4gContainer.visibility = View.VISIBLE
            vh.low4gContainer.clipToOutline = true
            vh.low4gContainer.outlineProvider = RoundOutlineProvider()
            setStatusText(
                vh,
                activity.resources.getString(R.string.home_offline),
                R.drawable.shape_gray_thrid_fill_t80,
                R.color.red_dot
            )
            vh.lastOnlineLayout.visibility = View.GONE
            vh.playContainer.visibility = View.GONE
        } else {
            vh.low4gContainer.visibility = View.GONE
        }

        vh.lastOnlineLayout.clipToOutline = true
        vh.lastOnlineLayout.outlineProvider = RoundOutlineProvider()
        //电量等级
        if (camera.isBatteryCamera) {
            // At a capacity of exactly 100 the full-charge animation plays, and any lower value
            // plays the normal charging one. The static battery icon is hidden while charging.
            if (camera.isCharging) {
                vh.batteryIcon.visibility = View.GONE
                vh.chargingAnimation.visibility = View.VISIBLE
                if (camera.batteryCapacity == 100) {
                    vh.chargingAnimation.setAnimation("charging_full_list.json")
                } else {
                    vh.chargingAnimation.setAnimation("charging_list.json")
                }
                vh.chargingAnimation.playAnimation()
            } else {
                vh.batteryIcon.visibility = View.VISIBLE
                vh.chargingAnimation.visibility = View.GONE
                // The thresholds are strict comparisons: 91 and above give level 5, 71 to 90 give
                // level 4, 41 to 70 give level 3, 21 to 40 give level 2, and 20 or below give
                // level 1. So 90 shows ic_battery_4 and 20 shows ic_battery_1.
                vh.batteryIcon.setImageResource(
                    when {
                        camera.batteryCapacity > 90 -> R.drawable.ic_battery_5
                        camera.batteryCapacity > 70 -> R.drawable.ic_battery_4
                        camera.batteryCapacity > 40 -> R.drawable.ic_battery_3
                        camera.batteryCapacity > 20 -> R.drawable.ic_battery_2
                        else -> R.drawable.ic_battery_1
                    }
                )
            }
            if (camera.isOnline) {
                // These messages overwrite the lastOnlineText set in the status block. The
                // low-power-unavailable message takes priority over the very-low-power one, and
                // the very-low message is skipped while charging.
                if (camera.isBatteryLowPowerUnavailable) {
                    //低电量不可播放
                    vh.offlineAtText.visibility = View.GONE
                    vh.lastOnlineLayout.visibility = View.VISIBLE
                    vh.lastOnlineText.text =
                        activity.getString(R.string.device_low_battery_unavailable_tips)
                } else if (camera.isBatteryVeryLowPower && !camera.isCharging) {
                    //很低电量并且未充电
                    vh.offlineAtText.visibility = View.GONE
                    vh.lastOnlineLayout.visibility = View.VISIBLE
                    vh.lastOnlineText.text = activity.getString(R.string.play_charge_tips)
                }
            } else if (camera.isOffline) {
                //离线不显示
                vh.batteryIcon.visibility = View.GONE
                vh.chargingAnimation.visibility = View.GONE
            }
        } else if (camera.isSupportShowBattery) {
            //顺电相机有电量
            vh.batteryIcon.visibility = View.VISIBLE
            vh.chargingAnimation.visibility = View.GONE
            // Cameras that are not battery cameras but report isSupportShowBattery use the same
            // thresholds, without a charging state.
            vh.batteryIcon.setImageResource(
                when {
                    camera.batteryCapacity > 90 -> R.drawable.ic_battery_5
                    camera.batteryCapacity > 70 -> R.drawable.ic_battery_4
                    camera.batteryCapacity > 40 -> R.drawable.ic_battery_3
                    camera.batteryCapacity > 20 -> R.drawable.ic_battery_2
                    else -> R.drawable.ic_battery_1
                }
            )
        } else {
            vh.batteryIcon.visibility = View.GONE
            vh.chargingAnimation.visibility = View.GONE
        }

        vh.foodShortageIcon.visibility = if (camera.isFoodShortage) View.VISIBLE else View.GONE


        // Must run after every block that toggles a child of cameraStateLayout. The row is shown
        // if at least one child is visible; otherwise it is hidden entirely so it takes no space.
        var showBottomLayout = false
        for (i in 0 until vh.cameraStateLayout.childCount) {
            val childView = vh.cameraStateLayout.getChildAt(i)
            if (childView.visibility == View.VISIBLE) {
                showBottomLayout = true
                break
            }
        }

        if (showBottomLayout) {
            // The divider is an unfilled GradientDrawable, 8 dp wide and 1 px tall, used as a
            // spacer. SHOW_DIVIDER_MIDDLE draws it only between the row's children.
            val dimension = DpUtils.dpToPx(activity, 8f).toInt()
            val dividerDrawable =
                GradientDrawable().apply { mutate();setSize(dimension, 1) }
            vh.cameraStateLayout.dividerDrawable = dividerDrawable
            vh.cameraStateLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            vh.cameraStateLayout.visibility = View.VISIBLE
        } else {
            vh.cameraStateLayout.visibility = View.GONE
        }

        vh.sortImage.visibility = View.GONE


        //告警开关
        if (camera.isShare) {
            if (camera.isVaild) {
                // Shares show the bell only when a sharePermission exists and its alertPush is
                // true. Owned cameras hide it only when refreshStatus is not 0 and onlineStatus is
                // 4.
                vh.noticeIcon.visibility = if (camera.sharePermission != null && (camera.sharePermission as SharePermission).alertPush) View.VISIBLE else View.GONE
            } else {
                vh.noticeIcon.visibility = View.GONE
            }

        } else {
            vh.noticeIcon.visibility =
                if (camera.refreshStatus != 0 && camera.onlineStatus == 4) View.GONE else View.VISIBLE
        }

        //IPC或满足云存储的顺电相机才有移动检测
        var supportMotionDetect = true
        // A non-IPC camera keeps the bell only if it is a battery camera whose capability supports
        // new storage. Other non-IPC cameras lose the bell and skip the motion-detect icon choice
        // below.
        if (!camera.isIPC) {
            if (camera.isBatteryCamera) {
                val bat = camera.capability
                if (bat == null || !bat.isSupportNewStorage) {
                    vh.noticeIcon.visibility = View.GONE
                    supportMotionDetect = false
                }
            } else {
                vh.noticeIcon.visibility = View.GONE
                supportMotionDetect = false
            }
        }
        // A missing moveMonitorConfig or pushSetBean hides the bell. With enable == 1, the icon
        // shows notify or mute depending on isAcceptPush. Any other enable value shows the
        // stopped-alert icon, tinted gray_third for shares.
        if (supportMotionDetect) {
            //移动检测未开启隐藏铃铛
            if (camera.moveMonitorConfig == null || camera.pushSetBean == null) {
                vh.noticeIcon.visibility = View.GONE
            } else if ((camera.moveMonitorConfig as MoveMonitorBean).enable == 1) {
                //移动检测开启
                if (camera.isAcceptPush) {
                    //接收推送
                    vh.noticeIcon.setTintedImage(R.color.gray_second, R.drawable.ic_notify)
                } else {
                    //关闭推送
                    vh.noticeIcon.setTintedImage(R.color.gray_second, R.drawable.ic_mute_notification)
                }
            } else {
                //移动检测关闭
                vh.noticeIcon.setTintedImage(R.color.gray_second, R.drawable.ic_stop_motion_alert)
                if (camera.isShare) {
                    vh.noticeIcon.setTintColor(R.color.gray_third)
                }
            }
        }
        //未连接
        if (!camera.isOnline) {
            // Applied last, so any camera that is not online gets a gray bell whatever image was
            // chosen above.
            vh.noticeIcon.setTintColor(R.color.gray_third)
        }

        // Each listener captures the camera bound now and is replaced on every bind, so a reused
        // holder acts on its current camera. All of them route to companion functions that receive
        // this adapter.
        vh.rootView.setOnClickListener { onLiveClick(camera, vh, this, it) }
        vh.replayButton.setOnClickListener { onReplayClick(camera, vh, this, it) }
        vh.settingButton.setOnClickListener { onSettingClick(camera, vh, this, it) }
        vh.hibernateButton.setOnClickListener { onRefreshClick(camera, this, it) }
        vh.sortImage.setOnCheckedChangeListener { view, isChecked -> onSwitchChanged(this, camera, view, isChecked) }
        vh.noticeIcon.setOnClickListener { onStatusClick(camera, vh, this, it) }
        vh.rechargeButton.setOnClickListener { onRechargeClick(this, camera, it) }
    }

    /**
     * Looks up the child views of item_device_cloud_list once. Each lookup uses !!, so a missing
     * id throws a NullPointerException when the holder is created rather than later during
     * binding.
     */
    class CloudViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val rootView: View
        val thumbnail: ImageView
        val thumbnail2: ImageView
        val picContainer: FrameLayout
        val titleText: TextView
        val cloudText: TextView
        val checkStatusText: TextView
        val deviceStatusText: TextView
        val replayButton: ImageView
        val settingButton: ImageView
        val deleteButton: ImageView
        val noticeIcon: ImageView
        val dotView: View
        val playContainer: FrameLayout
        val coverContainer: FrameLayout
        val shareCoverContainer: FrameLayout
        val hibernateCoverContainer: FrameLayout
        val lastOnlineLayout: LinearLayout
        val hibernateButton: Button
        val hibernateHintText: TextView
        val lastOnlineText: TextView
        val offlineAtText: TextView
        val sortImage: CheckableImageView
        val cameraStateLayout: LinearLayout
        val wifiSignalIcon: ImageView
        val batteryIcon: ImageView
        val subDeviceIcon: ImageView
        val chargingAnimation: LottieAnimationView
        val foodShortageIcon: ImageView

        //删除分享
        val coverShareTipText: TextView

        //保护计划
        val orderImage: ImageView
        val orderNameText: TextView
        val orderStatusText: TextView
        val lineView: View
        val orderInfoLayout: LinearLayout
        val noCloudLayout: LinearLayout
        val hasCloudLayout: LinearLayout
        val picLayout: LinearLayout

        //4g流量不足
        val low4gContainer: FrameLayout
        val hint4gText: TextView
        val rechargeButton: AppCompatButton

        init {
            rootView = v
            thumbnail = itemView.findViewById(R.id.iv_thumbnail)!!
            thumbnail2 = itemView.findViewById(R.id.iv_thumbnail_2)!!
            picContainer = itemView.findViewById(R.id.fl_pic)!!
            titleText = itemView.findViewById(R.id.tv_tittle)!!
            cloudText = itemView.findViewById(R.id.tv_cloud)!!
            checkStatusText = itemView.findViewById(R.id.tv_check_status)!!
            deviceStatusText = itemView.findViewById(R.id.tv_device_status)!!
            replayButton = itemView.findViewById(R.id.iv_replay)!!
            settingButton = itemView.findViewById(R.id.iv_setting)!!
            deleteButton = itemView.findViewById(R.id.iv_delete)!!
            noticeIcon = itemView.findViewById(R.id.iv_notice)!!
            dotView = itemView.findViewById(R.id.view_dot)!!
            playContainer = itemView.findViewById(R.id.fl_play)!!
            coverContainer = itemView.findViewById(R.id.fl_cover)!!
            shareCoverContainer = itemView.findViewById(R.id.fl_cover_share)!!
            hibernateCoverContainer = itemView.findViewById(R.id.fl_cover_hibernate)!!
            lastOnlineLayout = itemView.findViewById(R.id.fl_last_online)!!
            hibernateButton = itemView.findViewById(R.id.btn_hibernate)!!
            hibernateHintText = itemView.findViewById(R.id.tv_hibernate_hint)!!
            lastOnlineText = itemView.findViewById(R.id.tv_last_online)!!
            offlineAtText = itemView.findViewById(R.id.tv_offline_at)!!
            sortImage = itemView.findViewById(R.id.image_sort)!!
            cameraStateLayout = itemView.findViewById(R.id.layout_camera_state)!!
            wifiSignalIcon = itemView.findViewById(R.id.iv_wifi_signal)!!
            batteryIcon = itemView.findViewById(R.id.iv_battery_capacity)!!
            subDeviceIcon = itemView.findViewById(R.id.iv_sub_device)!!
            chargingAnimation = itemView.findViewById(R.id.lav_charging)!!
            foodShortageIcon = itemView.findViewById(R.id.iv_food_shortage)!!



            //删除分享
            coverShareTipText = itemView.findViewById(R.id.tv_cover_share_tip)!!

            //保护计划
            orderImage = itemView.findViewById(R.id.iv_order_image)!!
            orderNameText = itemView.findViewById(R.id.tv_order_name)!!
            orderStatusText = itemView.findViewById(R.id.tv_order_status)!!
            lineView = itemView.findViewById(R.id.view_line)!!
            orderInfoLayout = itemView.findViewById(R.id.ll_order_info)!!
            noCloudLayout = itemView.findViewById(R.id.ll_no_cloud)!!
            hasCloudLayout = itemView.findViewById(R.id.ll_has_cloud)!!
            picLayout = itemView.findViewById(R.id.ll_pic)!!

            //4g流量不足
            low4gContainer = itemView.findViewById(R.id.fl_4g_low_data)!!
            hint4gText = itemView.findViewById(R.id.tv_4g_hint)!!
            rechargeButton = itemView.findViewById(R.id.btn_recharge)!!

        }
    }

    /**
     * Shows the loading dialog before the request, and ShareDeleteCallback dismisses it on either
     * result. Reached only through confirmDeleteShare, after the user confirms the dialog from
     * showDeleteInvitationDialog.
     */
    private fun deleteShare(id: String) {
        DialogRegistry.getInstance().showDialog(getDefaultLoadingTag(), activity)
        UserApiUnit(activity).deleteShareDevice(id, ShareDeleteCallback(id))
    }

    /**
     * Sets the label text and resolves colorText into a text color. It also clears any background
     * resource, so a reused holder does not keep an earlier background.
     */
    private fun setStatusText(holder: CloudViewHolder, text: String, strokeSrc: Int, colorText: Int) {
        holder.deviceStatusText.text = text
        holder.deviceStatusText.setTextColor(ContextCompat.getColor(activity, colorText))
        holder.deviceStatusText.setBackgroundResource(0)
    }

    /**
     * Confirming goes through the companion's confirmDeleteShare, which calls deleteShare with the
     * same id.
     */
    private fun showDeleteInvitationDialog(id: String) {
        val dialog = ConfirmDialog(activity)
        dialog.setMessage(activity.resources.getString(R.string.set_delete_invitation))
        dialog.setOnConfirmListener { confirmDeleteShare(this, id) }
        dialog.show()
    }

    /**
     * Opened from onStatusClick for online cameras whose SIM data is low.
     */
    private fun showRechargeDialog(camera: Camera) {
        LowDataDialog(activity, camera.deviceId, camera.iccid, "", "", false).show()
    }

    /**
     * Opened from onStatusClick for online cameras that are neither power-restricted nor low on
     * SIM data.
     */
    private fun showLowDataDialog(camera: Camera) {
        MotionNoticeDialog(activity, camera).show()
    }

    /**
     * Both outcomes close the loading dialog opened by refreshDevice; a failure also shows the
     * returned error text as an error toast.
     */
    inner class HibernateCallback(val cameraId: String) : ApiCallback<Any> {

        override fun onSuccess(result: Any?) {
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
        }

        override fun onFail(code: Int, error: String?) {
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
            ToastUtils.showErrorToast(activity, error)
        }
    }

    /**
     * On success only the dialog is closed; on failure the error text is also shown with a plain
     * toast.
     */
    inner class ShareDeleteCallback(val deviceId: String) : ApiCallback<Any> {

        override fun onSuccess(result: Any?) {
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
        }

        override fun onFail(code: Int, error: String?) {
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
            ToastUtils.showToast(activity, error)
        }
    }

    companion object {
        /**
         * Used by the loading dialogs shown from this adapter. onSwitchChanged and SwitchCallback
         * use the literal "LOADING", which equals this value, so their show and dismiss calls
         * refer to the same tag.
         */
        private var loadingTag = "LOADING"

        fun getDefaultLoadingTag(): String {
            return loadingTag
        }

        /**
         * Cameras without a subscription log a page event from the device list and open the cloud
         * store at a subscribe URL built from deviceId and vendorCode. Subscribed cameras open the
         * plan settings screen instead.
         */
        fun onProtectionClick(camera: Camera, adapter: CloudDeviceAdapter, v: View) {
            val sharedMethod = SharedMethod
            if (sharedMethod.isCloudNotSubscribed(camera.deviceId)) {
                PostHogManager.cloudPlanPageEvent("DeviceListItem")
                sharedMethod.openCloudStore(
                    adapter.activity,
                    sharedMethod.getSubscribePlanUrl(camera.deviceId, camera.vendorCode)
                )
            } else {
                GuardianProjectSetActivity.start(adapter.activity, camera.deviceId)
            }
        }

        /**
         * onlineStatus 4, the upgrading state, blocks settings with a toast; any other status
         * opens the settings screen.
         */
        fun onSettingClick(camera: Camera, holder: CloudViewHolder, adapter: CloudDeviceAdapter, view: View) {
            if (camera.onlineStatus == 4) {
                ToastUtils.showToast(holder.rootView, R.string.device_updating_tips)
            } else {
                //跳转到设置
                CameraSettingActivity.launchWithOptions(adapter.activity, camera.deviceId, true, false)
            }
        }

        fun onDeleteShareClick(adapter: CloudDeviceAdapter, camera: Camera, v: View) {
            adapter.showDeleteInvitationDialog(camera.deviceId)
        }

        fun confirmDeleteShare(adapter: CloudDeviceAdapter, deviceId: String) {
            adapter.deleteShare(deviceId)
        }

        fun onNoticeClick(adapter: CloudDeviceAdapter, camera: Camera, v: View) {
            GuardianProjectSetActivity.start(adapter.activity, camera.deviceId)
        }

        /**
         * Checks run in order. An online camera that is power-restricted only gets a toast,
         * invalid shares do nothing, and upgrading cameras get a toast. Otherwise isVertical
         * chooses between the vertical live screen and the detail screen opened with 0.
         */
        fun onLiveClick(camera: Camera, holder: CloudViewHolder, adapter: CloudDeviceAdapter, v: View) {
            if (camera.isOnline && camera.isBatteryLowPowerUnavailable) {
                ToastUtils.showToast(holder.rootView, R.string.play_low_battery_tips)
                return
            }
            if (camera.isShare) {
                if (camera.isVaild) {
                    if (camera.onlineStatus == 4) {
                        ToastUtils.showToast(holder.rootView, R.string.device_updating_tips)
                        return
                    }
                    //播放
                    if (camera.isVertical) {
                        LiveVerticalActivity.launch(adapter.activity, camera.deviceId)
                    } else {
                        DeviceDetailNewActivity.start(adapter.activity, camera.deviceId, 0)
                    }
                }
            } else {
                if (camera.onlineStatus == 4) {
                    ToastUtils.showToast(holder.rootView, R.string.device_updating_tips)
                    return
                }
                //播放
                if (camera.isVertical) {
                    LiveVerticalActivity.launch(adapter.activity, camera.deviceId)
                } else {
                    DeviceDetailNewActivity.start(adapter.activity, camera.deviceId, 0)
                }
            }
        }

        /**
         * Only refreshStatus 1 or 2 opens replay, so taps while connecting (0) or in any other
         * state are ignored. The low-power check and the upgrading check come first.
         */
        fun onReplayClick(camera: Camera, holder: CloudViewHolder, adapter: CloudDeviceAdapter, v: View) {
            if (camera.isOnline && camera.isBatteryLowPowerUnavailable) {
                ToastUtils.showToast(holder.rootView, R.string.play_low_battery_tips)
                return
            }
            when (camera.refreshStatus) {
                2, 1 -> {
                    if (camera.onlineStatus == 4) {
                        ToastUtils.showToast(holder.rootView, R.string.device_updating_tips)
                        return
                    }
                    //回放
                    AIReplayActivity.start(adapter.activity, camera.deviceId)
                }
            }
        }

        fun onSimsClick(adapter: CloudDeviceAdapter, camera: Camera, v: View) {
            SimsConfigActivity.start(adapter.activity, camera.deviceId)
        }

        /**
         * Shows the loading dialog and sends pinnerAdd or pinnerDel for the new checked state.
         * SwitchCallback closes the dialog and, on failure, sets the toggle back.
         */
        fun onSwitchChanged(adapter: CloudDeviceAdapter, camera: Camera, view: AppCompatImageView, checked: Boolean) {
            DialogRegistry.getInstance().showDialog("LOADING", adapter.activity)
            val user = NetworkRepositories.user
            val call = if (checked) user.pinnerAdd(camera.deviceId) else user.pinnerDel(camera.deviceId)
            call.enqueue(CloudDeviceAdapter.SwitchCallback(camera, view, checked))
        }

        /**
         * Battery cameras are woken and connected first, and WakeCallback calls refreshDevice once
         * the link is up; other cameras go straight to refreshDevice. For battery cameras the
         * loading dialog is closed on connect and reopened by refreshDevice.
         */
        fun onRefreshClick(camera: Camera, adapter: CloudDeviceAdapter, v: View) {
            //如果是低功耗相机
            if (camera.isBatteryCamera) {
                DialogRegistry.getInstance().showDialog(getDefaultLoadingTag(), adapter.activity)
                LinkManager.wakeAndConnect(camera.deviceId, WakeCallback(adapter, camera), true)
            } else {
                val id = camera.deviceId
                adapter.refreshDevice(id)
            }
        }

        /**
         * Online cameras: power-restricted gives a toast, low SIM data gives the recharge dialog,
         * and otherwise MotionNoticeDialog opens. Cameras that are not online are checked for
         * upgrading, offline and off in that order, each with its own toast; anything else shows
         * common_error.
         */
        fun onStatusClick(camera: Camera, holder: CloudViewHolder, adapter: CloudDeviceAdapter, view: View) {
            //在线直接弹窗，不在线提出文字，更新固件时不可以修改
            if (camera.isOnline) {
                if (camera.isBatteryLowPowerUnavailable) {
                    ToastUtils.showToast(holder.rootView, R.string.play_low_battery_tips)
                } else {
                    if (camera.isSimsLowData) {
                        adapter.showRechargeDialog(camera)
                    } else {
                        adapter.showLowDataDialog(camera)
                    }
                }
            } else {
                if (camera.onlineStatus == 4) {
                    ToastUtils.showToast(holder.rootView, R.string.device_updating_tips)
                } else if (camera.isOffline) {
                    ToastUtils.showToast(holder.rootView, R.string.play_offline)
                } else if (camera.isOff) {
                    //已经关机
                    ToastUtils.showToast(holder.rootView, R.string.play_replay_tf_device_off)
                } else {
                    ToastUtils.showToast(holder.rootView, R.string.common_error)
                }
            }
        }

        fun onRechargeClick(adapter: CloudDeviceAdapter, camera: Camera, v: View) {
            RechargeDataCheckUtil.checkRecharge(adapter.activity, camera.deviceId, camera.iccid)
        }
    }

    /**
     * Keeps the toggle only through a WeakReference, so a pending request does not hold on to a
     * row view that has been detached.
     */
    private class SwitchCallback(
        camera: Camera,
        imageView: AppCompatImageView,
        checked: Boolean
    ) : NetworkCallback<Any> {
        private val weakImageView: WeakReference<AppCompatImageView> =
            WeakReference(imageView)
        private val isChecked: Boolean = checked

        override fun onSuccess(data: Any) {
            DialogRegistry.getInstance().dismissDialog("LOADING")
        }

        /**
         * Closes the dialog first. If the view still exists, it is set to the opposite of the
         * requested state and the error is shown; if the view is gone, only the dialog is closed.
         */
        override fun onFail(code: Int, error: String) {
            DialogRegistry.getInstance().dismissDialog("LOADING")
            val imageView = weakImageView.get() ?: return
            //取消恢复
            (imageView as? CheckableImageView)?.setCheckedWithoutCallback(!isChecked)
            ToastUtils.showErrorToast(imageView.context, error)
        }


    }

    /**
     * The weak reference lets the activity-backed adapter be collected while a wake-up is pending.
     * Both callbacks return early once the adapter is gone.
     */
    private class WakeCallback(adapter: CloudDeviceAdapter, camera: Camera) : LinkInfo.MessageCallback {
        private val ref: WeakReference<CloudDeviceAdapter> = WeakReference(adapter)
        private val wakeCamera: Camera

        init {
            this.wakeCamera = camera
        }

        override fun onConnectSuccess(info: LinkInfo) {
            val adapter = ref.get() ?: return
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
            adapter.refreshDevice(wakeCamera.deviceId)
        }

        /**
         * Shows the error code followed by the play_code text, so errCode 5 yields "5 " followed
         * by that string.
         */
        override fun onConnectFail(deviceId: String, errCode: Int) {
            val adapter = ref.get() ?: return
            DialogRegistry.getInstance().dismissDialog(getDefaultLoadingTag())
            val codeStr = adapter.activity.resources.getString(R.string.play_code)
            ToastUtils.show(adapter.activity, "$errCode $codeStr")
        }
    }
}
