package l1;

/**
 * Reads the annotations of a type; ConfigSnapshot only holds it.
 */
public interface AnnotationIntrospector {
}
