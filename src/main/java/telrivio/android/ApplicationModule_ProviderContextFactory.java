/*
 * Turns ApplicationModule.providerContext into a Factory<Context>. get() asks the module on every
 * call, and the proxy method does the same for a given module instance. Either path throws
 * NullPointerException when the module yields null. Any caching happens only where the factory is
 * wrapped, not here.
 */
package telrivio.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProviderContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProviderContextFactory(module);
  }

  public static Context proxyProviderContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
