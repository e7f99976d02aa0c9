/*
 * Dagger module for the web view screens; unscoped, so each injection builds a new presenter and
 * model.
 */
package telrivio.android.webview

import dagger.Module
import dagger.Provides
import telrivio.android.BadgeUtil
import telrivio.android.model.repository.UserRepository

@Module
class WebViewModule {

    @Provides
    fun webViewPresenter(model: WebViewMVP.Model): WebViewMVP.Presenter = WebViewPresenter(model)

    @Provides
    fun webViewModel(repository: UserRepository, badgeUtil: BadgeUtil): WebViewMVP.Model = WebViewModel(repository, badgeUtil)
}
