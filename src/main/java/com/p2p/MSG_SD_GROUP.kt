/*
 * Decodes one 8-byte recording-group record, in either of two byte layouts, into a group id,
 * duration, frame rate, record type and AI flag bits. set fills the fields, and the layout is
 * chosen by isNewTf. getStartTime and getEndTime then give a time span, and getAITags turns the
 * flag bits into Cognitives entries for the timeline. The date is not part of the record; the
 * owning list response attaches it through setDate after set.
 */
package com.p2p

import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.Cognitives
import unnamed.ByteConverter

data class MSG_SD_GROUP(
    var group_id: Int = 0,
    var duration: Int = 0,
    var fps: Int = 0,
    var record_type: Int = 0,
    var ai_flags: Int = 0
) {
    /**
     * Declared in the class body, so it is left out of the data-class equals, hashCode, copy and
     * toString.
     */
    private var date: String? = null

    companion object {
        /**
         * Byte size of one record; MSG_SD_GROUP_LIST_RESP splits its payload into chunks of this
         * length.
         */
        const val MY_LEN = 8
    }

    private fun reset() {
        group_id = 0
        duration = 0
        fps = 0
        record_type = 0
        ai_flags = 0
    }

    fun set(byteData: ByteArray, isWebRTC: Boolean = false, isNewTf: Boolean = false) {
        // Packed layout: the second int holds duration in bits 0-7, fps in bits 8-12, record_type
        // in bits 13-14 and ai_flags in bits 15-24. For b = 0x10A3C this gives duration 60, fps
        // 10, record_type 0 and ai_flags 2, which is HUMAN.
        if (isNewTf) {
            group_id = ByteConverter.bytesToInt(byteData, 0)
            val b = ByteConverter.bytesToInt(byteData, 4)
            duration = b and 0xff
            val oldDur = duration
            fps = b shr 8 and 0x1f
            record_type = b shr 13 and 0x3
            ai_flags = b shr 15 and 0x3ff // up to 10 ai_flags
            if (!isWebRTC) {
                duration = oldDur * 1000
            }
            return
        }
        group_id = ByteConverter.bytesToInt(byteData, 0)
        // Old layout: an unsigned 16-bit duration (0..65535), then fps and record_type as single
        // signed bytes. ai_flags is not read here, so it keeps its previous value, which is 0 on a
        // fresh instance.
        duration = ByteConverter.bytesToShort(byteData, 4) and 0xffff
        val oldDur = duration
        // Outside WebRTC the duration is given in seconds; convert it to milliseconds
        if (!isWebRTC) {
            // A record holding 60 becomes 60000.
            duration = oldDur * 1000
        }
        fps = byteData[6].toInt()
        record_type = byteData[7].toInt()
    }

    fun setDate(date: String?) {
        this.date = date
    }

    fun getDate() : String? {
        return this.date
    }

    fun getStartTime() : Long {
        // group_id is scaled as seconds to milliseconds in Long, because any group_id above
        // 2147483 would overflow an Int product.
        return group_id * 1000L
    }

    fun getEndTime() : Long {
        return getStartTime() + duration
    }

    /*
        Generate AiTag For TimeLine
        ai_flags 1<<1: HUMAN
        ai_flags 1<<2: VEHICLE
        ai_flags 1<<3: PET
        ai_flags 1<<4: PACKAGE
        ai_flags 1<<5: FALL
        ai_flags 1<<6: NOISE
        ai_flags 1<<7: BABY_CRYING
     */
    fun getAITags(): ArrayList<Cognitives> {
        // Tags follow bit order, and bits 0 and 8 and up add nothing. For example, ai_flags 0x12
        // yields HUMAN then PACKAGE, and 0 yields an empty list.
        val cs = ArrayList<Cognitives>()
        if (ai_flags and 0x2 != 0) {
            cs += Cognitives(AITag.HUMAN.value, null, AITag.HUMAN.type)
        }
        if (ai_flags and 0x4 != 0) {
            cs += Cognitives(AITag.VEHICLE.value, null, AITag.VEHICLE.type)
        }
        if (ai_flags and 0x8 != 0) {
            cs += Cognitives(AITag.PET.value, null, AITag.PET.type)
        }
        if (ai_flags and 0x10 != 0) {
            cs += Cognitives(AITag.PACKAGE.value, null, AITag.PACKAGE.type)
        }
        if (ai_flags and 0x20 != 0) {
            cs += Cognitives(AITag.FALL.value, null, AITag.FALL.type)
        }
        if (ai_flags and 0x40 != 0) {
            cs += Cognitives(AITag.NOISE.value, null, AITag.NOISE.type)
        }
        if (ai_flags and 0x80 != 0) {
            cs += Cognitives(AITag.BABY_CRYING.value, null, AITag.BABY_CRYING.type)
        }
        return cs
    }
}
