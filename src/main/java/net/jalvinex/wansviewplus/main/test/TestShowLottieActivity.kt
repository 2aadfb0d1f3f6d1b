/*
 * Lets a tester step through the Lottie animation files bundled in the assets root, one at a time,
 * with previous and next buttons. onCreate collects the matching file names into fileName and
 * plays the first one. Each button press then moves the current index with wraparound and calls
 * playAnimation, which loads the file at that index and shows its name.
 */
package net.jalvinex.wansviewplus.main.test

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import net.jalvinex.wansviewplus.databinding.ActivityShowLottieTestBinding

import unnamed.DebugLog

class TestShowLottieActivity : AppCompatActivity() {

    private val fileName: MutableList<String> = mutableListOf();

    private var current = 0

    private lateinit var binding: ActivityShowLottieTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShowLottieTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getAssetsLottie();

        binding.btnPer.setOnClickListener { view -> showPreviousAnimation(view) }
        binding.btnNext.setOnClickListener { view -> showNextAnimation(view) }

        playAnimation()
    }


    private fun getAssetsLottie() {
        // Keeps only .json assets and drops any whose name starts with one of the listed prefixes,
        // logging each name that is kept.
        assets.list("")?.apply {
            this.filter { it.endsWith(".json") }
                .filter {
                    !it.startsWith("grs")
                            && !it.startsWith("default_camera")
                            && !it.startsWith("TimeZone")
                            && !it.startsWith("countrycode")
                            && !it.startsWith("permission_switch")
                            && !it.startsWith("sfpconfig")
                }
                .forEach {
                    DebugLog.error("Lottie", it)
                    fileName.add(it)
                }

        }
    }

    private fun playAnimation() {
        binding.lavAnimation.apply {
            // Pausing first stops the running animation before the new file is set and played.
            pauseAnimation()
            setAnimation(fileName[current])
            playAnimation()
        }
        binding.tvName.text = fileName[current]
    }

    private fun showNextAnimation(view: View) {
        // Wraps from the last index to the first. With three files, current 2 becomes 0.
        if (current == fileName.size - 1) {
            current = 0
        } else {
            current += 1
        }
        playAnimation()
    }

    private fun showPreviousAnimation(view: View) {
        // Wraps from the first index to the last. With three files, current 0 becomes 2.
        if (current == 0) {
            current = fileName.size - 1
        } else {
            current -= 1
        }
        playAnimation()
    }
}
