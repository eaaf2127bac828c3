package unnamed;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Supplies a set of ProviderEntry items; getItems never returns null.
 */
public interface EntryProvider {

    @NonNull
    Set<ProviderEntry> getItems();

}
