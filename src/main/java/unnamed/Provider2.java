/*
 * Supplies a DataSource on demand through its single getSource method.
 */
package unnamed;

/** Supplier */
public interface Provider2 {
  DataSource getSource();
}
