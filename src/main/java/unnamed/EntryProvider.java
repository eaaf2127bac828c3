package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import java.util.Set;

/**
 * Supplies a set of RequestManager items; getItems never returns null.
 */
public interface EntryProvider {

    @NonNull
    Set<RequestManager> getItems();

}
