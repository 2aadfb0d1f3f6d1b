/*
 * Inflates its view binding and sets it as the content view, and does nothing more.
 */
package net.jalvinex.wansviewplus.main.test

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import net.jalvinex.wansviewplus.databinding.ActivityCameraXtestBinding

class CameraXTestActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, and reading it before then throws because it is lateinit.
     */
    private lateinit var mBinding : ActivityCameraXtestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCameraXtestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    companion object {

    }
}
