package unnamed;

import java.io.InputStream;

/**
 * An InputStream source.
 */
public interface StreamSource extends Node, MemoryRepresentable {
    InputStream openStream();
}
