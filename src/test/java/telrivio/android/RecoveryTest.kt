/*
 * Walks password recovery across three screens: the user screen opened from the login menu, the
 * PIN screen and the new-password screen. Each step sets the JSON its task should get in answers,
 * clicks the screen's menu action, waits for the result, then checks the fields sentTask recorded.
 * Each next screen is started with the intent its predecessor started for a result, so the extras
 * one step adds reach the next. At the end, RESULT_OK is fed back up so every screen finishes in
 * turn.
 */
package telrivio.android

import android.app.Activity
import android.widget.EditText
import kotlinx.android.synthetic.main.activity_reset_password.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import telrivio.android.login.LoginActivity
import telrivio.android.recovery.reset_password_step.ResetPasswordActivity
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity
import telrivio.android.recovery.validation_step.ValidateActivity

/** Password recovery, from the login menu to the new password. */
class RecoveryTest : AppTest() {

    /**
     * The appInit answer must be set before the menu click, because that click leads to the user
     * screen. The intent from waitForActivity is passed to start so the screen gets its launch
     * extras.
     */
    private fun forgot(): ForgotPasswordActivity {
        // The formToken r1 reappears in the later requests as a field named r1 with value 1.
        answers["passwordreset.appInitRecuperaPassword"] = """{"authkey":"a1","formToken":"r1"}"""
        shadowOf(start(LoginActivity::class.java)).clickMenuItem(R.id.action_forgot)
        return start(ForgotPasswordActivity::class.java, waitForActivity(ForgotPasswordActivity::class.java))
    }

