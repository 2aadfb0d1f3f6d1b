/*
 * Declares a progress controller that sets progress by index or fraction, resets, resolves a
 * Resource from a DigestWritable with or without a given Resource, and accepts listeners that
 * receive Resource values.
 */
package unnamed;

public interface Controller {

    public void setProgressIndex(int i);
    public void reset();

    public Resource resolveWith(DigestWritable d, Resource resource);

    public void setProgress(float number);

    public void addListener(Listener listener);

    public interface Listener {
        void onValue(Resource resource);
    }

    public Resource resolve(DigestWritable d);
}
