/*
 * Wires a WebViewActivity by writing a WebViewMVP.Presenter, obtained from a Provider, into its
 * presenter field.
 */
package telrivio.android.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<WebViewMVP.Presenter> presenterProvider;

  public WebViewActivity_MembersInjector(Provider<WebViewMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<WebViewMVP.Presenter> presenterProvider) {
    return new WebViewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The presenter comes from the provider at injection time, so the provider's binding decides
    // instance sharing.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which requires the presenter field to be visible from this package.
   */
  public static void injectPresenter(WebViewActivity instance, WebViewMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
