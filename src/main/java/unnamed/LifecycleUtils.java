/*
 * Returns the Lifecycle of a LifecycleRegistryOwner by direct delegation.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public final class LifecycleUtils {

  @NonNull
  public static Lifecycle getLifecycle(LifecycleRegistryOwner owner) {
    // A null owner throws NullPointerException here.
    return owner.getLifecycle();
  }

}
