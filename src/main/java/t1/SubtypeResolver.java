package t1;

/**
 * Resolves subtypes; ConfigSnapshot only holds it.
 */
public interface SubtypeResolver {
}
