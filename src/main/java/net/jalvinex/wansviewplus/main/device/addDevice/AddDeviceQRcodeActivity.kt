/*
 * Shows a QR code image handed over as raw bytes and closes when the image is tapped. start() puts
 * the bytes under the "imageData" extra, and initData reads them back and passes them to
 * ImageLoader for the ImageView. iv_qr_code is lateinit, so initView has to run before initData
 * and initListener use it.
 */
package net.jalvinex.wansviewplus.main.device.addDevice

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

import unnamed.ImageLoader

class AddDeviceQRcodeActivity : BaseTittleActivity() {

    private lateinit var iv_qr_code: ImageView

    var imageData: ByteArray? = null

    companion object {

        /**
         * The "imageData" key must match the one read in initData.
         */
        fun start(context: Context, bs: ByteArray) {
            val intent = Intent(context,AddDeviceQRcodeActivity::class.java)
            intent.putExtra("imageData",bs)
            context.startActivity(intent)
        }

        @JvmStatic
        fun onCloseClick(activity: AddDeviceQRcodeActivity, view: View) {
            activity.finish()
        }
    }


    /**
     * No title bar; the tap on the image is the only close path here.
     */
    override fun hasTittle() = false

    override fun setBackgroundColor() = ContextCompat.getColor(this,R.color.day_white)

    override fun getLayoutId() = R.layout.activity_add_device_qrcode

    override fun initView() {

        iv_qr_code = findViewById<ImageView>(R.id.iv_qr_code)!!

    }

    override fun initData() {

        // Stays null if the extra is absent.
        imageData = intent?.getByteArrayExtra("imageData")

        ImageLoader.getInstance().loadBytes(this,imageData,iv_qr_code)

    }

    override fun initListener() {

        iv_qr_code.setOnClickListener {

           onCloseClick(this,it)

        }
    }
}
