/*
 * Holds paired string flags, each rek field matched by a pnm field, plus pnmO1 and an integer
 * __persistent. The three methods write "1" or "0" into these flags in bulk, and the whole object
 * can be Java-serialized.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class AlarmRekConfig (
    var rekHumanoid : String, var rekVehicle : String, var rekPet : String,
    var rekPackage : String, var rekFall : String, var rekBird : String, var rekPetact : String,
    var pnmHumanoid: String, var pnmVehicle: String, var pnmPet: String,
    var pnmPackage: String, var pnmFall: String, var pnmBird: String, var pnmPetact: String, var pnmO1 : String, var __persistent: Int = 0) : Serializable {

    /**
     * Sets every rek flag and its paired pnm flag to "1"; pnmO1 and __persistent keep their
     * values.
     */
    fun setAllFieldsTrue () {
        pnmHumanoid = "1"
        pnmVehicle = "1"
        pnmPet = "1"
        pnmPackage = "1"
        pnmFall = "1"
        pnmBird = "1"
        pnmPetact = "1"
        rekHumanoid = "1"
        rekPet = "1"
        rekVehicle = "1"
        rekPackage = "1"
        rekPetact = "1"
        rekBird = "1"
        rekFall= "1"
    }

    /**
     * Only the seven paired pnm flags become "0"; rek flags and pnmO1 are left alone.
     */
    fun setAllPnmFieldsFalse() {
        pnmHumanoid = "0"
        pnmVehicle = "0"
        pnmPet = "0"
        pnmPackage = "0"
        pnmFall = "0"
        pnmBird = "0"
        pnmPetact = "0"
    }

    /**
     * A pnm flag becomes "1" only when its rek partner equals "1"; otherwise it keeps its current
     * value rather than being cleared, so rekPet "0" with pnmPet "1" leaves pnmPet at "1".
     */
    fun setAllPnmFieldsTrue() {
        if(rekHumanoid == "1") {
            pnmHumanoid = "1"
        }

        if(rekVehicle == "1") {
            pnmVehicle = "1"
        }

        if(rekPet == "1") {
            pnmPet = "1"
        }

        if(rekPackage == "1") {
            pnmPackage = "1"
        }

        if(rekFall == "1") {
            pnmFall = "1"
        }

        if(rekBird == "1") {
            pnmBird = "1"
        }

        if(rekPetact == "1") {
            pnmPetact = "1"
        }
    }

}
