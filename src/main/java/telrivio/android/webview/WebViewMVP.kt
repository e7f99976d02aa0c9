/*
 * Contract for the web view screen: the presenter forgets the stored password on logout, and
 * fetches the badge and marks notifications read through the model.
 */
package telrivio.android.webview

interface WebViewMVP {

    interface View

    interface Presenter {
        fun onLogoutButtonClick()
        fun readNotification(objectId: String, category: String)
        fun getBadge()
    }

    interface Model {
        fun logout()
        fun readNotification(objectId: String, category: String)
        fun getBadge()
    }
}
