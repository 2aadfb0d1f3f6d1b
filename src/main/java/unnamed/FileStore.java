/*
 * Contract for locating the file of a message and storing a message with a matcher that accepts or
 * rejects files, plus a builder creating stores.
 */
package unnamed;

import java.io.File;

public interface FileStore {
    File locate(DigestWritable message);
    void store(DigestWritable message, FileMatcher matcher);

    public interface FileStoreBuilder {
        FileStore build();
    }

    interface FileMatcher {
        boolean accept(File f);
    }
}
