/*
 * Builds time-ordered UUIDs from the milliseconds shifted left by 16 bits plus ten bytes of state.
 * The state is freshly random for a new millisecond and incremented by one within the same
 * millisecond. All state is static and guarded by one lock, so concurrent calls never interleave
 * their updates. generateNow takes the time from the settable Clock when one is present, otherwise
 * from System.currentTimeMillis.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class UuidGenerator {
   public static final UuidGenerator INSTANCE = new UuidGenerator();
   public static Clock clock;
   public static long lastMillis;
   public static final byte[] randomState;
   public static final Random random;
   public static final Lock lock;

   public final UUID generate(long millis) {
      lock.lock();

      try {
         if (millis == lastMillis) {
            // same millisecond: increment the random state as a big-endian counter
            int carry = 1;
            // Example: a state ending 0x01 0xFF becomes 0x02 0x00; the carry stops once a byte
            // does not wrap, and later iterations then do nothing.
            for(int index = randomState.length - 1; -1 < index; --index) {
               if (carry != 0) {
                  byte value = randomState[index];
                  carry = value == -1 ? 1 : 0;
                  randomState[index] = (byte)(value + 1);
               }
            }

            // A carry left after the first byte means all ten bytes were 0xFF, so no higher value
            // exists within this millisecond.
            if (carry != 0) {
               throw new IllegalStateException("overflow on same millisecond");
            }
         } else {
            lastMillis = millis;
            random.nextBytes(randomState);
         }

         // The top 48 bits take the milliseconds and the next 16 take the first two state bytes;
         // the low half takes bytes 2 through 9. Version and variant bits then overwrite six of
         // those bits.
         return this.buildUuid(this.readShort(randomState, 0) | millis << 16, this.readLong(randomState, 2));
      } finally {
         lock.unlock();
      }
   }

   // sets the version 7 and IETF variant bits
   public final UUID buildUuid(long mostSigBits, long leastSigBits) {
      return new UUID(mostSigBits & -61441L | 28672L, leastSigBits << 2 >>> 2 | Long.MIN_VALUE);
   }

   public final UUID generateNow() {
      Clock currentClock = clock;
      long millis;
      if (currentClock != null) {
         millis = currentClock.currentTimeMillis();
      } else {
         millis = System.currentTimeMillis();
      }

      return this.generateAt(millis);
   }

   public final UUID generateAt(long millis) {
      return this.generate(millis);
   }

   public final void setClock(Clock newClock) {
      clock = newClock;
   }

   public final long readInt(byte[] bytes, int offset) {
      return (long)((bytes[offset] << 24) + ((bytes[offset + 1] & 255) << 16) + ((bytes[offset + 2] & 255) << 8) + (bytes[offset + 3] & 255));
   }

   public final long readLong(byte[] bytes, int offset) {
      return (this.readInt(bytes, offset) << 32) + (this.readInt(bytes, offset + 4) << 32 >>> 32);
   }

   public final long readShort(byte[] bytes, int offset) {
      return (long)(((bytes[offset] & 255) << 8) + (bytes[offset + 1] & 255));
   }

   static {
      // -1 means no time has been seen yet, so the first call draws random state.
      lastMillis = -1L;
      randomState = new byte[10];
      random = new SecureRandom();
      lock = new ReentrantLock();
   }
}
