/*
 * Converts between strings and hex text. Encoding emits Integer.toHexString for each char;
 * decoding reads two lowercase digits per byte.
 */
package unnamed;

public abstract class HexCodec {

    public static String hexToString(String hex) {
        char[] s = hex.toCharArray();
        // A trailing odd digit is ignored. For example, "41" and "414" both decode to one byte
        // with value 0x41.
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) "0123456789abcdef".indexOf(s[2 * i + 0]);
            b[i] = (byte) (b[i] * 16 + "0123456789abcdef".indexOf(s[2 * i + 1]));
        }
        return new String(b);
    }

    public static String stringToHex(String input) {
        char[] cs = input.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cs.length; i++) {
            // Digits are not zero-padded, so 'A' gives "41".
            sb.append(Integer.toHexString(cs[i]));
        }
        return sb.toString();
    }
}
