/*
 * Produces ValidateMVP.Model by passing a validation repository and a recovery repository to
 * ValidationModule.model. get resolves both from providers, while proxyModel takes them directly.
 * Both paths throw a NullPointerException if the module returns null.
 */
package telrivio.android.recovery.validation_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.RecoveryRepository;
import telrivio.android.model.repository.ValidationRepository;

public final class ValidationModule_ModelFactory implements Factory<ValidateMVP.Model> {
  /**
   * The module is held instead of a built model, so the module method runs on every get.
   */
  private final ValidationModule module;

  private final Provider<ValidationRepository> validationRepositoryProvider;

  private final Provider<RecoveryRepository> recoveryRepositoryProvider;

  public ValidationModule_ModelFactory(
      ValidationModule module,
      Provider<ValidationRepository> validationRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider) {
    this.module = module;
    this.validationRepositoryProvider = validationRepositoryProvider;
    this.recoveryRepositoryProvider = recoveryRepositoryProvider;
  }

  @Override
  public ValidateMVP.Model get() {
    // The validation repository is resolved before the recovery repository, and both must be
    // available before the module is called. A null model is rejected here with the shown message.
    return Preconditions.checkNotNull(
        module.model(validationRepositoryProvider.get(), recoveryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidationModule_ModelFactory create(
      ValidationModule module,
      Provider<ValidationRepository> validationRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider) {
    return new ValidationModule_ModelFactory(
        module, validationRepositoryProvider, recoveryRepositoryProvider);
  }

  /** Proxies {@link ValidationModule#model(ValidationRepository, RecoveryRepository)}. */
  public static ValidateMVP.Model proxyModel(
      ValidationModule instance,
      ValidationRepository validationRepository,
      RecoveryRepository recoveryRepository) {
    // This mirrors get's null check for repositories the caller already holds.
    return Preconditions.checkNotNull(
        instance.model(validationRepository, recoveryRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
