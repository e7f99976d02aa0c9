/*
 * Tests the second sign-up screen: prefix choice, the live field rules, the registrazione post and
 * what follows its answer. startStep() stores two prefixes and an optional mobile before starting.
 * fill() types a valid email and matching passwords, and typePin() writes into the topmost open
 * dialog and confirms. signUp() registers and waits for the dialog the given checkMobile leads to.
 * An answer with checkMobile 1 opens a PIN dialog whose checks and resends carry the u value from
 * that answer; 0 shows the success message.
 */
package telrivio.android

import android.view.View
import android.widget.EditText
import kotlinx.android.synthetic.main.activity_sign_up_step2.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telrivio.android.model.api_model.ListaPrefissi
import telrivio.android.signi_up.sign2.SignUpStep2Activity

/** Sign-up step 2. */
class SignUp2Test : AppTest() {

    private fun startStep(): SignUpStep2Activity {
        storeConfig {
            isObbligatorioCampoCellulare = false
            // Each entry is listed as name and prefix, such as Francia +33, and choosing it posts
            // its iso2, FR, as mobileCountry.
            listaPrefissi = listOf(ListaPrefissi().apply { iso2 = "IT"; nome = "Italia"; prefissoTelefonicoStringa = "+39" },
                    ListaPrefissi().apply { iso2 = "FR"; nome = "Francia"; prefissoTelefonicoStringa = "+33" })
        }
        return start(SignUpStep2Activity::class.java)
    }

    private fun fill(step: SignUpStep2Activity) {
        step.editTextEmail.setText("maria@example.com")
        step.editTextPassword.setText("Password1")
        step.editTextPassword_repeat.setText("Password1")
    }

    /**
     * The last dialog still showing is the one searched, and find returns the first EditText in
     * its view tree.
     */
    private fun typePin(pin: String) {
        (find(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView) { it is EditText } as EditText).setText(pin)
        clickInDialog(app.getString(R.string.conferma))
    }

    @Test
    fun mobileSignUpAsksForThePinAndValidatesIt() {
        val step = startStep()
        assertEquals("Cellulare (facoltativo)", step.text_input_layout_phone.hint.toString())
        step.editTextPrefix.performClick()
        assertTrue(dialogTexts().containsAll(listOf("Italia +39", "Francia +33")))
        clickInDialog("Francia +33")
        // The phone field is visible once a prefix is chosen.
        assertEquals(View.VISIBLE, step.text_input_layout_phone.visibility)
        fill(step)
        step.editTextPhone.setText("612345678")

        answers["signup.registrazione"] = """{"success":true,"u":"12","checkMobile":1}"""
        shadowOf(step).clickMenuItem(R.id.action_sign)
        waitUntil { dialogTexts().contains(app.getString(R.string.inserisci_il_codice_di_verifica_che_ti_abbiamo_mandato_al_tuo_cellulare)) }
        val form = sentTask("signup.registrazione")!!
        assertEquals("maria@example.com", form["email"])
        assertEquals("FR", form["mobileCountry"])
        assertEquals("612345678", form["mobileNumber"])
        assertEquals("Password1", form["password2"])

        answers["signup.validateMobile"] = """{"success":true,"message":"Numero verificato"}"""
        // Typed ab12 is sent upper-cased as t, with u 12 taken from the registration answer.
        typePin("ab12")
        waitUntil { dialogTexts().contains("Numero verificato") }
        val check = sentTask("signup.validateMobile")!!
        assertEquals("AB12", check["t"])
        assertEquals("12", check["u"])
        assertEquals("1", check["t1"])
    }

    /** Signs up with the filled form and waits for the dialog that shows this text. */
    private fun signUp(checkMobile: Int, shown: Int): SignUpStep2Activity {
        val step = startStep()
        fill(step)
        // checkMobile 1 leads to the PIN dialog offering invia_nuovo_codice_sms; 0 leads to
        // signup_successful_msg.
        answers["signup.registrazione"] = """{"success":true,"u":"12","checkMobile":$checkMobile}"""
        shadowOf(step).clickMenuItem(R.id.action_sign)
        waitUntil { dialogTexts().contains(app.getString(shown)) }
        return step
    }

