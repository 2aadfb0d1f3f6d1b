/*
 * Hash map from long keys to object values, using separate chaining. get and put hash a key by
 * XORing its high and low 32-bit halves, clearing the sign bit and taking the remainder by
 * capacity. put updates an existing node in place or prepends a new one, and doubles the bucket
 * array once count passes threshold. keys and size read count, which only put changes.
 */
package unnamed;

public class LongHashMap {
    public volatile int count;
    public Node[] buckets;
    public int capacity;
    public int threshold;

    public LongHashMap() {
        this(16);
    }

    public LongHashMap(int initialCapacity) {
        capacity = initialCapacity;
        // Threshold is four thirds of capacity, so chains average more than one node before a
        // resize: 16 gives 21. A capacity of 0 makes every index computation divide by zero.
        threshold = (capacity * 4) / 3;
        buckets = new Node[capacity];
    }

    public Object get(long key) {
        // For key 0x100000002 the halves XOR to 3, which lands in bucket 3 of 16.
        int index = (((int) (key >>> 32) ^ (int) key) & 0x7fffffff) % capacity;
        Node node = buckets[index];
        while (node != null) {
            if (node.key == key) {
                return node.value;
            }
            node = node.next;
        }
        return null;
    }

    public long[] keys() {
        // The array is sized from count, so keys returns exactly one slot per stored node.
        long[] result = new long[count];
        int i = 0;
        for (Node node : buckets) {
            while (node != null) {
                result[i] = node.key;
                node = node.next;
                i++;
            }
        }
        return result;
    }

    public Object put(long key, Object value) {
        int index = (((int) (key >>> 32) ^ (int) key) & 0x7fffffff) % this.capacity;
        Node head = buckets[index];
        for (Node node = head; node != null; node = node.next) {
            if (node.key == key) {
                Object previous = node.value;
                node.value = value;
                return previous;
            }
        }
        buckets[index] = new Node(key, value, head);
        this.count++;
        // With capacity 16, the 22nd distinct key pushes count to 22 > 21, which resizes to 32
        // with threshold 42.
        if (this.count > this.threshold) {
            resize(this.capacity * 2);
        }
        return null;
    }

    public void resize(int newCapacity) {
        Node[] newBuckets = new Node[newCapacity];
        for (Node node : buckets) {
            while (node != null) {
                long key = node.key;
                int index = (((int) key ^ (int) (key >>> 32)) & 0x7fffffff) % newCapacity;
                Node next = node.next;
                // Existing nodes are relinked rather than copied, so each moved chain ends up in
                // reverse order.
                node.next = newBuckets[index];
                newBuckets[index] = node;
                node = next;
            }
        }
        buckets = newBuckets;
        this.capacity = newCapacity;
        this.threshold = newCapacity * 4 / 3;
    }

    public int size() {
        return count;
    }

    public static final class Node {
        public final long key;
        public Object value;
        public Node next;

        public Node(long key, Object value, Node next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
