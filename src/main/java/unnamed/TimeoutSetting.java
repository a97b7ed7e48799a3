/*
 * Holds a duration value and an enabled flag, both fixed at construction.
 */
package unnamed;

public final class TimeoutSetting extends SettingBase {
    public final long durationMillis;
    public final boolean enabled;

    public TimeoutSetting(long durationMillis, boolean enabled) {
        this.durationMillis = durationMillis;
        this.enabled = enabled;
    }
}
