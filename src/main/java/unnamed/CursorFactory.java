package unnamed;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/** Creates a {@link Cursor} instance. */
public interface CursorFactory {
  /** Create Cursor instance. */
  Cursor createCursor(
      Transaction tx,
      long cursorHandle, 
      BoxStore boxStoreForEntities);
}
