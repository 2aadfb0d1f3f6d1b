/*
 * Holds one alarm event's fields, including device, timing, per-category detection counts, media
 * item lists and cognition tags. The cognition methods share the cached allCognitives list.
 * getAllCognition fills it once from cognitives then soundCognitives. getCognitionString reads it
 * through getAllCognition. Once addCognition has created the list, later calls to getAllCognition
 * return only what was added and do not merge cognitives or soundCognitives.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.text.TextUtils

data class AlarmEntity(
        var id: Long = 0,
        var did: String? = null,
        //alarm Device Name
        var dname: String? = null,
        var dtzValue: String? = null,
        //title
        var title: String? = null,
        //body
        var body: String? = null,
        //level
        var level: String? = null,
        var pts: String? = null,
        var ats: String? = null,
        var uid: String? = null,
        var aclid: String? = null,
        var category: String? = null,
        var type: String? = null,
        var cdate: String? = null,
        var ctime: String? = null,
        var cts: String? = null,
        var expireViewAt: String? = null,
        var expireDelAt: String? = null,
        var _v: String? = null,
        //startTimestamp
        var tsStart: Long = 0,
        //endTimestamp
        var tsEnd: Long = 0,
        //duration
        var duration: Long = 0,
        //human	number
        var human: Int = 0,
        //face	number
        var face: Int = 0,
        //package	number
        var _package: Int = 0,
        //pet	number
        var pet: Int = 0,
        //	vehicle	number
        var vehicle: Int = 0,
        //sound	number
        var sound: Int = 0,
        //fall	number
        var fall: Int = 0,
        //babyCrying	number
        var babyCrying: Int = 0,
        //noise	number
        var noise: Int = 0,
        //petEat	number
        var petEat: Int = 0,
        //petToilet	number
        var petToilet: Int = 0,
        //petPlay	number
        var petPlay: Int = 0,
        //petRest	number
        var petRest: Int = 0,
        //bird	number
        var bird: Int = 0,
        //birdName	string
        var birdName: String? = null,
        //squirrel	number
        var squirrel: Int = 0,
        //realVideoUrl	string
        var realVideoUrl: String? = null,
        var realVideoUrl2: String? = null,
        var realVideoUrl3: String? = null,
        //triggerSource	string
        var triggerSource: String? = null,
        //scene	string
        var scene: String? = null,
        //avs	array
        var avs: ArrayList<ItemInfoBean>? = null,
        //images	array
        var images: ArrayList<ItemInfoBean>? = null,
        var avs2: ArrayList<ItemInfoBean>? = null,
        var images2: ArrayList<ItemInfoBean>? = null,
        var avs3: ArrayList<ItemInfoBean>? = null,
        var images3: ArrayList<ItemInfoBean>? = null,
        //cognitives	array
        var cognitives: ArrayList<Cognitives>? = null,
        var soundCognitives: ArrayList<Cognitives>? = null,
        var matchReplayM3U8: Boolean = false,
        var itemType: Int = 0,
        var allCognitives: ArrayList<Cognitives>? = null
) {

    // Creates the list even when cognition is null, so a null call alone marks the cache as built
    // and leaves it empty.
    fun addCognition(cognition: Cognitives?) {
        if (allCognitives == null) {
            allCognitives = ArrayList()
        }

        if (cognition != null) {
            allCognitives!!.add(cognition)
        }
    }


    // Builds the merged list only while allCognitives is null, with cognitives first and then
    // soundCognitives. After that it returns the same list, so later changes to either source list
    // are not reflected.
    fun getAllCognition(): ArrayList<Cognitives> {
        if (allCognitives == null) {
            allCognitives = ArrayList()
            cognitives?.let { (allCognitives as ArrayList<Cognitives>).addAll(it) }
            soundCognitives?.let { (allCognitives as ArrayList<Cognitives>).addAll(it) }
        }

        return allCognitives!!
    }

    // Joins one label per entry with commas and skips entries whose type is null or empty. For an
    // "action" entry the label is its value, otherwise its type, so types "person" and "action"
    // with value "wave" give "person,wave". A null action value adds an empty segment, giving
    // "person,". An empty list gives "".
    fun getCognitionString(): String {
        var cogString = ""
        val cognitiveList = getAllCognition()
        for (cognitives in cognitiveList) {
            if (!cognitives.type.isNullOrEmpty()) {
                if (cogString.isEmpty()) {
                    if (TextUtils.equals(cognitives.type, "action")) {
                        cogString = cogString + cognitives.value.orEmpty()
                    } else {
                        cogString = cogString + cognitives.type.orEmpty()
                    }
                } else {
                    if (TextUtils.equals(cognitives.type,"action")) {
                        cogString = "$cogString,${cognitives.value.orEmpty()}"
                    } else {
                        cogString = "$cogString,${cognitives.type.orEmpty()}"
                    }

                }
            }
        }

        return cogString
    }

    // Sums thirteen of the count fields; face and sound are not included. For example, human 2 and
    // pet 1 with all other counts 0 give 3.
    fun getAiCount(): Int {
        return human + _package + pet + vehicle + fall +petEat +petToilet +petPlay +petRest + babyCrying + noise + bird + squirrel
    }
}
