/*
 * Sets the presenter field of a ForgotPasswordActivity. injectMembers takes one presenter from the
 * stored provider and passes it to the static injectPresenter, which assigns the field directly.
 */
package telrivio.android.recovery.set_user_step;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordMVP.Presenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordMVP.Presenter> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // The provider is consulted on each call, so repeated injection may replace the field with a
    // different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ForgotPasswordActivity instance, ForgotPasswordMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
