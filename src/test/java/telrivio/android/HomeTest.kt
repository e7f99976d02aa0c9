/*
 * Tests MainActivity against the fake backend. The sign-up button stays hidden until the stored
 * init flag is true. Clicking it fetches the sign-up config before step one opens. Offline, it
 * shows the no-connection dialog and sends nothing. The login menu and an active home both lead to
 * LoginActivity.
 */
package telrivio.android

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telrivio.android.login.LoginActivity
import telrivio.android.main.MainActivity
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.webview.WebViewAdvancedActivity

/** The home screen. */
class HomeTest : AppTest() {

    @Test
    fun signUpButtonFetchesAndStoresConfigThenOpensStep1() {
        // With init false the button starts hidden. Pause and resume bring it back, so the flag is
        // read again on resume.
        prefs.edit().putBoolean("init", false).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val button = controller.get().findViewById<View>(R.id.signInButton)
        assertEquals(View.GONE, button.visibility)
        prefs.edit().putBoolean("init", true).commit()
        controller.pause().resume()
        assertEquals(View.VISIBLE, button.visibility)

        // The config answer must reach the prefs under sign1 before the step-one screen is
        // checked.
        answers["signup.appInitRegistrazione"] = """{"authkey":"k1","formToken":"t1","isCampoAttivoTessera":false}"""
        button.performClick()
        waitForActivity(SignUpStep1Activity::class.java)
        assertTrue(prefs.getString("sign1", "")!!.contains("\"authkey\":\"k1\""))
    }

    @Test
    fun offlineSignUpShowsNoConnectionDialog() {
        val home = start(MainActivity::class.java)
        // Clearing the active network makes Utils.isOnline false. The empty sent list shows that
        // the click never reached the backend.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        home.findViewById<View>(R.id.signInButton).performClick()
        assertTrue(dialogTexts().contains(app.getString(R.string.connessione_internet_assente)))
        assertTrue(sent.isEmpty())
    }

    @Test
    fun menuOpensLoginAndActiveHomeGoesOnToTheWebView() {
        val home = start(MainActivity::class.java)
        shadowOf(home).clickMenuItem(R.id.action_login)
        assertFalse(waitForActivity(LoginActivity::class.java).getBooleanExtra("active", true))

        // The active extra sends home straight on to login, which keeps it. Starting that login
        // with the flag opens the web view with no url extra.
        start(MainActivity::class.java, Intent().putExtra("active", true))
        val login = waitForActivity(LoginActivity::class.java)
        assertTrue(login.getBooleanExtra("active", false))
        start(LoginActivity::class.java, login)
        assertNull(waitForActivity(WebViewAdvancedActivity::class.java).getStringExtra("url"))
    }
}
