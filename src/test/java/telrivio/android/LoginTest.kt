/*
 * Tests LoginActivity against the fake backend. A successful login stores the user and opens the
 * web view. The password is stored only when stay connected is on. Refused logins and failed
 * requests both show the wrong-credentials dialog. A stored username fills the form, and the
 * sign-up button and the recovery menu open their screens.
 */
package telrivio.android

import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.EditText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telrivio.android.login.LoginActivity
import telrivio.android.model.User
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.webview.WebViewAdvancedActivity

/** Log in. */
class LoginTest : AppTest() {

    /**
     * Fills the form through its real views and clicks the button, so the activity reads the
     * fields itself.
     */
    private fun login(activity: LoginActivity, stay: Boolean) {
        activity.findViewById<EditText>(R.id.editTextEmail).setText("mario")
        activity.findViewById<EditText>(R.id.editTextPassword).setText("Password1")
        activity.findViewById<SwitchCompat>(R.id.stayConnected).isChecked = stay
        activity.findViewById<View>(R.id.loginButton).performClick()
    }

    @Test
    fun loginStoresUserAndOpensWebViewAfterFirstLaunchWipe() {
        // A file left in filesDir before the first start must be gone once the activity is
        // created.
        val leftOver = File(app.filesDir, "old").apply { writeText("x") }
        answers["user.login"] = """{"success":true}"""
        val login = start(LoginActivity::class.java)
        assertFalse(leftOver.exists())
        login(login, stay = true)
        waitForActivity(WebViewAdvancedActivity::class.java)
        val request = sentTask("user.login")!!
        assertEquals("mario", request["username"])
        assertEquals("Password1", request["password"])
        // deviceToken goes out as an empty string here.
        assertEquals("", request["deviceToken"])
        assertEquals("Password1", users.getUser()!!.password)
    }

    @Test
    fun passwordIsKeptOnlyWhenStayingConnectedAndRefusalsShowTheError() {
        answers["user.login"] = """{"success":true}"""
        val login = start(LoginActivity::class.java)
        login(login, stay = false)
        waitForActivity(WebViewAdvancedActivity::class.java)
        // Without stay connected the stored password is blank, yet the request still carried it.
        assertEquals("", users.getUser()!!.password)
        assertEquals("Password1", sentTask("user.login")!!["password"])

        answers["user.login"] = """{"success":false}"""
        login(login, stay = true)
        // Waiting for the second request first ties the dialog to this refused attempt.
        waitUntil { sent.size == 2 }
        waitUntil { dialogTexts().contains(app.getString(R.string.dati_di_accesso_errati)) }

        // a failed request shows it too
        answers.remove("user.login")
        // With no answer for user.login the backend replies 404. The earlier dialog is closed
        // first, so the dialog found afterwards is the new one.
        clickInDialog("OK")
        login(login, stay = true)
        waitUntil { dialogTexts().contains(app.getString(R.string.dati_di_accesso_errati)) }
        // Neither failed attempt stores the password, even with stay connected on.
        assertEquals("", users.getUser()!!.password)
    }

    @Test
    fun storedUsernameSignUpButtonAndRecoveryMenu() {
        // A stored user with a blank password still fills in the username field.
        users.setUser(User("mario", "", false))
        prefs.edit().putBoolean("init", false).commit()
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        assertEquals("mario", login.findViewById<EditText>(R.id.editTextEmail).text.toString())
        val create = login.findViewById<View>(R.id.createAccountButton)
        assertEquals(View.GONE, create.visibility)
        prefs.edit().putBoolean("init", true).commit()
        controller.pause().resume()
        assertEquals(View.VISIBLE, create.visibility)

        // The config answer is stored under sign1 before the step-one screen is checked.
        answers["signup.appInitRegistrazione"] = """{"authkey":"k1","formToken":"t1"}"""
        create.performClick()
        waitForActivity(SignUpStep1Activity::class.java)
        assertTrue(prefs.getString("sign1", "")!!.contains("k1"))

        // The recovery init task gets an answer before the menu item is clicked.
        answers["passwordreset.appInitRecuperaPassword"] = """{"authkey":"a1","formToken":"r1"}"""
        shadowOf(login).clickMenuItem(R.id.action_forgot)
        waitForActivity(ForgotPasswordActivity::class.java)
    }
}
