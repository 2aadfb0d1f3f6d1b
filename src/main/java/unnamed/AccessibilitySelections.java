package unnamed;

/** Helper for {@link android.view.accessibility.AccessibilityNodeInfo.Selection}. */
public abstract class AccessibilitySelections {
  /**
   * Creates a Selection instance.
   *
   * @param selectionStart The start position of the selection.
   * @param selectionEnd The end position of the selection.
   */
  public static android.view.accessibility.AccessibilityNodeInfo.Selection create(
      android.view.accessibility.AccessibilityNodeInfo.SelectionPosition selectionStart,
      android.view.accessibility.AccessibilityNodeInfo.SelectionPosition selectionEnd) {
    // Passes both positions straight to the platform Selection constructor. No check here that
    // start comes before end.
    return new android.view.accessibility.AccessibilityNodeInfo.Selection(
        selectionStart, selectionEnd);
  }
}
