/*
 * Assigns a SigniUp2MVP.Presenter, taken from a Provider, to the presenter field of
 * SignUpStep2Activity. A member injector uses it to wire that activity.
 */
package telrivio.android.signi_up.sign2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpStep2Activity_MembersInjector implements MembersInjector<SignUpStep2Activity> {
  private final Provider<SigniUp2MVP.Presenter> presenterProvider;

  public SignUpStep2Activity_MembersInjector(Provider<SigniUp2MVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpStep2Activity> create(
      Provider<SigniUp2MVP.Presenter> presenterProvider) {
    return new SignUpStep2Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpStep2Activity instance) {
    // The provider is consulted on each injection. Calling this twice on one activity replaces the
    // earlier presenter with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpStep2Activity instance,
      SigniUp2MVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
