package w1;

/**
 * Maps an abstract type to a concrete one; HandlerSet only holds it.
 */
public interface AbstractTypeResolver {
}
