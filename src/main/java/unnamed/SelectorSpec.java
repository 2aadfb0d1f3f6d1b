/*
 * Holds a selector as five Text segments (prefix, name, operator, value and suffix) and passes
 * their combination to the TextNode constructor. Nulls become Text.EMPTY only in the fields, after
 * combine has already received the raw arguments.
 */
package unnamed;

public class SelectorSpec extends TextNode implements Segmented {

  public Text prefix = Text.EMPTY;
  public Text name = Text.EMPTY;
  public Text operator = Text.EMPTY;
  public Text value = Text.EMPTY;
  public Text suffix = Text.EMPTY;

  @Override
  public Text[] getSegments() {
    return new Text[]{prefix, name, operator, value, suffix};
  }

  public Text getPrefix() {
    return prefix;
  }

  public Text getValue() {
    return value;
  }

  public SelectorSpec(Text prefix, Text name, Text operator, Text value, Text suffix) {
    super(BaseNode.combine(prefix, name, operator, value, suffix));
    this.prefix = prefix == null ? Text.EMPTY : prefix;
    this.name = name == null ? Text.EMPTY : name;
    this.operator = operator == null ? Text.EMPTY : operator;
    this.value = value == null ? Text.EMPTY : value;
    this.suffix = suffix == null ? Text.EMPTY : suffix;
  }

  public static boolean isSelectorStart(CharSequence text) {
    // An empty sequence returns false before charAt is reached.
    return text.length() > 0 && (text.charAt(0) == '.' || text.charAt(0) == '#');
  }

  public boolean isClassSelector() {
    // The literal the prefix is checked against depends on isPrefixed: '.' when it holds and
    // 'class' when it does not; isIdSelector mirrors this with '#' and 'id'.
    return (isPrefixed() && prefix.equals(".") || !isPrefixed() && prefix.equals("class"));
  }

  public boolean isIdSelector() {
    return (isPrefixed() && prefix.equals("#") || !isPrefixed() && prefix.equals("id"));
  }

  public boolean isPrefixed() {
    return value.isMultiline() && name.isWhitespace()
      && prefix.isMultiline();
  }

}
