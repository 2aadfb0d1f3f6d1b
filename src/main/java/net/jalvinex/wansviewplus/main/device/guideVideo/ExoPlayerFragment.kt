/*
 * Plays a bundled guide video in an ExoPlayer view, with a subtitle track picked from the app's
 * current language and a cover image shown until playback starts. The player is built once in
 * onViewCreated and attached to the view. It gets a media item whose URI is read from a briefly
 * opened raw-resource data source, and it is released in onDestroy. onPause and stopVideo stop
 * playback and rewind; onResume and stopVideo bring the cover back, and the player listener hides
 * it again. When the creation arguments enable fullscreen, a button flips a flag and calls
 * callbacks supplied by the host.
 */
package net.jalvinex.wansviewplus.main.device.guideVideo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.MimeTypes
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentExoPlayerBinding
import net.jalvinex.wansviewplus.main.application.WVFragment
import unnamed.DebugLog
import unnamed.LanguageManager

/**
 * Implements Player.Listener so the fragment can register itself on its own player and react when
 * playback starts.
 */
class ExoPlayerFragment : WVFragment(), Player.Listener {

    /**
     * Null until onViewCreated builds it, and null again after onDestroy releases it; the ?. calls
     * elsewhere do nothing in those windows.
     */
    private var player: SimpleExoPlayer? = null

    private lateinit var mBinding: FragmentExoPlayerBinding

    /**
     * Read from the creation arguments in onCreate; it decides whether the fullscreen button is
     * shown and wired.
     */
    private var enableFullscreen = false

    /**
     * Set by the host; when left null, a tap on the fullscreen button only changes the flag and
     * the icon.
     */
    var doFullscreen: (() -> Unit)? = null

    var doExitFullscreen: (() -> Unit)? = null

    private var imageCover: ImageView? = null

    private var imageFullScreen: ImageView? = null

    /**
     * Kept as a fragment field, so onViewCreated does not reset it when the view is recreated.
     */
    private var isFullScreen = false

    /**
     * The builder starts out configured for English, and each branch overrides only the URI and
     * the language tag, so every result keeps the SubRip MIME type and the default selection flag.
     * For example, "fr" gives subtitle_guide_fr.srt tagged "fr", while a code that is not listed,
     * such as "sv", falls back to the English file.
     */
    private fun createSubtitles(): MediaItem.SubtitleConfiguration {
        val builder = MediaItem.SubtitleConfiguration
            .Builder(Uri.parse("asset:///subtitle/subtitle_guide_en.srt")) // The MIME type must be explicitly specified
            .setMimeType(MimeTypes.APPLICATION_SUBRIP) // Add optional language
            .setLanguage("en") // Add options: lead to subtitles or not
            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)

