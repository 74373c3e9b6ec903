/*
 * Allocates a zeroed int array sized at class load from the number of CounterType constants, so
 * every instance has the same length.
 */
package mapper;

import java.io.Serializable;

import q3.CounterType;

public final class EnumCounts
        implements Serializable
{
    public static final int COUNT;
    
    public final int[] counts;
    
    static {
        COUNT = CounterType.values().length;
    }
    
    // one counter per CounterType value
    public EnumCounts() {
        this.counts = new int[COUNT];
    }
}
