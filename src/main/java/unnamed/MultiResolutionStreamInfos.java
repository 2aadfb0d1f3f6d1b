package unnamed;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

/**
 * Static factory for camera2 MultiResolutionStreamInfo. All three arguments pass to the platform
 * constructor unchanged.
 */
public abstract class MultiResolutionStreamInfos {
    /**
     * Creates a MultiResolutionStreamInfo instance.
     *
     * @param width The stream width.
     * @param height The stream height.
     * @param physicalCameraId The physical camera ID associated with this stream.
     * @return A new instance of MultiResolutionStreamInfo.
     */
    public static MultiResolutionStreamInfo create(int width, int height, String physicalCameraId) {
        return new MultiResolutionStreamInfo(width, height, physicalCameraId);
    }
}
