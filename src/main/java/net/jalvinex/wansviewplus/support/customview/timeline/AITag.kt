/*
 * Pairs each AI detection category with a type string, an optional value, a label string resource
 * and an icon drawable, so one constant gives both what a record is matched on and how it is
 * shown. The enum is Serializable, so a tag can go through Java serialization as a single value.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable
import net.jalvinex.wansviewplus.R

enum class AITag(
    val type: String,
    val value: String?,
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int
) : Serializable {

    HUMAN("humanoid", null, R.string.cloud_ai_type_human, R.drawable.icon_timeline_humanoid_pleochroic),

    PET("pet", null, R.string.cloud_ai_type_pet, R.drawable.icon_timeline_pet_pleochroic),

    /**
     * The four pet actions share the type "action" and differ only in value, so matching on type
     * alone cannot tell them apart.
     */
    PET_EAT("action", "Eating", R.string.cloud_ai_type_pet_eat, R.drawable.icon_timeline_pet_eat_pleochroic),
    PET_TOILET("action", "Toileting", R.string.cloud_ai_type_pet_toilet, R.drawable.icon_timeline_type_pet_toileting_pleochroic),
    PET_PLAY("action", "Playing", R.string.cloud_ai_type_pet_play, R.drawable.icon_timeline_type_pet_jump_pleochroic),
    /**
     * The value "Resting" is shown with the sleep label and sleep icon.
     */
    PET_REST("action", "Resting", R.string.cloud_ai_type_pet_sleep, R.drawable.icon_timeline_type_pet_sleep_pleochroic),

    PACKAGE("package", null, R.string.cloud_ai_type_package, R.drawable.icon_timeline_package_pleochroic),

    VEHICLE("vehicle", null, R.string.cloud_ai_type_vehicle, R.drawable.icon_timeline_automobile_pleochroic),

    FALL("fall", null, R.string.cloud_ai_type_fall_down, R.drawable.icon_timeline_fall_down_pleochroic),

    /**
     * Both sound tags take their labels from the set_sound_type strings, not the cloud_ai_type
     * strings.
     */
    BABY_CRYING("babyCrying", null, R.string.set_sound_type_cry, R.drawable.icon_timeline_type_pet_cry_alert),

    NOISE("noise", null, R.string.set_sound_type_noise, R.drawable.icon_timeline_type_noise_alert),

    BIRD("bird", "", R.string.cloud_ai_type_bird, R.drawable.icon_timeline_type_bird_pleochroic),
    SQUIRREL("squirrel", null, R.string.cloud_ai_type_squirrel, R.drawable.ic_timeline_type_squirrel_pleochroic)
}
