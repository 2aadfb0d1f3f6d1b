/*
 * Builds a Callback from the given Context through its Builder, setting nothing else.
 */
package unnamed;

import android.content.Context;

public abstract class ContextFactory {
   public static final Callback createDefault(Context context) {
      return (new Callback.Builder(context)).build();
   }
}
