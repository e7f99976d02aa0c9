/*
 * Sets the presenter field of a ValidateActivity. injectMembers takes a presenter from the
 * provider and passes it to the static injectPresenter, which writes the field directly.
 */
package telrivio.android.recovery.validation_step;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateActivity_MembersInjector implements MembersInjector<ValidateActivity> {
  private final Provider<ValidateMVP.Presenter> presenterProvider;

  public ValidateActivity_MembersInjector(Provider<ValidateMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ValidateActivity> create(
      Provider<ValidateMVP.Presenter> presenterProvider) {
    return new ValidateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ValidateActivity instance) {
    // Each injection asks the provider again, so any sharing of presenters depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ValidateActivity instance, ValidateMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
