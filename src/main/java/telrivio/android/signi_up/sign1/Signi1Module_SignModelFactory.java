/*
 * Builds a SigniUp1MVP.Model by passing a SignUpRepository and a ValidationRepository to
 * Signi1Module.signModel. get() resolves both repositories from their providers at call time,
 * while proxySignModel takes them already resolved. Neither path lets a null model through.
 */
package telrivio.android.signi_up.sign1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.SignUpRepository;
import telrivio.android.model.repository.ValidationRepository;

public final class Signi1Module_SignModelFactory implements Factory<SigniUp1MVP.Model> {
  private final Signi1Module module;

  private final Provider<SignUpRepository> repositoryProvider;

  private final Provider<ValidationRepository> validationRepositoryProvider;

  public Signi1Module_SignModelFactory(Signi1Module module,
      Provider<SignUpRepository> repositoryProvider,
      Provider<ValidationRepository> validationRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.validationRepositoryProvider = validationRepositoryProvider;
  }

  @Override
  public SigniUp1MVP.Model get() {
    // The sign-up repository is resolved before the validation repository, matching the argument
    // order of signModel. If the module returns null, checkNotNull throws a NullPointerException
    // carrying the message below, so the failure shows up here rather than later in the caller.
    return Preconditions.checkNotNull(
        module.signModel(repositoryProvider.get(), validationRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Signi1Module_SignModelFactory create(Signi1Module module,
      Provider<SignUpRepository> repositoryProvider,
      Provider<ValidationRepository> validationRepositoryProvider) {
    return new Signi1Module_SignModelFactory(module, repositoryProvider, validationRepositoryProvider);
  }

  /**
   * Static entry for a caller that already holds the module and both repositories. It skips the
   * providers but keeps the same null check.
   */
  public static SigniUp1MVP.Model proxySignModel(Signi1Module instance,
      SignUpRepository repository, ValidationRepository validationRepository) {
    return Preconditions.checkNotNull(
        instance.signModel(repository, validationRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
