package unnamed;

import java.io.IOException;

/**
 * Opens a source and returns it as an Asn1Object, possibly throwing IOException.
 */
public interface StreamOpener {

	Asn1Object open() throws IOException;
}
