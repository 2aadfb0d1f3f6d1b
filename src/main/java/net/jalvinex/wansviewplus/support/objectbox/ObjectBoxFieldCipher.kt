/*
 * Encrypts and decrypts single string fields with an AES-GCM key kept in Android Keystore under a
 * fixed alias. The key is looked up or created lazily under a lock, and the first failure sets a
 * flag that stops all later attempts for the life of the process. encrypt writes a value as the
 * prefix, the Base64 IV, a colon and the Base64 ciphertext. It falls back to the plain text
 * whenever no key exists or encryption fails. decrypt passes unprefixed values through unchanged
 * and returns null for malformed or undecryptable ones.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object ObjectBoxFieldCipher {
    private const val KEY_ALIAS = "wansviewcloud.objectbox.field.v1"
    private const val ENCRYPTED_PREFIX = "obxenc:v1:"
    private const val TAG_BIT_LENGTH = 128
    /**
     * Lazy, so a failure to load the Keystore surfaces inside getOrCreateSecretKey's try and marks
     * the key unavailable.
     */
    private val keyStore: KeyStore by lazy { loadKeyStore() }
    private val keyLock = Any()

    @Volatile
    private var keyUnavailable = false

    /** 加载 Android Keystore；失败时抛出，由调用方捕获。 */
    private fun loadKeyStore(): KeyStore {
        return KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }

    private fun getOrCreateSecretKey(): SecretKey? {
        if (keyUnavailable) return null
        synchronized(keyLock) {
            // Checked again under the lock because another thread may have set the flag while this
            // one was waiting.
            if (keyUnavailable) return null
            try {
                (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                val keySpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(true)
                    .setUserAuthenticationRequired(false)
                    .build()
                keyGenerator.init(keySpec)
                return keyGenerator.generateKey()
            } catch (e: Exception) {
                // Keystore 不可用：记下状态并返回 null，之后不再尝试
                keyUnavailable = true
                Log.e("ObjectBoxCipher", "Android Keystore is unavailable for ObjectBox field cipher.", e)
                return null
            }
        }
    }

    fun encrypt(plainText: String?): String? {
        if (plainText.isNullOrEmpty()) return plainText
        return try {
            val secretKey = getOrCreateSecretKey() ?: return plainText
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val cipherText = cipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))
            // doFinal's output already ends with the 128-bit GCM tag, so only the IV needs to be
            // stored beside it.
            val iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
            val encodedCipherText = Base64.encodeToString(cipherText, Base64.NO_WRAP)
            "$ENCRYPTED_PREFIX$iv:$encodedCipherText"
        } catch (e: Exception) {
            // 加密失败降级为明文
            Log.e("ObjectBoxCipher", "Failed to encrypt ObjectBox field.", e)
            plainText
        }
    }

    fun decrypt(databaseValue: String?): String? {
        if (databaseValue == null) return null
        if (databaseValue.isEmpty()) return databaseValue
        if (!databaseValue.startsWith(ENCRYPTED_PREFIX)) return databaseValue

        return try {
            val payload = databaseValue.removePrefix(ENCRYPTED_PREFIX)
            val separator = payload.indexOf(':')
            // Rejects a missing colon (-1), an empty IV part (0) and an empty ciphertext part; for
            // the payload "abc:" the separator is 3 and lastIndex is 3, so the result is null.
            if (separator <= 0 || separator >= payload.lastIndex) return null
            val iv = Base64.decode(payload.substring(0, separator), Base64.NO_WRAP)
            val cipherText = Base64.decode(payload.substring(separator + 1), Base64.NO_WRAP)
            // Without a key the value can't be read, so null is returned instead of the stored
            // text.
            val secretKey = getOrCreateSecretKey() ?: return null

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(TAG_BIT_LENGTH, iv))
            String(cipher.doFinal(cipherText), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            // 解密失败（例如密钥不可用/密文损坏）时不崩溃，返回 null
            Log.e("ObjectBoxCipher", "Failed to decrypt ObjectBox field.", e)
            null
        }
    }

    fun ensureKey(): Boolean {
        return getOrCreateSecretKey() != null
    }
}
