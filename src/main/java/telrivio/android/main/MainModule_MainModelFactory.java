/*
 * Supplies the main screen's model by passing an InitRepository and a SignUpRepository to
 * MainModule.mainModel. get reads both providers on every call, while proxyMainModel accepts the
 * repositories directly. Either path throws if the module returns null.
 */
package telrivio.android.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.InitRepository;
import telrivio.android.model.repository.SignUpRepository;

public final class MainModule_MainModelFactory implements Factory<MainMVP.Model> {
  private final MainModule module;

  /**
   * Despite the generic name, this provider yields the InitRepository, the first mainModel
   * argument.
   */
  private final Provider<InitRepository> repositoryProvider;

  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public MainModule_MainModelFactory(MainModule module,
      Provider<InitRepository> repositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  @Override
  public MainMVP.Model get() {
    // The init repository is fetched before the sign-up repository, matching mainModel's parameter
    // order. A null result throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.mainModel(repositoryProvider.get(), signUpRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_MainModelFactory create(
      MainModule module,
      Provider<InitRepository> repositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new MainModule_MainModelFactory(module, repositoryProvider, signUpRepositoryProvider);
  }

  /** Proxies {@link MainModule#mainModel(InitRepository, SignUpRepository)}. */
  public static MainMVP.Model proxyMainModel(
      MainModule instance,
      InitRepository repository,
      SignUpRepository signUpRepository) {
    return Preconditions.checkNotNull(
        instance.mainModel(repository, signUpRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
