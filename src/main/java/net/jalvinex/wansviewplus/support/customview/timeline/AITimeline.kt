/*
 * A horizontal timeline view: a RecyclerView of TimelineModel rows, data items and gaps, scrolls
 * under a fixed centre point, and tvTime shows the time at that point. Rows arrive through
 * initData or initDataToEnd. After that, the position is driven either by the user, where the
 * scroll listener works out the row under the centre and reports it through scrollListener, or by
 * the player, through synchronizeData, scrollMidTimeStamp, scrollTimeNow and the next/previous
 * helpers. _currentTimelineModel and currentTime are the shared selection state;
 * updateCurrentModel and setMidTimestamp rewrite them. Swiping across the empty placeholder, or
 * scrolling into either end of the list, asks loadDataListener for the neighbouring day.
 * syncGeneration lets a newer sync request, or cancelPendingSynchronize, drop deferred scroll
 * work.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutAiTimelineBinding
import unnamed.ActivityStateListener
import unnamed.DateUtils
import unnamed.DayChangeListener
import unnamed.DebugLog
import unnamed.ObjectCopier
import unnamed.ToastUtils

/**
 * Reads three theme attributes: the centre-time text colour, the card background and the mode,
 * which sets the card height and is passed on to the adapter and the decoration.
 */
