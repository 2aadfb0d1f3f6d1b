/*
 * An action run through a Kotlin Continuation, with a factory that builds one from a scope,
 * dispatcher and callback.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendAction {

    Object runSuspend(Continuation continuation);

    interface Factory {
        SuspendAction create(Scope scope, Dispatcher dispatcher, Callback callback);
    }
}
