/*
 * Sits between the upstream alarm flow and the downstream collector. emit changes the AlarmEntity
 * objects of the received list in place and forwards that same list, so earlier holders of those
 * objects also see the new flags. Object tags are matched on a cognitive's type and pet activity
 * tags on its value, both ignoring case.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.Cognitives

/**
 * Sets the AI tag flags of each alarm from its cognitives before passing the list on.
 */
class AlertDetailVViewModelSpecialMapCollector constructor(private val collector: FlowCollector<List<AlarmEntity>>):FlowCollector<List<AlarmEntity>>{
    /**
     * Flags here are only raised to 1, apart from pet, so a flag that was already 1 stays set.
     */
    override suspend fun emit(value: List<AlarmEntity>) {
        val newValue = value
        for (item in newValue) {
            if (item.getAllCognition().isNotEmpty()) {
                for (c in item.getAllCognition()) {
                    if (c.type.equals(AITag.HUMAN.type, true)) {
                        item.human = 1
                    }
                    if (c.type.equals(AITag.PACKAGE.type, true)) {
                        item._package = 1
                    }
                    if (c.type.equals(AITag.PET.type, true)) {
                        item.pet = 1
                    }
                    if (c.type.equals(AITag.VEHICLE.type, true)) {
                        item.vehicle = 1
                    }
                    if (c.type.equals(AITag.FALL.type, true)) {
                        item.fall = 1
                    }
                    if (c.type.equals(AITag.BABY_CRYING.type, true)) {
                        item.babyCrying = 1
                    }
                    if (c.type.equals(AITag.NOISE.type, true)) {
                        item.noise = 1
                    }
                    if (c.type.equals(AITag.SQUIRREL.type, true)) {
                        item.squirrel = 1
                    }
                    // A bird cognitive also stores its value as birdName; with several bird
                    // cognitives, the last one wins.
                    if (c.type.equals(AITag.BIRD.type, true)) {
                        item.bird = 1
                        item.birdName = c.value
                    }
                    // These checks use value rather than type, so one cognitive can raise both a
                    // type flag and an activity flag.
                    if (c.value.equals(AITag.PET_EAT.value, true)) {
                        item.petEat = 1
                    }
                    if (c.value.equals(AITag.PET_TOILET.value, true)) {
                        item.petToilet = 1
                    }
                    if (c.value.equals(AITag.PET_PLAY.value, true)) {
                        item.petPlay = 1
                    }
                    if (c.value.equals(AITag.PET_REST.value, true)) {
                        item.petRest = 1
                    }
                }
            }
            // This comparison is exact and case-sensitive, unlike the checks above.
            val actions = item.getAllCognition().filter {
                    it.type == "action"
            }
            // An "action" cognitive clears the pet flag
            if (actions.isNotEmpty()) {
                // This runs after the loop, so it overrides a pet flag set there: cognitives of
                // type pet and action end with pet 0, while the other flags stay as set.
                item.pet = 0
            }

        }
        // The downstream collector gets the same list object that came in, now with its flags
        // updated.
        return collector.emit(newValue)
    }

}
