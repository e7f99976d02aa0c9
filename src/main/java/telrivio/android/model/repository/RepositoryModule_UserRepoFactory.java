/*
 * Creates the UserRepository from SharedPreferences and Gson through RepositoryModule.userRepo;
 * unlike the other repository factories here, it takes no API service. get resolves both providers
 * on each call, and proxyUserRepo uses caller-supplied instances. A null result is rejected on
 * both paths.
 */
package telrivio.android.model.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_UserRepoFactory implements Factory<UserRepository> {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public RepositoryModule_UserRepoFactory(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    // SharedPreferences is fetched before Gson. If userRepo returns null, checkNotNull throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.userRepo(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_UserRepoFactory create(
      RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    // Only forwards to the constructor; providers are not called here.
    return new RepositoryModule_UserRepoFactory(module, sharedPreferencesProvider, gsonProvider);
  }

  /**
   * Proxies {@link RepositoryModule#userRepo(SharedPreferences, Gson)}.
   */
  public static UserRepository proxyUserRepo(
      RepositoryModule instance,
      SharedPreferences sharedPreferences,
      Gson gson) {
    return Preconditions.checkNotNull(
        instance.userRepo(sharedPreferences, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
