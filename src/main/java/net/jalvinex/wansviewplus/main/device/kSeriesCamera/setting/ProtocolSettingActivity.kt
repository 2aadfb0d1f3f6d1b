/*
 * Lets the user pick one of three protocol modes ("auto", "d" or "p") and hands the choice back to
 * the calling screen. The incoming "protocol" extra is lowercased to mark the starting row. Each
 * row tap goes through changeSelected, which updates the shared protocol field. The back press
 * returns that field as the result.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class ProtocolSettingActivity : BaseTittleActivity() {
    /**
     * Starts as the raw "protocol" extra and is overwritten only by a recognised mode, so it is
     * exactly what onBackPressed returns.
     */
    var protocol: String? = null
    private lateinit var item_auto: RelativeLayout
    private lateinit var item_d: RelativeLayout
    private lateinit var item_p: RelativeLayout
    private lateinit var iv_auto_choose: ImageView
    private lateinit var iv_d_choose: ImageView
    private lateinit var iv_p_choose: ImageView



    override fun getLayoutId(): Int {
        return R.layout.activity_protocol_setting
    }

    override fun initData() {
        intent?.let {
            protocol = it.getStringExtra("protocol")
            // Lowercasing lets "AUTO" match the "auto" branch and become "auto". An unknown value
            // such as "tcp" matches no branch, so protocol stays "tcp" and no check mark is shown.
            val protocolLow = protocol?.lowercase()
            changeSelected(protocolLow)
        }
    }

    override fun initView() {
        toolbar.setTittle("Protocol")
        toolbar.setLeftImg(R.drawable.ic_back)
        item_auto = findViewById(R.id.item_auto)!!
        item_d = findViewById(R.id.item_d)!!
        item_p = findViewById(R.id.item_p)!!
        iv_auto_choose = findViewById(R.id.iv_auto_choose)!!
        iv_d_choose = findViewById(R.id.iv_d_choose)!!
        iv_p_choose = findViewById(R.id.iv_p_choose)!!
    }

    override fun initListener() {
        item_auto.setOnClickListener(this)
        item_d.setOnClickListener(this)
        item_p.setOnClickListener(this)
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.item_auto -> {
                changeSelected("auto")
            }
            R.id.item_d -> {
                changeSelected("d")
            }
            R.id.item_p -> {
                changeSelected("p")
            }
        }
    }

    override fun hasTittle() = true
    override fun setBackgroundColor() = ContextCompat.getColor(this, R.color.blue_light)

    /**
     * Every back press returns RESULT_OK, even when nothing changed. The extra is null if none was
     * passed in and no row was tapped.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("protocol", protocol)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Each recognised mode leaves exactly one check mark visible. A null or unmatched mode falls
     * through and changes neither the field nor the views.
     */
    private fun changeSelected(mode: String?) {
        when(mode) {
            "auto" -> {
                protocol = "auto"
                iv_auto_choose.visibility = View.VISIBLE
                iv_d_choose.visibility = View.GONE
                iv_p_choose.visibility = View.GONE
            }
            "p" -> {
                protocol = "p"
                iv_auto_choose.visibility = View.GONE
                iv_d_choose.visibility = View.GONE
                iv_p_choose.visibility = View.VISIBLE
            }
            "d" -> {
                protocol = "d"
                iv_auto_choose.visibility = View.GONE
                iv_d_choose.visibility = View.VISIBLE
                iv_p_choose.visibility = View.GONE
            }
        }
    }

    companion object
}
