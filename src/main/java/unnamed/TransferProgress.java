/*
 * Snapshot of a transfer's byte counts and timing, from which it derives a percentage and a
 * bytes-per-second rate.
 */
package unnamed;

public class TransferProgress implements ProgressInfo {
    public final long initialBytes, transferredBytes, totalBytes, startTime, elapsedMillis;

    public long current;

    public TransferProgress(long initialBytes, long transferredBytes, long totalBytes, long startTime, long elapsedMillis) {
        this.initialBytes = initialBytes;
        this.transferredBytes = transferredBytes;
        this.totalBytes = totalBytes;
        this.startTime = startTime;
        this.elapsedMillis = elapsedMillis;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    @Override
    public int getPercent() {
        // A negative total means unknown and gives -1, and a zero total counts as complete.
        // Otherwise integer division truncates, so 511 of 2048 bytes gives 24.
        if (totalBytes < 0) {
            return -1;
        } else if (totalBytes == 0) {
            return 100;
        } else {
            return (int) (transferredBytes * 100 / totalBytes);
        }
    }

    @Override
    public double getSpeed() {
        // Returns -1 when no time has elapsed; 1,000,000 bytes over 2000 ms gives 500000.0.
        return elapsedMillis <= 0 ? -1 : (transferredBytes * 1000d / elapsedMillis);
    }
}
