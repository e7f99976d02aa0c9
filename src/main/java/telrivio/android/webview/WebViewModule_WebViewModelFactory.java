/*
 * Creates a WebViewMVP.Model by passing a UserRepository and a BadgeUtil to
 * WebViewModule.webViewModel. get() resolves both dependencies from providers on each call, while
 * proxyWebViewModel accepts them ready-made. Both paths reject a null model.
 */
package telrivio.android.webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.BadgeUtil;
import telrivio.android.model.repository.UserRepository;

public final class WebViewModule_WebViewModelFactory implements Factory<WebViewMVP.Model> {
  private final WebViewModule module;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<BadgeUtil> badgeUtilProvider;

  public WebViewModule_WebViewModelFactory(WebViewModule module,
      Provider<UserRepository> repositoryProvider, Provider<BadgeUtil> badgeUtilProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.badgeUtilProvider = badgeUtilProvider;
  }

  @Override
  public WebViewMVP.Model get() {
    // The repository is resolved before BadgeUtil, matching the parameter order of webViewModel.
    // If the module yields null, checkNotNull throws a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.webViewModel(repositoryProvider.get(), badgeUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebViewModule_WebViewModelFactory create(WebViewModule module,
      Provider<UserRepository> repositoryProvider, Provider<BadgeUtil> badgeUtilProvider) {
    return new WebViewModule_WebViewModelFactory(module, repositoryProvider, badgeUtilProvider);
  }

  /**
   * Static variant for callers holding the module, repository and BadgeUtil. It applies the same
   * null rule without touching any provider.
   */
  public static WebViewMVP.Model proxyWebViewModel(WebViewModule instance,
      UserRepository repository, BadgeUtil badgeUtil) {
    return Preconditions.checkNotNull(
        instance.webViewModel(repository, badgeUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
