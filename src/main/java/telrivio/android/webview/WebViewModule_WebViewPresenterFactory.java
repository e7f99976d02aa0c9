/*
 * Supplies a WebViewMVP.Presenter by resolving a WebViewMVP.Model from its provider and passing it
 * to WebViewModule.webViewPresenter.
 */
package telrivio.android.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_WebViewPresenterFactory implements Factory<WebViewMVP.Presenter> {
  private final WebViewModule module;

  private final Provider<WebViewMVP.Model> modelProvider;

  public WebViewModule_WebViewPresenterFactory(WebViewModule module,
      Provider<WebViewMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WebViewMVP.Presenter get() {
    // The model is resolved only when a presenter is requested. A null result from
    // webViewPresenter raises a NullPointerException here instead of reaching an activity's
    // presenter field.
    return Preconditions.checkNotNull(
        module.webViewPresenter(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewModule_WebViewPresenterFactory create(WebViewModule module,
      Provider<WebViewMVP.Model> modelProvider) {
    return new WebViewModule_WebViewPresenterFactory(module, modelProvider);
  }

  /**
   * Accepts a ready model and skips the provider, still rejecting a null presenter.
   */
  public static WebViewMVP.Presenter proxyWebViewPresenter(WebViewModule instance,
      WebViewMVP.Model model) {
    return Preconditions.checkNotNull(
        instance.webViewPresenter(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
