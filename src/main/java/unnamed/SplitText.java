/*
 * TextLayout that adds a default-text segment, Text.EMPTY until set, placed between urlCloser and
 * titleOpener in the segment order.
 */
package unnamed;

public class SplitText extends TextLayout {
   public Text defaultText;

   public SplitText() {
      this.defaultText = Text.EMPTY;
   }

   @Override
   public Text[] getSegments() {
      return new Text[]{this.textOpener, this.text, this.textCloser, this.linkOpener, this.urlOpener, this.url, this.pageRef, this.anchorMarker, this.anchorRef, this.urlCloser, this.defaultText, this.titleOpener, this.title, this.titleCloser, this.linkCloser};
   }

   @Override
   public void setSegmentText(Text chars) {
      // The first two characters become the opener, the last becomes the closer, and the rest is
      // trimmed: "[[ ab ]" gives "[[", "ab", "]". The ranges assume at least three characters.
      int length = chars.length();
      this.textOpener = chars.subSequence(0, 2);
      this.text = chars.subSequence(2, length - 1).trim();
      this.textCloser = chars.subSequence(length - 1, length);
   }

   public Text getDefaultText() {
      return this.defaultText;
   }

   public void setDefaultText(Text defaultText) {
      this.defaultText = defaultText;
   }
}
