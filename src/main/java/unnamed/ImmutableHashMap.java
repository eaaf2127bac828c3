/*
 * Immutable map that stores keys and values interleaved in one array: the key of entry i is at 2i
 * and its value at 2i+1. An int open-addressing table maps hash slots to key positions. create
 * picks the shared empty instance, a table-free single entry, or builds the table, and lookup
 * probes it linearly. The key set, values and entry set are views over the same array through
 * AlternatingList, KeySet and EntrySet, so none of them copies the entries.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ImmutableHashMap<K, V> extends BaseImmutableMap<K, V> {
   /**
    * Each slot holds the array index of a key, or -1 when empty; null when entryCount is 0 or 1.
    */
   public final transient int[] hashTable;
   public final transient Object[] keyValues;
   public final transient int entryCount;
   /**
    * Shared instance for size 0; with size 0 and a null table, lookup returns null.
    */
   public static final BaseImmutableMap<Object, Object> EMPTY = new ImmutableHashMap<>(null, new Object[0], 0);

   public static <K, V> ImmutableHashMap<K, V> create(int size, Object[] keyValues) {
      if(size == 0) {
         return (ImmutableHashMap)EMPTY;
      } else if(size == 1) {
         // A single entry is only validated; lookup compares its key directly.
         EntryChecks.checkEntry(keyValues[0], keyValues[1]);
         return new ImmutableHashMap<>(null, keyValues, 1);
      } else {
         // size must not exceed the pairs the array holds: a length-6 array allows a size up to 3,
         // and slots past the last pair are ignored.
         Preconditions.checkPositionIndex(size, keyValues.length >> 1);
         int[] hashTable = buildHashTable(keyValues, size, BaseImmutableSet.chooseTableSize(size), 0);
         return new ImmutableHashMap<>(hashTable, keyValues, size);
      }
   }

   public ImmutableHashMap(int[] hashTable, Object[] keyValues, int entryCount) {
      this.hashTable = hashTable;
      this.keyValues = keyValues;
      this.entryCount = entryCount;
   }

   /**
    * keyOffset is the position of the key within each pair, and key index ^ 1 gives its partner:
    * with offset 0, a key at 4 gives its value at 5; with offset 1, a key at 5 gives its value at
    * 4.
    */
   public static Object lookup(@NullableDecl int[] hashTable, @NullableDecl Object[] keyValues, int size, int keyOffset, @NullableDecl Object key) {
      if(key == null) {
         return null;
      } else if(size == 1) {
         return keyValues[keyOffset].equals(key)?keyValues[keyOffset ^ 1]:null;
      } else if(hashTable == null) {
         return null;
      } else {
         // Masking replaces modulo, which needs a power-of-two table length; probing steps to the
         // next slot and wraps, ending at an equal key or the first empty slot.
         int mask = hashTable.length - 1;
         int i = Hashing.smear(key.hashCode());

         // open addressing with linear probing
         while(true) {
            i &= mask;
            int index = hashTable[i];
            if(index == -1) {
               return null;
            }

            if(keyValues[index].equals(key)) {
               return keyValues[index ^ 1];
            }

            ++i;
         }
      }
   }

   /**
    * Inserts each pair's key index into a fresh table after checking the entry with EntryChecks,
    * and throws IllegalArgumentException naming both entries when a key equals one already placed.
    * For size 1 it only checks the entry and returns null.
    */
   public static int[] buildHashTable(Object[] keyValues, int size, int hashTableSize, int keyOffset) {
      if(size == 1) {
         EntryChecks.checkEntry(keyValues[keyOffset], keyValues[keyOffset ^ 1]);
         return null;
      } else {
         int mask = hashTableSize - 1;
         int[] hashTable = new int[hashTableSize];
         Arrays.fill(hashTable, -1);
         int i = 0;

         while(i < size) {
            int keyIndex = i * 2;
            // This key index is what the table stores, so lookup can read the key and, through ^
            // 1, its value.
            int entryKeyIndex = keyIndex + keyOffset;
            Object key = keyValues[entryKeyIndex];
            Object value = keyValues[keyIndex + (keyOffset ^ 1)];
            EntryChecks.checkEntry(key, value);
            int index = Hashing.smear(key.hashCode());

            while(true) {
               index &= mask;
               int existing = hashTable[index];
               if(existing == -1) {
                  hashTable[index] = entryKeyIndex;
                  ++i;
                  break;
               }

               if(keyValues[existing].equals(key)) {
                  throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value + " and " + keyValues[existing] + "=" + keyValues[existing ^ 1]);
               }

               ++index;
            }
         }

         return hashTable;
      }
   }

   @Override
   @NullableDecl
   public V get(@NullableDecl Object key) {
      return (V) lookup(this.hashTable, this.keyValues, this.entryCount, 0, key);
   }

   @Override
   public BaseImmutableSet<Map.Entry<K, V>> createEntrySet() {
      return new EntrySet<>(this, this.keyValues, 0, this.entryCount);
   }

   @Override
   public BaseImmutableSet<K> createKeySet() {
      // Keys are the even positions; KeySet answers contains through map lookup.
      return new KeySet(this, new AlternatingList(this.keyValues, 0, this.entryCount));
   }

   @Override
   public BaseImmutableCollection<V> createValues() {
      // Offset 1 selects the odd positions, the values, in entry order.
      return (BaseImmutableCollection<V>) new AlternatingList(this.keyValues, 1, this.entryCount);
   }

   @Override
   public int size() {
      return this.entryCount;
   }

   @Override
   public boolean isPartialView() {
      return false;
   }

   /**
    * Read-only list of every second array element starting at offset: get(i) is keyValues[2i +
    * offset], so entry 2 maps to position 4 for keys and 5 for values.
    */
   public static final class AlternatingList extends BaseImmutableList<Object> {
      public final transient Object[] keyValues;
      public final transient int offset;
      public final transient int entryCount;

      public AlternatingList(Object[] keyValues, int offset, int entryCount) {
         this.keyValues = keyValues;
         this.offset = offset;
         this.entryCount = entryCount;
      }

      @Override
      public Object get(int index) {
         Preconditions.checkElementIndex(index, this.entryCount);
         return this.keyValues[index * 2 + this.offset];
      }

      @Override
      public int size() {
         return this.entryCount;
      }

      @Override
      public boolean isPartialView() {
         return true;
      }
   }

   public static final class KeySet<K> extends BaseImmutableSet<K> {
      public final transient BaseImmutableMap<K, ?> map;
      public final transient BaseImmutableList<K> keys;

      public KeySet(BaseImmutableMap<K, ?> map, BaseImmutableList<K> keys) {
         this.map = map;
         this.keys = keys;
      }

      @Override
      public UnmodifiableIterator<K> iterator() {
         return asList().iterator();
      }

      @Override
      public BaseImmutableList<K> asList() {
         return this.keys;
      }

      @Override
      public boolean contains(@NullableDecl Object object) {
         // Membership is decided by map.get returning non-null, not by scanning the keys.
         return this.map.get(object) != null;
      }

      @Override
      public int copyIntoArray(Object[] target, int offset) {
         return this.asList().copyIntoArray(target, offset);
      }

      @Override
      public int size() {
         return this.map.size();
      }

      @Override
      public boolean isPartialView() {
         return true;
      }
   }

   public static class EntrySet<K, V> extends BaseImmutableSet<Map.Entry<K, V>> {
      public final transient BaseImmutableMap<K, V> map;
      public final transient Object[] keyValues;
      public final transient int offset;
      public final transient int entryCount;

      public EntrySet(BaseImmutableMap<K, V> map, Object[] keyValues, int offset, int entryCount) {
         this.map = map;
         this.keyValues = keyValues;
         this.offset = offset;
         this.entryCount = entryCount;
      }

      @Override
      public UnmodifiableIterator<Map.Entry<K, V>> iterator() {
         return asList().iterator();
      }

      @Override
      public BaseImmutableList<Map.Entry<K, V>> createAsList() {
         // Each get builds a new SimpleImmutableEntry, with offset choosing which half of the pair
         // is the key.
         return new BaseImmutableList<Map.Entry<K, V>>() {
            @Override
            public Map.Entry<K, V> get(int index) {
               Preconditions.checkElementIndex(index, EntrySet.this.entryCount);
               int keyIndex = index * 2;
               Object key = EntrySet.this.keyValues[keyIndex + EntrySet.this.offset];
               Object value = EntrySet.this.keyValues[keyIndex + (EntrySet.this.offset ^ 1)];
               return new AbstractMap.SimpleImmutableEntry(key, value);
            }

            @Override
            public boolean isPartialView() {
               return true;
            }

            @Override
            public int size() {
               return EntrySet.this.entryCount;
            }
         };
      }

      @Override
      public boolean isPartialView() {
         return true;
      }

      @Override
      public int copyIntoArray(Object[] target, int offset) {
         return this.asList().copyIntoArray(target, offset);
      }

      @Override
      public int size() {
         return this.entryCount;
      }

      @Override
      public boolean contains(Object object) {
         if(object instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry)object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key, so an entry with a null value never matches.
            return value != null && value.equals(this.map.get(key));
         } else {
            return false;
         }
      }
   }
}
