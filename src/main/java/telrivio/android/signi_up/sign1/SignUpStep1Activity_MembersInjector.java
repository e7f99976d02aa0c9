/*
 * Fills the presenter field of a SignUpStep1Activity with a SigniUp1MVP.Presenter taken from a
 * Provider, so the activity receives its presenter from outside rather than building one itself.
 */
package telrivio.android.signi_up.sign1;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpStep1Activity_MembersInjector implements MembersInjector<SignUpStep1Activity> {
  private final Provider<SigniUp1MVP.Presenter> presenterProvider;

  public SignUpStep1Activity_MembersInjector(Provider<SigniUp1MVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpStep1Activity> create(
      Provider<SigniUp1MVP.Presenter> presenterProvider) {
    return new SignUpStep1Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpStep1Activity instance) {
    // A presenter is requested on every call, so whether the activity gets a shared or a fresh
    // instance depends only on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpStep1Activity instance,
      SigniUp1MVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
