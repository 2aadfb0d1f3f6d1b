/*
 * Wraps the ExtensionSessionConfiguration constructor in a static helper that takes an extension
 * type, output list, executor and state callback.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionSession;
import android.hardware.camera2.params.ExtensionSessionConfiguration;
import android.hardware.camera2.params.OutputConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/** Helper for creating {@link ExtensionSessionConfiguration} objects. */
public abstract class ExtensionSessionConfigs {

  /**
   * Creates a {@link ExtensionSessionConfiguration}.
   */
  public static ExtensionSessionConfiguration create(
      int extensionType,
      List<OutputConfiguration> outputs,
      Executor executor,
      CameraExtensionSession.StateCallback callback) {
    // The arguments pass through unchanged, in the constructor's order.
    return new ExtensionSessionConfiguration(extensionType, outputs, executor, callback);
  }
}
