/*
 * Converts network-layer response beans into the app's own bean and storage types, with one public
 * entry point per response kind. Every public mapper returns null for a null source and otherwise
 * builds a new object, copying plain fields across and rebuilding nested lists item by item into
 * fresh ArrayLists. Alarm lists and alerms both go through toAppAlarmEntity, which uses the
 * private helpers for media items and cognitives, and device lists reuse toAppSharePermission for
 * each connected device. The object holds no fields, so the mappers can be called in any order,
 * and @JvmStatic lets Java callers use them as static methods.
 */
package net.jalvinex.wansviewplus.support.core.bean.mapper

import kotlin.jvm.JvmStatic

import net.jalvinex.network2.model.bean.AlarmItemBean
import net.jalvinex.network2.model.bean.CognitiveItemBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.network2.model.bean.device.SharePermissionBean
import net.jalvinex.wansviewplus.main.device.group.GroupInfoData
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.AlermsBean
import net.jalvinex.wansviewplus.support.core.bean.DeviceTimeBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.bean.device.ConDeviceBean
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.Cognitives
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean

object NetworkBeanMappers {

    @JvmStatic
    fun toAppAlarmList(source: net.jalvinex.network2.model.bean.AlarmListBean?): AlarmListBean? {
        if (source == null) return null
        return AlarmListBean().apply {
            // mapNotNull with toAppAlarmEntity drops null elements. A null source list stays null
            // instead of becoming empty, and the mapped List is wrapped in an ArrayList.
            alarms = source.alarms?.mapNotNull(::toAppAlarmEntity)?.let(::ArrayList)
            cts = source.cts
        }
    }

    @JvmStatic
    fun toAppAlerms(source: net.jalvinex.network2.model.bean.AlermsBean?): AlermsBean? {
        if (source == null) return null
        return AlermsBean().apply {
            // Same alarm conversion as toAppAlarmList, but only the alarms are copied here.
            alarms = source.alarms?.mapNotNull(::toAppAlarmEntity)?.let(::ArrayList)
        }
    }

    // The entity id and the local-only fields keep their constructor defaults.
    @JvmStatic
    fun toAppAlarmEntity(source: AlarmItemBean?): AlarmEntity? {
        if (source == null) return null
        // Arguments are passed by name, so their order need not follow the constructor. The six
        // media lists go through toAppItemInfoList and both cognitive lists through
        // toAppCognitiveList, and each of these helpers keeps a null list as null.
        return AlarmEntity(
            did = source.did,
            dname = source.dname,
            title = source.title,
            body = source.body,
            level = source.level,
            pts = source.pts,
            ats = source.ats,
            uid = source.uid,
            aclid = source.aclid,
            category = source.category,
            type = source.type,
            cdate = source.cdate,
            ctime = source.ctime,
            cts = source.cts,
            expireViewAt = source.expireViewAt,
            expireDelAt = source.expireDelAt,
            _v = source._v,
            tsStart = source.tsStart,
            tsEnd = source.tsEnd,
            duration = source.duration,
            human = source.human,
            face = source.face,
            _package = source._package,
            pet = source.pet,
            vehicle = source.vehicle,
            sound = source.sound,
            fall = source.fall,
            babyCrying = source.babyCrying,
            noise = source.noise,
            petEat = source.petEat,
            petToilet = source.petToilet,
            petPlay = source.petPlay,
            petRest = source.petRest,
            bird = source.bird,
            birdName = source.birdName,
            squirrel = source.squirrel,
            realVideoUrl = source.realVideoUrl,
            realVideoUrl2 = source.realVideoUrl2,
            realVideoUrl3 = source.realVideoUrl3,
            triggerSource = source.triggerSource,
            scene = source.scene,
            avs = toAppItemInfoList(source.avs),
            images = toAppItemInfoList(source.images),
            avs2 = toAppItemInfoList(source.avs2),
            images2 = toAppItemInfoList(source.images2),
            avs3 = toAppItemInfoList(source.avs3),
            images3 = toAppItemInfoList(source.images3),
            cognitives = toAppCognitiveList(source.cognitives),
            soundCognitives = toAppCognitiveList(source.soundCognitives)
        )
    }

