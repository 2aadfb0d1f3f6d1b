/*
 * Returns the processor count that the Java runtime currently reports as available.
 */
package unnamed;

public abstract class CpuCounter {
    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
