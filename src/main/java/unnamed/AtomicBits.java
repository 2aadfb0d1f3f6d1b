package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 原子 Bits
 */
public abstract class AtomicBits {

    /**
     * @param atom 对象
     * @param mask 掩码
     * @return 更新后的值, 若掩码中已有位被设置则返回 0
     */
    public static final int trySetBits(AtomicInteger atom, int mask) {
        // Loops only to retry compareAndSet after another thread changes the value in between.
        while (true) {
            int existing = atom.get();
            // Gives up without writing if any mask bit is already set. A zero mask never gives up
            // here.
            if ((existing & mask) != 0) return 0;
            int newValue = existing | mask;
            if (atom.compareAndSet(existing, newValue)) {
                return newValue;
            }
        }
    }
}
