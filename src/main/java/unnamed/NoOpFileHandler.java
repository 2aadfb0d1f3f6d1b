/*
 * A FileStore that keeps nothing: locate always returns null, and store discards whatever it is
 * given.
 */
package unnamed;

import java.io.File;

public class NoOpFileHandler implements FileStore {
	@Override
	public File locate(DigestWritable resourceRef) {
		return null;
	}

	@Override
	public void store(DigestWritable resourceRef, FileStore.FileMatcher fileMatcher) {
	}
}
