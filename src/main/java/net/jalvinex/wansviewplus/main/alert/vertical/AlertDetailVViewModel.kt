package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback

@OptIn(ExperimentalCoroutinesApi::class)
class AlertDetailVViewModel : ViewModel() {

    private suspend fun FlowCollector<List<AlarmEntity>>.collectAlarms(date: String) {
        // onStart and onCompletion sit after flowOn, so they update the state in the collector's
        // context. onCompletion also runs on error or cancellation, so isLoading is always
        // cleared.
        emitAll(
            alarmListFlow(date)
                .alarmListMapFlow(date)
                .flowOn(Dispatchers.IO)
                .onStart {
                    _uiState.value = _uiState.value.copy(isLoading = true)
                }
                .onCompletion {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
        )
    }

    private suspend fun FlowCollector<List<AlarmEntity>>.filterAlarms(alarmList: List<AlarmEntity>) {
        // Emits nothing until both filterOne and aiFilters have a value, then refilters whenever
        // either changes.
        emitAll(
            filterOne.combine(aiFilters) { filterOne, aiFilters ->
                AlarmTagFilter(alarmList).filterAlarms(filterOne, aiFilters)
            }
        )
    }

    class AlarmSaveAction(private val alarm: AlarmEntity?, private val context: Context, private val viewModel: AlertDetailVViewModel) {
        fun save(){
            alarm?.let {
                // Requires the camera in the UI state to be set, or this throws. A null alarm does
                // nothing.
                SharedMethod
                    .saveAlarmMedia(context, viewModel.date.value, it, viewModel._uiState.value.camera!!, false)
            }
        }
    }

    class AlarmTagFilter(private val alarmList: List<AlarmEntity>) {
        // First by the selected alarm type code, then by any of the selected AI tags
        fun filterAlarms(filterOne: String?, aiFilters: List<AITag>) = alarmList.filter {
            when (filterOne) {
                "4030" -> {
                    it.type == "4030"
                }
                "6010" -> {
                    it.type == "6010"
                }
                "5010" -> {
                    // A "5013" alarm passes both the "5010" and the "5012" filter.
                    it.type == "5010" || it.type == "5013"
                }
                "5012" -> {
                    it.type == "5012" || it.type == "5013"
                }
                "5013" -> {
                    // Selecting "5013" keeps alarms of all three codes 5010, 5012 and 5013.
                    it.type == "5010" || it.type == "5012" || it.type == "5013"
                }
                else -> {
                    true
                }
            }
        }.filter { alarm ->
            if (aiFilters.isEmpty()) {
                true
            } else {
                // Tags are OR-ed: one matching tag keeps the alarm, and an empty tag list keeps
                // every alarm.
                aiFilters.any { tag ->
                    when {
                        // Action tags are matched by their value; an unrecognised action value
                        // matches nothing.
                        tag.type == "action" -> {
                            when (tag.value) {
                                AITag.PET_EAT.value -> {
                                    alarm.petEat == 1
                                }
                                AITag.PET_TOILET.value -> {
                                    alarm.petToilet == 1
                                }
                                AITag.PET_PLAY.value -> {
                                    alarm.petPlay == 1
                                }
                                AITag.PET_REST.value -> {
                                    alarm.petRest == 1
                                }
                                else -> false
                            }
                        }
                        tag.type == AITag.HUMAN.type -> alarm.human == 1
                        tag.type == AITag.PET.type -> alarm.pet == 1
                        tag.type == AITag.PACKAGE.type -> alarm._package == 1
                        tag.type == AITag.VEHICLE.type -> alarm.vehicle == 1
                        tag.type == AITag.FALL.type -> alarm.fall == 1
                        tag.type == AITag.BABY_CRYING.type -> alarm.babyCrying == 1
                        tag.type == AITag.NOISE.type -> alarm.noise == 1
                        tag.type == AITag.SQUIRREL.type -> alarm.squirrel == 1
                        // Bird tags match by exact name equality with the tag value, not by a 0/1
                        // flag.
                        tag.type == AITag.BIRD.type -> alarm.birdName == tag.value
                        else -> false
                    }
                }
            }
        }
    }

    class PlayerToggleAction(private val isPlaying: Boolean, private val viewModel: AlertDetailVViewModel){
        fun toggle(){
            // Does nothing if the player reference is null or already cleared.
            viewModel.player?.get()?.apply {
                if (isPlaying)
                    play(0, 0)
                else
                    pause()
            }
        }
    }

    class GroupListCallback(private val continuation: CancellableContinuation<List<GroupListBean.GroupInfo>>) : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            // A null result yields an empty list; a result of another type throws
            // ClassCastException.
            onGroupResult(result as GroupListBean?)
        }

        fun onGroupResult(result: GroupListBean?) {
            // The callback must fire only once, because resuming a continuation twice throws.
            continuation.resume(result?.groups.orEmpty()) { }
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {
            continuation.resume(emptyList()) { }
        }
    }

    class ListFetchCallback(private val continuation: CancellableContinuation<List<AlarmEntity>>) : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            // The cast is unchecked, so list element types are not verified here.
            onResult(result as List<AlarmEntity>?)
        }

        fun onResult(result: List<AlarmEntity>?) {
            continuation.resume(result.orEmpty()) { }
        }

        override fun onFail(errorCode: Int, errorMsg: String) {
            continuation.resume(emptyList()) { }
        }
    }
}
