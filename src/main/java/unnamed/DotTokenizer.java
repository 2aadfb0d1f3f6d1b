/*
 * Splits a string on '.' one piece at a time, with position set to -1 once the last piece is
 * returned; "a." yields "a", then "", then null.
 */
package unnamed;

public class DotTokenizer {
   public String input;
   public int position = 0;

   public DotTokenizer(String input) {
      this.input = input;
      this.position = 0;
   }

   public String nextToken() {
      int start = this.position;
      if (start == -1) {
         return null;
      } else {
         String token;
         int dotIndex = this.input.indexOf('.', start);
         if (dotIndex == -1) {
            // No dot is left, so this is the last piece and may be empty; the -1 makes hasMore
            // false.
            token = this.input.substring(this.position);
            this.position = -1;
         } else {
            token = this.input.substring(this.position, dotIndex);
            this.position = dotIndex + 1;
         }

         return token;
      }
   }

   public boolean hasMore() {
      boolean more;
      if (this.position != -1) {
         more = true;
      } else {
         more = false;
      }

      return more;
   }
}
