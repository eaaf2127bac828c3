package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded resource and the state of its load.
 *
 * @param <R> The type of resource this target displays.
 */
public interface ResourceTarget<R> extends LifecycleListener {

    /**
     * Called when a load begins; the placeholder may be null.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Called when the load fails; the error drawable may be null.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * @param resource The loaded resource.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /**
     * Called when the load is cleared; the placeholder may be null.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    @Nullable
    Request getRequest();

    /**
     * Stores the request that getRequest later returns.
     */
    void setRequest(@Nullable Request request);

    void removeSizeCallback(@NonNull SizeReadyCallback callback);

    void addSizeCallback(@NonNull SizeReadyCallback callback);
}
