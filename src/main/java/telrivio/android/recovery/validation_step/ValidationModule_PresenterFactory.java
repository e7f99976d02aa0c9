/*
 * Produces ValidateMVP.Presenter by taking a model from the model provider and giving it to
 * ValidationModule.presenter, rejecting a null result. proxyPresenter makes the same call with a
 * model supplied directly.
 */
package telrivio.android.recovery.validation_step;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidationModule_PresenterFactory implements Factory<ValidateMVP.Presenter> {
  private final ValidationModule module;

  private final Provider<ValidateMVP.Model> modelProvider;

  public ValidationModule_PresenterFactory(
      ValidationModule module, Provider<ValidateMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ValidateMVP.Presenter get() {
    // The model is obtained first, so a failure building it surfaces before the presenter method
    // runs. A null presenter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.presenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidationModule_PresenterFactory create(
      ValidationModule module, Provider<ValidateMVP.Model> modelProvider) {
    return new ValidationModule_PresenterFactory(module, modelProvider);
  }

  /** Proxies {@link ValidationModule#presenter(ValidateMVP.Model)}. */
  public static ValidateMVP.Presenter proxyPresenter(
      ValidationModule instance, ValidateMVP.Model model) {
    // Same null rejection as get, for a model passed in by the caller.
    return Preconditions.checkNotNull(
        instance.presenter(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
