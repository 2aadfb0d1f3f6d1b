/*
 * Splits Text into named parts held in public fields, each starting as Text.EMPTY. parseTag moves
 * a surrounding < and > into tagOpen and tagClose, then cuts the body at its first '#' into
 * nameOnly, hashSeparator and idPart. splitEnds separates the first and last characters from the
 * middle.
 */
package unnamed;

public abstract class SelectorParts extends BaseNode {

  public Text tagOpen = Text.EMPTY;
  public Text body = Text.EMPTY;
  public Text nameOnly = Text.EMPTY;
  /** only set when ID is specified */
  public Text hashSeparator = Text.EMPTY;
  /** only set when ID is specified */
  public Text idPart = Text.EMPTY;
  public Text tagClose = Text.EMPTY;
  public Text firstChar = Text.EMPTY;
  public Text middle = Text.EMPTY;
  public Text lastChar = Text.EMPTY;

  public SelectorParts() {
    super();
  }

  public SelectorParts(Text content) {
    super(content);
  }

  public Text getMiddle() {
    return middle;
  }

  public Text getLast() {
    return lastChar;
  }

  public Text getFirst() {
    return firstChar;
  }

  public Text getBody() {
    return body;
  }

  public void splitEnds(Text firstThree) {
    // Only null or the Text.EMPTY instance itself takes this branch, since the check compares
    // references.
    if (firstThree == null || firstThree == Text.EMPTY) {
      firstChar = middle = lastChar = Text.EMPTY;
    } else {
      int length = firstThree.length();
      firstChar = firstThree.subSequence(0, 1);
      middle = firstThree.subSequence(1, length - 1);
      lastChar = firstThree.subSequence(length - 1, length);
    }
  }

  public void parseTag(Text content) {
    if (content == null || content == Text.EMPTY) {
      // This branch leaves nameOnly, hashSeparator and idPart holding whatever an earlier call
      // set.
      body = tagOpen = tagClose = Text.EMPTY;
    } else {
      if (content.startsWithText("<") && content.endsWithText(">")) {
        tagOpen = content.subSequence(0, 1);
        body = content.subSequence(1, content.length() - 1);
        tagClose = content.repeat(content.length() - 1);
      } else {
        body = content;
      }

      int idStart = body.indexOfChar('#');
      // For a body of div#main this gives nameOnly div and hashSeparator #, with idPart taken from
      // repeat at index 4.
      if (idStart >= 0) {
        nameOnly = body.subSequence(0, idStart);
        hashSeparator = body.subSequence(idStart, idStart + 1);
        idPart = body.repeat(idStart + 1);
      } else {
        nameOnly = body;
      }
    }

  }

}
