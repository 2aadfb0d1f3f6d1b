/*
 * Helpers over alarm and sound detection configs whose fields are "1"/"0" strings. The
 * getAll…Status functions collect the pnm or rek field for each AI tag the camera supports, adding
 * the pet-activity field when the protection plan is a pet-activity plan. The isAll… checks test
 * those lists only when pnmO1 is "0" and otherwise return false. getDefaultSelectedType maps rek
 * flags that are set to AITag lists, returning empty when pnmO1 is "1".
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.util.ArrayList

import net.jalvinex.network2.model.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.PushSettingBean
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.AITag

/**
 *  O1字段为"0"表示单独设置 识别字段,O1字段为"1"表示统一管理设置
 */
fun AlarmRekConfig.getAllPnmStatus(camera: Camera):ArrayList<String> {
    // The list order is fixed (human, vehicle, pet, package, fall, bird, then pet activity) and
    // does not follow the order of the tag set.
    val cameraTags = Camera.generateFilter2TAG(camera, false)
    val list = arrayListOf<String>()
    if (cameraTags.contains(AITag.HUMAN)) list.add(pnmHumanoid)
    if (cameraTags.contains(AITag.VEHICLE)) list.add(pnmVehicle)
    if (cameraTags.contains(AITag.PET)) list.add(pnmPet)
    if (cameraTags.contains(AITag.PACKAGE)) list.add(pnmPackage)
    if (cameraTags.contains(AITag.FALL)) list.add(pnmFall)
    if (cameraTags.contains(AITag.BIRD)) list.add(pnmBird)
    // Pet activity is added because of the protection plan, not because of a camera tag.
    if(camera.protectionPlan != null && camera.protectionPlan!!.isPetActPlan()) {
        list.add(pnmPetact)
    }
    return list
}

fun AlarmRekConfig.isAllPnmFieldsTure(camera: Camera):Boolean {
    // Any pnmO1 other than "0", including "1" (unified management), gives false whatever the
    // fields hold.
    if(pnmO1 == "0") {
        val list = getAllPnmStatus(camera)
        // A camera with no AI tags counts as all on; isAllPnmFieldsFalse also returns true in that
        // case, so both checks can be true at once.
        if(list.isNullOrEmpty()) return true// 这个机型没有ai相关功能
        return list.all { it == "1" }
    }
    return false
}

fun AlarmRekConfig.isAllPnmFieldsFalse(camera: Camera):Boolean {
    if(pnmO1 == "0") {
        val list = getAllPnmStatus(camera)
        if(list.isNullOrEmpty()) return true// 这个机型没有ai相关功能
        return list.all { it == "0" }
    }
    return false
}

fun AlarmRekConfig.getAllRekStatus(camera: Camera):ArrayList<String> {
    val cameraTags = Camera.generateFilter2TAG(camera, false)
    val list = arrayListOf<String>()
    if (cameraTags.contains(AITag.HUMAN)) list.add(rekHumanoid)
    if (cameraTags.contains(AITag.VEHICLE)) list.add(rekVehicle)
    if (cameraTags.contains(AITag.PET)) list.add(rekPet)
    if (cameraTags.contains(AITag.PACKAGE)) list.add(rekPackage)
    if (cameraTags.contains(AITag.FALL)) list.add(rekFall)
    if (cameraTags.contains(AITag.BIRD)) list.add(rekBird)
    if(camera.protectionPlan != null && camera.protectionPlan!!.isPetActPlan()) {
        list.add(rekPetact)
    }
    return list
}

fun AlarmRekConfig.isAllRekFieldsTure(camera: Camera):Boolean {
    if(pnmO1 == "0") {
        // No explicit empty check is needed because all() on an empty list is true, giving the
        // same result as the pnm version. The gate reads pnmO1, not a rek field.
        return getAllRekStatus(camera).all { it == "1" }
    }
    return false
}

fun AlarmRekConfig.isAllRekFieldsFalse(camera: Camera):Boolean {
    if(pnmO1 == "0") {
        return getAllRekStatus(camera).all { it == "0" }
    }
    return false
}

/**
 * 根据配置，获取默认选中的类型
 * @return 默认选中的分类
 */

fun AlarmRekConfig.getDefaultSelectedType(): List<AITag> {
    // There is no camera filter here. Example: rekHumanoid "1" and rekPetact "1", with the rest
    // "0", gives [HUMAN, PET_EAT, PET_PLAY, PET_TOILET, PET_REST].
    if (pnmO1 == "1") {
        return emptyList()
    }
    val deviceTagList = mutableListOf<AITag>()
    if (rekHumanoid == "1") deviceTagList.add(AITag.HUMAN)
    if (rekVehicle == "1") deviceTagList.add(AITag.VEHICLE)
    if (rekPet == "1") deviceTagList.add(AITag.PET)
    if (rekPetact == "1") {
        deviceTagList.add(AITag.PET_EAT)
        deviceTagList.add(AITag.PET_PLAY)
        deviceTagList.add(AITag.PET_TOILET)
        deviceTagList.add(AITag.PET_REST)
    }
    if (rekPackage == "1") deviceTagList.add(AITag.PACKAGE)
    if (rekFall == "1") deviceTagList.add(AITag.FALL)
    if (rekBird == "1") deviceTagList.add(AITag.BIRD)
    return deviceTagList
}

/**
 * 深度克隆 AlarmRekConfig 对象
 */
fun AlarmRekConfig.deepClone(): AlarmRekConfig {
    // AlarmRekConfig 是 data class，使用 copy() 方法复制
    return this.copy()
}

/**
 * 深度克隆 PushSettingBean 对象
 */
fun PushSettingBean.deepClone(): PushSettingBean {
    // PushSettingBean 是 data class，使用 copy() 方法复制
    return this.copy()
}

/**
 * 获取声音检测的默认选中类型
 */
fun SoundRekConfig.getDefaultSelectedType(): List<AITag> {
    // Same gate as the alarm version, but only baby crying and noise are checked.
    if (pnmO1 == "1") {
        return emptyList()
    }
    val deviceTagList = mutableListOf<AITag>()
    if (rekBabyCrying == "1") deviceTagList.add(AITag.BABY_CRYING)
    if (rekNoise == "1") deviceTagList.add(AITag.NOISE)
    return deviceTagList
}
