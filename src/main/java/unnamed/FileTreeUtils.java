/*
 * Deletes the contents of a directory through FileSystemAccess, recursing into subdirectories, and
 * rethrows checked exceptions without declaring them.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public abstract class FileTreeUtils {
   public static final void deleteRecursively(FileSystemAccess fileSystem, FileSystemPath path) {
      IOException exc;
      exc = null;
      List files;
      try {
         // A missing path counts as already empty and returns quietly; any other listing failure
         // is rethrown unchanged.
         files = fileSystem.list(path);
      } catch (Exception e) {
         if (e instanceof FileNotFoundException) {
            return;
         }
         throw sneakyThrow(e);
      }

      Iterator iterator = files.iterator();
      FileSystemPath child;

      while(true) {
         if (iterator.hasNext()) {
            child = (FileSystemPath)iterator.next();

            try {
               // A subdirectory is emptied first so that the delete that follows can succeed; only
               // the children are removed, never path itself.
               if (fileSystem.metadata(child).isDirectory()) {
                  deleteRecursively(fileSystem, child);
               }

               fileSystem.delete(child);
            } catch (Exception e) {
               if (!(e instanceof IOException)) {
                  throw sneakyThrow(e);
               }
               // Only the first IOException is kept and the loop goes on through the remaining
               // children; that error is thrown after all of them have been tried.
               if (exc == null) {
                  exc = (IOException) e;
               }
            }
            continue;
         }

         if (exc != null) {
            throw sneakyThrow(exc);
         }

         break;
      }

   }

   public static final void deleteOrThrow(FileSystemAccess fileSystem, FileSystemPath path) {
      if (!fileSystem.tryDelete(path)) {
         FetchUtils.throwFailure(fileSystem.describe(path));
      }

   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to an erased type variable is unchecked, so the RuntimeException return type
      // exists only to let callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
