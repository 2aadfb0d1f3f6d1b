package unnamed;

/**
 * Common type of the recording-storage units: the cloud one (CloudStorageApiUnit) and the TF-card
 * one on the camera (LocalStorageApiUnit).
 */
public abstract class StorageApiUnit {
}
