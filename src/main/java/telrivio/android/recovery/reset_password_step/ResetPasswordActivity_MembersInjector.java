/*
 * Sets the presenter field of a ResetPasswordActivity. injectMembers fetches one presenter from
 * the stored provider and hands it to the static injectPresenter, which writes the field directly.
 */
package telrivio.android.recovery.reset_password_step;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector
    implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordMVP.Presenter> presenterProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<ResetPasswordMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<ResetPasswordMVP.Presenter> presenterProvider) {
    return new ResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // The provider is queried on every injection, so injecting the same activity twice yields a
    // fresh presenter unless the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ResetPasswordActivity instance, ResetPasswordMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
