/*
 * Thin wrappers over java.io.File for existence checks, path conversion and length lookup.
 */
package unnamed;

import java.io.File;

public class FileOps {
  public boolean exists(File file) {
    return file.exists();
  }

  public File toFile(String path) {
    return new File(path);
  }

  public long length(File file) {
    return file.length();
  }
}
