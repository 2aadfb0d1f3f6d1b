/*
 * Delimiter rule for runs of '=' that open when left-flanking and close when right-flanking,
 * always using exactly two characters per side. measure returns 2 only when both runs hold at
 * least two characters, and 0 otherwise. emitEqual cuts those characters from the opener's tail
 * and the closer's lead. It then wraps the content between them in a TernaryOp of the two pieces
 * with empty middle text.
 */
package unnamed;

public class EqualsMarkerRule implements Rule {
   @Override
   public char getSymbol() {
      return '=';
   }

   @Override
   public int getWidth() {
      return 2;
   }

   @Override
   public char getEqualChar() {
      return '=';
   }

   @Override
   public boolean matchesEqual(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforePunctuation, boolean afterPunctuation, boolean beforeWhitespace, boolean afterWhitespace) {
      return rightFlanking;
   }

   @Override
   public boolean isOptional() {
      return false;
   }

   @Override
   public int measure(Token opener, Token closer) {
      if (opener.length() >= 2 && closer.length() >= 2) {
         return 2;
      }

      return 0;
   }

   @Override
   public boolean matchesLeft(String before, String after, boolean leftFlanking, boolean rightFlanking, boolean beforePunctuation, boolean afterPunctuation, boolean beforeWhitespace, boolean afterWhitespace) {
      return leftFlanking;
   }

   @Override
   public BaseNode createNode(RulesContext context, Token token) {
      return null;
   }

   @Override
   public void emitEqual(Segment opener, Segment closer, int length) {
      Text leading = opener.tailText(length);
      Text trailing = closer.leadText(length);
      opener.wrapBetween(new TernaryOp(leading, Text.EMPTY, trailing), closer);
   }
}
