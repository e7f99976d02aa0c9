/*
 * Produces ResetPasswordMVP.Presenter by taking a model from the model provider and passing it to
 * ResetPasswordModule.presenter. A null result is rejected with a NullPointerException.
 * proxyPresenter does the same with a model supplied directly.
 */
package telrivio.android.recovery.reset_password_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_PresenterFactory
    implements Factory<ResetPasswordMVP.Presenter> {
  private final ResetPasswordModule module;

  private final Provider<ResetPasswordMVP.Model> modelProvider;

  public ResetPasswordModule_PresenterFactory(
      ResetPasswordModule module, Provider<ResetPasswordMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResetPasswordMVP.Presenter get() {
    // The model is obtained first, so any failure while building the model is raised before the
    // module's presenter method runs. A null presenter throws here with the given message.
    return Preconditions.checkNotNull(
        module.presenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ResetPasswordModule_PresenterFactory create(
      ResetPasswordModule module, Provider<ResetPasswordMVP.Model> modelProvider) {
    return new ResetPasswordModule_PresenterFactory(module, modelProvider);
  }

  /** Proxies {@link ResetPasswordModule#presenter(ResetPasswordMVP.Model)}. */
  public static ResetPasswordMVP.Presenter proxyPresenter(
      ResetPasswordModule instance, ResetPasswordMVP.Model model) {
    // Same null check as get, applied to a model the caller passes in.
    return Preconditions.checkNotNull(
        instance.presenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
