/*
 * Fills the presenter field of a LoginActivity. injectMembers asks the provider for a presenter on
 * each call and hands it to the static injectPresenter, which can also be called directly with a
 * presenter already in hand.
 */
package telrivio.android.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginMVP.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginMVP.Presenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
