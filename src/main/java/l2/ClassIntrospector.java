package l2;

/**
 * Looks into a class; ConfigSnapshot only holds it.
 */
public interface ClassIntrospector {
}
