package unnamed;

import android.view.autofill.AutofillManager;

public abstract class AutofillCallbacks {

  /** Casts the given object to an {@link AutofillManager.AutofillCallback}. */
  public static AutofillManager.AutofillCallback asAutofillCallback(Object object) {
    // A non-null object of another type throws ClassCastException. Null passes through unchanged.
    return (AutofillManager.AutofillCallback) object;
  }
}
