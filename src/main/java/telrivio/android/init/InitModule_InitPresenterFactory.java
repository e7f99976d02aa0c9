/*
 * Builds InitMVP.Presenter for injection by handing an InitMVP.Model and a TelrivioApiService to
 * InitModule.initPresenter. Holding providers defers resolving the model and the API service until
 * get runs. The static proxy takes both collaborators ready-made, and both paths throw if
 * initPresenter returns null.
 */
package telrivio.android.init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class InitModule_InitPresenterFactory implements Factory<InitMVP.Presenter> {
    private final InitModule module;
    private final Provider<InitMVP.Model> modelProvider;
    private final Provider<TelrivioApiService> telrivioApiServiceProvider;

    public InitModule_InitPresenterFactory(
            InitModule module,
            Provider<InitMVP.Model> modelProvider,
            Provider<TelrivioApiService> telrivioApiServiceProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.telrivioApiServiceProvider = telrivioApiServiceProvider;
    }

    @Override
    public InitMVP.Presenter get() {
        // The model is obtained before the API service on each get; if either provider throws, no
        // presenter is built and nothing is kept from the attempt.
        return Preconditions.checkNotNull(
                module.initPresenter(modelProvider.get(), telrivioApiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InitModule_InitPresenterFactory create(
            InitModule module,
            Provider<InitMVP.Model> modelProvider,
            Provider<TelrivioApiService> telrivioApiServiceProvider) {
        return new InitModule_InitPresenterFactory(
                module, modelProvider, telrivioApiServiceProvider);
    }

    public static InitMVP.Presenter proxyInitPresenter(
            InitModule instance,
            InitMVP.Model model,
            TelrivioApiService telrivioApiService) {
        return Preconditions.checkNotNull(
                instance.initPresenter(model, telrivioApiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
