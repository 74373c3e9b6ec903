package w1;

/**
 * Makes a value's instance; HandlerSet only holds it.
 */
public interface ValueInstantiator {
}
