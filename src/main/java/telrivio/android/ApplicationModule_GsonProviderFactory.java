/*
 * Wraps ApplicationModule.gsonProvider, which takes no arguments, as a Factory, so Gson is
 * produced only when get() is called. get() and proxyGsonProvider both call the module and throw
 * NullPointerException if it returns null.
 */
package telrivio.android;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GsonProviderFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_GsonProviderFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.gsonProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_GsonProviderFactory create(ApplicationModule module) {
    return new ApplicationModule_GsonProviderFactory(module);
  }

  public static Gson proxyGsonProvider(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.gsonProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
