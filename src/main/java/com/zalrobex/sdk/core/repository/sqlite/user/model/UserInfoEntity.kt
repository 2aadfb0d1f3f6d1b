/*
 * Maps one row of the user_info table through ORMLite, storing gender and age range as integer
 * codes plus a birthday and a sync flag. invoke and update write new profile data and always clear
 * the flag. The flag stays false until updateSyncStatus(true) marks the row as sent.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.weplansdk.AgeRange
import com.zalrobex.weplansdk.Gender
import com.zalrobex.weplansdk.UserInfo
import com.zalrobex.weplansdk.UserInfoSource
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "user_info")
internal class UserInfoEntity: UserInfoSource, (UserInfo) -> UserInfoEntity {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = Field.ID)
    var id: Int = 0


    @DatabaseField(columnName = Field.GENDER)
    @set:JvmName("setGender")
    var genderValue= Gender.Unknown.code.value()
    override val gender: Gender
        get() = Gender.fromValue(genderValue)

    @DatabaseField(columnName = Field.AGE_RANGE)
    @set:JvmName("setAgeRange")
    var ageRangeValue= AgeRange.Unknown.code.value()
    override val ageRange: AgeRange
        get() = AgeRange.fromValue(ageRangeValue)

    @DatabaseField(columnName = Field.BIRTHDAY)
    var birthday: Int = 0
    override fun getAgeBirth(): Int = birthday

    /**
     * Reported by hasBeenSent, and false on a new row.
     */
    @DatabaseField(columnName = Field.SYNC)
    var sync: Boolean = false
    override fun hasBeenSent(): Boolean = sync

    /**
     * Copies the profile from a UserInfo and returns this for chaining, so a fresh entity can be
     * built in one expression.
     */
    override operator fun invoke(userInfo: UserInfo): UserInfoEntity {
        genderValue = userInfo.gender.value()
        ageRangeValue = userInfo.ageRange.value()
        birthday = userInfo.ageBirth
        sync = false
        return this
    }

    override fun update(gender: Gender, ageRange: AgeRange, birthday: Int) {
        this.genderValue = gender.value()
        this.ageRangeValue = ageRange.value()
        this.birthday = birthday
        this.sync = false
    }

    override fun updateSyncStatus(sync: Boolean) {
        this.sync = sync
    }

    object Field {
        const val ID = "_id"
        const val GENDER = "gender"
        const val AGE_RANGE = "age_range"
        const val BIRTHDAY = "birthday"
        const val SYNC = "sync"
    }
}
