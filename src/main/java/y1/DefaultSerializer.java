package y1;

import w1.Serializer;

/**
 * The serializer that HandlerSet shares among the sets built without any.
 */
public final class DefaultSerializer implements Serializer {
}
