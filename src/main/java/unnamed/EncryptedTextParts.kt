/*
 * Holds three byte arrays, packs them into one string of ByteCodec-encoded parts joined by ';',
 * and splits such a string back. Unpacking logs and yields null unless there are exactly three
 * parts: "a;b;c;" splits into four and fails, so the round trip needs encoded output free of ';'.
 */
package unnamed

class EncryptedTextParts {
    val firstPart: ByteArray
    val secondPart: ByteArray
    val thirdPart: ByteArray

    constructor(first: ByteArray, second: ByteArray, third: ByteArray) {
        // Arrays are kept by reference, so later changes to them show in the packed string.
        firstPart = first
        secondPart = second
        thirdPart = third
    }

    fun toPackedString(): String {
        val byteArrayFormatter: ByteArrayFormatter = ByteArrayFormatter
        return listOf(firstPart, secondPart, thirdPart).joinToString(
            separator = ";",
            transform = byteArrayFormatter::format
        )
    }

    private object ByteArrayFormatter {
        fun format(source: ByteArray): CharSequence {
            return ByteCodec.encode(source)
        }
    }

    companion object {
        fun fromPackedString(encryptedText: String): EncryptedTextParts? {
            val strings = encryptedText.split(";")
            if (strings.size != 3) {
                DebugLog.errorFormat("EncryptedTextParts", "Failed to split encrypted text `", encryptedText, "`")
                return null
            } else {
                return EncryptedTextParts(
                    ByteCodec.decode(strings[0]),
                    ByteCodec.decode(strings[1]),
                    ByteCodec.decode(strings[2])
                )
            }
        }
    }
}