    /** The screen that this one started for a result, once it has. */
    private fun next(activity: Activity, cls: Class<*>): ShadowActivity.IntentForResult {
        var found: ShadowActivity.IntentForResult? = null
        waitUntil {
            // Each read of nextStartedActivityForResult takes one queued intent. The sequence
            // drains the queue to null and drops intents for other classes, and waitUntil repeats
            // until cls turns up.
            found = generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    @Test
    fun userPinAndNewPasswordCloseTheThreeScreens() {
        val forgot = forgot()
        forgot.findViewById<EditText>(R.id.editTextEmail).setText("mario")
        // The typed user mario goes out as uid, while the uid 5 in this answer is what the PIN
        // request sends next.
        answers["passwordreset.recuperaPassword"] = """{"success":true,"uid":"5"}"""
        shadowOf(forgot).clickMenuItem(R.id.action_send)
        val toValidate = next(forgot, ValidateActivity::class.java)
        assertEquals(mapOf("task" to "passwordreset.recuperaPassword", "option" to "com_wsinit", "format" to "raw", "uid" to "mario", "r1" to "1"),
                sentTask("passwordreset.recuperaPassword"))

        val validate = start(ValidateActivity::class.java, toValidate.intent)
        // The PIN is sent upper-cased: typed ab12 goes out as AB12.
        validate.findViewById<EditText>(R.id.editTextPin).setText("ab12")
        answers["passwordreset.checkRecoveryPin"] = """{"success":true}"""
        shadowOf(validate).clickMenuItem(R.id.action_validate)
        val toReset = next(validate, ResetPasswordActivity::class.java)
        val pin = sentTask("passwordreset.checkRecoveryPin")!!
        assertEquals(listOf("AB12", "5", "1"), listOf(pin["pin"], pin["uid"], pin["r1"]))

        val reset = start(ResetPasswordActivity::class.java, toReset.intent)
        reset.editTextPassword.setText("Nuova1234")
        reset.editTextPassword_repeat.setText("Nuova1234")
        answers["passwordreset.confermaRipristinoPassword"] = """{"success":true,"successTitle":"Fatto","successMsg":"Password aggiornata"}"""
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        waitUntil { dialogTexts().contains("Password aggiornata") }
        val set = sentTask("passwordreset.confermaRipristinoPassword")!!
        assertEquals(listOf("Nuova1234", "Nuova1234", "1"), listOf(set["password"], set["password2"], set["r1"]))
        // Pressing OK in that dialog is followed by RESULT_OK and the screen finishing, as the
        // next asserts check.
        clickInDialog(app.getString(android.R.string.ok))
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertTrue(reset.isFinishing)

        // each step closes when the next returns
        shadowOf(validate).receiveResult(toReset.intent, Activity.RESULT_OK, null)
        assertTrue(validate.isFinishing)
        shadowOf(forgot).receiveResult(toValidate.intent, Activity.RESULT_OK, null)
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun aScreenClosedWhileItsPinIsCheckedIsLeftAlone() {
        // The controller from buildActivity lets the test destroy the screen while its request is
        // pending; no PIN is typed.
        val validate = org.robolectric.Robolectric.buildActivity(ValidateActivity::class.java).setup()
        answers["passwordreset.checkRecoveryPin"] = """{"success":true}"""
        // The answer is held for 500 ms so that destroy lands while the check is still running.
        delays["passwordreset.checkRecoveryPin"] = 500
        shadowOf(validate.get()).clickMenuItem(R.id.action_validate)
        waitUntil { sentTask("passwordreset.checkRecoveryPin") != null }
        validate.pause().stop().destroy()
        // Sleeping past the delay and idling the main looper runs whatever the late answer posts,
        // and the screen must then start nothing.
        Thread.sleep(1000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(validate.get()).nextStartedActivityForResult)
    }

    @Test
    fun refusalsShowTheServersTitleAndMessage() {
        val forgot = forgot()
        // No user is typed here; the refusal's errTitle and errMsg both appear and no screen is
        // started.
        answers["passwordreset.recuperaPassword"] = """{"success":false,"errTitle":"Utente","errMsg":"Utente non trovato"}"""
        shadowOf(forgot).clickMenuItem(R.id.action_send)
        waitUntil { dialogTexts().containsAll(listOf("Utente", "Utente non trovato")) }
        assertNull(nextStarted())

        val validate = start(ValidateActivity::class.java)
        answers["passwordreset.checkRecoveryPin"] = """{"success":false,"errTitle":"PIN","errMsg":"PIN errato"}"""
        shadowOf(validate).clickMenuItem(R.id.action_validate)
        waitUntil { dialogTexts().contains("PIN errato") }
        assertNull(nextStarted())

        val reset = start(ResetPasswordActivity::class.java)
        reset.editTextPassword.setText("Nuova1234")
        reset.editTextPassword_repeat.setText("Nuova12345")
        // Mismatched passwords are caught before any request, with no_mach_error on the repeat
        // field.
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        assertEquals(app.getString(R.string.no_mach_error), reset.editTextPassword_repeat.error)
        assertNull(sentTask("passwordreset.confermaRipristinoPassword"))
        // Typing sets live errors on the layouts: corta, 5 characters, gets the length message,
        // and the repeat field gets password_error.
        reset.editTextPassword.setText("corta")
        assertEquals("La password deve avere almeno 8 caratteri", reset.text_input_layout_password.error)
        reset.editTextPassword_repeat.setText("corta")
        assertEquals(app.getString(R.string.password_error), reset.text_input_layout_password_repeat.error)

        reset.editTextPassword.setText("Nuova1234")
        reset.editTextPassword_repeat.setText("Nuova1234")
        // a request that fails says so
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        // No answer is set yet for this task, so the request fails and the no-connection text is
        // shown.
        waitUntil { dialogTexts().contains(app.getString(R.string.connessione_internet_assente)) }
        answers["passwordreset.confermaRipristinoPassword"] = """{"success":false,"errTitle":"Sessione","errMsg":"Sessione scaduta"}"""
        shadowOf(reset).clickMenuItem(R.id.action_reset)
        waitUntil { dialogTexts().contains("Sessione scaduta") }
        // A refusal leaves the screen open.
        assertFalse(reset.isFinishing)
    }
}
