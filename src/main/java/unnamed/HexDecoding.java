/*
 * Lookup helpers for parsing hexadecimal text: a table mapping characters to digit values, a range
 * check, and a bounded character read.
 */
package unnamed;

import java.util.Arrays;

@SuppressWarnings("unused")
public abstract class HexDecoding {
  public static final byte[] hexValues = new byte[256];

  static {
    Arrays.fill(hexValues, (byte)-1);
    for (char ch = '0'; ch <= '9'; ++ch) {
      hexValues[(int) ch] = (byte)(ch - '0');
    }
    for (char ch = 'A'; ch <= 'F'; ++ch) {
      hexValues[(int) ch] = (byte)(ch - 'A' + 10);
    }
    for (char ch = 'a'; ch <= 'f'; ++ch) {
      hexValues[(int) ch] = (byte)(ch - 'a' + 10);
    }
    // '.' gets a marker value of its own
    hexValues['.'] = -4;
  }


  public static int hexValue(char ch) {
    // Characters from 128 up give -1; for example, 'c' gives 12 and 'G' gives -1.
    return (ch < 128) ? hexValues[(int) ch] : -1;
  }

  public static int checkOffsetAndLength(int stringLength, int offset, int length) {
    // The OR is negative if any operand is. With stringLength 5, offset 2 and length 4, the third
    // operand is -1, so the error is logged and 0 is returned; otherwise the end index is
    // returned.
    if ((offset | length | stringLength - length - offset) < 0) {
      DebugLog.error("offset < 0 or length > str.length");
      return 0;
    }
    return offset + length;
  }

  public static char charAtOrZero(CharSequence seq, int index, int endIndex) {
    // Reading past endIndex yields '\0' instead of throwing.
    return (index < endIndex) ? seq.charAt(index) : '\0';
  }


}
