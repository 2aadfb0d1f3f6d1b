package unnamed;

/**
 * Ring buffer of decoded PCM bytes between the audio decoder and the player thread.
 */
public class AudioQueue {
    private static final int CAPACITY = 64 * 1024;
    private final byte[] buffer = new byte[CAPACITY];
    private int head;
    private int size;

    public synchronized int available() {
        return size;
    }

    public synchronized int free() {
        return CAPACITY - size;
    }

    /** Appends len bytes; bytes that do not fit are dropped. */
    public synchronized void write(byte[] data, int len) {
        int n = Math.min(len, free());
        for (int i = 0; i < n; i++) {
            buffer[(head + size + i) % CAPACITY] = data[i];
        }
        size += n;
    }

    /** Takes len bytes, or null when fewer are queued. */
    public synchronized byte[] read(int len) {
        if (len <= 0 || len > size) {
            return null;
        }
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = buffer[(head + i) % CAPACITY];
        }
        head = (head + len) % CAPACITY;
        size -= len;
        return out;
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
    }
}
