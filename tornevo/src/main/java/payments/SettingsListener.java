package payments;

/** The home that the settings reach through MainHomeFragment.settingsInterface. */
public interface SettingsListener {
}
