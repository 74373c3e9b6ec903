package a0;

/**
 * The kinds of setting that SettingsHolder loads with itself; no caller names a constant.
 */
public enum SettingType {
    ;
}
