/*
 * Keeps a local ObjectBox copy of a device's alarms and serves it page by page under a type filter
 * and a set of AI tag filters. refreshAlarms wipes the store, fetches the full list from the
 * server, fills in replay URLs, merges timestamp-matched local group data, turns cognition entries
 * into flag fields, stores the result and returns the first page. loadPageDebounced then returns
 * later pages. Both paths share the filter fields and the page counter, which setType and setType2
 * reset to zero. The work runs on RxJava io threads, and callbacks are invoked on those threads
 * too.
 */
package net.jalvinex.wansviewplus.main.alert

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.Box
import java.util.concurrent.TimeUnit
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_
import net.jalvinex.wansviewplus.support.objectbox.Cognitives
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import org.json.JSONObject
import unnamed.ApiCallback
import io.objectbox.query.QueryCondition
import unnamed.AppEnvironment
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
/**
 * Helper class to handle alert data operations.
 */
class AlertDataHelper {
    /** Opened on first use, so the helper's URL and tag work needs no store. */
    private val alarmBox: Box<AlarmEntity> by lazy { ObjectBox.getAlarmBox() }
    /**
     * AI tag filters. buildTypeCondition ORs together the ones it recognises and ANDs the result
     * with the type filter.
     */
    private val type2: java.util.ArrayList<AITag> = java.util.ArrayList()
    /**
     * Alarm type code. Null or an unlisted code adds no type filter.
     */
    private var type: String? = null
    /**
     * Index of the next page to read. It is incremented just before each successful callback and
     * reset by setType, setType2 and refreshAlarms.
     */
    private var page = 0
    /**
     * Only read through getZoomLevel; nothing here changes it from 13.0.
     */
    private var zoomLevel: Double = 13.0
    /**
     * Becomes true only once setType2 has run; nothing here sets it back to false.
     */
    private var loaded: Boolean = false
    /**
     * This single handle is shared by loadPageDebounced, refreshAlarms and cancelPending.
     * Starting any one of them disposes whichever is still in flight, and the disposed
     * operation never calls its callback. deleteAlarmsByCts uses its own handle.
     */
    private var disposable: Disposable? = null
    /**
     * Kept apart from the shared handle, so deletes neither cancel nor are cancelled by loads,
     * refreshes or cancelPending.
     */
    private var deleteDisposable: Disposable? = null

    fun getType2(): java.util.ArrayList<AITag> {
        return type2
    }

    fun getType(): String? {
        return type
    }

