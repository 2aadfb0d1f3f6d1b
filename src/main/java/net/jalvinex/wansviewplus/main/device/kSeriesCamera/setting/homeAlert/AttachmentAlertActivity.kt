/*
 * Lets the user choose whether motion alerts attach an image or a video. It edits a
 * MoveMonitorBean passed in through start and hands the bean back through setResult when back is
 * pressed. initData reads the extras and calls onRefreshUi. onRefreshUi loads the camera from the
 * device cache, enables the video switch only when cloud ordering applies and the order status is
 * 1, checks the switch that matches respondMediaType, and builds the notes text with a clickable
 * plan link. A CloudStorageLoader callback shows a progress dialog while loading and refreshes the
 * screen two seconds after loading finishes; onDestroy clears that callback and cancels uiScope.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.jalvinex.network2.model.bean.MoveMonitorBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAttachmentAlertBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager

import unnamed.AppEnvironment
import unnamed.CloudStorageLoader
import unnamed.SpanUtils

class AttachmentAlertActivity : BaseTittleActivity() {
    private fun isUseChina(): Boolean {
        return AppEnvironment.hasExtendedPortal() && AccountManager.isChinaAccount()
    }
    override fun hasTittle(): Boolean {
        return true
    }
    private lateinit var binding: ActivityAttachmentAlertBinding
    private lateinit var camera: Camera
    private var isCloudInService = false
    private var isNeedOrderCloud = false
    private var isGoCloud= false
    /**
     * The copy that the switches edit and that is returned as the result. It is lateinit, so
     * initData must set it before onRefreshUi or any switch handler runs.
     */
    private lateinit var cloneConfig: MoveMonitorBean
    private lateinit var deviceId: String
    /**
     * MainScope dispatches on the main thread, so coroutines launched here may touch views. It is
     * cancelled in onDestroy.
     */
    private val uiScope = MainScope()
    override fun setContentView(inflater: LayoutInflater): View {
        binding= ActivityAttachmentAlertBinding.inflate(layoutInflater)
       return binding.root
    }

    override fun initData() {
        super.initData()
         // The cast throws if the extra is missing or is not a MoveMonitorBean; start supplies it
         // under this key.
         cloneConfig = intent.getSerializableExtra("cloneBean") as MoveMonitorBean
         // A missing id becomes an empty string, which onRefreshUi then uses as the device-cache
         // key.
         deviceId = intent.getStringExtra("deviceId")?:""
        onRefreshUi()
        }

    override fun initListener() {
        super.initListener()
        binding.clVideoItem.setOnClickListener(
           ::onVideoItemClick
        )
        binding.arbImage.setOnCheckedChangeListener(
            ::onImageSwitchChanged
        )
        binding.arbVideo.setOnCheckedChangeListener(
            ::onVideoSwitchChanged
        )
        // The status is cast to Int, so a payload of any other type throws ClassCastException.
        CloudStorageLoader.INSTANCE.setCallback { status: Any? -> onCloudStatusChanged(status as Int) }
    }

    // status 0: loading started, 1: loading finished
    private fun onCloudStatusChanged(status: Int) {
        // Status values other than 0 and 1 do nothing.
        uiScope.launch {
            if(status==0){
                progressDialogManager.show(TAG,this@AttachmentAlertActivity)
            }else if(status==1){
            // Waits two seconds before re-reading the camera and order status, then dismisses the
            // dialog that status 0 showed.
            delay(2000)
                onRefreshUi()
                progressDialogManager.dismiss()}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CloudStorageLoader.INSTANCE.clearCallback()
        uiScope.cancel()
    }
    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.set_attachment_alert)

    }
    override fun onResume() {
        super.onResume()
        // Only the colour change is used here. The returned text is discarded, so the text of
        // tvNotes changes only in onRefreshUi.
        refreshCloudTips()
    }

    fun onRefreshUi() {
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        isNeedOrderCloud = SharedMethod.isCloudSupported(camera, true)
        isCloudInService = camera.isCloudInService
        // When cloud ordering does not apply, the order check is skipped and the video switch
        // keeps its current enabled state.
        if(isNeedOrderCloud){
            val orderStatus= MainApplication.getApplication().cloudDataManage.getDeviceOrderStatus(deviceId)
            // video attachment is only available with an active subscription
           if (orderStatus!= 1){
               binding.arbVideo.isEnabled=false
               binding.arbVideo.isClickable=false
               binding.tvVideoTitle.setTextColor(ContextCompat.getColor(this,R.color.gray_third))
           }else{
               binding.arbVideo.isEnabled=true
               binding.arbVideo.isClickable=true
               binding.tvVideoTitle.setTextColor(ContextCompat.getColor(this,R.color.gray_first))}
        }

        // Only values 1 and 2 check a switch. Nothing here unchecks a switch, and any other value
        // leaves both switches as they are.
        if (cloneConfig.respondMediaType==1) {
        binding.arbImage.isChecked=true
        }else if(cloneConfig.respondMediaType==2){
            binding.arbVideo.isChecked=true
        }
        binding.tvNotes.movementMethod = LinkMovementMethod.getInstance()
        // The notes show the subscription tip from refreshCloudTips, which also sets its colour,
        // when cloud ordering applies or the camera is in service. Otherwise they show the generic
        // note, formatted with "1" or "2" depending on brand. In either case the plan link text
        // becomes clickable.
        binding.tvNotes.text = SpanUtils.buildClickableText(
            when{
                isNeedOrderCloud -> refreshCloudTips()
                isCloudInService -> refreshCloudTips()
                else->
                    String.format(
                        getString(R.string.set_alert_attachment_notes),
                        if (AppEnvironment.isAlternateBrand()) "1" else "2"
                    )
            },
            getString(R.string.set_rich_protection_plan),
            ContextCompat.getColor(this, R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        // A transparent highlight stops the tapped span from showing a coloured
                        // press background.
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    isGoCloud=true
                    SharedMethod.openCloudStore(
                        this@AttachmentAlertActivity,
                        SharedMethod.getSubscribeIntroUrl(camera.deviceId, camera.vendorCode)
                    )
                    PostHogManager.cloudPlanPageEvent("AlertSetAttachment")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colour but drops the default underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            })
    }
    // order status 0: not subscribed, 1: subscribed, 3: expired
    private fun refreshCloudTips():String{
        val orderStatus= MainApplication.getApplication().cloudDataManage.getDeviceOrderStatus(deviceId)

        // Statuses 0 and 1 use grey text and status 3 uses red. Any other status returns an empty
        // string and leaves the colour unchanged.
        when(orderStatus){
            0->{
                binding.tvNotes.setTextColor(ContextCompat.getColor(this, R.color.gray_third))
                return  getString(R.string.set_alert_video_no_cloud_tips)
            }
            1->{
                binding.tvNotes.setTextColor(ContextCompat.getColor(this,R.color.gray_third))
                return  getString(R.string.set_alert_video_have_cloud_tips)
            }
            3->{
                binding.tvNotes.setTextColor(ContextCompat.getColor(this,R.color.red_dot))
                return     getString(R.string.set_alert_video_cloud_expired_tips)
            }
            else ->{ return ""}
        }
    }
    private fun onImageSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed filters out changes made in code, such as those in onRefreshUi or in the other
        // switch's handler. So only a user tap clears the partner switch and updates
        // respondMediaType, and unchecking a switch never changes respondMediaType.
        if(buttonView.isPressed){
            if(isChecked){
                binding.arbVideo.isChecked=false
                cloneConfig.respondMediaType=1
            }

        }}
    private fun onVideoSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(buttonView.isPressed){
            if(isChecked){
                binding.arbImage.isChecked=false
                cloneConfig.respondMediaType=2
            }

        }
    }
    private fun onVideoItemClick(view: View) {

        // Tapping the video row while its switch is disabled shakes the notes to draw the eye to
        // the subscription tip.
        if (!binding.arbVideo.isEnabled) {
            shakeRichTips()
        }

    }

    private fun shakeRichTips() {
        // Moves tvNotes sideways by shrinking offsets of 15, 10 and 5 pixels and ends at 0, so the
        // view settles back in place after 400 ms.
        val objectAnimator = ObjectAnimator.ofFloat(
            binding.tvNotes, "translationX", 0f, 15f,
            -15f, 15f, -15f, 10f, -10f, 5f, -5f, 0f
        )
        objectAnimator.duration = 400
        objectAnimator.start()
    }

    /**
     * Back returns RESULT_OK with the edited copy under "MoveMonitorBean" even if nothing changed,
     * and super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("MoveMonitorBean",cloneConfig)
        setResult(RESULT_OK,intent)
        this@AttachmentAlertActivity.finish()
    }

    companion object {
        fun start(context: Activity, deviceId: String,bean: MoveMonitorBean) {
            val starter = Intent(context, AttachmentAlertActivity::class.java)
            starter.putExtra("deviceId", deviceId)
            starter.putExtra("cloneBean", bean)
            // Uses request code 1; the caller's onActivityResult reads the result with that code
            // and the "MoveMonitorBean" extra.
            context.startActivityForResult(starter,1 )
        }
    }
}
