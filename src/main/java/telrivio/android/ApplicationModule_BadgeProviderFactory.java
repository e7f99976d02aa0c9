/*
 * Exposes ApplicationModule.badgeProvider as a Factory: get() takes a Context and a
 * TelrivioApiService from their providers at call time and passes them to the module. create
 * builds the factory that DaggerApplicationComponent wires in. proxyBadgeProvider calls the same
 * module method for callers that already hold both arguments. Both paths turn a null result into a
 * NullPointerException with the message shown.
 */
package telrivio.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

/**
 * Supplies the BadgeUtil binding by calling ApplicationModule.badgeProvider with a Context and a
 * TelrivioApiService drawn from the given providers.
 */
public final class ApplicationModule_BadgeProviderFactory implements Factory<BadgeUtil> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  public ApplicationModule_BadgeProviderFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
  }

  /**
   * This factory does not cache; each call reads both providers again and calls the module again.
   * DaggerApplicationComponent wraps it in DoubleCheck, so there the module method runs at most
   * once per component.
   */
  @Override
  public BadgeUtil get() {
    return Preconditions.checkNotNull(
        module.badgeProvider(contextProvider.get(), telrivioApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_BadgeProviderFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<TelrivioApiService> telrivioApiServiceProvider) {
    return new ApplicationModule_BadgeProviderFactory(module, contextProvider, telrivioApiServiceProvider);
  }

  public static BadgeUtil proxyBadgeProvider(ApplicationModule instance, Context context, TelrivioApiService telrivioApiService) {
    return Preconditions.checkNotNull(
        instance.badgeProvider(context, telrivioApiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
