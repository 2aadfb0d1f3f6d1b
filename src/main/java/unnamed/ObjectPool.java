/*
 * Contract for a pool of holder objects keyed by int view type, where retrieval takes the expected
 * holder class.
 */
package unnamed;

public interface ObjectPool {
    public void remove(int viewType);

    public void clear();

    public Object get(int viewType, Class<?> viewHolderClass);

    public Object getOrNull(int viewType, Class<?> viewHolderClass);

    public void put(Object viewHolder);
}
