/*
 * Abstract class that declares nothing itself and only implements StorageClassNames.
 */
package unnamed;

public abstract class AbstractDispatcher implements StorageClassNames {}