    @Test
    fun refusedPinOffersItAgainAndANewCode() {
        signUp(1, R.string.invia_nuovo_codice_sms)

        // a check that fails says so and offers the PIN again
        typePin("zz")
        // With no validateMobile answer yet, the check fails. OK on that message brings the PIN
        // dialog back, with its conferma button shown.
        waitUntil { dialogTexts().contains(app.getString(R.string.connessione_internet_assente)) }
        clickInDialog("OK")
        assertTrue(dialogTexts().contains(app.getString(R.string.conferma)))

        answers["signup.validateMobile"] = """{"success":false,"errTitle":"Codice errato","errMsg":"Riprova"}"""
        typePin("zz")
        waitUntil { dialogTexts().contains("Riprova") }
        clickInDialog("OK")
        // The resend posts uid 12 and reopens the PIN dialog.
        answers["signup.resendCheckMobile"] = """{"success":true}"""
        clickInDialog(app.getString(R.string.invia_nuovo_codice_sms))
        waitUntil { sentTask("signup.resendCheckMobile") != null && dialogTexts().contains(app.getString(R.string.conferma)) }
        assertEquals("12", sentTask("signup.resendCheckMobile")!!["uid"])
    }

    @Test
    fun withoutPrefixOrMobileCheckTheEmailMessageClosesTheScreen() {
        val step = signUp(0, R.string.signup_successful_msg)
        // With no prefix chosen, mobileCountry is posted as an empty string.
        assertEquals("", sentTask("signup.registrazione")!!["mobileCountry"])
        clickInDialog("OK")
        // OK on the success message finishes the screen.
        assertTrue(step.isFinishing)
    }

    @Test
    fun fieldRulesAndRefusal() {
        val step = startStep()
        step.editTextEmail.setText("maria@")
        // An incomplete address is flagged; emptying the field clears the error.
        assertEquals(app.getString(R.string.email_error), step.text_input_layout_email.error)
        step.editTextEmail.setText("")
        assertNull(step.text_input_layout_email.error)
        step.editTextPassword.setText("Pass1")
        // Pass1 fails the length rule, Password the digit rule and 12345678 the letter rule;
        // repeat abc gets password_error.
        assertEquals("La password deve avere almeno 8 caratteri", step.text_input_layout_password.error)
        step.editTextPassword.setText("Password")
        assertEquals("La password deve contenere almeno un numero", step.text_input_layout_password.error)
        step.editTextPassword.setText("12345678")
        assertEquals("La password deve contenere almeno una lettera", step.text_input_layout_password.error)
        step.editTextPassword_repeat.setText("abc")
        assertEquals(app.getString(R.string.password_error), step.text_input_layout_password_repeat.error)

        // an error still shown blocks the action
        shadowOf(step).clickMenuItem(R.id.action_sign)
        // While live errors are shown, nothing is sent.
        assertTrue(sent.isEmpty())

        step.editTextPassword.setText("Password1")
        step.editTextPassword_repeat.setText("Password2")
        // With the live errors gone, the form check flags the empty email and the mismatched
        // repeat, and still sends nothing.
        shadowOf(step).clickMenuItem(R.id.action_sign)
        assertEquals(app.getString(R.string.campo_richiesto), step.editTextEmail.error)
        assertEquals(app.getString(R.string.no_mach_error), step.editTextPassword_repeat.error)
        assertTrue(sent.isEmpty())

        fill(step)
        answers["signup.registrazione"] = """{"success":false,"errTitle":"Email in uso","errMsg":"Scegline un'altra"}"""
        shadowOf(step).clickMenuItem(R.id.action_sign)
        // A refused registration shows both its title and its message.
        waitUntil { dialogTexts().containsAll(listOf("Email in uso", "Scegline un'altra")) }
    }
}