        return when (LanguageManager.getCurrentLanguage()) {
            "de" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_de.srt")).setLanguage("de").build()
            "zh" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_zh.srt")).setLanguage("zh").build()
            "zh_HK" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_zh_HK.srt")).setLanguage("zh_HK").build()
            "fr" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_fr.srt")).setLanguage("fr").build()
            "ru" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ru.srt")).setLanguage("ru").build()
            "nl" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_nl.srt")).setLanguage("nl").build()
            "el" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_el.srt")).setLanguage("el").build()
            "es" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_es.srt")).setLanguage("es").build()
            "pt" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_pt.srt")).setLanguage("pt").build()
            "tr" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_tr.srt")).setLanguage("tr").build()
            "pl" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_pl.srt")).setLanguage("pl").build()
            "it" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_it.srt")).setLanguage("it").build()
            "ko" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ko.srt")).setLanguage("ko").build()
            "ja" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ja.srt")).setLanguage("ja").build()
            "id" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_id.srt")).setLanguage("id").build()
            "th" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_th.srt")).setLanguage("th").build()
            "ro" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_ro.srt")).setLanguage("ro").build()
            "vi" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_vi.srt")).setLanguage("vi").build()
            "cs" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_cs.srt")).setLanguage("cs").build()
            "hu" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_hu.srt")).setLanguage("hu").build()
            "hr" -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_hr.srt")).setLanguage("hr").build()
            else -> builder.setUri(Uri.parse("asset:///subtitle/subtitle_guide_en.srt")).setLanguage("en").build()
        }
    }

    companion object {
        const val TAG = "ExoPlayerFragment"

        @JvmStatic
        @JvmOverloads
        fun newInstance(enableFullscreen: Boolean = false): ExoPlayerFragment {
            val fragment = ExoPlayerFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("enableFullscreen", enableFullscreen)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment created without arguments keeps enableFullscreen false.
        arguments?.let {
            enableFullscreen = it.getBoolean("enableFullscreen")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentExoPlayerBinding.inflate(inflater, container, false)
        // Both views are looked up inside the player view's layout; if either is missing it stays
        // null and every ?. use of it becomes a no-op.
        imageCover = mBinding.videoView.findViewById(R.id.image_cover)
        imageFullScreen = mBinding.videoView.findViewById(R.id.exo_fullscreen)
        return mBinding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        DebugLog.debug(TAG, "onDestroy---release")
        // Nulling the field after release stops later callbacks from touching a released player.
        player?.release()
        player = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only hides the cover; it is shown again by onResume or stopVideo, not when playback
        // pauses.
        if(isPlaying) {
            imageCover?.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        DebugLog.debug(TAG, "onPause---stop")
        // stop keeps the media item, and seeking to the default position puts the playhead back at
        // the start of this single on-demand file.
        player?.stop()
        player?.seekToDefaultPosition()
    }

    override fun onResume() {
        super.onResume()
        imageCover?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null check keeps a single player, and a single listener registration, if the view is
        // recreated while the fragment lives on.
        if (player == null) {
            player = SimpleExoPlayer.Builder(requireContext()).build().apply {
                addListener(this@ExoPlayerFragment)
            }
        }
        mBinding.videoView.player = player
        imageCover?.setImageResource(R.drawable.ic_guide_video_img)
        // The raw resource is opened only so its data source reports a resolved URI, then closed;
        // failures in open or close are printed, not rethrown.
        val dataSource = DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.guide_video))
        val rawResourceDataSource = RawResourceDataSource(requireContext()).apply {
            try {
                open(dataSource)
            } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
                e.printStackTrace()
            }
        }
        val uriString = rawResourceDataSource.uri.toString()
        try {
            rawResourceDataSource.close()
        } catch (e: RawResourceDataSource.RawResourceDataSourceException) {
            e.printStackTrace()
        }
        val subtitle = createSubtitles()
        // Media item for the guide video with its subtitle track
        val mediaItemBuilder = MediaItem.Builder()
                .setUri(uriString)
            .setSubtitleConfigurations(listOf(subtitle))
        // Safe to force-unwrap here because the player was assigned just above.
        player!!.setMediaItem(mediaItemBuilder.build())

        if (enableFullscreen) {
            imageFullScreen?.visibility = View.VISIBLE
            imageFullScreen?.setOnClickListener {
                // The icon shows what the next tap will do: the small-screen icon while in
                // fullscreen. Each callback runs after the flag and icon are updated.
                if (isFullScreen) {
                    isFullScreen = false
                    imageFullScreen?.setImageResource(R.drawable.ic_full_screen)
                    doExitFullscreen?.invoke()
                } else {
                    isFullScreen = true
                    imageFullScreen?.setImageResource(R.drawable.ic_small_screen)
                    doFullscreen?.invoke()
                }
            }
        } else {
            imageFullScreen?.visibility = View.GONE
        }
    }


    /**
     * Calls made before onCreateView do nothing because imageCover is still null, and
     * onViewCreated sets the default cover, so only calls made after it persist.
     */
    fun setCover(@DrawableRes resId: Int) {
        imageCover?.setImageResource(resId)
    }

    /**
     * Does the same stop and rewind as onPause, and also shows the cover right away.
     */
    fun stopVideo() {
        DebugLog.debug(TAG, "stopVideo---stop")
        imageCover?.visibility = View.VISIBLE
        player?.stop()
        player?.seekToDefaultPosition()
    }

}