    fun getZoomLevel(): Double {
        return zoomLevel
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    /**
     * Set the alarm type filter and reset pagination
     */
    fun setType(type: String?) {
        this.type = type
        // Reset so the next load starts again from the newest matching row.
        this.page = 0
    }

    /**
     * Set the AI tag filters and reset pagination
     */
    fun setType2(list: List<AITag>?) {
        loaded = true
        type2.clear()
        // A null list leaves the tags empty, which drops the tag filter.
        if (list != null) {
            type2.addAll(list)
        }
        page = 0
    }

    /**
     * Load the next page of stored alarms after a one second delay.
     *
     * @param limit Maximum number of alarms to load
     * @param callback Callback to deliver the loaded alarms
     */
    @Synchronized
    fun loadPageDebounced(limit: Int, callback: ApiCallback<Any?>) {
        // Cancel any existing request
        disposable?.let { if (!it.isDisposed) it.dispose() }

        // The query runs as soon as this is subscribed on an io thread; only its result waits one
        // second. A second call within that second disposes this one, so only the later callback
        // fires. Both calls read the same page, because page is incremented only on delivery.
        disposable = Single.create<List<AlarmEntity>> { emitter ->
            val condition = buildTypeCondition(type, type2)
            
            // Filters are read when the query runs, not when the method is called. Rows come
            // newest ctime first. The offset is page times 10 regardless of limit, so page 2 with
            // limit 10 returns rows 20 to 29.
            val query = if (condition != null) {
                alarmBox.query(condition).orderDesc(AlarmEntity_.ctime).build()
            } else {
                alarmBox.query().orderDesc(AlarmEntity_.ctime).build()
            }
            
            // Apply pagination
            val offset = page * 10L
            
            // Get paginated results
            val results = query.find(offset, limit.toLong())
            // The query is closed right after reading, which releases its native resources before
            // the result is emitted.
            query.close()
            
            emitter.onSuccess(results)
        }
        .delay(1000L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({ alarms ->
            page++
            callback.onSuccess(alarms)
        }, { error ->
            error.printStackTrace()
            // Failures, including store errors, reach the caller as code -1 with the throwable's
            // message, which may be null.
            callback.onFail(-1, error.message)
        })
    }

    /**
     * Delete the stored alarms with the given cts value.
     */
    @Synchronized
    fun deleteAlarmsByCts(cts: String) {
        // Starting another delete disposes this one if it has not finished, so an earlier request
        // that is still queued may never run.
        deleteDisposable?.let { if (!it.isDisposed) it.dispose() }

        // Errors are swallowed by onErrorReturn, and the caller gets neither a result nor a
        // completion signal.
        deleteDisposable = Single.just(1)
            .map {
                // Every row whose cts equals the argument exactly is removed; no match leaves the
                // store untouched.
                val query = alarmBox.query(AlarmEntity_.cts.equal(cts)).build()
                val alarms = query.find()
                query.close()
                if (alarms.isNotEmpty()) alarmBox.remove(alarms)
                Unit
            }
            .onErrorReturn { Unit }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Fetch alarms from the server, store them locally and load the first page.
     */
    fun refreshAlarms(
        deviceId: String,
        cdate: String,
        ctime: String,
        today: Int,
        todayFirst: Int,
        localGroupInfoList: List<GroupInfo>?,
        callback: ApiCallback<Any?>
    ) {
        // The monitor is held only while the previous work is disposed and the new chain is
        // subscribed; the chain itself runs later on an io thread.
        synchronized(this) {
            // Cancel any previous operation
            disposable?.let { if (!it.isDisposed) it.dispose() }

            disposable = Single.just(1)
                .map {
                    // Reset state
                    page = 0
                    // The store is wiped before the fetch, so a failed fetch leaves no alarms
                    // stored, and an empty fetch yields an empty first page.
                    alarmBox.removeAll()
                    1
                }
                .map { fetchAlarmList(deviceId, cdate, ctime, today, todayFirst) }
                .map { alarms ->
                    setRealVideoUrls(alarms!!, localGroupInfoList)
                    // A null list from fetchAlarmList ends in the error callback. URLs are
                    // resolved before group merging, and merging runs before handleCognition, so
                    // cognitives copied from local groups also become flag fields the filter can
                    // match.
                    alarms
                }
                .map { updateLocalGroupInfoFun(localGroupInfoList, it) }
                .map { handleCognition(it) }
                .map { mAlarmBox: List<AlarmEntity>? ->
                    if (mAlarmBox != null && mAlarmBox.isNotEmpty()) alarmBox.put(mAlarmBox)
                    // Only non-empty lists are written; the Unit result lets the next step ignore
                    // the value.
                    Unit
                } // Insert data
                .map {
                    // Uses the same filters and ordering as loadPageDebounced. page was just reset
                    // to 0, so this reads the 10 newest matching rows.
                    val condition = buildTypeCondition(type, type2)
                    
                    val query = if (condition != null) {
                        alarmBox.query(condition).orderDesc(AlarmEntity_.ctime).build()
                    } else {
                        alarmBox.query().orderDesc(AlarmEntity_.ctime).build()
                    }
                    
                    // Get paginated results
                    val offset = page * 10L
                    val limit = 10L
                    
                    // Get results
                    val results = query.find(offset, limit)
                    query.close()
                    
                    results
                } // Get paginated data
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ alarms: List<AlarmEntity> ->
                    page++
                    callback.onSuccess(alarms)
                }) { error: Throwable ->
                    error.printStackTrace()
                    // Any step's exception, including a network failure, ends up here as code -1.
                    callback.onFail(-1, error.message)
                }
        }
    }

    /**
     * Fetch alarm list from the server
     */
    private fun fetchAlarmList(
        deviceId: String,
        cdate: String,
        ctime: String,
        today: Int,
        firstRequest: Int
    ): List<AlarmEntity>? {
        // The device is read from the application's cache; its access key, time zone value and
        // server URL go into the request.
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        val params = JSONObject()
        params.put("deviceId", deviceId)
        params.put("accessKey", device.accessKey)
        params.put("tzValue", device.timeConfig.tzValue)
        params.put("cdate", cdate)
        params.put("ctime", ctime)
        params.put("today", today)
        params.put("todayFirst", firstRequest)
        // A limit of -1 is sent in the request body; paging is then done locally over the stored
        // result.
        params.put("limit", -1)
        var url = device.emcUrl
        // With isNeedChangeUrl the device type is inserted after /v1: a device type T gives
        // /v1/T/alarms-list, otherwise the path is /v1/alarms-list.
        val apiPath: String = if (device.isNeedChangeUrl) {
            val path = "/v1/alarms-list"
            "/v1/" + device.deviceType + path.replace("/v1", "")
        } else {
            "/v1/alarms-list"
        }
        url += apiPath
        // The request is tagged with this helper and executed synchronously, blocking the calling
        // thread; refreshAlarms calls it from an io thread.
        val response = RepoHttp.newPostRequest(url)
            .tag(this)
            .body(AppEnvironment.buildRequestBody(params, null))
            .execute()
        if (response.isSuccessful) {
            val body = response.body
            val result = body?.string()
            if (result != null) {
                // The body is parsed as a ResponseBean wrapping AlarmListBean. A missing result
                // gives null; otherwise its alarms list is returned as is.
                val historyData =
                    Gson().fromJson<ResponseBean<AlarmListBean>>(
                        result,
                        object : TypeToken<ResponseBean<AlarmListBean?>?>() {}.type
                    )
                val alarms = historyData.result
                if (alarms == null) return null
                return alarms.alarms
            }
        }
        // Reached on a non-success status or a null body, and both cases return null.
        response.close()
        return null
    }

    /**
     * Cancel any ongoing operations
     */
    @Synchronized
    fun cancelPending() {
        // Only the shared load and refresh handle is disposed; a pending delete keeps running.
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

    /**
     * Resolve URL based on local group info matching
     */
    fun resolveReplayUrls(
        alarmEntity: AlarmEntity,
        localGroupInfoList: List<GroupInfo>?
    ): List<String?>? {
        // With no local group info, the entity's own avs URLs are used.
        if (localGroupInfoList == null || localGroupInfoList.isEmpty()) {
            return collectVideoUrls(alarmEntity)
        }

        val urls: MutableList<String?> = ArrayList()

        // Try to match by timestamp
        for (localGroupInfo in localGroupInfoList) {
            // The first group whose tsStart lies within 2000 of the alarm's tsStart wins. For
            // example, 10000 and 11500 differ by 1500 and match.
            if (kotlin.math.abs((alarmEntity.tsStart - localGroupInfo.tsStart).toDouble()) <= 2000) {
                // Match by timestamp
                urls.add(localGroupInfo.m3u8Url)
                urls.add(localGroupInfo.m3u8Url2)
                urls.add(localGroupInfo.m3u8Url3)
                // As a side effect, the entity's matchReplayM3U8 is set when the group's first URL
                // contains m3u8.
                if (localGroupInfo.m3u8Url != null && localGroupInfo.m3u8Url!!.contains("m3u8")) {
                    alarmEntity.matchReplayM3U8 = true
                }
                break
            }
        }

        // If no match found, use alarmEntity's URLs
        return if (urls.isEmpty()) {
            // A matched group always adds three entries, even null ones, so this fallback runs
            // only when no group matched.
            collectVideoUrls(alarmEntity)
        } else {
            urls
        }
    }

    /**
     * Collect video URLs from alarm entity
     */
    fun collectVideoUrls(alarmEntity: AlarmEntity): List<String?>? {
        // Without avs entries there is nothing to collect
        if (alarmEntity.avs == null || alarmEntity.avs!!.isEmpty()) {
            // Returns null rather than an empty list, so setRealVideoUrls leaves the entity's URLs
            // unchanged.
            return null
        }

        val urls: MutableList<String?> = ArrayList()

        // Get video URL from avs
        for (avsBean in alarmEntity.avs!!) {
            // Only the first entry whose tags equal video exactly is taken from each list.
            if (TextUtils.equals(avsBean.tags, "video")) {
                urls.add(avsBean.url)
                break
            }
        }

        // Get video URL from avs2
        if (alarmEntity.avs2 != null && alarmEntity.avs2!!.isNotEmpty()) {
            for (avsBean in alarmEntity.avs2!!) {
                if (TextUtils.equals(avsBean.tags, "video")) {
                    urls.add(avsBean.url)
                    break
                }
            }
        }

        // Get video URL from avs3
        if (alarmEntity.avs3 != null && alarmEntity.avs3!!.isNotEmpty()) {
            for (avsBean in alarmEntity.avs3!!) {
                if (TextUtils.equals(avsBean.tags, "video")) {
                    urls.add(avsBean.url)
                    break
                }
            }
        }

        // The list holds 0 to 3 URLs, and positions shift when a list has no video entry: if avs
        // has none, avs2's URL becomes index 0.
        return urls
    }

    /**
     * Build a query condition based on alarm type
     */
    fun buildTypeCondition(
        type: String?,
        type2Tags: List<AITag>?
    ): QueryCondition<AlarmEntity>? {
        var typeCondition: QueryCondition<AlarmEntity>? = null
        var subCondition: QueryCondition<AlarmEntity>? = null

        if (type != null) {
            // Some codes widen to a group: 5010 also matches 5013, 5012 also matches 5013, and
            // 5013 matches all three. 4030 and 6010 match only themselves.
            typeCondition = when (type) {
                "4030" -> AlarmEntity_.type.equal("4030")
                "5010" -> AlarmEntity_.type.equal("5010").or(
                    AlarmEntity_.type.equal(
                        "5013"
                    )
                )

                "5012" -> AlarmEntity_.type.equal("5012").or(
                    AlarmEntity_.type.equal(
                        "5013"
                    )
                )

                "5013" -> AlarmEntity_.type.equal("5010").or(
                    AlarmEntity_.type.equal(
                        "5012"
                    )
                )
                    .or(AlarmEntity_.type.equal("5013"))

                "6010" -> AlarmEntity_.type.equal("6010")

                else -> null
            }
        }

        if (type2Tags != null) {
            // Create an type2Tags condition
            val tags: MutableList<QueryCondition<AlarmEntity>?> = ArrayList()
            for (t2Tag in type2Tags) {
                var typeCondition2: QueryCondition<AlarmEntity>? = null
                // Tags of type action select a pet activity flag by their value; other tags select
                // a detection flag by their type. Tags that match neither are skipped.
                if (t2Tag.type == "action") {
                    if (t2Tag.value == AITag.PET_EAT.value) {
                        typeCondition2 = AlarmEntity_.petEat.equal(1)
                    } else if (t2Tag.value == AITag.PET_TOILET.value) {
                        typeCondition2 = AlarmEntity_.petToilet.equal(1)
                    } else if (t2Tag.value == AITag.PET_PLAY.value) {
                        typeCondition2 = AlarmEntity_.petPlay.equal(1)
                    } else if (t2Tag.value == AITag.PET_REST.value) {
                        typeCondition2 = AlarmEntity_.petRest.equal(1)
                    }
                } else {
                    if (t2Tag.type == AITag.HUMAN.type) {
                        typeCondition2 = AlarmEntity_.human.equal(1)
                    } else if (t2Tag.type == AITag.PET.type) {
                        typeCondition2 = AlarmEntity_.pet.equal(1)
                    } else if (t2Tag.type == AITag.PACKAGE.type) {
                        typeCondition2 = AlarmEntity_._package.equal(1)
                    } else if (t2Tag.type == AITag.VEHICLE.type) {
                        typeCondition2 = AlarmEntity_.vehicle.equal(1)
                    } else if (t2Tag.type == AITag.FALL.type) {
                        typeCondition2 = AlarmEntity_.fall.equal(1)
                    } else if (t2Tag.type == AITag.BABY_CRYING.type) {
                        typeCondition2 = AlarmEntity_.babyCrying.equal(1)
                    } else if (t2Tag.type == AITag.NOISE.type) {
                        typeCondition2 = AlarmEntity_.noise.equal(1)
                    } else if (t2Tag.type == AITag.BIRD.type) {
                        typeCondition2 = AlarmEntity_.bird.equal(1)
                    } else if (t2Tag.type == AITag.SQUIRREL.type) {
                        typeCondition2 = AlarmEntity_.squirrel.equal(1)
                    }
                }
                if (typeCondition2 != null) {
                    tags.add(typeCondition2)
                }
            }
            
            // Combine all type2 conditions with OR
            if (typeCondition != null && tags.isNotEmpty()) {
                // Tag conditions are ORed together and then ANDed with the type condition. For
                // example, type 5010 with HUMAN and PET tags gives (5010 or 5013) and (human or
                // pet).
                subCondition = tags[0]
                for (i in 1 until tags.size) {
                    subCondition = subCondition!!.or(tags[i])
                }
                // Now combine with the type condition using AND
                return typeCondition.and(subCondition)
            } else if (typeCondition == null && tags.isNotEmpty()) {
                subCondition = tags[0]
                for (i in 1 until tags.size) {
                    subCondition = subCondition!!.or(tags[i])
                }
                // Without a type condition, the ORed tags alone form the filter.
                return subCondition
            }
        }
        
        // Reached when no tag was recognised or type2Tags is null. A null return means the caller
        // queries without any filter.
        return typeCondition
    }

    /**
     * Handle AI cognition tags based on the cognitive types
     */
    fun handleCognition(list: List<AlarmEntity>?): List<AlarmEntity>? {
        // Null or empty input is returned as is. Otherwise the entities are updated in place and
        // the same list is returned.
        if (list == null || list.isEmpty()) return list

        for (alarmEntity in list) {
            if (alarmEntity.getAllCognition().isNotEmpty()) {
                for (cognitives in alarmEntity.getAllCognition()) {
                    // Process cognitive tags
                    if (cognitives.type.equals(AITag.HUMAN.type, ignoreCase = true)) {
                        alarmEntity.human = 1
                    }
                    if (cognitives.type.equals(AITag.PACKAGE.type, ignoreCase = true)) alarmEntity._package =
                        1
                    if (cognitives.type.equals(AITag.PET.type, ignoreCase = true)) alarmEntity.pet =
                        1
                    if (cognitives.type.equals(AITag.VEHICLE.type, ignoreCase = true)) alarmEntity.vehicle =
                        1
                    if (cognitives.type.equals(AITag.FALL.type, ignoreCase = true)) alarmEntity.fall =
                        1
                    if (cognitives.type.equals(AITag.BABY_CRYING.type, ignoreCase = true)) alarmEntity.babyCrying =
                        1
                    if (cognitives.type.equals(AITag.NOISE.type, ignoreCase = true)) alarmEntity.noise =
                        1
                    if (cognitives.type.equals(AITag.SQUIRREL.type, ignoreCase = true)) alarmEntity.squirrel =
                        1
                    if (cognitives.type.equals(AITag.BIRD.type, ignoreCase = true)) {
                        alarmEntity.bird = 1
                        // The bird entry's value is kept as birdName; with several bird entries
                        // the last one wins.
                        alarmEntity.birdName = cognitives.value
                    }
                    // Pet activities are recognised by value, whatever the entry's type.
                    if (cognitives.value.equals(AITag.PET_EAT.value, ignoreCase = true)) {
                        alarmEntity.petEat = 1
                    }
                    if (cognitives.value.equals(
                            AITag.PET_TOILET.value,
                            ignoreCase = true
                        )
                    ) alarmEntity.petToilet = 1
                    if (cognitives.value.equals(AITag.PET_PLAY.value, ignoreCase = true)) {
                        alarmEntity.petPlay = 1
                    }
                    if (cognitives.value.equals(AITag.PET_REST.value, ignoreCase = true)) {
                        alarmEntity.petRest = 1
                    }
                }
            }
            // Special case for pet action
            val length =
                alarmEntity.getAllCognition().stream().filter { cc: Cognitives -> cc.type == "action" }
                    .count()
            // Any entry whose type is exactly action clears pet, even when a pet entry set it
            // above, so such an alarm is not matched by the PET tag filter.
            if (length > 0) alarmEntity.pet = 0
        }
        return list
    }

    /**
     * Holds the group merge, which uses no instance state.
     */
    companion object {
        /**
         * Merge local group info data with alarm entities
         */
        private fun updateLocalGroupInfoFun(
            localGroupInfoList: List<GroupInfo>?,
            list: List<AlarmEntity>
        ): List<AlarmEntity> {
            // Groups are matched with the same first-within-2000 rule as resolveReplayUrls.
            for (alarmEntity in list) {
                var groupInfo: GroupInfo? = null
                for (localGroupInfo in localGroupInfoList ?: emptyList()) {
                    if (kotlin.math.abs((alarmEntity.tsStart - localGroupInfo.tsStart).toDouble()) <= 2000) {
                        groupInfo = localGroupInfo
                        break
                    }
                }
                if (groupInfo != null) {
                    try {
                        // Update duration
                        val updateDuration = groupInfo.duration
                        // A zero or negative group duration keeps the alarm's own value.
                        if (updateDuration.toLong() > 0) {
                            alarmEntity.duration = updateDuration.toLong()
                        }
                        
                        // Add cognitive tags
                        val cognitivesArr = groupInfo.cognitives
                        for (cognitives1 in cognitivesArr) {
                            var matched: Cognitives? = null
                            for (cognitives in alarmEntity.getAllCognition()) {
                                // A group cognitive is added only if no existing one has the same
                                // type and value, so repeating the merge adds no duplicates.
                                if (cognitives.type == cognitives1.type &&
                                    cognitives.value == cognitives1.value
                                ) {
                                    matched = cognitives
                                    break
                                }
                            }
                            if (matched == null) {
                                alarmEntity.addCognition(cognitives1)
                            }
                        }
                    } catch (e: Exception) {
                        // An exception skips the rest of this alarm's merge but not the other
                        // alarms.
                        e.printStackTrace()
                    }
                }
            }
            return list
        }
    }

    /**
     * Set video URLs for a list of alarm entities
     */
    fun setRealVideoUrls(
        alarmEntities: List<AlarmEntity>?,
        localGroupInfoList: List<GroupInfo>?
    ) {
        // Entities are changed in place, and nothing is returned.
        if (alarmEntities == null || alarmEntities.isEmpty()) return

        for (alarmEntity in alarmEntities) {
            val urls = resolveReplayUrls(alarmEntity, localGroupInfoList)
            if (urls != null && urls.isNotEmpty()) {
                // Set video URLs for the alarm entity
                alarmEntity.realVideoUrl = urls[0]
                if (urls.size > 1) {
                    alarmEntity.realVideoUrl2 = urls[1]
                }
                if (urls.size > 2) {
                    alarmEntity.realVideoUrl3 = urls[2]
                }
            }
        }
    }
}
