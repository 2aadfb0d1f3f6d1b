/*
 * Character-sequence contract that adds searching, slicing, case conversion, trimming, joining and
 * display conversions to CharSequence. It also provides shared constants: an empty Text, newline
 * and space texts, an empty list and array, and line-break characters. EMPTY is an
 * EmptyTextSequence of length zero whose only legal slice is (0, 0).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of characters with text operations.
 */
public interface Text extends CharSequence, Comparable {
    /**
     * A single shared instance, so identity checks against EMPTY work; getEmpty and copy on it
     * return this same object.
     */
    Text EMPTY = new EmptyTextSequence();
    Text EOL = TextSequences.of("\n");
    Text SPACE = TextSequences.of(" ");
    /**
     * One ArrayList shared through the interface, so any element added to it is seen by every
     * user.
     */
    List EMPTY_LIST = new ArrayList<>();
    Text[] EMPTY_ARRAY = new Text[0];
    // characters of the "\r\n" line break
    char EOL_CHAR = "\r\n".charAt(1);
    /**
     * EOL_CHAR1 is '\r', and EOL_CHAR2 is '\n', the same character as EOL_CHAR.
     */
    char EOL_CHAR1 = "\r\n".charAt(0);
    char EOL_CHAR2 = "\r\n".charAt(1);

    boolean regionStartsWith(CharSequence other, int startOffset);

    boolean isBlank();

    Text append(Text o);

    int getSpanCount();

    int indexOfText(CharSequence other);

    boolean containsText(CharSequence other);

    String toStringContent();

    Text baseSubSequence(int startIndex, int endIndex);

    int indexOfFrom(CharSequence other, int startOffset);

    int lastIndexOfText(CharSequence other);

    boolean isWhitespace();

    Text normalize();

    int indexOfChar(char ch);

    int lastIndexOfSeq(CharSequence chars);

    TextKind getKind();

    boolean startsWith(Text other);

    int getByteCount();

    Text safeSubSequence(int startIndex, int endIndex);

    boolean endsWith(Text other);

    String toJavaString();

    String toDisplayString();

    int indexOfRange(CharSequence other, int startOffset, int endOffset);

    boolean startsWithText(CharSequence other);

    Text concatSeq(CharSequence o);

    int getColumnCount();

    boolean sameAs(Text o);

    Text getEmpty();

    Object copy();

    Text toLowerCase();

    int indexOfCharFrom(char ch, int startOffset, int endOffset);

    Text subText(int startIndex, int endIndex);

    Text replace(CharSequence other);

    int lastIndexOfFrom(CharSequence other, int startOffset);

    Text prepend(Text o);

    Text toUpperCase();

    int countOfChars(char ch1, char ch2);

    Text trimStart();

    Text withSuffix(Text o);

    Text repeat(int n);

    boolean isEmpty();

    boolean endsWithText(CharSequence other);

    int codePointAtIndex(int columnIndex);

    boolean isNotBlank();

    char safeCharAt(int index);

    char charFromEnd(int index);

    int indexOfWithin(CharSequence chars, int startOffset, int endOffset);

    Text join(Text o);

    Text subSequence(int startIndex, int endIndex);

    Text skip(int amount);

    Text trim();

    Text appendTo(StringBuilder o);

    String toPlainText();

    /** Text of length zero. */
    class EmptyTextSequence extends BaseText {
        @Override
        public int getSpanCount() {
            return 0;
        }

        /**
         * Reports TextKind.NONE, since there is no content to classify.
         */
        @Override
        public TextKind getKind() {
            return TextKind.NONE;
        }

        @Override
        public int getColumnCount() {
            return 0;
        }

        /**
         * Returns the shared EMPTY constant rather than this instance.
         */
        @Override
        public Text getEmpty() {
            return EMPTY;
        }

        /**
         * Column indexes are passed straight to subSequence, so only (0, 0) succeeds.
         */
        @Override
        public Text subText(int startColumnIndex, int endColumnIndex) {
            return subSequence(startColumnIndex, endColumnIndex);
        }

        /**
         * Every index throws, and the message reports the valid range as 0, 0.
         */
        @Override
        public char charAt(int index) {
            throw new StringIndexOutOfBoundsException("String index: " + index + " out of range: 0, " + length());
        }

        /**
         * Index 0 returns code point 0 instead of throwing; every other index throws.
         */
        @Override
        public int codePointAtIndex(int columnIndex) {
            if (columnIndex == 0) return 0;
            throw new StringIndexOutOfBoundsException("String index: " + columnIndex + " out of range: 0, " + length());
        }

        @Override
        public int length() {
            return 0;
        }

        /**
         * For example, subSequence(0, 0) returns this, while subSequence(0, 1) or subSequence(1,
         * 1) throws.
         */
        @Override
        public Text subSequence(int startIndex, int endIndex) {
            if (startIndex != 0 || endIndex != 0) {
                throw new StringIndexOutOfBoundsException("EMPTY subSequence(" + startIndex + "," + endIndex + ") only subSequence(0, 0) is allowed");
            }
            return this;
        }

        /**
         * Returns the shared EMPTY constant, so no new object is created.
         */
        @Override
        public Text copy() {
            return Text.EMPTY;
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
