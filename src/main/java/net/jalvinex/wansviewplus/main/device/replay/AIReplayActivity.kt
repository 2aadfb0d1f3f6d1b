/*
 * Plays one camera's recordings for a chosen day, from the cloud or from the TF card, with a
 * portrait timeline and a fullscreen timeline. The view model holds the shared state: device, day,
 * source, play, mute, fullscreen, filters and the record that plays. observe starts one lifecycle
 * coroutine for each observer or job that reacts to that state. Scrolling either timeline reaches
 * onTimelinePosition, which picks the record and hands its stream URLs to MediaPlayTask, and
 * onMediaPlay loads a record's URLs into the player. Player callbacks then move both timelines and
 * apply a pending seek (onTimeChange), and they chain the segments of a merged record (onEnd).
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAireplayBinding
import net.jalvinex.wansviewplus.databinding.DialogAiTagFilterBinding
import net.jalvinex.wansviewplus.databinding.DialogAiTimelineDeleteBinding
import net.jalvinex.wansviewplus.databinding.DialogAiTimelineDownloadBinding
import net.jalvinex.wansviewplus.databinding.ItemDialogAiTagBinding
import net.jalvinex.wansviewplus.databinding.LayoutAiReplayPlayerActionBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ActivityStateListener
import unnamed.CalendarDialog
import unnamed.CommonBottomDialog
import unnamed.DateUtils
import unnamed.DayChangeListener
import unnamed.ModeRoutingDownloader
import unnamed.SharedPrefs
import unnamed.TimelineConverters
import unnamed.ToastUtils

/**
 * Replay of one camera's recordings, from the cloud or its TF card, on a day timeline with AI
 * tags: play, pick the day, filter, download and delete.
 */
class AIReplayActivity : BaseAppActivity(), VideoChangeLitener {
    lateinit var binding: ActivityAireplayBinding
    lateinit var playAreaBinding: LayoutAiReplayPlayerActionBinding
    val viewModel: AIReplayViewModel by viewModels()
    var player: AbstractVideoPlayView? = null
    /**
     * The player's portrait height from the layout. showPortraitView restores it after fullscreen,
     * and the vertical-fullscreen timeline margin is derived from it.
     */
    private var portraitPlayerHeight = 0

    /** The mode the screen shows now. */
    var state: RECORD_UI_MODE = RECORD_UI_MODE.NORMAL

    /** Segment index and position (fraction) to seek to once the chosen record plays. */
    var startIndexValue: Int = 0
    var positionValue: Float? = null
    var isFirst: Boolean = true

    /**
     * Loaded through the service loader on first use, which happens only when webFragment is first
     * read.
     */
    private val storeService: IStoreService by lazy { AjcServiceLoader.load(IStoreService::class.java) }

