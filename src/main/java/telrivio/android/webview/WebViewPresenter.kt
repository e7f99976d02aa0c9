/*
 * Passes each presenter call straight to the model and keeps no state of its own.
 */
package telrivio.android.webview

class WebViewPresenter(private val model: WebViewMVP.Model) : WebViewMVP.Presenter {

    override fun onLogoutButtonClick() = model.logout()

    override fun readNotification(objectId: String, category: String) = model.readNotification(objectId, category)

    override fun getBadge() = model.getBadge()
}
