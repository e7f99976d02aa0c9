/*
 * Creates the RecoveryRepository, which needs only the API service, by calling
 * RepositoryModule.recoveryRepo. get fetches the service from its provider each time it runs,
 * while proxyRecoveryRepo uses a service the caller supplies.
 */
package telrivio.android.model.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class RepositoryModule_RecoveryRepoFactory implements Factory<RecoveryRepository> {
  private final RepositoryModule module;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  public RepositoryModule_RecoveryRepoFactory(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    this.module = module;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
  }

  @Override
  public RecoveryRepository get() {
    // The API service provider is called anew on every get. A null repository from recoveryRepo
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.recoveryRepo(telrivioApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_RecoveryRepoFactory create(RepositoryModule module,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    // Wraps the constructor only; the provider is stored, not called.
    return new RepositoryModule_RecoveryRepoFactory(module, telrivioApiServiceProvider);
  }

  /** Proxies {@link RepositoryModule#recoveryRepo(TelrivioApiService)}. */
  public static RecoveryRepository proxyRecoveryRepo(
      RepositoryModule instance,
      TelrivioApiService telrivioApiService) {
    return Preconditions.checkNotNull(
        instance.recoveryRepo(telrivioApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