    /** The cloud-plan store page shown while the camera has no plan. */
    val webFragment: Fragment by lazy {
        // The new-cloud-user flag is read per account from the "ACCOUNT" preferences, defaults to
        // false, and chooses which subscription URL the store page opens.
        val isCloudNewUser = SharedPrefs.getInstance(this, "ACCOUNT").get(
            String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.currentAccount), false
        )
        // The !! makes a missing store fragment throw when webFragment is first read.
        storeService.getStoreFragment(
            if (isCloudNewUser) WebUrls.urlSubscribeNew else WebUrls.urlSubscribe, false
        )!!
    }

    /** The batch-delete screen answers REFRESH when it deleted something. */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data?.getBooleanExtra("REFRESH", false) == true) {
            viewModel.refresh()
        }
    }

    /**
     * Built once, on first use; a tapped date goes to onDateClick.
     */
    private val calendarDialog: CalendarDialog by lazy {
        CalendarDialog(this).apply {
            setOnDateClickListener { year, month, day -> onDateClick(year, month, day) }
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        // playAreaBinding is inflated into layoutPlayer and attached to it.
        binding = ActivityAireplayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        playAreaBinding = LayoutAiReplayPlayerActionBinding.inflate(layoutInflater, binding.layoutPlayer, true)
        player = binding.layoutVideo
        // This is read before the player or any collector can change the layout, because
        // showPortraitView replaces the height with MATCH_PARENT in fullscreen and later puts this
        // value back.
        portraitPlayerHeight = binding.layoutPlayer.layoutParams.height
        initPlayer()
        initListener()
        observe()
    }

    /**
     * Sets the same view up again for the current source and device and applies the stored mute
     * setting; switchRecordType calls it again after each change of source.
     */
    private fun initPlayer() {
        player?.init2(1, viewModel.recordType.value, viewModel.deviceId, null, false, false)
        player?.setOnChangeListener(this)
        player?.setMute(viewModel.isMute.value)
    }

    /**
     * Each observer and job runs in its own coroutine on lifecycleScope, so all of them are
     * cancelled when the activity is destroyed.
     */
    private fun observe() {
        lifecycleScope.launch { LoadingObserver(this@AIReplayActivity).invoke(this) }
        lifecycleScope.launch { FilterObserver(this@AIReplayActivity).invoke(this) }
        lifecycleScope.launch { MuteObserver(this@AIReplayActivity).invoke(this) }
        lifecycleScope.launch { PlayObserver(this@AIReplayActivity).invoke(this) }
        lifecycleScope.launch { VideoLoadingObserver(this@AIReplayActivity).invoke(this) }
        lifecycleScope.launch { ObserveDateJob.execute(this@AIReplayActivity) }
        lifecycleScope.launch { ObserveRecordTypeJob.execute(this@AIReplayActivity) }
        lifecycleScope.launch { fullscreenStateCollector() }
        lifecycleScope.launch { showReplayStateCollector() }
        lifecycleScope.launch { FetchRecordListJob.execute(this@AIReplayActivity) }
    }

    private fun initListener() {
        // Back first leaves fullscreen and closes the screen only from portrait; the top back
        // button goes through the same dispatcher, so both behave alike.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isFull.value) {
                    viewModel.setFull(false)
                } else {
                    finish()
                }
            }
        })
        binding.imageBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        playAreaBinding.imageBackLandscape.setOnClickListener { viewModel.setFull(false) }
        playAreaBinding.imageFull.setOnClickListener { viewModel.setFull(!viewModel.isFull.value) }
        binding.imagePlay.setOnClickListener { togglePlay() }
        playAreaBinding.imagePlayLandscape.setOnClickListener { togglePlay() }
        binding.imageMute.setOnClickListener { toggleMute() }
        playAreaBinding.imageMuteLandscape.setOnClickListener { toggleMute() }
        binding.imageSnapshot.setOnClickListener { snapshot() }
        playAreaBinding.imageSnapshotLandscape.setOnClickListener { snapshot() }
        // The previous and next buttons scroll the fullscreen timeline to the neighbouring record,
        // just as onEnd moves on with scrollToNextData.
        playAreaBinding.imagePrevLandscape.setOnClickListener { playAreaBinding.timelineFull.scrollToPrevData() }
        playAreaBinding.imageNextLandscape.setOnClickListener { playAreaBinding.timelineFull.scrollToNextData() }
        playAreaBinding.imageReplayLandscape.setOnClickListener { viewModel.showReplay() }
        binding.textDate.setOnClickListener { showCalendar() }
        playAreaBinding.layoutDateFull.setOnClickListener { showCalendar() }
        binding.imageDownload.setOnClickListener { showDownloadDialog() }
        binding.imageDelete.setOnClickListener { showDeleteDialog() }
        binding.imageFilter.setOnClickListener { showFilterDialog() }
        binding.textFilter.setOnClickListener { showFilterDialog() }
        binding.btnRetry.setOnClickListener { viewModel.refreshAll() }
        // The cloud is MODE_PRIMARY, and the card is whatever tfRecordType picks. The same two
        // buttons are repeated on each of the four empty-state layouts.
        binding.btnTypeCloud.setOnClickListener { switchRecordType(ModeRoutingDownloader.MODE_PRIMARY) }
        binding.btnTypeCard.setOnClickListener { switchRecordType(tfRecordType()) }
        listOf(
            binding.layoutNotJoin.btnCloud, binding.layoutNoTf.btnCloud,
            binding.layoutNotInLan.btnCloud, binding.layoutOffline.btnCloud
        ).forEach { it.setOnClickListener { switchRecordType(ModeRoutingDownloader.MODE_PRIMARY) } }
        listOf(
            binding.layoutNotJoin.btnCard, binding.layoutNoTf.btnCard,
            binding.layoutNotInLan.btnCard, binding.layoutOffline.btnCard
        ).forEach { it.setOnClickListener { switchRecordType(tfRecordType()) } }
        binding.layoutNotInLan.layoutRefresh.setOnClickListener { viewModel.refreshAll() }

        // Both timelines share one day listener and one position listener, so day requests from
        // either one move the view model's day, and scrolling either one goes through
        // onTimelinePosition.
        val dayChange = object : DayChangeListener {
            override fun onNextDay() = viewModel.nextDay()
            override fun onPreviousDay() = viewModel.previousDay()
        }
        val positionListener = object : ActivityStateListener {
            override fun onPositionChange(view: View, currentPlayPosition: Long, model: TimelineModel, value: Float?, extra: Int?) {
                onTimelinePosition(model, value)
            }
        }
        binding.timeline.loadDataListener = dayChange
        binding.timeline.scrollListener = positionListener
        playAreaBinding.timelineFull.loadDataListener = dayChange
        playAreaBinding.timelineFull.scrollListener = positionListener
    }

    /** The player is built for the source (the cloud, the card's relay, or the card's own replay). */
    private fun switchRecordType(type: Int) {
        // Tapping the source that is already shown does nothing, so the player is not rebuilt for
        // no reason.
        if (type == viewModel.recordType.value) return
        viewModel.setRecordType(type)
        initPlayer()
    }

    /**
     * MODE_TERTIARY when the camera supports TF playback, otherwise MODE_SECONDARY; a camera that
     * is not yet loaded counts as not supporting it.
     */
    private fun tfRecordType(): Int =
        if (viewModel.camera?.isSupportTfPlayback == true) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY

    /** A data record under the centre line plays; a gap stops playback and shows the cover. */
    private fun onTimelinePosition(model: TimelineModel, value: Float?) {
        if (!model.isData) {
            viewModel.currentModel = null
            stopVideo(withClearCacheStatus = false, isCleanSurface = true)
            showCoverOverlay()
            return
        }
        // When the same record stays under the centre line, it only seeks, if the timeline gave a
        // position, instead of loading the stream again.
        if (model == viewModel.currentModel) {
            if (value != null) seekTo(value)
            return
        }
        viewModel.currentModel = model
        // A new record starts at its first segment, and value is kept as the pending seek that
        // onTimeChange applies when playback first reports time.
        baseSecond = 0
        positionValue = value
        // A null argument asks for the first URL of each stream; when there is no first stream
        // nothing starts, and the missing second and third URLs are passed as empty strings.
        val url1 = model.getNextPlayUrl1(null)
        val url2 = model.getNextPlayUrl2(null)
        val url3 = model.getNextPlayUrl3(null)
        if (url1 == null) return
        lifecycleScope.launch { MediaPlayTask(this@AIReplayActivity, url1, url2.orEmpty(), url3.orEmpty()).invoke(this) }
    }

    /** The first stream's URL that plays now; a merged record moves on from it. */
    private var currentUrl1: String? = null

    /** Where the segment that plays now starts in its merged record (s); 0 for a single record. */
    private var baseSecond = 0

    /** Starts the record's streams (the second and third are empty for a single-lens camera). */
    fun onMediaPlay(url1: String, url2: String, url3: String) {
        currentUrl1 = url1
        val model = viewModel.currentModel
        // oldCoverModel records which record's thumbnails now cover the player; onTimeChange hides
        // the cover when the first time is reported.
        viewModel.oldCoverModel = model
        player?.setCoverVisible(View.VISIBLE)
        model?.thumbnail1?.let { player?.setSourceHeaders(it, model.thumbnail2) }
        viewModel.showVideoLoading(true)
        // The card's relay plays through the local port of this phone.
        if (viewModel.recordType.value == ModeRoutingDownloader.MODE_SECONDARY) {
            (player?.customMedia as? VlcMedia)?.localTFPort = viewModel.localPort
        }
        // Empty second and third URLs are passed to the player as null.
        player?.setSourceWithParams(url1, url2.ifEmpty { null }, url3.ifEmpty { null })
        player?.setVideoQuality(0, false)
        player?.setMute(viewModel.isMute.value)
        viewModel.setPlay(true)
    }

    private fun togglePlay() {
        // Play and pause are ignored in any UI mode other than NORMAL.
        if (state != RECORD_UI_MODE.NORMAL) return
        if (viewModel.isPlay.value) {
            player?.pause()
            viewModel.setPlay(false)
            return
        }
        // When nothing has played yet, the record under the portrait timeline is used; a gap or an
        // empty day shows the play-first tip instead.
        val model = viewModel.currentModel ?: binding.timeline.currentTimelineModel
        if (model == null || !model.isData) {
            playFirstTipsCoroutine()
            return
        }
        // The record in the player goes on (a paused one resumes); the player's resume() is its
        // landscape layout, and isReady is false while paused.
        if (model == viewModel.currentModel) {
            player?.play(0, 0)
            viewModel.setPlay(true)
        } else {
            // Another record under the timeline is loaded as a new one, starting from any pending
            // position.
            viewModel.currentModel = null
            onTimelinePosition(model, positionValue)
        }
    }

    private fun toggleMute() {
        // The view model keeps the setting, so initPlayer and onMediaPlay apply it again to a
        // rebuilt or reloaded player.
        val mute = !viewModel.isMute.value
        viewModel.setMute(mute)
        player?.setMute(mute)
    }

    private fun snapshot() {
        val player = player ?: return
        // A snapshot needs a video that is playing; otherwise the play-first tip shows.
        if (!viewModel.isPlay.value) {
            playFirstTipsCoroutine()
            return
        }
        // Pictures go into a folder per account and per shown day, named by the yyyyMMdd string,
        // and the folder is created when it is missing.
        val dir = File(MainApplication.fileIO.getAccountDir(AccountManager.currentAccount), viewModel.date.value)
        dir.mkdirs()
        // The player names the picture itself (vlcsnap-<time>.png) in the folder it is given.
        if (player.saveSnapshot(dir.absolutePath + File.separator, player.videoWidth, player.videoHeight)) {
            addAnimationEffect(dir.absolutePath)
        } else {
            ToastUtils.show(R.string.me_download_fail)
        }
    }

    /** Tells the user that the snapshot was saved in [effect] (its folder). */
    fun addAnimationEffect(effect: String) {
        ToastUtils.show(R.string.play_down_photo_tip)
    }

    private fun showCalendar() {
        val calendar = Calendar.getInstance()
        // The calendar opens on the day that is shown now.
        calendar.timeInMillis = DateUtils.parseDateToMillis(viewModel.date.value)
        // The device's zone, the days the source keeps (30, as CalendarActivity assumes, until the
        // source has answered), the days with records, the shown day and the source (0 cloud, 1 TF
        // card), as RecordControlWebView configures it.
        val keepDays = if (viewModel.dataFactory.getMode() == viewModel.recordType.value) viewModel.dataFactory.getState() else 30
        calendarDialog.configure(
            viewModel.camera?.timeConfig?.tzName ?: TimeZone.getDefault().id, keepDays,
            ArrayList(viewModel.recordDateList), calendar,
            if (viewModel.recordType.value != ModeRoutingDownloader.MODE_PRIMARY) 1 else 0
        )
        calendarDialog.showForDate(calendar)
    }

    /** month is zero-based; future days are ignored. */
    private fun onDateClick(year: Int, month: Int, day: Int) {
        // A year of 0 is ignored as well.
        if (year == 0 || DateUtils.isFutureDate(year, month, day)) return
        // The month is made one-based and padded to two digits: month 0 and day 5 give a string
        // ending in "0105".
        val date = String.format("%04d%02d%02d", year, month + 1, day)
        // The view model's initialPosition is set to -1 before the day changes.
        viewModel.initialPosition = -1
        viewModel.setDate(date)
    }

    /**
     * The record that plays, if any; otherwise the record under the portrait timeline, but only
     * when it is data rather than a gap.
     */
    private fun currentDataModel(): TimelineModel? =
        viewModel.currentModel ?: binding.timeline.currentTimelineModel?.takeIf { it.isData }

    private fun showDownloadDialog() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogAiTimelineDownloadBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.textDownloadSingle.setOnClickListener {
            dialog.dismiss()
            val model = currentDataModel()
            // With no current record there is only a no-videos toast.
            if (model == null) ToastUtils.show(R.string.me_no_videos) else viewModel.download(model)
        }
        dialogBinding.textDownloadMulti.setOnClickListener {
            dialog.dismiss()
            // Batch download passes every data record of the day, converted for editing, together
            // with the id of the playing record (empty when none).
            RecordEditLaunchJob.execute(editModels(), this, viewModel.currentModel?.id.orEmpty())
        }
        dialogBinding.textCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /** Picks the AI tags to show: the camera's recognition types, with the pet activities of its plan. */
    private fun showFilterDialog() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogAiTagFilterBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // One checkbox row per tag is inflated into filterContent and ticked when the tag is in
        // the active filters. Each tag is paired with its box so that confirm can collect the
        // ticked tags.
        val checks = Camera.generateFilter2TAG(viewModel.camera, true).map { tag ->
            val item = ItemDialogAiTagBinding.inflate(layoutInflater, dialogBinding.filterContent, true)
            item.text.setText(tag.textRes)
            item.checkbox.isChecked = tag in viewModel.filters.value
            tag to item.checkbox
        }
        // Reset only clears the boxes; the filters change only on confirm.
        dialogBinding.tvReset.setOnClickListener { checks.forEach { it.second.isChecked = false } }
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.tvConfirm.setOnClickListener {
            viewModel.setFilters(checks.filter { it.second.isChecked }.map { it.first })
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showDeleteDialog() {
        val dialog = BottomSheetDialog(this)
        val dialogBinding = DialogAiTimelineDeleteBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.textDeleteSingle.setOnClickListener {
            dialog.dismiss()
            // The chosen delete action runs only after the user confirms it in the bottom dialog.
            confirmDelete(DeleteSingleRef(this))
        }
        dialogBinding.textDeleteWhole.setOnClickListener {
            dialog.dismiss()
            confirmDelete(DeleteWholeDayRef(this))
        }
        dialogBinding.textDeleteMulti.setOnClickListener {
            dialog.dismiss()
            // Batch delete runs TimelineFilterTask on the Default dispatcher with the day's
            // timeline data and editLauncher; the launcher's result refreshes the list when
            // something was deleted.
            lifecycleScope.launch(Dispatchers.Default) {
                TimelineFilterTask(
                    binding.timeline.getAllData(), viewModel, this@AIReplayActivity, editLauncher,
                    viewModel.currentModel?.id.orEmpty()
                ).invoke()
            }
        }
        dialogBinding.textCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun confirmDelete(action: () -> Unit) {
        val dialog = CommonBottomDialog(this)
        dialog.setMessage(resources.getString(R.string.me_download_delete_tip))
        dialog.setOnConfirmListener { action() }
        dialog.show()
    }

    /**
     * Gaps are dropped; the flag given to the converter is true only for the card's own replay
     * (MODE_TERTIARY).
     */
    private fun editModels() = binding.timeline.getAllData().filter { it.isData }
        .map { TimelineConverters.toEditModel(it, viewModel.recordType.value == ModeRoutingDownloader.MODE_TERTIARY) }

    fun deleteSingle() {
        val model = currentDataModel()
        if (model == null) {
            ToastUtils.show(R.string.me_no_videos)
            return
        }
        // Playback stops and currentModel is cleared before the delete request, so no record that
        // is being deleted keeps playing.
        stopVideo(withClearCacheStatus = false, isCleanSurface = true)
        viewModel.currentModel = null
        viewModel.deleteSingle(model)
    }

    fun deleteWholeDay() {
        stopVideo(withClearCacheStatus = false, isCleanSurface = true)
        viewModel.currentModel = null
        // Passes every timeline entry of the day, gaps included, to the view model.
        viewModel.deleteWholeDay(binding.timeline.getAllData())
    }

    /** Portrait shows the page below the player; fullscreen shows the player alone. */
    fun showPortraitView(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.imageBack.visibility = visibility
        binding.groupType.visibility = visibility
        // layoutNormal comes back only in NORMAL mode, so leaving fullscreen in any other mode
        // keeps it hidden.
        binding.layoutNormal.visibility = if (show && state == RECORD_UI_MODE.NORMAL) View.VISIBLE else View.GONE
        binding.layoutPlayer.layoutParams = binding.layoutPlayer.layoutParams.apply {
            height = if (show) portraitPlayerHeight else ViewGroup.LayoutParams.MATCH_PARENT
        }
        playAreaBinding.imageBackLandscape.visibility = if (show) View.GONE else View.VISIBLE
        playAreaBinding.groupActionsInside.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** The fullscreen timeline sits above the bottom edge only in vertical (portrait) fullscreen. */
    fun updateVerticalFullscreenTimelineMargin(full: Boolean) {
        val params = playAreaBinding.timelineFull.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Example: a portrait player height of 800 px gives a bottom margin of 200.
        params.bottomMargin = if (full && viewModel.isVertical) portraitPlayerHeight / 4 else 0
        playAreaBinding.timelineFull.layoutParams = params
    }

    fun updatePlayUIState(playState: PlayState) {
        // PLAY shows ic_play on both play buttons, and any other state shows ic_pause_b_dark.
        val icon = if (playState == PlayState.PLAY) R.drawable.ic_play else R.drawable.ic_pause_b_dark
        binding.imagePlay.setImageResource(icon)
        playAreaBinding.imagePlayLandscape.setImageResource(icon)
    }

    /** Stops playback; [isCleanSurface] also blanks the last frame. */
    fun stopVideo(withClearCacheStatus: Boolean, isCleanSurface: Boolean) {
        player?.stop()
        if (isCleanSurface) player?.clearSurface()
        // withClearCacheStatus also drops the pending segment index and seek position.
        if (withClearCacheStatus) {
            startIndexValue = 0
            positionValue = null
        }
        viewModel.setPlay(false)
        viewModel.showVideoLoading(false)
    }

    /** Drops what the last day or source was playing, after a failed load. */
    fun clearStaleReplayPlaybackState() {
        viewModel.currentModel = null
        viewModel.oldCoverModel = null
        startIndexValue = 0
        positionValue = null
        player?.clearSurface()
        showCoverOverlay()
    }

    fun setPlaybackControlsEnabled(enabled: Boolean) {
        listOf(
            binding.imagePlay, binding.imageMute, binding.imageSnapshot,
            playAreaBinding.imagePlayLandscape, playAreaBinding.imageMuteLandscape,
            playAreaBinding.imageSnapshotLandscape, playAreaBinding.imagePrevLandscape,
            playAreaBinding.imageNextLandscape
        ).forEach {
            it.isEnabled = enabled
            // Disabled controls are dimmed to 40 % opacity as well as made untappable.
            it.alpha = if (enabled) 1f else 0.4f
        }
    }

    fun showCoverOverlay() {
        player?.setCoverVisible(View.VISIBLE)
    }

    /** The cloud/card switch shows only for a camera that has both sources. */
    fun showSwitch() {
        val camera = viewModel.camera
        // Both sources means the camera supports the cloud and has a card config. The main switch
        // also hides in fullscreen, while the switches on the four empty-state layouts do not.
        val both = camera != null && cloudSupported() && camera.tfcardConfig != null
        binding.groupType.visibility = if (both && !viewModel.isFull.value) View.VISIBLE else View.GONE
        val cloud = viewModel.recordType.value == ModeRoutingDownloader.MODE_PRIMARY
        // The checked button follows the current source, and every card mode counts as card.
        binding.groupType.check(if (cloud) R.id.btn_type_cloud else R.id.btn_type_card)
        binding.layoutNotJoin.groupTypeNotJoin.visibility = if (both) View.VISIBLE else View.GONE
        binding.layoutNoTf.groupTypeNoTf.visibility = if (both) View.VISIBLE else View.GONE
        binding.layoutNotInLan.groupTypeNotInLan.visibility = if (both) View.VISIBLE else View.GONE
        binding.layoutOffline.groupTypeOffline.visibility = if (both) View.VISIBLE else View.GONE
    }

    private fun cloudSupported(): Boolean = viewModel.camera?.let { SharedMethod.isCloudSupported(it) } ?: false

    override fun onPause() {
        super.onPause()
        // Only a video that is playing is paused, and isPlay is set to false to match.
        if (viewModel.isPlay.value) {
            player?.pause()
            viewModel.setPlay(false)
        }
    }

    /** Destroys the player: its threads, callbacks and playback (releasePlayerAction only lays it out). */
    override fun onDestroy() {
        player?.prepare()
        super.onDestroy()
    }

    /** [time] is the play offset into the segment that plays (ms); both timelines follow it. */
    override fun onTimeChange(time: Long) {
        viewModel.showVideoLoading(false)
        player?.setCoverVisible(View.GONE)
        // Timeline offset in ms = baseSecond × 1000 + time; a segment base of 120 s and a time of
        // 5,000 ms give 125,000.
        val offset = (baseSecond * 1000L + time).toInt()
        binding.timeline.scrollMidTimeStamp(offset)
        playAreaBinding.timelineFull.scrollMidTimeStamp(offset)
        // A pending seek is applied once, at the first time report, and then cleared; 0 counts as
        // no seek.
        val seek = positionValue
        if (seek != null && seek != 0f) {
            seekTo(seek)
            positionValue = null
        }
    }

    /** The card's own replay seeks to a second of the segment that plays; the other players take the fraction. */
    private fun seekTo(value: Float) {
        val media = player?.customMedia
        // Example: a duration of 600,000 ms and a value of 0.5 give 300 s into the record, and
        // with baseSecond 120 that becomes second 180 of the segment.
        if (media is PrivateReplayMedia) media.seek(((viewModel.currentModel?.duration ?: 0L) * value / 1000).toInt() - baseSecond)
        else player?.setposition(value)
    }

    override fun onBufferChanged(progress: Float) {
    }

    override fun onFirstBufferChanged(progress: Float) {
        // The loading indicator shows while the first buffer is below 100.
        viewModel.showVideoLoading(progress < 100)
    }

    override fun onLoadComplet() {
        viewModel.showVideoLoading(false)
    }

    /** A merged record goes on with its next segment; otherwise the next record is played. */
    override fun onEnd() {
        val model = viewModel.currentModel
        viewModel.setPlay(false)
        if (model != null && model.isMixed) {
            val current = currentUrl1
            // Given the URL that just ended, the model returns the following segment, or null
            // after the last one; baseSecond is updated from the same URL before that segment
            // loads.
            val next = model.getNextPlayUrl1(current)
            if (next != null) {
                baseSecond = model.getBaseSecond(current)
                onMediaPlay(next, model.getNextPlayUrl2(current).orEmpty(), model.getNextPlayUrl3(current).orEmpty())
                return
            }
        }
        // After a single record, or after the last segment of a merged one, the timeline moves on
        // to the next record.
        binding.timeline.scrollToNextData()
    }

    override fun onVideoStop() {
        viewModel.setPlay(false)
    }

    override fun onError() {
        viewModel.showVideoLoading(false)
        viewModel.setPlay(false)
    }

    override fun onSurfaceChange() {
    }

    companion object {
        /**
         * Keys for the intent extras built by start.
         */
        const val PARAM_DEVICE_ID = "DEVICE_ID"
        const val PARAM_DATE = "DATE"
        const val PARAM_RECORD_TYPE = "RECORD_TYPE"
        const val PARAM_VERTICAL = "IS_VERTICAL"

        /**
         * [date] is yyyyMMdd (today when null); [recordType] a ModeRoutingDownloader mode (chosen
         * from the camera when null); [isVertical] opens the screen from a vertical (portrait-only)
         * page.
         */
        @JvmOverloads
        fun start(
            context: Context,
            deviceId: String,
            date: String? = null,
            recordType: Int? = null,
            isVertical: Boolean = false
        ) {
            val intent = Intent(context, AIReplayActivity::class.java).putExtras(
                bundleOf(
                    PARAM_DEVICE_ID to deviceId,
                    PARAM_DATE to date,
                    PARAM_RECORD_TYPE to recordType,
                    PARAM_VERTICAL to isVertical
                )
            )
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
