/*
 * Adds HTML handling to a markdown pipeline: the parser always gets an HtmlParserComponent, the
 * renderer gets a renderer factory only for the HTML format, and both option hooks do nothing.
 */
package unnamed;

public class HtmlExtensionProvider implements MarkdownParser.Provider, ExtraKeys.Provider {
  public static MarkdownExtension create() {
    return new HtmlExtensionProvider();
  }

  @Override
  public void parserOptions(MutableOptionHolder options) { }

  @Override
  public void extendRenderer(ExtraKeys.Builder keysBuilder, String formatOption) {
    // Matching is case-sensitive, and a null formatOption makes this switch throw
    // NullPointerException.
    switch (formatOption) {
      case "HTML":
        keysBuilder.addRendererFactory(new HtmlRendererComponent.Factory());
        break;
      default:
        break;
    }
  }

  @Override
  public void extendParser(MarkdownParser.Builder builder) {
    builder.addParserComponent(new HtmlParserComponent());
  }

  @Override
  public void rendererOptions(MutableOptionHolder options) { }
}
