/*
 * Parses a named input stream into a document. The StreamParser object itself is discarded, and
 * the result comes from the assembler passed to its constructor.
 */
package unnamed;

import java.io.InputStream;

public abstract class Parsers {

    public static ParsedDocument parseStream(String name, InputStream stream) {
        DocumentAssembler builder = new DocumentAssembler();
        new StreamParser(name, stream, null, null, builder);
        return builder.result();
    }

}
