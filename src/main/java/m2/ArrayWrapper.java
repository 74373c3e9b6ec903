/*
 * Lets a for-each loop walk an array in index order, through a fixed-size list view of that same
 * array.
 */
package m2;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Iterates over an array, in order.
 */
public final class ArrayWrapper<T> implements Iterable<T> {
    private final T[] array;

    public ArrayWrapper(T[] array) {
        this.array = array;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(array).iterator();
    }
}
