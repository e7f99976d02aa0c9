/*
 * Tests the web view screen: the page it loads, notification read marks and badge broadcasts,
 * logout, the double-back exit, the in-app notification snackbar and the file chooser. Pages load
 * from the start URL built from base_url, with a notification's url as the fragment, so post/7
 * loads start?view=start#post/7. readMarks() sets the token and mark-read answers. badges()
 * filters the app's broadcasts to the badge-update action.
 */
package telrivio.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import kotlinx.android.synthetic.main.activity_web_view.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import telrivio.android.init.SplashActivity
import telrivio.android.model.User
import telrivio.android.webview.WebViewAdvancedActivity

/** The web view. */
class WebViewTest : AppTest() {
    /**
     * A getter, so the URL is read from resources on each use.
     */
    private val start get() = app.getString(R.string.base_url) + "start?view=start"

    private fun badges() = shadowOf(app).broadcastIntents.filter { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }

    private fun readMarks() {
        // The formToken f1 comes back as a field named f1 with value 1 in the mark-read request.
        answers["app.getAppToken"] = """{"success":true,"formToken":"f1"}"""
        answers["app.contrassegnaNotificaComeLetta"] = """{"success":true,"badge":2}"""
    }

    @Test
    fun opensTheStartPageOfTheNotificationMarksItReadAndSetsTheBadge() {
        readMarks()
        answers["app.getBadge"] = """{"success":true,"badge":3}"""
        val web = start(WebViewAdvancedActivity::class.java, Intent().putExtra("url", "post/7").putExtra("objectId", "7").putExtra("category", "1"))
        assertEquals("$start#post/7", shadowOf(web.webView).lastLoadedUrl)
        // Badge 2 from the mark-read answer and badge 3 from getBadge both arrive as badge_count
        // broadcasts, in either order.
        waitUntil { badges().map { it.getIntExtra("badge_count", -1) }.containsAll(listOf(2, 3)) }
        val read = sentTask("app.contrassegnaNotificaComeLetta")!!
        assertEquals(listOf("7", "1", "1"), listOf(read["objectId"], read["category"], read["f1"]))
        // The broadcasts name SplashActivity as the class the badge belongs to.
        assertEquals(SplashActivity::class.java.name, badges().first().getStringExtra("badge_count_class_name"))
    }

    @Test
    fun aPageWithoutStartLogsOut() {
        users.setUser(User("mario", "Password1", true))
        val web = start(WebViewAdvancedActivity::class.java)
        assertEquals(start, shadowOf(web.webView).lastLoadedUrl)
        val client = shadowOf(web.webView).webViewClient
        // A fragment change on the start page keeps the screen open. The logout URL finishes it,
        // clears the stored password but not the username, and broadcasts badge 0.
        client.shouldOverrideUrlLoading(web.webView, "$start#agenda")
        assertFalse(web.isFinishing)
        client.shouldOverrideUrlLoading(web.webView, app.getString(R.string.base_url) + "index.php?task=user.logout")
        assertTrue(web.isFinishing)
        assertEquals(listOf("mario", ""), users.getUser()!!.let { listOf(it.username, it.password) })
        assertEquals(0, badges().last().getIntExtra("badge_count", -1))
    }

    @Test
    fun backTwiceLeavesTheApp() {
        val web = start(WebViewAdvancedActivity::class.java)
        // Draining the intent already started leaves only what the back presses start.
        nextStarted()
        web.onBackPressed()
        assertEquals(app.getString(R.string.twice_back), ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
        // The second press starts FakeActivity with NEW_TASK and CLEAR_TASK, and FakeActivity
        // finishes itself once started.
        web.onBackPressed()
        val exit = nextStarted()!!
        assertEquals(FakeActivity::class.java.name, exit.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.flags)
        assertTrue(start(FakeActivity::class.java).isFinishing)
    }

    @Test
    fun anInAppNotificationShowsASnackbarThatOpensItsPage() {
        readMarks()
        val web = start(WebViewAdvancedActivity::class.java)
        app.sendBroadcast(Intent("notification").putExtra("msg", "Nuovo invito").putExtra("taskOpenApp", "invite/3")
                .putExtra("objectId", "3").putExtra("category", "5"))
        var see: View? = null
        waitUntil {
            // The snackbar is found by its text, then by its SEE action, whose click loads
            // invite/3 and marks object 3 as read.
            see = texts(web.window.decorView).takeIf { "Nuovo invito" in it }?.let { find(web.window.decorView, "SEE") }
            see != null
        }
        see!!.performClick()
        assertEquals("$start#invite/3", shadowOf(web.webView).lastLoadedUrl)
        waitUntil { sentTask("app.contrassegnaNotificaComeLetta")?.get("objectId") == "3" }
    }

    @Test
    fun thePagesFileChooserGetsThePickedFile() {
        val web = start(WebViewAdvancedActivity::class.java)
        var picked: Array<Uri>? = null
        // Returning true means the screen takes the chooser on; the picked Uri comes back to the
        // page as a one-element array.
        assertTrue(shadowOf(web.webView).webChromeClient!!.onShowFileChooser(web.webView, ValueCallback { picked = it }, null))
        val chooser = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        val file = Uri.parse("content://media/1")
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked!!.toList())

        // a cancelled pick answers the page too, so its file input keeps working
        var answered = false
        // A cancelled pick answers the callback with null.
        shadowOf(web.webView).webChromeClient!!.onShowFileChooser(web.webView, ValueCallback { answered = it == null }, null)
        shadowOf(web).receiveResult(shadowOf(web).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(answered)
    }
}
