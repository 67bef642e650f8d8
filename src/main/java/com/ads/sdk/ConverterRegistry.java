/*
 * Picks the most specific converter for a class from a fixed array and memoises the choice in an
 * open-addressing hash table with linear probing. getConverter probes that cache. On a miss it
 * asks selectConverter, which narrows the set through the shrunken registries that without builds.
 * The result is stored in a copy of the table that replaces cache, and the copy doubles when no
 * slot stays free. getPartialConverter narrows the result to ValueConverter for callers of the
 * shared getInstance registry.
 */
package com.ads.sdk;

public class ConverterRegistry {
    private static final String ERROR = "Unable to find best converter for type \"";
    private static final String AND = "\" from remaining set: ";
    public final Converter[] converters;
    public Entry[] cache;

    public ConverterRegistry(Converter[] converters) {
        this.converters = converters;
        this.cache = new Entry[16];
    }

    public Converter getConverter(Class<?> type) throws IllegalStateException {
        Entry[] table = cache;
        int hash, len = table.length;
        Entry cachedEntry = null;

        if (type == null) {
            hash = 0;
        } else {
            // The slot count stays a power of two, so masking with len - 1 picks a slot; e.g.
            // hashCode 37 with 16 slots gives 37 & 15 = 5. A null class always starts at slot 0.
            hash = type.hashCode() & (len - 1);
        }
        while ((cachedEntry = table[hash]) != null) {
            if (cachedEntry.type == type) {
                return cachedEntry.converter;
            }
            ++hash;
            if (hash >= len) {
                hash = 0;
            }
        }

        Converter converter = selectConverter(this, type);
        cachedEntry = new Entry(type, converter);
        // The entry is written into a clone that replaces cache only afterwards; if the clone has
        // no free slot left, its entries are rehashed into twice as many slots.
        table = table.clone();
        table[hash] = cachedEntry;

        for (int i = 0; i < len; ++i) {
            if (table[i] == null) {
                cache = table;
                return converter;
            }
        }

        // 2倍大小
        len <<= 1;
        Entry[] resizedTable = new Entry[len],
                t = table;
        // 将旧缓存转移到新初始化的缓存中
        for (int x = 0; x < t.length; ++x) {
            Entry e = t[x];
            type = e.type;
            if (type == null) {
                hash = 0;
            } else {
                hash = type.hashCode() & (len - 1);
            }

            for (;;) {
                if (resizedTable[hash] == null) {
                    resizedTable[hash] = e;
                    break;
                }
                ++hash;
                if (hash >= len) {
                    hash = 0;
                }
            }
        }

        cache = resizedTable;
        return converter;
    }

    public int getConverterCount() {
        return converters.length;
    }

    /**
     * Returns a new registry without the converter at index and leaves this one unchanged;
     * removed, when given, receives the dropped converter in slot 0.
     */
    public ConverterRegistry without(int index, Converter[] removed) {
        final Converter[] oldList = converters;
        int oldSize = oldList.length;

        if (index >= oldSize) {
            throw new IndexOutOfBoundsException();
        }

        if (removed != null) {
            removed[0] = oldList[index];
        }

        Converter[] newList = new Converter[oldSize - 1];
        for (int i = 0, k = 0; i < oldSize; ++i) {
            if (i == index) {
                // 跳过要删除的元素
                continue;
            }
            newList[k++] = oldList[i];
        }

        return new ConverterRegistry(newList);
    }

    public static Converter selectConverter(ConverterRegistry set, Class<?> key) {
        Converter[] converters = set.converters;
        int size = converters.length;
        int count = size;

        // 移除不支持该类型的转换器
        for (int i = size; --i >= 0; ) {
            Converter converter = converters[i];
            Class<?> type = converter.getType();

            if (type == key) {
                return converter;
            }

            if (type == null || (key != null && !type.isAssignableFrom(key))) {
                set = set.without(i, null);
                converters = set.converters;
                count = size = converters.length;
            }
        }

        if (key == null || count == 0) {
            return null;
        } else if (count == 1) {
            return converters[0];
        }

        // Among survivors, a converter whose type is a supertype of another's is removed and the
        // indexes reset to the shrunken array. E.g. key LinkedHashMap with Object, Map and String
        // converters: String fails the first pass, Object is a supertype of Map, and Map is
        // returned.
        int bestIndex = count, size2 = count;

        // 移除其他转换器类型的父类型
        for (int i = size2; --i >= 0; ) {
            Class<?> type = converters[i].getType();
            int l = bestIndex;

            while (--l >= 0) {
                if (l == i) {
                    continue;
                }

                if (converters[l].getType().isAssignableFrom(type)) {
                    set = set.without(l, null);
                    converters = set.converters;
                    bestIndex = size = converters.length;
                    i = size - 1;
                }
            }
        }

        if (bestIndex == 1) {
            return converters[0];
        }

        // Unrelated types remain, e.g. List and RandomAccess for an ArrayList key, so there is no
        // single best and each one is listed in the exception.
        StringBuilder sb = new StringBuilder();

        sb.append(ERROR);
        sb.append(key.getName());
        sb.append(AND);

        for (int i = 0; i < bestIndex; i++) {
            Converter c = converters[i];
            Class<?> type = c.getType();

            sb.append(c.getClass().getName());
            sb.append('[');
            sb.append(type == null ? null : type.getName());
            sb.append("], ");
        }

        throw new IllegalStateException(sb.toString());
    }

    public static class Entry {
        // 原始键
        public final Class<?> type;
        // 对应转换器
        public final Converter converter;

        public Entry(Class<?> type, Converter converter) {
            this.type = type;
            this.converter = converter;
        }
    }



    /** The registry of partial converters that ResponseData reads other objects through. */
    public static ConverterRegistry instance;

    /**
     * Lazily creates the shared registry with no converters, which resolves every class to null.
     */
    public static synchronized ConverterRegistry getInstance() {
        if (instance == null) {
            instance = new ConverterRegistry(new Converter[0]);
        }
        return instance;
    }

    /**
     * A null object looks up the null key. Any result that is not a ValueConverter, null included,
     * raises IllegalArgumentException.
     */
    public ValueConverter getPartialConverter(Object object) {
        Converter converter = getConverter(object == null ? null : object.getClass());
        if (converter instanceof ValueConverter) {
            return (ValueConverter) converter;
        }
        throw new IllegalArgumentException("No partial converter found for type: "
                + (object == null ? "null" : object.getClass().getName()));
    }

    /** A converter reads one type of object ({@link #getType}). */
    public interface Converter {
        Class<?> getType();
    }
}
