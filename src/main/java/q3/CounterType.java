package q3;

/**
 * What EnumCounts keeps one counter for; no caller names a constant.
 */
public enum CounterType {
    ;
}
