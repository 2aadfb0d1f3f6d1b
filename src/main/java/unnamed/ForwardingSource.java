/*
 * Wraps another SuffixList and hands timeout, read and close straight to it, so a subclass can
 * override only the calls it needs to change.
 */
package unnamed;

import java.io.IOException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

/** A {@link SuffixList} which forwards all calls to another one. */
public abstract class ForwardingSource implements SuffixList {
	private final SuffixList delegate;

	public ForwardingSource(SuffixList delegate) {
		this.delegate = delegate;
	}

	/**
	 * Returns the same object as delegate(); the error-level Kotlin deprecation sends Kotlin
	 * callers to the property form instead.
	 */
	@kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "moved to val", replaceWith = @ReplaceWith(expression = "delegate", imports = {}))
	public final SuffixList _deprecated_delegate() {
		return delegate;
	}

	public final SuffixList delegate() {
		return delegate;
	}

	@Override public TimeoutPolicy timeout() {
		return delegate.timeout();
	}

	/**
	 * Returns whatever the delegate returns, including its end-of-data result, and never touches
	 * the sink itself.
	 */
	@Override public long read(SinkBuffer sink, long byteCount) {
		return delegate.read(sink, byteCount);
	}

	@Override
	public void close() throws IOException {
		delegate.close();
	}

	@Override
	public String toString() {
		// Uses the runtime class's simple name, so an anonymous subclass prints an empty name
		// before the parenthesis.
		return (getClass().getSimpleName() + '(' + delegate + ')');
	}
}
