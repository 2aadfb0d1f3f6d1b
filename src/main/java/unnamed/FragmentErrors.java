/*
 * Always throws Fragment.InstantiationException with cause e; className and reason are joined with
 * no separator.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentErrors {

    public static void throwInstantiationException(Object className, Object reason, Exception e) {
        throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + reason, e);
    }
}
