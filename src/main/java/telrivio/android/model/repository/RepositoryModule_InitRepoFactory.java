/*
 * Creates the InitRepository from the API service and SharedPreferences through
 * RepositoryModule.initRepo. get draws both dependencies from providers on each call, and
 * proxyInitRepo does the same with instances passed in. Both paths reject a null repository with a
 * NullPointerException.
 */
package telrivio.android.model.repository;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class RepositoryModule_InitRepoFactory implements Factory<InitRepository> {
  private final RepositoryModule module;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  /**
   * Source of the SharedPreferences handed to initRepo as its second argument.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoryModule_InitRepoFactory(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public InitRepository get() {
    // The API service is obtained before SharedPreferences, and any exception from either provider
    // surfaces before initRepo runs.
    return Preconditions.checkNotNull(
        module.initRepo(telrivioApiServiceProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor; nothing is resolved until get is called.
   */
  public static RepositoryModule_InitRepoFactory create(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoryModule_InitRepoFactory(
        module, telrivioApiServiceProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link RepositoryModule#initRepo(TelrivioApiService, SharedPreferences)}. */
  public static InitRepository proxyInitRepo(
      RepositoryModule instance,
      TelrivioApiService telrivioApiService,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.initRepo(telrivioApiService, sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
