package unnamed

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The encryption of the Bluetooth pairing frames when the device asks for it: AES (ECB, PKCS#5
 * padding) with the device's key, padded with zeros or cut to 16 bytes.
 */
object AesCipher {

    private fun keySpec(key: ByteArray) = SecretKeySpec(key.copyOf(16), "AES")

    fun encrypt(text: String, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec(key))
        return cipher.doFinal(text.toByteArray())
    }

    fun decrypt(data: ByteArray, key: ByteArray): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec(key))
        return String(cipher.doFinal(data))
    }
}