    @JvmStatic
    fun toAppDeviceList(source: net.jalvinex.network2.model.bean.device.DeviceListBean?): DeviceListBean? {
        if (source == null) return null
        return DeviceListBean().apply {
            // Each connected device is rebuilt field by field. Its share capabilities go through
            // toAppSharePermission, so a missing shareCap stays null on the app bean.
            conDevices = source.conDevices?.map { item ->
                ConDeviceBean().apply {
                    deviceId = item.deviceId
                    aliasName = item.aliasName
                    deviceType = item.deviceType
                    conStatus = item.conStatus
                    conType = item.conType
                    shareCap = toAppSharePermission(item.shareCap)
                    conTs = item.conTs
                }
            }?.let(::ArrayList)
            // devGenerals, invites and devPinners are assigned as they are, with no per-item
            // conversion, unlike the device and group lists around them.
            devGenerals = source.devGenerals
            invites = source.invites
            // Each network group becomes a GroupInfoData. A null devGroups list stays null.
            devGroups = source.devGroups?.map { item ->
                GroupInfoData().apply {
                    uid = item.uid
                    groupid = item.groupid
                    name = item.name
                    // The nested device slots are rebuilt as GroupInfoData.ItemInfo pairs of slot
                    // and did. A group whose dids is null keeps null rather than an empty list.
                    dids = item.dids?.map { info ->
                        GroupInfoData.ItemInfo().apply {
                            slot = info.slot
                            did = info.did
                        }
                    }?.let(::ArrayList)
                }
            }?.let(::ArrayList)
            devPinners = source.devPinners
        }
    }

    @JvmStatic
    fun toAppGroupList(source: net.jalvinex.network2.model.bean.GroupListBean?): GroupListBean? {
        if (source == null) return null
        return GroupListBean().apply {
            // Each recorded group is copied field by field into GroupListBean.GroupInfo, including
            // its URLs, timing, encryption and selection fields.
            groups = source.groups?.map { item ->
                GroupListBean.GroupInfo().apply {
                    intraPicture = item.intraPicture
                    intraPicture2 = item.intraPicture2
                    intraPicture3 = item.intraPicture3
                    m3u8Url = item.m3u8Url
                    m3u8Url2 = item.m3u8Url2
                    m3u8Url3 = item.m3u8Url3
                    fps = item.fps
                    encryptMode = item.encryptMode
                    sessionKey = item.sessionKey
                    tsStart = item.tsStart
                    tsEnd = item.tsEnd
                    expireViewAt = item.expireViewAt
                    keepDays = item.keepDays
                    _id = item._id
                    did = item.did
                    aclid = item.aclid
                    groupId = item.groupId
                    __v = item.__v
                    uid = item.uid
                    createLocalDate = item.createLocalDate
                    expireViewLocalDate = item.expireViewLocalDate
                    tzValue = item.tzValue
                    tzName = item.tzName
                    duration = item.duration
                    segments = item.segments
                    bytes = item.bytes
                    this.isSelected = item.isSelected
                    recordType = item.recordType
                    date = item.date
                    // Uses toAppCognitive directly on each item, so the value-or-name fallback
                    // applies here just as it does for alarm entities.
                    cognitives = item.cognitives?.map(::toAppCognitive)?.let(::ArrayList)
                }
            }?.let(::ArrayList)
        }
    }

    @JvmStatic
    fun toAppSharePermission(source: SharePermissionBean?): SharePermission? {
        if (source == null) return null
        // Arguments are positional, so they must stay in the order of the SharePermission
        // constructor's parameters. Swapping two parameters of the same type would still compile
        // and would silently mix up the permissions.
        return SharePermission(
            source.realTimeVideo,
            source.alertPush,
            source.cloudStorageRecord,
            source.localStorageRecord,
            source.consoleControl,
            source.voiceDialogue,
            source.lightControl,
            source.alarmWhistle
        )
    }

    @JvmStatic
    fun toAppDeviceTime(source: net.jalvinex.network2.model.bean.DeviceTimeBean?): DeviceTimeBean? {
        if (source == null) return null
        // Copies the auto-adjust flag, the time-zone fields and the DST setting unchanged.
        return DeviceTimeBean().apply {
            autoAdjust = source.autoAdjust
            tzGmt = source.tzGmt
            tzString = source.tzString
            tzUtc = source.tzUtc
            tzName = source.tzName
            tzValue = source.tzValue
            dst = source.dst
            tzDistrict = source.tzDistrict
        }
    }

    /**
     * A null list gives null and an empty list gives an empty ArrayList. Each item is converted by
     * toAppCognitive.
     */
    private fun toAppCognitiveList(source: java.util.ArrayList<CognitiveItemBean>?): java.util.ArrayList<Cognitives>? {
        return source?.map(::toAppCognitive)?.let(::ArrayList)
    }

    // Falls back to the name when the value is missing.
    private fun toAppCognitive(source: CognitiveItemBean): Cognitives {
        // The second constructor argument is always null here, and type passes through unchanged.
        // For example, a bean with value null and name "door" yields a Cognitives whose first
        // argument is "door".
        return Cognitives(source.value ?: source.name, null, source.type)
    }

    /**
     * Used for all six media lists of an alarm entity. A null list gives null, and any other
     * fields on the network item are dropped.
     */
    private fun toAppItemInfoList(source: java.util.ArrayList<net.jalvinex.network2.model.bean.ItemInfoBean>?): java.util.ArrayList<ItemInfoBean>? {
        // Only tags and url are carried into each stored item.
        return source?.map { ItemInfoBean(it.tags, it.url) }?.let(::ArrayList)
    }
}
