/*
 * Callback receiving four boolean flags together in a single onFlags call.
 */
package unnamed;

public interface FlagListener {
  void onFlags(
      boolean domNodesImplementedPromise,
      boolean innerHTMLImplementedPromise,
      boolean outerHTMLImplementedPromise,
      boolean xmlImplementedPromises);
}
