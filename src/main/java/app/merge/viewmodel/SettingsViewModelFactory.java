/*
 * Hands out a fresh SettingsViewModel on each get(). InstanceHolder supplies one shared factory,
 * created when it is first used.
 */
package app.merge.viewmodel;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Provider {
    public static final class InstanceHolder {
    public static final SettingsViewModelFactory INSTANCE = new SettingsViewModelFactory();
  }

    @Override
    public Object get() {
        return new SettingsViewModel();
    }
}
