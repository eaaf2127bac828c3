/*
 * Index-addressed array that grows when a write lands past its end. A read beyond the length
 * returns null. An out-of-range set copies the old contents into a larger array, stores the value,
 * then publishes the new array through the volatile field.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {
   @Nullable
   private volatile AtomicReferenceArray<T> array;

   public GrowableArray(final int size) {
      array = new AtomicReferenceArray(size);
   }

   public final int size() {
      return array.length();
   }

   public final T get(final int index) {
      final AtomicReferenceArray<T> localArray = array;
      T t;
      // Only the upper bound is checked here; a negative index is left for the atomic array to
      // reject.
      if (index < localArray.length()) {
         t = localArray.get(index);
      } else {
         t = null;
      }
      return t;
   }

   public final void set(final int index, @Nullable final T value) {
      final AtomicReferenceArray<T> localArray = array;
      final int length = localArray.length();
      if (index < length) {
         localArray.set(index, value);
      } else {
         // The new length is the larger of index+1 and double the old length. With length 4,
         // set(5) grows it to 8, while set(20) grows it to 21.
         final AtomicReferenceArray<T> newArray = new AtomicReferenceArray(Math.max(index + 1, length * 2));
         for (int i = 0; i < length; i++) {
            newArray.set(i, localArray.get(i));
         }
         newArray.set(index, value);
         array = newArray;
      }
   }
}
