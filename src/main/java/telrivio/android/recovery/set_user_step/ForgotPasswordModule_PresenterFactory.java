/*
 * Produces ForgotPasswordMVP.Presenter by passing a model from the model provider to
 * ForgotPasswordModule.presenter. A null presenter triggers a NullPointerException carrying the
 * shown message. proxyPresenter performs the call with a model given directly.
 */
package telrivio.android.recovery.set_user_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordModule_PresenterFactory
    implements Factory<ForgotPasswordMVP.Presenter> {
  private final ForgotPasswordModule module;

  private final Provider<ForgotPasswordMVP.Model> modelProvider;

  public ForgotPasswordModule_PresenterFactory(
      ForgotPasswordModule module, Provider<ForgotPasswordMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ForgotPasswordMVP.Presenter get() {
    // The model is requested before the presenter method runs, so the order is fixed: model
    // construction first, presenter construction second, then the null check.
    return Preconditions.checkNotNull(
        module.presenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ForgotPasswordModule_PresenterFactory create(
      ForgotPasswordModule module, Provider<ForgotPasswordMVP.Model> modelProvider) {
    return new ForgotPasswordModule_PresenterFactory(module, modelProvider);
  }

  /** Proxies {@link ForgotPasswordModule#presenter(ForgotPasswordMVP.Model)}. */
  public static ForgotPasswordMVP.Presenter proxyPresenter(
      ForgotPasswordModule instance, ForgotPasswordMVP.Model model) {
    // The same null rejection as get, without consulting a provider.
    return Preconditions.checkNotNull(
        instance.presenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
