/*
 * Plain JUnit tests, without Robolectric, of three mapper settings types. ConfigSnapshot.withBase
 * copies only when given another base. HandlerSet swaps null arrays for shared constants.
 * SettingsHolder starts at version 2 with a counter per CounterType. Anonymous empty subclasses
 * give distinct instances where only identity matters.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b2.Config;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;
import q3.CounterType;
import t1.BaseConfig;
import w1.Deserializer;
import w1.KeyDeserializer;

public class MapperTest {
    @Test
    public void withBaseCopiesOnlyForAnotherBase() {
        BaseConfig base = new BaseConfig() { };
        Config config = new Config() { };
        // Nulls fill the arguments that no assertion reads.
        ConfigSnapshot snapshot = new ConfigSnapshot(config, base, null, null, null, new SimpleDateFormat(),
                Locale.ENGLISH, TimeZone.getTimeZone("UTC"), null, null, null);
        // The same base gives back the same snapshot, with no copy.
        assertSame(snapshot, snapshot.withBase(base));
        ConfigSnapshot copy = snapshot.withBase(new BaseConfig() { });
        // The copy carries the new base, while every other part is shared by reference, not
        // rebuilt.
        assertNotSame(base, copy.base);
        assertSame(config, copy.config);
        assertSame(snapshot.dateFormat, copy.dateFormat);
        assertSame(snapshot.locale, copy.locale);
        assertSame(snapshot.timeZone, copy.timeZone);
    }

    @Test
    public void handlerSetFillsMissingArraysAndWrapsWhatItsCopiesName() {
        HandlerSet empty = new HandlerSet(null, null, null, null, null);
        // assertSame checks identity: a null array becomes one shared constant, not a fresh empty
        // array, and serializers fall back to a default set rather than an empty one.
        assertSame(HandlerSet.EMPTY_DESERIALIZERS, empty.deserializers);
        assertSame(HandlerSet.DEFAULT_SERIALIZERS, empty.serializers);
        assertSame(HandlerSet.EMPTY_KEY_DESERIALIZERS, empty.keyDeserializers);
        assertSame(HandlerSet.EMPTY_VALUE_INSTANTIATORS, empty.valueInstantiators);
        assertSame(HandlerSet.EMPTY_ABSTRACT_TYPE_RESOLVERS, empty.abstractTypeResolvers);
        assertFalse(empty.hasKeyDeserializers());

        Deserializer[] deserializers = {new Deserializer() { }};
        KeyDeserializer[] keys = {new KeyDeserializer() { }, new KeyDeserializer() { }};
        HandlerSet given = new HandlerSet(deserializers, null, keys, null, null);
        // A given array is kept as it is, not copied.
        assertSame(keys, given.keyDeserializers);
        assertTrue(given.hasKeyDeserializers());
        // Per these assertions, deserializerFactoryCopy iterates the key deserializers and
        // serializerFactoryCopy iterates the deserializers, each in array order.
        assertEquals(List.of(keys), list(given.deserializerFactoryCopy()));
        assertEquals(List.of(deserializers), list(given.serializerFactoryCopy()));
    }

    @Test
    public void settingsStartAtVersionTwoWithACounterPerType() {
        SettingsHolder holder = new SettingsHolder();
        assertEquals(2, holder.version);
        assertEquals(CounterType.values().length, holder.counts.counts.length);
    }

    /**
     * Collects an Iterable in order so it can be compared with List.equals.
     */
    private static List<Object> list(Iterable<?> items) {
        List<Object> list = new ArrayList<>();
        items.forEach(list::add);
        return list;
    }
}
