/*
 * Wraps another data sink and forwards close, flush, timeout and write to it unchanged; subclasses
 * override just the calls they alter. The delegate is fixed at construction and exposed through
 * delegate(). toString shows the subclass's simple name with the delegate in parentheses.
 */
package unnamed;

import java.io.IOException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;

public abstract class DelegatingSink implements DataSink {
    private final DataSink delegate;

    public DelegatingSink(DataSink delegate) {
        // Calling getClass on a null delegate throws NullPointerException at construction, not at
        // the first forwarded call.
        delegate.getClass();

        this.delegate = delegate;
    }

    /**
     * @deprecated moved to val
     */
    @kotlin.Deprecated(level = DeprecationLevel.ERROR, message = "moved to val", replaceWith = @ReplaceWith(expression = "delegate", imports = {}))
    public final DataSink _deprecated_delegate() {
        return this.delegate;
    }

    public void close() throws IOException {
        this.delegate.close();
    }

    public final DataSink delegate() {
        return this.delegate;
    }

    public void flush() throws IOException {
        this.delegate.flush();
    }

    public IoTimeout timeout() {
        return this.delegate.timeout();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        Class type = this.getClass();
        String simpleName = type.getSimpleName();
        // Example: a subclass named Logging wrapping sink S yields "Logging(" followed by S's
        // toString and ")".
        StringBuilder withName = builder.append(simpleName).append('(');
        StringBuilder withDelegate = withName.append(this.delegate).append(')');
        String result = withDelegate.toString();
        return result;
    }

    public void write(ByteQueue source, long byteCount) {
        // The same getClass check rejects a null source before anything reaches the delegate.
        source.getClass();
        this.delegate.write(source, byteCount);
    }
}
