/*
 * Supplies three display strings: a title, a subtitle and a label.
 */
package unnamed;

public interface TextProvider {
  String getTitle();

  String getSubtitle();

  String getLabel();
}
