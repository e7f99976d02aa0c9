/*
 * Logging out keeps the stored user but blanks its password, which InitPresenter reads as logged
 * out while LoginActivity still fills in the username. The badge and the read mark go through
 * BadgeUtil.
 */
package telrivio.android.webview

import telrivio.android.BadgeUtil
import telrivio.android.model.User
import telrivio.android.model.repository.UserRepository

class WebViewModel(private val repository: UserRepository, private val badgeUtil: BadgeUtil) : WebViewMVP.Model {

    override fun logout() {
        repository.getUser()?.let { repository.setUser(User(it.username, "", it.stayConnected)) }
    }

    override fun readNotification(objectId: String, category: String) = badgeUtil.readNotification(objectId, category)

    override fun getBadge() = badgeUtil.getBadge()
}
