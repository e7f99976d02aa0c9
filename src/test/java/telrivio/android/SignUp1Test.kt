/*
 * Tests the first sign-up screen: how stored config flags shape the form, the live field checks,
 * the required-field check and the validazioneStep1 post. storeConfig runs before each action
 * whose outcome depends on the flags. A second call, made after the screen is up, takes effect on
 * the next click. placeDetails() answers the Place Details lookup over HTTPS on the loopback
 * address. This way the place picked in the autocomplete brings back address components, which are
 * posted with the form.
 */
package telrivio.android

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import java.io.FileInputStream
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.android.synthetic.main.activity_sign_up_step1.*
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telrivio.android.model.implementation_repository.SignUpImpRepository
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.signi_up.sign2.SignUpStep2Activity

/** Sign-up step 1. */
class SignUp1Test : AppTest() {

    /** Google's Place Details, answered on this machine (stubs/hosts) with the stubs' certificate. */
    private fun placeDetails(): MockWebServer {
        // The PKCS12 store holds the key and certificate this server presents; the same password
        // opens both the store and its key.
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream("stubs/places.p12").use { load(it, "telrivio".toCharArray()) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "telrivio".toCharArray()) }
        // Only key managers are given; the null trust managers and random source leave the
        // platform defaults.
        val tls = SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
        return MockWebServer().apply {
            useHttps(tls.socketFactory, false)
            start(InetAddress.getByName("127.0.0.1"), 443)
        }
    }

    @Test
    fun filledFormIsPostedAndOpensStep2() {
        // With the card field off, its layout is GONE; with the tax code optional, its hint says
        // facoltativo.
        storeConfig { isCampoAttivoTessera = false; isObbligatorioCampoCodiceFiscale = false }
        val google = placeDetails()
        google.enqueue(MockResponse().setBody("""{"result":{"address_components":[{"long_name":"Roma","short_name":"RM","types":["locality"]}]}}"""))
        try {
            val step = start(SignUpStep1Activity::class.java)
            assertEquals(View.GONE, step.text_input_layout_card.visibility)
            assertEquals("Codice fiscale (facoltativo)", step.text_input_layout_tax.hint.toString())
            assertTrue(step.msgCheck.text.toString().contains("termini di servizio"))

            step.editTextName.setText("Maria")
            step.editTextSurname.setText("Rossi")
            step.editTextGender.performClick()
            clickInDialog("Femmina")
            assertEquals("Femmina", step.editTextGender.text.toString())
            // Months here are zero-based: 1990, 2, 5 is sent as birthdayDay 5 and birthdayMonth 3,
            // and reopening the picker shows the same date.
            step.onDateSet(null, 1990, 2, 5)
            step.openDatePicker(step.editTextBirth)
            val reopened = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            assertEquals(listOf(1990, 2, 5), reopened.datePicker.let { listOf(it.year, it.month, it.dayOfMonth) })
            reopened.dismiss()
            step.editTextPlace.performClick()
            val picker = shadowOf(step).nextStartedActivityForResult
            assertEquals(PlaceAutocomplete.ACTION_PICK_PLACE, picker.intent.action)
            // The picked place ID roma-1 drives the details request, which is checked below for
            // placeid and for the key from resources. The place name fills the field.
            shadowOf(step).receiveResult(picker.intent, Activity.RESULT_OK,
                    Intent().putExtra(PlaceAutocomplete.EXTRA_PLACE_ID, "roma-1").putExtra(PlaceAutocomplete.EXTRA_PLACE_NAME, "Roma"))
            waitUntil { step.editTextPlace.text.toString() == "Roma" }
            // takeRequest blocks until the stub has received the request.
            val details = google.takeRequest().requestUrl!!
            assertEquals("roma-1", details.queryParameter("placeid"))
            assertEquals(app.getString(R.string.api_key), details.queryParameter("key"))
            step.checkboxTerms.isChecked = true

            answers["signup.validazioneStep1"] = """{"success":true}"""
            shadowOf(step).clickMenuItem(R.id.action_next)
            // Peeking leaves the step-2 intent queued while waiting for it.
            waitUntil { shadowOf(step).peekNextStartedActivityForResult()?.intent?.component?.className == SignUpStep2Activity::class.java.name }
            val form = sentTask("signup.validazioneStep1")!!
            assertEquals("Maria", form["firstname"])
            // Femmina is posted as F.
            assertEquals("F", form["gender"])
            assertEquals("5", form["birthdayDay"])
            assertEquals("3", form["birthdayMonth"])
            assertEquals("Roma", form["birthPlace"])
            // The address components from the details answer go out as a JSON string.
            assertTrue(form["birthPlaceAddressComponents"]!!.contains("\"long_name\":\"Roma\""))
            assertEquals("1", form["t1"])
            assertEquals("k1", form["authkey"])
        } finally {
            // Shutting down in finally frees the port even when an assert fails.
            google.shutdown()
        }
    }

    @Test
    fun requiredFieldsTermsAndServerRefusal() {
        // With default flags, all seven fields get campo_richiesto, the unchecked terms raise a
        // dialog and nothing is sent.
        storeConfig { }
        val step = start(SignUpStep1Activity::class.java)
        shadowOf(step).clickMenuItem(R.id.action_next)
        val required = app.getString(R.string.campo_richiesto)
        for (field in listOf(step.editTextName, step.editTextSurname, step.editTextGender, step.editTextBirth, step.editTextPlace, step.editTextTax, step.editTextCard))
            assertEquals(required, field.error)
        assertTrue(dialogTexts().contains(app.getString(R.string.accetta_il_consenso_al_trattamento_dei_dati_per_proseguire)))
        assertTrue(sent.isEmpty())

        // with the optional fields made so, only name, surname and the terms remain
        storeConfig { isObbligatorioCampoSesso = false; isObbligatorioCampoDataNascita = false; isObbligatorioCampoLuogoDiNascita = false
            isObbligatorioCampoCodiceFiscale = false; isObbligatorioCampoTessera = false }
        step.editTextName.setText("Maria")
        step.editTextSurname.setText("Rossi")
        step.checkboxTerms.isChecked = true
        answers["signup.validazioneStep1"] = """{"success":false,"errTitle":"Dati non validi","errMsg":"Codice fiscale errato"}"""
        shadowOf(step).clickMenuItem(R.id.action_next)
        waitUntil { sentTask("signup.validazioneStep1") != null && dialogTexts().contains("Codice fiscale errato") }
        assertTrue(dialogTexts().contains("Dati non validi"))
        // A gender left unchosen is posted as O.
        assertEquals("O", sentTask("signup.validazioneStep1")!!["gender"])
        // no birth date picked sends today's, its month counted from 1 as a picked one is
        assertEquals("${java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1}", sentTask("signup.validazioneStep1")!!["birthdayMonth"])
        // A refusal shows its title and message and does not open step 2.
        assertNull(shadowOf(step).nextStartedActivityForResult)
    }

    @Test
    fun liveChecksFlagShortNamesTaxCodesAndCardsAndBlockTheAction() {
        storeConfig { }
        val step = start(SignUpStep1Activity::class.java)
        val two = app.getString(R.string.inserisci_almeno_2_caratteri)
        // Ma, two letters, is flagged, and Mar clears the error.
        step.editTextName.setText("Ma")
        assertEquals(two, step.text_input_layout_name.error)
        step.editTextName.setText("Mar")
        assertNull(step.text_input_layout_name.error)
        step.editTextSurname.setText("R")
        assertEquals(two, step.text_input_layout_surname.error)
        // A 15-character tax code is flagged and 16 characters pass.
        step.editTextTax.setText("RSSMRA90C45H501")
        assertEquals(app.getString(R.string.inserisci_16_caratteri), step.text_input_layout_tax.error)
        step.editTextTax.setText("RSSMRA90C45H501X")
        assertNull(step.text_input_layout_tax.error)
        // Three card digits are flagged; emptying the field clears the error.
        step.editTextCard.setText("123")
        assertEquals(app.getString(R.string.inserisci_4_caratteri), step.text_input_layout_card.error)
        step.editTextCard.setText("")
        assertNull(step.text_input_layout_card.error)

        // a live error stops the action before the form check
        shadowOf(step).clickMenuItem(R.id.action_next)
        // The surname error still shown stops the click, so no required-field error is set and the
        // screen stays open.
        assertNull(step.editTextName.error)
        assertFalse(step.isFinishing)
    }
}
