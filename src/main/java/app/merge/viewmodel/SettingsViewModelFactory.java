package app.merge.viewmodel;

public final class SettingsViewModelFactory implements x.a.a {
    /**
     * Holder idiom: the JVM builds the single instance once, on first access.
     */
    public static final class SettingsViewModelHolder {
    public static final SettingsViewModelFactory instance = new SettingsViewModelFactory();
  }

    @Override
    public Object get() {
        return new SettingsViewModel();
    }
}
