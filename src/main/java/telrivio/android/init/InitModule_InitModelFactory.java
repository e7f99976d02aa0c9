/*
 * Builds InitMVP.Model for injection by passing an InitRepository and a UserRepository to
 * InitModule.initModel. The factory keeps providers rather than instances, so the repositories are
 * resolved only when get runs. The static proxy serves callers that already hold both
 * repositories. Both paths throw if initModel returns null.
 */
package telrivio.android.init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.model.repository.InitRepository;
import telrivio.android.model.repository.UserRepository;

public final class InitModule_InitModelFactory implements Factory<InitMVP.Model> {
    private final InitModule module;
    private final Provider<InitRepository> repositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public InitModule_InitModelFactory(
            InitModule module,
            Provider<InitRepository> repositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public InitMVP.Model get() {
        // Each get asks both providers again, the repository first and the user repository second,
        // and calls initModel anew; whether the same repositories come back depends on how those
        // providers are scoped.
        return Preconditions.checkNotNull(
                module.initModel(repositoryProvider.get(), userRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InitModule_InitModelFactory create(
            InitModule module,
            Provider<InitRepository> repositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new InitModule_InitModelFactory(module, repositoryProvider, userRepositoryProvider);
    }

    public static InitMVP.Model proxyInitModel(
            InitModule instance,
            InitRepository repository,
            UserRepository userRepository) {
        return Preconditions.checkNotNull(
                instance.initModel(repository, userRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
