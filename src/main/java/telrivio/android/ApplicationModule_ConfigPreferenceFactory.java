/*
 * Adapts ApplicationModule.configPreference to the Factory interface, so SharedPreferences are
 * requested only when needed. get() takes the Context from its provider at call time, not at
 * construction. proxyConfigPreference makes the same module call with a Context already in hand.
 * Both paths turn a null from the module method into a NullPointerException.
 */
package telrivio.android;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ConfigPreferenceFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ConfigPreferenceFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.configPreference(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ConfigPreferenceFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ConfigPreferenceFactory(module, contextProvider);
  }

  public static SharedPreferences proxyConfigPreference(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.configPreference(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
