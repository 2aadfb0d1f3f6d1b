/*
 * Shows a QR code that lets another user join a shared camera, above a scrolling guide of scan
 * steps. When the view is created, the fragment looks up the camera by the device id held in the
 * activity-scoped ShareModel. It then asks the server for a share token, using that model's share
 * limit and permission. The callback stores the token's lifetime in minutes and renders the token
 * as a QR bitmap. Both values are Compose state, so the content drawn into the binding's
 * ComposeView redraws when they change, while a loading dialog covers the request.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.io.ByteArrayOutputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import net.jalvinex.network2.model.bean.ShareTokenBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentFaceShareBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.tools.zxing.encoding.EncodingUtils
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DebugLog
import unnamed.DensityUtil
import unnamed.DialogRegistry
import unnamed.ToastUtils

class FaceShareFragment : Fragment() {
    private var _binding: FragmentFaceShareBinding? = null

    /**
     * Throws if read before onCreateView sets _binding, so it is only read from onCreateView
     * onward.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so deviceId, maxShareNumber and sharePermission come from state
     * shared with it rather than from fragment arguments.
     */
    private val shareModel: ShareModel by activityViewModels()

    /**
     * Stays null if the device cache has no entry for the id, and then no token is ever requested.
     */
    private var camera: Camera? = null

    /**
     * Null shows the placeholder QR drawable, and a bitmap set by the token callback replaces it
     * on the next recomposition.
     */
    private var bitMap by mutableStateOf<Bitmap?>(null)

    /**
     * Token lifetime in whole minutes, which stays 0 until a token arrives and fills the validity
     * line.
     */
    private var validMinutes by mutableIntStateOf(0)

    /**
     * Reads bitMap and validMinutes, so Compose redraws this tree whenever the token callback
     * writes them.
     */
    @Composable
    private fun drawShareContent() {
        // 设置内容
        Column(modifier = Modifier
            .background(colorResource(id = R.color.blue_light))
            .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.size(16.dp))
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white)),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier
                    .padding(top = 12.dp)
                    .background(colorResource(id = R.color.day_white))
                    .padding(24.dp),
                    contentAlignment = Alignment.TopStart) {
                    if (bitMap == null) {
                        Image(modifier = Modifier.size(160.dp),
                            painter = painterResource(R.drawable.ic_pair_qr_code), contentDescription = null)
                    } else {
                        Image(modifier = Modifier.size(160.dp),
                            bitmap = bitMap!!.asImageBitmap(), contentDescription = null)
                    }
                }
                Spacer(Modifier.size(24.dp))
                Text(
                    text = getString(R.string.set_invited_qr_code),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 14.sp
                )
                Spacer(Modifier.size(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The validity string is a format pattern filled with validMinutes, so a token
                    // with expireIn 1800 seconds shows 30.
                    Text(
                        text = String.format(getString(R.string.set_qr_code_valid), validMinutes),
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.size(14.dp))
            }

            // Below the white card, a left-aligned guide lists three scan steps, each as an image
            // followed by its tip text.
            Column(modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Spacer(Modifier.size(12.dp))
                Text(
                    text = getString(R.string.set_scan_process),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp
                )

                Spacer(Modifier.size(12.dp))
                Image(painter = painterResource(R.drawable.ic_share_scan_process_1), contentDescription = "")
                Spacer(Modifier.size(12.dp))
                Text(
                    text = getString(R.string.set_scan_process_tips_1),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp
                )

                Spacer(Modifier.size(12.dp))
                Image(painter = painterResource(R.drawable.ic_share_scan_process_2), contentDescription = "")
                Spacer(Modifier.size(12.dp))
                Text(
                    text = getString(R.string.set_scan_process_tips_2),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp
                )

                Spacer(Modifier.size(12.dp))
                Image(painter = painterResource(R.drawable.ic_share_scan_process_3), contentDescription = "")
                Spacer(Modifier.size(12.dp))
                Text(
                    text = getString(R.string.set_scan_process_tips_3),
                    color = colorResource(id = R.color.gray_second),
                    fontSize = 14.sp
                )
                Spacer(Modifier.size(20.dp))
            }
        }
    }

    /**
     * Returns silently, with no dialog, when the permission or the camera is missing. Otherwise it
     * shows the loading dialog keyed shareToken and sends the request, and the callback finishes
     * the work.
     */
    private fun getShareToken() {
        if (shareModel.sharePermission == null
            || camera == null) {
            return
        }
        DialogRegistry.getInstance().showDialog("shareToken", requireContext())
        UserApiUnit(requireContext()).requestShareToken(
            camera!!.deviceId,
            camera!!.prodName,
            camera!!.vendorCode,
            shareModel.maxShareNumber,
            shareModel.sharePermission!!,
            object : ApiCallback<ShareTokenBean?> {
                override fun onSuccess(bean: ShareTokenBean?) {
                    // Integer division truncates, so expireIn 90 gives 1 minute and a null bean
                    // gives 0.
                    validMinutes = (bean?.expireIn ?: 0) / 60
                    // An empty or missing token keeps the earlier bitmap or placeholder, though
                    // the minutes above are still updated.
                    if (!TextUtils.isEmpty(bean?.shareToken)) {
                        val token = bean!!.shareToken ?: ""
                        bitMap = showQRImage(token, bean.expireAt.toLong())
                    }
                    // Closes every dialog in the registry, not only the one keyed shareToken.
                    DialogRegistry.getInstance().dismissAll()
                }

                override fun onFail(code: Int, message: String) {
                    DebugLog.error("face", "getShareToken fail code:$code msg:$message")
                    DialogRegistry.getInstance().dismissAll()
                    // Shows the server message to the user as it is, and leaves the QR and minutes
                    // unchanged.
                    ToastUtils.showToast(message)
                }
            })
    }

    @OptIn(ExperimentalEncodingApi::class)
    private fun showQRImage(shareToken: String, expireAt: Long): Bitmap {
        if (camera == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val qrWidth = DensityUtil.dpToPx(context, 160)
        val qrHeight = DensityUtil.dpToPx(context, 160)
        // The inner payload has three newline-separated key=value lines: t for the token, r for
        // the current account's region (appended as the text null when there is no account) and e
        // for the expiry value.
        val op1builder = StringBuffer("t=").append(shareToken).append("\nr=")
            .append(AccountManager.getCurrentAccountInfo()?.region).append("\ne=").append(expireAt)
        // The outer string is the devShare- prefix, the app's vendor code and a colon, followed by
        // the inner payload's UTF-8 bytes in standard padded Base64.
        val result = StringBuffer("devShare-").append(AppEnvironment.vendorCode).append(":")
            .append(Base64.Default.encode(op1builder.toString().toByteArray())).toString()
        val bmBmp = EncodingUtils.createQRCode(result, qrWidth, qrHeight, null)
        val bos = ByteArrayOutputStream()
        bmBmp?.compress(Bitmap.CompressFormat.PNG, 100, bos)
        return bmBmp!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout supplies cvCompose, and onViewCreated draws the Compose content into
        // it.
        _binding = FragmentFaceShareBinding.inflate(layoutInflater)

        return binding.root.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        val deviceId = shareModel.deviceId
        // The lookup must come before getShareToken, which returns early when this yields null.
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        getShareToken()

        // The content is set after the request starts, so it first shows the placeholder and 0
        // minutes until the callback updates the state.
        binding.cvCompose.setContent {
            drawShareContent()
        }
    }
}
