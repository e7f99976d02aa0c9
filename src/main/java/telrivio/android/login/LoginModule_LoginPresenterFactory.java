/*
 * Builds the login presenter by handing a login model and the API service to
 * LoginModule.loginPresenter. get pulls both from their providers on each call, while
 * proxyLoginPresenter takes objects the caller already holds. The module instance is fixed at
 * construction.
 */
package telrivio.android.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;

public final class LoginModule_LoginPresenterFactory implements Factory<LoginMVP.Presenter> {
  private final LoginModule module;

  private final Provider<LoginMVP.Model> modelProvider;

  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  public LoginModule_LoginPresenterFactory(LoginModule module,
      Provider<LoginMVP.Model> modelProvider,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
  }

  @Override
  public LoginMVP.Presenter get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(
        module.loginPresenter(modelProvider.get(), telrivioApiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_LoginPresenterFactory create(
      LoginModule module,
      Provider<LoginMVP.Model> modelProvider,
      Provider<TelrivioApiService> telrivioApiServiceProvider) {
    // Only forwards to the constructor; no provider is called here.
    return new LoginModule_LoginPresenterFactory(module, modelProvider, telrivioApiServiceProvider);
  }

  /** Proxies {@link LoginModule#loginPresenter(LoginMVP.Model, TelrivioApiService)}. */
  public static LoginMVP.Presenter proxyLoginPresenter(
      LoginModule instance,
      LoginMVP.Model model,
      TelrivioApiService telrivioApiService) {
    return Preconditions.checkNotNull(
        instance.loginPresenter(model, telrivioApiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
