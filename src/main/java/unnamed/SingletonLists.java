/*
 * Builds a one-element List from a single object through ListFactory.create.
 */
package unnamed;

import java.util.List;

public abstract class SingletonLists {
  public static List singletonList(Object obj) {
    return ListFactory.create(new Object[] {obj});
  }
}
