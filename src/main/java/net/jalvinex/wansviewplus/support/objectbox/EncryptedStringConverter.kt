/*
 * ObjectBox converter that sends every string field value through ObjectBoxFieldCipher, encrypting
 * on write and decrypting on read, with null passed through as given. The constants describe
 * AES/GCM without padding and a 128-bit tag in the Android Keystore, plus a log tag.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.converter.PropertyConverter

private const val ENCRYPTED_PREFIX = "obxenc:v1:"
private const val GCM_TAG_LENGTH_BITS = 128
private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
private const val KEY_ALIAS = "wansviewcloud.objectbox.field.v1"
private const val LOG_TAG = "ObjectBoxCipher"
private const val TRANSFORMATION = "AES/GCM/NoPadding"

class EncryptedStringConverter : PropertyConverter<String?, String?> {
    override fun convertToDatabaseValue(entityProperty: String?): String? =
        ObjectBoxFieldCipher.encrypt(entityProperty)

    override fun convertToEntityProperty(databaseValue: String?): String? =
        ObjectBoxFieldCipher.decrypt(databaseValue)
}
