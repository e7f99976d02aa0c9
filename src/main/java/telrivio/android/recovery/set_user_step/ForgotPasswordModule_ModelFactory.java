/*
 * Produces ForgotPasswordMVP.Model by handing the recovery repository from its provider to
 * ForgotPasswordModule.model. get and proxyModel both reject a null result by throwing a
 * NullPointerException. The difference is that proxyModel takes the repository directly instead of
 * a provider.
 */
package telrivio.android.recovery.set_user_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.RecoveryRepository;

public final class ForgotPasswordModule_ModelFactory implements Factory<ForgotPasswordMVP.Model> {
  private final ForgotPasswordModule module;

  private final Provider<RecoveryRepository> repositoryProvider;

  public ForgotPasswordModule_ModelFactory(
      ForgotPasswordModule module, Provider<RecoveryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForgotPasswordMVP.Model get() {
    // The repository is fetched anew on every get and the module is called each time; the factory
    // itself keeps no built model.
    return Preconditions.checkNotNull(
        module.model(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ForgotPasswordModule_ModelFactory create(
      ForgotPasswordModule module, Provider<RecoveryRepository> repositoryProvider) {
    return new ForgotPasswordModule_ModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link ForgotPasswordModule#model(RecoveryRepository)}. */
  public static ForgotPasswordMVP.Model proxyModel(
      ForgotPasswordModule instance, RecoveryRepository repository) {
    // The same null rejection as get, for a repository the caller already holds.
    return Preconditions.checkNotNull(
        instance.model(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
