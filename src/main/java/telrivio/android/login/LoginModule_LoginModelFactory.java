/*
 * Builds the login model by passing four repositories to LoginModule.loginModel and rejecting a
 * null result. The instance method get pulls a value from each provider on every call, while
 * proxyLoginModel takes ready repositories and a module instance from the caller. Both paths throw
 * with the same message if loginModel returns null. Whether repeated calls share one object
 * depends on the providers and the module, not on this class.
 */
package telrivio.android.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.InitRepository;
import telrivio.android.model.repository.RecoveryRepository;
import telrivio.android.model.repository.SignUpRepository;
import telrivio.android.model.repository.UserRepository;

public final class LoginModule_LoginModelFactory implements Factory<LoginMVP.Model> {
  private final LoginModule module;

  /**
   * Supplies the UserRepository argument; despite its generic name, it feeds only the first
   * loginModel parameter.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<InitRepository> initRepositoryProvider;

  private final Provider<RecoveryRepository> recoveryRepositoryProvider;

  private final Provider<SignUpRepository> signUpRepositoryProvider;

  public LoginModule_LoginModelFactory(LoginModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<InitRepository> initRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.initRepositoryProvider = initRepositoryProvider;
    this.recoveryRepositoryProvider = recoveryRepositoryProvider;
    this.signUpRepositoryProvider = signUpRepositoryProvider;
  }

  @Override
  public LoginMVP.Model get() {
    // Providers are read in parameter order: user, init, recovery, then sign-up. Each get may
    // build a new object unless that provider caches.
    return Preconditions.checkNotNull(
        module.loginModel(
            repositoryProvider.get(),
            initRepositoryProvider.get(),
            recoveryRepositoryProvider.get(),
            signUpRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor; it holds no state of its own.
   */
  public static LoginModule_LoginModelFactory create(
      LoginModule module,
      Provider<UserRepository> repositoryProvider,
      Provider<InitRepository> initRepositoryProvider,
      Provider<RecoveryRepository> recoveryRepositoryProvider,
      Provider<SignUpRepository> signUpRepositoryProvider) {
    return new LoginModule_LoginModelFactory(
        module,
        repositoryProvider,
        initRepositoryProvider,
        recoveryRepositoryProvider,
        signUpRepositoryProvider);
  }

  /**
   * Proxies {@link LoginModule#loginModel(UserRepository, InitRepository,
   * RecoveryRepository, SignUpRepository)}.
   */
  public static LoginMVP.Model proxyLoginModel(
      LoginModule instance,
      UserRepository repository,
      InitRepository initRepository,
      RecoveryRepository recoveryRepository,
      SignUpRepository signUpRepository) {
    return Preconditions.checkNotNull(
        instance.loginModel(repository, initRepository, recoveryRepository, signUpRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
