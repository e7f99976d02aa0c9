/*
 * Fills the presenter field of a MainActivity. injectMembers fetches a presenter from the provider
 * each time it runs and passes it to the static injectPresenter, which callers may also use
 * directly with their own presenter.
 */
package telrivio.android.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainMVP.Presenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainMVP.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
