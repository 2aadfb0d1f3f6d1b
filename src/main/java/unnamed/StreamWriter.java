/*
 * Contract for writing a byte range or a String to an OutputStream and returning an int; write
 * takes len before off.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamWriter {
    int write(byte[] src, int len, int off, OutputStream sink) throws IOException;

    int writeString(String src, OutputStream sink) throws IOException;
}
