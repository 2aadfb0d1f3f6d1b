/*
 * Developer test page whose one button opens TestShowLottieActivity; unlike the other
 * BaseTittleActivity screens here, it returns false from hasTittle.
 */
package net.jalvinex.wansviewplus.main.test

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.databinding.ActivityTestBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

/** The developers' test page of the Me tab (shown in non-release builds only). */
class TestActivity : BaseTittleActivity() {
    private lateinit var binding: ActivityTestBinding

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityTestBinding.inflate(inflater)
        return binding.root
    }

    override fun hasTittle(): Boolean = false

    override fun initView() {
        super.initView()
        // Each tap starts TestShowLottieActivity with a plain explicit intent.
        binding.btnLottie.setOnClickListener {
            startActivity(Intent(this, TestShowLottieActivity::class.java))
        }
    }
}
