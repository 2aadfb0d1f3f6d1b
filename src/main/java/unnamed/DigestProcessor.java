/*
 * Contract for processing a digest into a buffer, returning an int, and for wiping buffers.
 */
package unnamed;

public interface DigestProcessor
{
    public int processDigest(byte[] digest, byte[] buffer, boolean isTagged);
    public void wipe(byte[] buffer);
}