class AITimeline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The row under the centre. It is null until a row is chosen, and initData clears it when the
     * new list holds no data item.
     */
    val currentTimelineModel: TimelineModel?
        get() = _currentTimelineModel

    companion object {
        /**
         * In init, MODE_NORMAL makes the card 64 dp high and MODE_MEDIUM makes it 48 dp; any other
         * value keeps the layout's own height.
         */
        const val MODE_NORMAL = 0
        const val MODE_MEDIUM = 1
        private const val TAG = "AITimeline"
    }

    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout.
     */
    private val mBinding: LayoutAiTimelineBinding =
        LayoutAiTimelineBinding.inflate(LayoutInflater.from(context), this, true)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Snap distance: when the centre is in a gap row and the next row begins less than this many
     * px to its right, the idle handler moves to that next row.
     */
    private val adsorptionThreshold: Float by lazy { ObjectCopier.dpToPx(8, context) }
    /**
     * Minimum horizontal travel of a swipe on the empty placeholder before a day change is asked
     * for.
     */
    private val scrollThreshold: Float by lazy { ObjectCopier.dpToPx(30, context) }
    /**
     * startX..endY hold the finger's down point and its last move point for the placeholder swipe;
     * a tap with no MOVE leaves both deltas at 0.
     */
    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f
    /**
     * A CANCEL counts as a finished swipe only if the event just before it was a MOVE.
     */
    private var lastAction = MotionEvent.ACTION_DOWN
    /**
     * Time at the centre marker. It is null until first set, and getMidTime then returns 0.
     */
    private var currentTime: Long? = null
    private var _currentTimelineModel: TimelineModel? = null
    private var midTextColor: Int = 0
    private var timelineBackground: Int
    /**
     * True from DOWN until UP or CANCEL on the list; the programmatic scroll methods check it so
     * they do not pull the list from under a finger.
     */
    var isTouch = false
    private var aiTimelineMode: Int = 0
    private var sync = 0 // 1: the next onScrolled refreshes the current model
    /**
     * Set before a sync scroll so the idle state that follows reports the position without
     * snapping to a data row; it is cleared on that idle state and on every new touch.
     */
    private var suppressAdsorptionOnce = false
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE // 跟踪上一次的滚动状态
    private var tzName: String? = null
    /**
     * Returns true for every event so the placeholder keeps receiving MOVE and UP after DOWN.
     */
    private val emptyScrollListener = OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
                endX = event.x
                endY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                endX = event.x
                endY = event.y
            }

            // Example: if scrollThreshold is 60 px, a drag from x 100 to x 200 with little
            // vertical travel gives deltaX 100 and calls onPreviousDay.
            MotionEvent.ACTION_UP -> {
                val deltaX = endX - startX
                val deltaY = endY - startY
                handleScroll(deltaX, deltaY)
            }

            MotionEvent.ACTION_CANCEL -> {
                if (lastAction == MotionEvent.ACTION_MOVE) {
                    val deltaX = endX - startX
                    val deltaY = endY - startY
                    handleScroll(deltaX, deltaY)
                }
            }
        }
        lastAction = event.action
        true
    }

    // Incremented to invalidate pending synchronize work
    private var syncGeneration = 0
    /**
     * At most one listener is kept; it waits for a layout that gives the list a width.
     */
    private var syncLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Drops the stored listener before removing it. The isAlive check is needed because a
     * ViewTreeObserver that is no longer alive throws on removal.
     */
    private fun clearSyncLayoutListener() {
        val listener = syncLayoutListener ?: return
        syncLayoutListener = null
        val vto = mBinding.rvTimeline.viewTreeObserver
        if (vto.isAlive) {
            vto.removeOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Only a mostly horizontal drag counts: rightward travel past the threshold asks for the
     * previous day, leftward for the next. For example, deltaX -50 and deltaY 10 with a threshold
     * of 30 calls onNextDay.
     */
    private fun handleScroll(deltaX: Float, deltaY: Float) {
        DebugLog.error(
            TAG,
            "deltaX: $deltaX, deltaY:$deltaY, SCROLL_THRESHOLD:${scrollThreshold}"
        )
        if (abs(deltaX) > abs(deltaY)) {
            if (deltaX > scrollThreshold) {
                DebugLog.error(TAG, "emptyScrollListener: onPreviousDay")
                loadDataListener?.onPreviousDay()
            } else if (deltaX < -scrollThreshold) {
                DebugLog.error(TAG, "emptyScrollListener: onNextDay")
                loadDataListener?.onNextDay()
            }
        }
    }

    /**
     * Both receive aiTimelineMode in init so that row sizes and tick drawing follow the card
     * height.
     */
    private var adapter: TimelineAdapter
    private var decoration: TimelineItemDecoration
    var loadDataListener: DayChangeListener? = null
    var scrollListener: ActivityStateListener? = null

    init {
        // No default style attribute or style resource, so values come only from the XML
        // attributes and the theme.
        val array = context.theme.obtainStyledAttributes(
            attrs, // AttributeSet
            R.styleable.AITimeline, // Styleable
            0, 0
        )
        midTextColor = array.getColor(
            R.styleable.AITimeline_aiTimelineMidTimeColor,
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        timelineBackground = array.getColor(
            R.styleable.AITimeline_aiTimelineBackground,
            ContextCompat.getColor(context, R.color.white)
        )
        aiTimelineMode =
            array.getInt(R.styleable.AITimeline_aiTimelineMode, MODE_NORMAL)
        array.recycle()

        val layoutParams = mBinding.cardTimeline.layoutParams
        when (aiTimelineMode) {
            MODE_NORMAL -> {
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    64F, Resources.getSystem().displayMetrics
                ).toInt()
            }

            MODE_MEDIUM -> {
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48F, Resources.getSystem().displayMetrics
                ).toInt()
            }
        }

        mBinding.cardTimeline.layoutParams = layoutParams

        mBinding.tvTime.setTextColor(midTextColor)
        mBinding.cardTimeline.setBackgroundColor(timelineBackground)
        // The placeholder is shown only for an empty day, so swipes there are the only way to
        // change day without list scrolling.
        mBinding.layoutEmpty.setOnTouchListener(emptyScrollListener)

        adapter = TimelineAdapter(timelineMode = aiTimelineMode)
        decoration = TimelineItemDecoration(context, timelineMode = aiTimelineMode)

        mBinding.rvTimeline.adapter = adapter
        mBinding.rvTimeline.layoutManager = layoutManager
        mBinding.rvTimeline.addItemDecoration(decoration)
        mBinding.rvTimeline.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                DebugLog.error(
                    TAG,
                    "onScrollStateChanged: ${this@AITimeline.id}, $lastScrollState ->$newState, $isTouch"
                )
                lastScrollState = newState
                // The idle state is the only point where a progress ratio is reported and snapping
                // may happen; suppressAdsorptionOnce is used up here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val allowAdsorption = !suppressAdsorptionOnce
                    suppressAdsorptionOnce = false
                    updateCurrentModel(true, allowAdsorption, newState)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                DebugLog.error(
                    TAG,
                    "onScrolled: ${this@AITimeline.id} ${recyclerView.scrollState} $dx $dy"
                )
                // sync lets one onScrolled with dx 0, as after a jump by scrollToDataByTime, still
                // refresh the model.
                if (dx != 0 || sync == 1) {
                    if (sync == 1) {
                        sync = 0
                    }
                    updateCurrentModel()
                }
                // When a horizontal step leaves the list unable to scroll further right, the next
                // day is asked for; when it cannot scroll left, the previous day. A list narrower
                // than the view can trigger both.
                if (dx != 0) {
                    //滑动到左端或右端
                    if (!mBinding.rvTimeline.canScrollHorizontally(1)) {
                        DebugLog.error(TAG, "onScrolled: onNextDay")
                        loadDataListener?.onNextDay()
                    }
                    if (!mBinding.rvTimeline.canScrollHorizontally(-1)) {
                        DebugLog.error(TAG, "onScrolled: onPreviousDay")
                        loadDataListener?.onPreviousDay()
                    }
                }
            }
        })
        // Records touch state only and passes the event on to this layout's onTouchEvent.
        mBinding.rvTimeline.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // A new finger cancels any pending snap suppression, so the user's own fling can
                // snap.
                isTouch = true
                suppressAdsorptionOnce = false
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                isTouch = false
            }
            return@setOnTouchListener super.onTouchEvent(event)
        }
    }

    /**
     * Places the list at a time inside a row. It keeps deferring until the list has a width and
     * the row is attached, and every deferred step first checks that generation is still current,
     * so a newer synchronizeData or cancelPendingSynchronize drops it.
     */
    private fun scheduleSynchronizeScroll(
        index: Int,
        targetTimestamp: Long,
        model: TimelineModel,
        duration: Long,
        finalOffset: Long,
        generation: Int,
    ) {
        if (generation != syncGeneration) {
            return
        }
        val rv = mBinding.rvTimeline
        // Before the first layout the width is 0. The method tries again on the next frame and, if
        // the width is still 0, waits for a global layout.
        if (rv.width <= 0) {
            rv.post {
                if (generation != syncGeneration) {
                    return@post
                }
                if (rv.width > 0) {
                    scheduleSynchronizeScroll(
                        index,
                        targetTimestamp,
                        model,
                        duration,
                        finalOffset,
                        generation
                    )
                    return@post
                }
                // Wait for the first layout that gives the list a width
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    if (generation != syncGeneration) {
                        clearSyncLayoutListener()
                        return@OnGlobalLayoutListener
                    }
                    if (rv.width > 0) {
                        clearSyncLayoutListener()
                        scheduleSynchronizeScroll(
                            index,
                            targetTimestamp,
                            model,
                            duration,
                            finalOffset,
                            generation
                        )
                    }
                }
                syncLayoutListener = listener
                rv.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
            return
        }

        suppressAdsorptionOnce = true
        // Looks among the attached children for the target row; only a laid-out row gives a width
        // to turn time into pixels.
        val lm = rv.children.find { rv.getChildAdapterPosition(it) == index }
        if (lm != null && lm.width > 0) {
            // Example: a row 300 px wide with duration 60000 and finalOffset 15000 gives an offset
            // of 75 px.
            val offset = (lm.width * (finalOffset * 1.0f / duration)).toInt()
            scroll2Position(index, offset, false)
            setMidTimestamp(targetTimestamp)
            _currentTimelineModel = model
            return
        }

        // When the row is not attached, it is first brought to the centre without an offset; the
        // offset is applied on the next frame once it is laid out.
        scroll2Position(index, 0, false)
        rv.post {
            if (generation != syncGeneration) {
                return@post
            }
            // Set again so the idle state after this second scroll also reports without snapping.
            suppressAdsorptionOnce = true
            val delayedLm = rv.children.find { rv.getChildAdapterPosition(it) == index }
            if (delayedLm != null && delayedLm.width > 0) {
                val offset = (delayedLm.width * (finalOffset * 1.0f / duration)).toInt()
                scroll2Position(index, offset, false)
            }
            // The label and model are set even if the row is still not attached, so the time shown
            // matches the request.
            setMidTimestamp(targetTimestamp)
            _currentTimelineModel = model
        }
    }

    /**
     * initialPosition counts data items only. For example, with [gap, A, gap, B], 0 selects index
     * 1. A value of -1 or one out of range selects the last data item. With no data items, the
     * index is -1 and the current model is cleared; an empty list keeps it (a time update may still
     * be on its way).
     */
    fun initData(
        date: String,
        data: MutableList<TimelineModel>,
        initialPosition: Int = -1,
        tzName: String
    ) {
        // Kept so setMidTimestamp formats later times in the same zone.
        this.tzName = tzName
        decoration.initData(date, data, tzName)
        // An empty day shows the placeholder and hides the time label; the list is still
        // submitted, so the adapter holds the empty list.
        if (data.isEmpty()) {
            mBinding.rvTimeline.visibility = GONE
            mBinding.layoutEmpty.visibility = VISIBLE
            mBinding.tvTime.visibility = INVISIBLE
            adapter.submitList(date, data)
        } else {
            mBinding.rvTimeline.visibility = VISIBLE
            mBinding.layoutEmpty.visibility = GONE
            mBinding.tvTime.visibility = VISIBLE
            // The index is chosen in the submit callback, after the adapter has applied the list,
            // so positions match currentList.
            adapter.submitList(date, data) {
                val index = try {
                    if (initialPosition == -1) {
                        data.indexOfLast { it.isData }
                    } else {
                        // Example: for [gap, A, gap, B], initialPosition 1 selects B and gives
                        // index 3. An index past the data items throws, and the catch falls back
                        // to the last data item.
                        data.indexOf(data.filter { it.isData }[initialPosition])
                    }
                } catch (e: Exception) {
                    data.indexOfLast { it.isData }
                }
                updateCurrentModel(index)
            }
        }
    }

    /**
     * Swaps in a new list and sets visibility like initData, but chooses no model and does not
     * scroll; the position is left to later calls such as scrollTimeNow.
     */
    fun initDataToEnd(date: String, data: MutableList<TimelineModel>, tzName: String?) {
        this.tzName = tzName
        decoration.initData(date, data, tzName)
        if (data.isEmpty()) {
            mBinding.rvTimeline.visibility = GONE
            mBinding.layoutEmpty.visibility = VISIBLE
            mBinding.tvTime.visibility = INVISIBLE
        } else {
            mBinding.rvTimeline.visibility = VISIBLE
            mBinding.layoutEmpty.visibility = GONE
            mBinding.tvTime.visibility = VISIBLE
        }
        adapter.submitList(date, data)
    }

    /**
     * offsetTime is measured from the current model's startTime in the units of its duration. It
     * requires a current model, which the log line dereferences first. The list is left alone while
     * a finger is down and while it settles after one lifted, so the place the user drops stays.
     */
    fun scrollMidTimeStamp(offsetTime: Int) {
        DebugLog.debug(
            TAG,
            "scrollMidTimeStamp: $offsetTime,  $isTouch,  ${_currentTimelineModel!!.duration}"
        )
        // The offset must lie in 0..duration of the current model.
        if (!isTouch && mBinding.rvTimeline.scrollState == RecyclerView.SCROLL_STATE_IDLE && offsetTime >= 0 && offsetTime <= _currentTimelineModel!!.duration) {
            val index = adapter.currentList.indexOf(_currentTimelineModel)
            // A model no longer in the list (another day's list came in) has no row; a row on its way
            // out has no position either (-1, as indexOf gives for a missing model).
            val lm =
                mBinding.rvTimeline.children.find { index >= 0 && mBinding.rvTimeline.getChildAdapterPosition(it) == index }
            lm?.apply {
                // The apply block only updates the label, and time stays equal to offsetTime.
                // Example: duration 60000, offsetTime 30000 and a row 200 px wide give a 100 px
                // offset.
                val time = offsetTime.toLong().apply {
                    setMidTimestamp(_currentTimelineModel!!.startTime + offsetTime)
                }
                val timeOX = time * 1.0f / _currentTimelineModel!!.duration
                val offset = (width * timeOX).toInt()
                scroll2Position(index, offset, false)
            }
        }
    }

    /**
     * Moves to the next data row marked as an alarm after the current one. When the current row is
     * at or past the last alarm row, it shows a toast and does nothing.
     */
    fun scrollToNextData() {
        if (isTouch) {
            return
        }
        var index = adapter.currentList.indexOf(_currentTimelineModel)
        val lastAlarmIndex =
            adapter.currentList.indexOfLast { it.isData && it.isAlarm }
        if (index >= lastAlarmIndex) {
            ToastUtils.show(context, R.string.play_no_video)
            return
        }
        // With no current model, the last alarm row is chosen; otherwise the search starts just
        // after the current row.
        index = if (index == -1) {
            adapter.currentList.indexOfLast { it.isData && it.isAlarm }
        } else {
            index += 1
            val lastIndex = adapter.currentList.lastIndex
            if (index > lastIndex) {
                index = 0
            }
            for (i in index..lastIndex) {
                val model = adapter.currentList[i]
                if (model.isData && model.isAlarm) {
                    index = i
                    break
                }
                if (i == lastIndex) {
                    index = 0
                }
            }
            index
        }
        updateCurrentModel(index)
    }

    /**
     * Moves to the nearest alarm data row before the current one. When no alarm row exists, or the
     * current row is at or before the first one, it shows a toast instead.
     */
    fun scrollToPrevData() {
        if (isTouch) {
            return
        }
        var index = adapter.currentList.indexOf(_currentTimelineModel)
        val firstAlarmIndex =
            adapter.currentList.indexOfFirst { it.isData && it.isAlarm }
        if (firstAlarmIndex == -1 || index <= firstAlarmIndex) {
            ToastUtils.show(context, R.string.play_no_video)
            return
        }
        index = if (index == -1) {
            adapter.currentList.indexOfFirst { it.isData && it.isAlarm }
        } else {
            // Because index is past firstAlarmIndex, this backward walk always stops on an alarm
            // row.
            index -= 1
            while (index > -1) {
                val model = adapter.currentList[index]
                if (model.isData && model.isAlarm) {
                    break
                }
                index--
            }
            index
        }
        updateCurrentModel(index)
    }

    /**
     * Moves the timeline to a player position. The given model's row wins; otherwise the first row
     * whose range contains timestamp is used. Both ends of the range are inclusive, so a timestamp
     * on a boundary picks the earlier row.
     */
    fun synchronizeData(timestamp: Long, data: TimelineModel?, offset: Int) {
        DebugLog.debug(TAG, "synchronizeData: $timestamp, $offset")
        if (data == null && timestamp <= 0L) return

        var index = when {
            data != null -> adapter.currentList.indexOf(data)
            else -> -1
        }
        if (index == -1) {
            index = adapter.currentList.indexOfFirst {
                timestamp in it.startTime..(it.startTime + it.duration)
            }
        }
        if (index == -1) return

        val newModel = adapter.currentList[index]
        // Clamped to at least 1 so the pixel ratio in scheduleSynchronizeScroll never divides by
        // zero.
        val duration = newModel.duration.coerceAtLeast(1L)
        // Example: startTime 1000, duration 500 and timestamp 1800 give finalOffset 500, the row's
        // end.
        val finalOffset =
            (timestamp - newModel.startTime).coerceIn(0L, duration)
        // Label and model are updated at once, before any deferred scrolling, so getMidTime and
        // currentTimelineModel reflect the request right away.
        setMidTimestamp(timestamp)
        _currentTimelineModel = newModel

        // Bumping the generation makes earlier posted runnables and listeners return early; the
        // old layout listener is removed before new work starts.
        val generation = ++syncGeneration
        clearSyncLayoutListener()
        scheduleSynchronizeScroll(
            index, timestamp, newModel, duration, finalOffset, generation
        )
    }

    /**
     * Live view: the last row becomes current, and its offset is measured with the width of the
     * last attached child view. The label shows the play_live_now text instead of a time, while
     * currentTime still holds timestamp.
     */
    fun scrollTimeNow(timestamp: Long) {
        if (adapter.currentList.isEmpty()) {
            return
        }
        adapter.currentList.last()?.let { model ->
            mBinding.rvTimeline.children.lastOrNull()?.let { view ->
                currentTime = timestamp
                mBinding.tvTime.text = ContextCompat.getString(context, R.string.play_live_now)
                _currentTimelineModel = model
                val offW = view.width * ((timestamp - model.startTime) * 1.0f / _currentTimelineModel!!.duration)
                val offset = offW.toInt()
                scroll2Position(adapter.currentList.indexOf(model), offset, false)
            }
        }
    }

    fun changeToReplay() {
        if (isTouch) {
            return
        }
        val currentIndex = adapter.currentList.indexOf(_currentTimelineModel)
        val findCurrentIndex = adapter.currentList.indexOfFirst { it.isData && it.isAlarm }

        // When alarm rows exist, this picks the first alarm row if none is selected, otherwise the
        // nearest alarm row before the current one, and row 0 when none precedes it. When no alarm
        // row exists, it picks the last data row.
        var newIndex = if (findCurrentIndex != -1) {
            if (currentIndex == -1) { // 当前未选中
                adapter.currentList.indexOfFirst { it.isData && it.isAlarm }
            } else { // 已选中，查找前一个
                (currentIndex - 1 downTo 0)
                    .firstOrNull { i -> adapter.currentList[i].run { isData && isAlarm } } ?: 0
            }
        } else {
            adapter.currentList.indexOfLast { it.isData }
        }

        updateCurrentModel(newIndex)
    }

    /**
     * Selects a row by index and scrolls its start to the centre. scroll2Position has already set
     * the label to the row's startTime, so the listener gets that time with a null progress and
     * scroll state 0. A negative index only clears the model.
     */
    private fun updateCurrentModel(index: Int) {
        if (index < 0) {
            _currentTimelineModel = null
            return
        }
        _currentTimelineModel = adapter.currentList[index]
        scroll2Position(index)
        scrollListener?.onPositionChange(this, getMidTime(), _currentTimelineModel!!, null, 0)
    }

    // The first item is offset the other way so its start sits at the centre
    private fun scroll2Position(
        position: Int, offset: Int = 0, jump2Start: Boolean = true
    ) {
        // The offset is taken from half the list width, so before the first layout (width 0) the
        // scroll is posted to the next frame. Example: width 400, offset 50, position 3 puts the
        // row's left edge at 150, so the point 50 px into it sits at the 200 px centre.
        if (mBinding.rvTimeline.width == 0) {
            mBinding.rvTimeline.post {
                if (position == 0) {
                    layoutManager.scrollToPositionWithOffset(
                        position,
                        -mBinding.rvTimeline.width / 2 - offset
                    )
                } else {
                    layoutManager.scrollToPositionWithOffset(
                        position,
                        mBinding.rvTimeline.width / 2 - offset
                    )
                }
            }
        } else {
            layoutManager.apply {
                if (position == 0) {
                    scrollToPositionWithOffset(position, -mBinding.rvTimeline.width / 2 - offset)
                } else {
                    scrollToPositionWithOffset(position, mBinding.rvTimeline.width / 2 - offset)
                }
            }
        }
        // Only when jumping to the current model's row, and only for a jump to its start, is the
        // label reset to its startTime; offset scrolls set the label themselves.
        if (adapter.currentList[position] == _currentTimelineModel && jump2Start) {
            _currentTimelineModel?.run {
                setMidTimestamp(startTime)
            }
        }
    }

    /**
     * Jumps to the data row whose startTime is nearest to time; a tie picks the earlier row.
     * Example: starts at 100 and 300 with time 180 give distances 80 and 120, so it picks the row
     * at 100. The model itself is refreshed by the next onScrolled through sync.
     */
    fun scrollToDataByTime(time: Long) {
        if (isTouch) return
        sync = 1
        val startIndex =
            adapter.currentList.indexOfLast { it.startTime <= time && it.isData }
        val endIndex =
            adapter.currentList.indexOfFirst { it.startTime >= time && it.isData }
        if (startIndex != -1 && endIndex != -1) {
            val disToStart =
                abs(adapter.currentList[startIndex].startTime - time)
            val disToEnd =
                abs(adapter.currentList[endIndex].startTime - time)
            scroll2Position(if (disToStart > disToEnd) endIndex else startIndex)
        } else if (startIndex != -1) {
            scroll2Position(startIndex)
        } else if (endIndex != -1) {
            scroll2Position(endIndex)
        }
    }

    /**
     * Reads the model and time from the layout. The attached child covering the centre x gives the
     * row, and the centre's share of its width gives the time. Example: a child at left 100 and
     * 200 px wide with the centre at 180 gives ratio 0.4, and with duration 60000 the time is
     * startTime + 24000.
     */
    private fun updateCurrentModel(
        needCallback: Boolean = false,
        adsorption: Boolean = false,
        scrollState: Int? = null
    ) {
        val centerX = mBinding.rvTimeline.width / 2

        for (i in 0 until mBinding.rvTimeline.childCount) {
            val child = mBinding.rvTimeline.getChildAt(i)
            // The right edge is excluded, so a centre exactly on a border belongs to the
            // right-hand row.
            if (centerX in child.left until child.right) {
                val index = mBinding.rvTimeline.getChildAdapterPosition(child)
                // A row being removed has no adapter position; the method then returns without
                // changing the selection.
                if (index == -1) return
                val offsetRatio = (centerX - child.left).toFloat() / child.width
                _currentTimelineModel = (mBinding.rvTimeline.adapter as TimelineAdapter)
                    .currentList[index]
                _currentTimelineModel?.let { model ->
                    val currentTimestamp =
                        model.startTime + (model.duration * offsetRatio).toInt()
                    setMidTimestamp(currentTimestamp)

                    if (model.isData) {
                        DebugLog.debug(
                            TAG,
                            "updateCurrentModel: $id, $needCallback, $currentTimestamp, ${model.startTime}, ${(currentTimestamp - model.startTime) * 1.0f / model.duration}, $scrollState"
                        )
                        // A progress ratio between 0 and 1 is sent only from the idle handler
                        // (needCallback); plain scroll steps send null.
                        scrollListener?.onPositionChange(
                            this,
                            currentTimestamp,
                            model,
                            if (needCallback) ((currentTimestamp - model.startTime) * 1.0f / model.duration) else null,
                            scrollState
                        )
                    } else {
                        DebugLog.debug(
                            TAG, "updateCurrentModel: $id, $currentTimestamp, $scrollState"
                        )
                        // Snap to the next data item when the centre is close enough to it
                        if (adsorption) {
                            // In a horizontal LinearLayoutManager the next attached child is the
                            // next adapter row.
                            val nextChild =
                                mBinding.rvTimeline.getChildAt(i + 1)
                            if (nextChild != null) {
                                val distanceToNext = nextChild.left - centerX
                                // The next view starts within 8 dp of the centre. updateCurrentModel
                                // then moves to that data item and reports it itself.
                                if (distanceToNext < adsorptionThreshold) {
                                    // _currentTimelineModel has just been set to the gap row, so
                                    // getNextData returns the row at index + 1.
                                    val nextData = getNextData()
                                    if (nextData?.isData == true) {
                                        updateCurrentModel(index + 1)
                                        return
                                    }
                                }
                            }
                        }
                        scrollListener?.onPositionChange(
                            this,
                            currentTimestamp,
                            model,
                            null,
                            scrollState
                        )
                    }
                    // Only the first child found covering the centre is handled.
                    return
                }
            }
        }
    }

    private fun setMidTimestamp(time: Long) {
        currentTime = time
        mBinding.tvTime.text = DateUtils.formatTimeHmsInZone(time, tzName)
    }

    /**
     * Makes every pending synchronize step return early and removes any waiting layout listener.
     */
    fun cancelPendingSynchronize() {
        syncGeneration++
        clearSyncLayoutListener()
    }

    /**
     * Returns the adapter's current list as it is, not a copy made here.
     */
    fun getAllData(): List<TimelineModel> {
        return adapter.currentList
    }

    /**
     * The last data row strictly before the current one. It is null when the current row is first
     * or not in the list, since indexOf gives -1.
     */
    fun getPrevData(): TimelineModel? {
        val index = adapter.currentList.indexOf(_currentTimelineModel)
        if (index <= 0) {
            return null
        }
        return adapter.currentList.take(index).findLast { it.isData }
    }

    /**
     * The row right after the current one, which may be a gap. With no current model, indexOf
     * gives -1 and row 0 is returned for a non-empty list.
     */
    fun getNextData(): TimelineModel? {
        val index = adapter.currentList.indexOf(_currentTimelineModel)
        if (index == adapter.currentList.lastIndex) {
            return null
        }
        return adapter.currentList[index + 1]
    }

    /**
     * The current row if it is data, otherwise the first data row after it; null when there is no
     * current row.
     */
    fun getClosestData(): TimelineModel? {
        val index = adapter.currentList.indexOf(_currentTimelineModel)
        if (index < 0) return null
        return adapter.currentList.drop(index).firstOrNull { it.isData }
    }

    /**
     * The last alarm data row at or before the current one. With no current model, take(0) is
     * empty and the result is null.
     */
    fun getClosestAlertData(): TimelineModel? {
        val index = adapter.currentList.indexOf(_currentTimelineModel)
        return adapter.currentList.take(index + 1).findLast { it.isData && it.isAlarm }
    }

    /**
     * Pixel offset of the centre time inside the current row. It returns 0 with no model, no time,
     * or when that row is not attached.
     */
    fun getCurrentOffset(): Int {
        if (_currentTimelineModel == null) return 0
        val time = currentTime ?: return 0
        val timeProgress = (time - _currentTimelineModel!!.startTime) * 1.0f / _currentTimelineModel!!.duration
        val index = adapter.currentList.indexOf(_currentTimelineModel)
        val lm =
            mBinding.rvTimeline.children.find { mBinding.rvTimeline.getChildAdapterPosition(it) == index }
                ?: return 0
        return (lm.width * timeProgress).toInt()
    }

    /**
     * Returns 0 until a centre time has been set.
     */
    fun getMidTime(): Long {
        return currentTime ?: 0
    }
}
