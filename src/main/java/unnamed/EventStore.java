/*
 * Storage contract for transport events, meant for worker threads. persist stores an event under a
 * transport context and may return null. Batches are loaded per context and then either marked
 * sent or deleted. Next-call times are recorded and read per context. The store is Closeable and
 * is released with close.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.Closeable;

@WorkerThread
public interface EventStore extends Closeable {
   @Nullable
   PersistedEvent persist(TransportContext transportContext, EventInternal event);

   void recordNextCallTime(TransportContext transportContext, long timestamp);

   void markSent(Iterable<PersistedEvent> events);

   int countEvents();

   long nextCallTime(TransportContext transportContext);

   Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

   Iterable<TransportContext> loadTransportContexts();

   boolean hasEvents(TransportContext transportContext);

   void deleteEvents(Iterable<PersistedEvent> events);
}
