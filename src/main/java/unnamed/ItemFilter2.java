/*
 * Three separate yes-or-no checks on a Disposable: selection, filter and state.
 */
package unnamed;

public interface ItemFilter2 {
   boolean matchesSelection(Disposable disposable);

   boolean matchesFilter(Disposable disposable);

   boolean matchesState(Disposable disposable);
}
