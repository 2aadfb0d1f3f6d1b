/*
 * Abstract base that marks subclasses as kotlinx coroutines Flow implementations, adding no
 * members.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public abstract class AbstractFlow implements Flow {
}
