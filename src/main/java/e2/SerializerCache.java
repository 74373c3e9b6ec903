package e2;

/**
 * Caches serializers of T; ConfigSnapshot only holds it.
 */
public interface SerializerCache<T> {
}
