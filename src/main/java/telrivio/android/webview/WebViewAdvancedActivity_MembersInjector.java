/*
 * Writes a WebViewMVP.Presenter from a Provider into the presenter field of
 * WebViewAdvancedActivity. It uses the same presenter type as the WebViewActivity injector.
 */
package telrivio.android.webview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewAdvancedActivity_MembersInjector implements MembersInjector<WebViewAdvancedActivity> {
  private final Provider<WebViewMVP.Presenter> presenterProvider;

  public WebViewAdvancedActivity_MembersInjector(Provider<WebViewMVP.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebViewAdvancedActivity> create(
      Provider<WebViewMVP.Presenter> presenterProvider) {
    return new WebViewAdvancedActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebViewAdvancedActivity instance) {
    // Each call pulls a presenter from the provider and overwrites the field, so repeated
    // injection does not keep the earlier instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebViewAdvancedActivity instance,
      WebViewMVP.Presenter presenter) {
    instance.presenter = presenter;
  }
}
