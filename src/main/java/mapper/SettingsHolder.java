package mapper;

import a0.SettingType;

import java.io.Serializable;

public final class SettingsHolder
    implements Serializable
{
    public int version;
    public final EnumCounts counts;

    // loads the SettingType enum together with this class
    static {
        SettingType.values();
    }

    /**
     * Starts at version 2, with one counter slot per CounterType value.
     */
    public SettingsHolder() {
        counts = new EnumCounts();
        version = 2;
    }
}
