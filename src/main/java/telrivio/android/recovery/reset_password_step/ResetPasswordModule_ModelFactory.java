/*
 * Produces ResetPasswordMVP.Model for Dagger by delegating to ResetPasswordModule.model. get
 * resolves a validation repository and a recovery repository from their providers, calls the
 * module, and rejects a null result. proxyModel makes the same module call with arguments the
 * caller already holds instead of providers.
 */
package telrivio.android.recovery.reset_password_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.RecoveryRepository;
import telrivio.android.model.repository.ValidationRepository;

public final class ResetPasswordModule_ModelFactory implements Factory<ResetPasswordMVP.Model> {
  /**
   * The module is kept rather than a built model, so every get call runs the module method again
   * and may return a new model.
   */
  private final ResetPasswordModule module;

  private final Provider<ValidationRepository> validationRepositoryProvider;

  private final Provider<RecoveryRepository> recoveryRepositoryProvider;

  public ResetPasswordModule_ModelFactory(
      ResetPasswordModule module,
      Provider<ValidationRepository> validationRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider) {
    this.module = module;
    this.validationRepositoryProvider = validationRepositoryProvider;
    this.recoveryRepositoryProvider = recoveryRepositoryProvider;
  }

  @Override
  public ResetPasswordMVP.Model get() {
    // The validation repository is resolved before the recovery repository. If the module returns
    // null, checkNotNull throws a NullPointerException with this message rather than handing null
    // to whoever requested the model.
    return Preconditions.checkNotNull(
        module.model(validationRepositoryProvider.get(), recoveryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it adds no caching, so each factory built this way calls
   * the module on every get.
   */
  public static ResetPasswordModule_ModelFactory create(
      ResetPasswordModule module,
      Provider<ValidationRepository> validationRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider) {
    return new ResetPasswordModule_ModelFactory(
        module, validationRepositoryProvider, recoveryRepositoryProvider);
  }

  /** Proxies {@link ResetPasswordModule#model(ValidationRepository, RecoveryRepository)}. */
  public static ResetPasswordMVP.Model proxyModel(
      ResetPasswordModule instance,
      ValidationRepository validationRepository,
      RecoveryRepository recoveryRepository) {
    // This applies the same null rejection as get, so both paths fail identically when the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.model(validationRepository, recoveryRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
