/*
 * Holds eleven configuration components, each in a final field, as one serializable value.
 * withBase derives a variant that differs only in its base, reusing every other component.
 */
package mapper;

import b2.Config;
import b2.FeatureSet;

import e2.ContextAttributes;
import e2.SerializerCache;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

import l1.AnnotationIntrospector;

import l2.ClassIntrospector;

import t1.BaseConfig;
import t1.SubtypeResolver;

/**
 * Immutable set of shared settings; copies are made when a single value changes.
 */
public final class ConfigSnapshot
    implements Serializable
{
    /**
     * A UTC zone shared by all users of the class, looked up once at class load.
     */
    public final static TimeZone DEFAULT_TIMEZONE = TimeZone.getTimeZone("UTC");
    public final Config config;
    public final BaseConfig base;
    public final SubtypeResolver subtypeResolver;
    public final ClassIntrospector classIntrospector;
    public final SerializerCache<?> serializerCache;
    public final DateFormat dateFormat;
    public final Locale locale;
    public final TimeZone timeZone;
    public final AnnotationIntrospector annotationIntrospector;
    public final ContextAttributes contextAttributes;
    public final FeatureSet.Defaults featureDefaults;

    /**
     * Stores every argument as given, with no null checks.
     */
    public ConfigSnapshot(Config config, BaseConfig base,
            SubtypeResolver subtypeResolver, ClassIntrospector classIntrospector,
            SerializerCache serializerCache,
            DateFormat dateFormat, Locale locale, TimeZone timeZone,
            AnnotationIntrospector annotationIntrospector,
            ContextAttributes contextAttributes, FeatureSet.Defaults featureDefaults)
    {
        // These are plain assignments: arguments are stored as references, so later mutation of a
        // passed DateFormat is visible through every snapshot holding it.
        this.config = config;
        this.base = base;
        this.subtypeResolver = subtypeResolver;
        this.classIntrospector = classIntrospector;
        this.serializerCache = serializerCache;
        this.dateFormat = dateFormat;
        this.locale = locale;
        this.timeZone = timeZone;
        this.annotationIntrospector = annotationIntrospector;
        this.contextAttributes = contextAttributes;
        this.featureDefaults = featureDefaults;
    }

    public final ConfigSnapshot withBase(BaseConfig base) {
        // The base is compared by reference, not by equals. Passing the current base returns this
        // with no allocation, while an equal but distinct base still creates a copy.
        if (this.base == base) {
            return this;
        }
        // All other fields carry over by reference, so the copy shares the same component objects
        // as this snapshot.
        return new ConfigSnapshot(config, base, subtypeResolver, classIntrospector, serializerCache,
                dateFormat, locale, timeZone, annotationIntrospector, contextAttributes, featureDefaults);
    }
}
