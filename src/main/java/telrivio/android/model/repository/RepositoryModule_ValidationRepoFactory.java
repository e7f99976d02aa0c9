/*
 * Creates the ValidationRepository from the API service by calling
 * RepositoryModule.ValidationRepo. get fetches the service on each call, while proxyValidationRepo
 * passes one the caller supplies. Both paths throw instead of returning a null repository.
 */
package telrivio.android.model.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class RepositoryModule_ValidationRepoFactory implements Factory<ValidationRepository> {
  private final RepositoryModule module;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  public RepositoryModule_ValidationRepoFactory(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    this.module = module;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
  }

  @Override
  public ValidationRepository get() {
    // The module method is named ValidationRepo with a leading capital, so renaming it in
    // RepositoryModule means changing both calls in this class. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.ValidationRepo(telrivioApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ValidationRepoFactory create(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    return new RepositoryModule_ValidationRepoFactory(module, telrivioApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#ValidationRepo(TelrivioApiService)}. */
  public static ValidationRepository proxyValidationRepo(
      RepositoryModule instance,
      TelrivioApiService telrivioApiService) {
    return Preconditions.checkNotNull(
        instance.ValidationRepo(telrivioApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
