/*
 * Holds mutable state for one task, identified by taskId and a content callback that takes a
 * NativeAd and an Integer. Every field is public and also exposed through plain getters and
 * setters, with no checks or side effects between them. The constructor sets slot to -1 and order
 * to Integer.MAX_VALUE and creates the lock object. Other ints start at 0, booleans at false, and
 * nativeAd at null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskContext {

    public static final Companion Companion = new Companion(null);

    public int depth;
    public final long taskId;
    public boolean delivered;
    public int phase;
    public boolean disposed;
    public NativeAd nativeAd;

    public int order;

    public int slot;
    /**
     * Created once per instance and only handed out by getLock; nothing in this class synchronizes
     * on it.
     */
    public final Object lock;

    public long timestamp;
    public boolean visible;
    public int index;

    public Function2<? super NativeAd, ? super Integer, Unit> content;

    public TaskContext(long taskId, Function2<? super NativeAd, ? super Integer, Unit> content) {
        super();
        this.taskId = taskId;
        this.content = content;
        StringBuilder builder = new StringBuilder();
        builder.append("TaskContext@").append(this.hashCode()).append("() CREATED!");
        // slot starts at -1 and order at Integer.MAX_VALUE, so neither begins at 0 like the other
        // int fields.
        this.slot = -1;
        this.lock = new Object();
        this.order = Integer.MAX_VALUE;
    }

    /**
     * Unchecked cast from the wildcard type to the exact Function2 type; it may return null if
     * content is null.
     */
    public final Function2<NativeAd, Integer, Unit> getContent() {
        return (Function2<NativeAd, Integer, Unit>) this.content;
    }

    public final boolean isDelivered() {
        return this.delivered;
    }

    public final int getPhase() {
        return this.phase;
    }

    public final boolean isDisposed() {
        return this.disposed;
    }

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public final int getOrder() {
        return this.order;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final Object getLock() {
        return this.lock;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final int getIndex() {
        return this.index;
    }

    public final long getTaskId() {
        return this.taskId;
    }

    /**
     * Since hashCode and equals depend on content, replacing it while this object is held in a
     * hash-based collection changes its hash.
     */
    public final void setContent(Function2<? super NativeAd, ? super Integer, Unit> content) {
        this.content = content;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public final void setPhase(int phase) {
        this.phase = phase;
    }

    public final void setDisposed(boolean disposed) {
        this.disposed = disposed;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.toString();
    }

    /**
     * Only taskId and content are compared, with content going through Intrinsics.areEqual. Depth, phase, slot,
     * timestamp, visibility and index play no part.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskContext)) {
            return false;
        } else {
            TaskContext that = (TaskContext) other;
            if (this.taskId != that.taskId) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.content, that.content)) {
                    return false;
                }
                return true;
            }
        }
    }

    public int hashCode() {
        // Example: taskId 1 with null content gives Long.hashCode(1) = 1, times 31 = 31, plus 0 =
        // 31.
        int result = Long.hashCode(this.taskId) * 31;
        Function2<? super NativeAd, ? super Integer, Unit> callback = this.content;
        return result + (callback == null ? 0 : callback.hashCode());
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Only delegates to the no-argument constructor; the static Companion field is created
         * through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
