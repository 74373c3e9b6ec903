/*
 * Holds five arrays of serialization handlers. Any null argument is replaced by a shared empty
 * array, or by a one-element default serializer array for serializers, so callers can read lengths
 * without null checks.
 */
package mapper;

import w1.ValueInstantiator;

import java.io.Serializable;

import m2.ArrayWrapper;

import w1.AbstractTypeResolver;
import w1.Deserializer;
import w1.KeyDeserializer;
import w1.Serializer;

import y1.DefaultSerializer;

public final class HandlerSet
    implements Serializable
{
    public final static Deserializer[] EMPTY_DESERIALIZERS;
    public final static KeyDeserializer[] EMPTY_KEY_DESERIALIZERS;
    public final static ValueInstantiator[] EMPTY_VALUE_INSTANTIATORS;
    public final static AbstractTypeResolver[] EMPTY_ABSTRACT_TYPE_RESOLVERS;
    public final static Serializer[] DEFAULT_SERIALIZERS;

    public final Deserializer[] deserializers;
    public final Serializer[] serializers;
    public final KeyDeserializer[] keyDeserializers;
    public final ValueInstantiator[] valueInstantiators;
    public final AbstractTypeResolver[] abstractTypeResolvers;

    /**
     * Wraps the key deserializer array in an ArrayWrapper.
     */
    public final ArrayWrapper deserializerFactoryCopy() {
      return new ArrayWrapper<KeyDeserializer>(keyDeserializers);
    }

    /**
     * Wraps the deserializer array, not the serializer array, in an ArrayWrapper.
     */
    public final ArrayWrapper serializerFactoryCopy() {
      return new ArrayWrapper<Deserializer>(deserializers);
    }

    static {
        EMPTY_DESERIALIZERS = new Deserializer[0];
        EMPTY_KEY_DESERIALIZERS = new KeyDeserializer[0];
        EMPTY_VALUE_INSTANTIATORS = new ValueInstantiator[0];
        EMPTY_ABSTRACT_TYPE_RESOLVERS = new AbstractTypeResolver[0];
        // The default holds a single DefaultSerializer, so a null serializer argument still yields
        // one handler rather than none.
        DEFAULT_SERIALIZERS = new Serializer[]{
                new DefaultSerializer() };
    }

    /**
     * Cannot see null, since the constructor substitutes the shared empty array; the result is
     * true only when at least one key deserializer was supplied.
     */
    public final boolean hasKeyDeserializers() {
        return (keyDeserializers.length > 0);
    }

    /**
     * Missing handler arrays are replaced by the shared empty or default ones.
     */
    public HandlerSet(Deserializer[] deser,
            Serializer[] ser,
            KeyDeserializer[] keyDeser,
            ValueInstantiator[] instantiators,
            AbstractTypeResolver[] arrays) {
        // The shared empty arrays are the same instances for every HandlerSet, so a null costs no
        // allocation; an explicitly passed empty array is kept as given.
        deserializers = (deser == null) ? EMPTY_DESERIALIZERS : deser;
        serializers = (ser == null) ? DEFAULT_SERIALIZERS : ser;
        keyDeserializers = (keyDeser == null) ? EMPTY_KEY_DESERIALIZERS
                : keyDeser;
        valueInstantiators = (instantiators == null)
                ? EMPTY_VALUE_INSTANTIATORS
                : instantiators;
        abstractTypeResolvers = (arrays == null) ? EMPTY_ABSTRACT_TYPE_RESOLVERS
                : arrays;
    }
}
