/*
 * Declares one method building a TextLayout from text, an available width and a line count.
 */
package unnamed;

public interface TextLayoutFactory {
    TextLayout createLayout(CharSequence text, int availableWidth, int lineCount);
}
