/*
 * Final holder for one Kotlin Function3, fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class Function3Holder {
    public final Function3 function;

    public Function3Holder(Function3 function) {
        super();
        this.function = function;
    }
}
