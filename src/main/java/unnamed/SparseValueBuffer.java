/*
 * Keeps values under non-decreasing int keys and answers lookups with the entry whose key range
 * covers the requested key. Every value that leaves the buffer, whether overwritten, discarded or
 * flushed, goes to the consumer. A cursor remembers the last lookup position, so nearby lookups
 * step only a few entries.
 */
package unnamed;

import android.util.SparseArray;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Consumer;

public final class SparseValueBuffer<V> {
   public final Consumer<V> consumer;
   /**
    * A value of -1 means reset; otherwise it is the array position of the last lookup.
    */
   public int index;
   public final SparseArray<V> values;

   public SparseValueBuffer(Consumer<V> consumer) {
      this.values = new SparseArray<>();
      this.consumer = consumer;
      this.index = -1;
   }

   public void put(int key, V value) {
      // The first put after a reset requires an empty buffer.
      if(this.index == -1) {
         boolean empty;
         if(this.values.size() == 0) {
            empty = true;
         } else {
            empty = false;
         }

         Assertions.checkState(empty);
         this.index = 0;
      }

      if(this.values.size() > 0) {
         int lastKey = this.values.keyAt(this.values.size() - 1);
         boolean ordered;
         if(key >= lastKey) {
            ordered = true;
         } else {
            ordered = false;
         }

         // Keys must not decrease. A repeated last key hands the old last value to the consumer,
         // and append then replaces it.
         Assertions.checkArgument(ordered);
         if(lastKey == key) {
            Consumer<V> callback = this.consumer;
            SparseArray<V> entries = this.values;
            callback.accept(entries.valueAt(entries.size() - 1));
         }
      }

      this.values.append(key, value);
   }

   public void flush() {
      for(int i = 0; i < this.values.size(); ++i) {
         this.consumer.accept(this.values.valueAt(i));
      }

      this.index = -1;
      this.values.clear();
   }

   public void discardAfter(int key) {
      // Walks back from the end and removes entries whose key is above the given key; for keys 0,
      // 10 and 20, discardAfter(10) removes only 20.
      for(int i = this.values.size() - 1; i >= 0 && key < this.values.keyAt(i); --i) {
         this.consumer.accept(this.values.valueAt(i));
         this.values.removeAt(i);
      }

      int newIndex;
      if(this.values.size() > 0) {
         newIndex = this.index;
         int size = this.values.size();
         // Keeps the cursor within the entries that remain.
         newIndex = Math.min(newIndex, size - 1);
      } else {
         newIndex = -1;
      }

      this.index = newIndex;
   }

   /**
    * Removes the leading entries made obsolete by the key but keeps the entry that covers it; for
    * keys 0, 10 and 20, discardBefore(15) removes only 0. The last entry is never removed.
    */
   public void discardBefore(int key) {
      // Each removal shifts entries left, so the next one to check is at i again.
      for(int i = 0; i < this.values.size() - 1 && key >= this.values.keyAt(i + 1);) {
         this.consumer.accept(this.values.valueAt(i));
         this.values.removeAt(i);
         // The cursor moves down with the entries.
         int currentIndex = this.index;
         if(currentIndex > 0) {
            this.index = currentIndex - 1;
         }
      }

   }

   public V get(int key) {
      if(this.index == -1) {
         this.index = 0;
      }

      int previous;
      // Steps the cursor back, then forward, to the last entry whose key is no greater than the
      // requested key. For keys 0, 10 and 20, get(15) lands on 10, and get(-5) stops at the first
      // entry.
      while(this.index > 0 && key < this.values.keyAt(this.index)) {
         previous = this.index;
         this.index = previous - 1;
      }

      for(; this.index < this.values.size() - 1 && key >= this.values.keyAt(this.index + 1); ++this.index) {
         ;
      }

      return this.values.valueAt(this.index);
   }

   /**
    * Returns the value with the highest key.
    */
   public V last() {
      SparseArray<V> entries = this.values;
      return entries.valueAt(entries.size() - 1);
   }

   public boolean isEmpty() {
      boolean empty;
      if(this.values.size() == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }
}
