/*
 * Creates the SignUpRepository from three dependencies, the API service, SharedPreferences and a
 * Gson instance, by calling RepositoryModule.signRepo. Each get pulls all three from their
 * providers, while proxySignRepo takes them from the caller along with the module instance. Either
 * path throws a NullPointerException rather than return a null repository.
 */
package telrivio.android.model.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class RepositoryModule_SignRepoFactory implements Factory<SignUpRepository> {
  private final RepositoryModule module;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the Gson instance passed as signRepo's third argument.
   */
  private final Provider<Gson> gsonProvider;

  public RepositoryModule_SignRepoFactory(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignUpRepository get() {
    // Arguments are resolved left to right: API service, then SharedPreferences, then Gson. A
    // failure in any provider propagates before signRepo runs.
    return Preconditions.checkNotNull(
        module.signRepo(
            telrivioApiServiceProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling any of them.
   */
  public static RepositoryModule_SignRepoFactory create(
      RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new RepositoryModule_SignRepoFactory(
        module, telrivioApiServiceProvider, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Proxies {@link RepositoryModule#signRepo(TelrivioApiService, SharedPreferences, Gson)}.
   */
  public static SignUpRepository proxySignRepo(
      RepositoryModule instance,
      TelrivioApiService telrivioApiService,
      SharedPreferences sharedPreferences,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.signRepo(telrivioApiService, sharedPreferences, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
