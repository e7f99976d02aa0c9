/*
 * Runs the first sign-up screen. It collects name, surname, gender, birth date and place, tax
 * code, card and terms consent, and acts as the view for an injected presenter that checks fields,
 * hides fields and relabels hints. Dagger injects the presenter in onCreate, and onResume hands it
 * this view and attaches the live field validators. The toolbar action checks inline errors and
 * then asks the presenter to validate and submit. The date, gender and place pickers write their
 * results into the text fields and into the year, month, day and genderPos fields that are sent on
 * submit.
 */
package telrivio.android.signi_up.sign1

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.EditText

import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.yarolegovich.lovelydialog.LovelyChoiceDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_sign_up_step1.*

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.signi_up.sign2.SignUpStep2Activity
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class SignUpStep1Activity : AppCompatActivity(), DatePickerDialog.OnDateSetListener,
                            LovelyChoiceDialog.OnItemSelectedListener<String> , SigniUp1MVP.View {

    companion object {
        /**
         * Request code that routes the place-autocomplete result in onActivityResult; any other
         * request code, including the 0 used for step 2, finishes this screen.
         */
        private const val PLACE_REQUEST_CODE = 118
    }

    @Inject
    lateinit var presenter: SigniUp1MVP.Presenter

    /**
     * Single progress dialog shared by showLoader and hideLoader.
     */
    private val dialog = DelayedProgressDialog()

    /**
     * Birth date parts sent by signForm. They start as today's date from onCreate and are
     * overwritten by onDateSet, which stores the month one-based.
     */
    private var year = 0
    private var month = 0
    private var day = 0

    /**
     * Index chosen in the gender dialog; it stays -1 until a choice is made and is passed as is to
     * signForm.
     */
    private var genderPos = -1

    override fun showErrorDialog(title: String, msg: String) {
        DialogUtil.createErrorDialog(this, title, msg)
    }

    override fun showNoInternetErrorPopup() {
        showErrorDialog(getString(R.string.errore), getString(R.string.connessione_internet_assente))
    }

    override fun goToStep2() {
        // Request code 0 is not PLACE_REQUEST_CODE, so when step 2 returns, onActivityResult
        // finishes this activity whatever the result code.
        startActivityForResult(Intent(this, SignUpStep2Activity::class.java), 0)
    }

    override fun setErrorMandatory(editText: EditText) {
        editText.error = getString(R.string.campo_richiesto)
    }

    override fun setPlaceName(string: String) {
        // Clears any earlier required-field error before showing the resolved place name.
        editTextPlace.error = null
        editTextPlace.setText(string)
    }

    override fun showNoTermsErrorPopup() {
        DialogUtil.createErrorDialog(this, getString(R.string.errore), getString(R.string.accetta_il_consenso_al_trattamento_dei_dati_per_proseguire))
    }

    override fun showLoader() {
        // Showing a DialogFragment that is already added would throw, so repeated calls are
        // ignored while it is shown.
        if(this.dialog.isAdded) return
        this.dialog.isCancelable = false
        this.dialog.show(this.supportFragmentManager, "progress")
    }

    override fun hideLoader() {
        this.dialog.cancel()
    }

    /**
     * Called by the gender choice dialog; clearing the error first removes a required-field mark
     * left by an earlier form check.
     */
    override fun onItemSelected(position: Int, item: String?) {
        editTextGender.error = null
        genderPos = position
        editTextGender.setText(item)
    }

    override fun setErrorName(isError: Boolean) {
        text_input_layout_name.error = if(isError) getString(R.string.inserisci_almeno_2_caratteri) else null
    }

    override fun setErrorSurname(isError: Boolean) {
        text_input_layout_surname.error = if(isError) getString(R.string.inserisci_almeno_2_caratteri) else null
    }

    override fun setErrorTax(isError: Boolean) {
        text_input_layout_tax.error = if(isError) getString(R.string.inserisci_16_caratteri) else null
    }

    override fun setErrorCard(isError: Boolean) {
        text_input_layout_card.error = if(isError) getString(R.string.inserisci_4_caratteri) else null
    }

    override fun hidetax() {
        text_input_layout_tax.visibility = View.GONE
    }

    override fun hideBirthPlace() {
        text_input_layout_place.visibility = View.GONE
    }

    override fun hideCard() {
        text_input_layout_card.visibility = View.GONE
    }

    override fun setGenderLabel(mandatory: Boolean) {
        // A mandatory field keeps its layout's default hint; only an optional field gets the extra
        // suffix appended.
        if(!mandatory)
            text_input_layout_gender.hint = getString(R.string.genere) + " " + getString(R.string.falcotativo)
    }

    override fun setBirthDateLabel(mandatory: Boolean) {
        if(!mandatory)
            text_input_layout_birth.hint = getString(R.string.data_di_nascita) + " " + getString(R.string.falcotativo)
    }

    override fun setBirthPlaceLabel(mandatory: Boolean) {
        if(!mandatory)
            text_input_layout_place.hint = getString(R.string.luogo_di_nascita) + " " + getString(R.string.falcotativo)
    }

    override fun setTaxLabel(mandatory: Boolean) {
        if(!mandatory)
            text_input_layout_tax.hint = getString(R.string.codice_fiscale) + " " + getString(R.string.falcotativo)
    }

    override fun setCardLabel(mandatory: Boolean) {
        if(!mandatory)
            text_input_layout_card.hint = getString(R.string.tessera) + " " + getString(R.string.falcotativo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)

        setContentView(R.layout.activity_sign_up_step1)

        setTermsText()

        GlideApp.with(this).load(R.drawable.background)
                .centerCrop()
                .into(backgroundImage)

        // Tints the close icon and uses it as the up indicator, so the home action closes this
        // screen.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_close_black_24dp)
        upArrow?.setColorFilter(
                ContextCompat.getColor(this, R.color.color_item),
                PorterDuff.Mode.SRC_ATOP)
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Seeds the picker and the submitted date with today; the month is stored one-based, as
        // onDateSet stores it.
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH) + 1
        day = calendar.get(Calendar.DAY_OF_MONTH)

    }

    fun setTermsText(){
        val base_url = this.getString(R.string.base_url)
        val text = getString(R.string.terms_privacy, base_url)
        // The terms text is HTML whose links are built from base_url; LinkMovementMethod makes
        // those links clickable.
        msgCheck.text = fromHtml(text)
        msgCheck.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun fromHtml(source:String):Spanned{
        // The two-argument fromHtml exists only from API 24, so older devices use the
        // single-argument form.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(source,Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(source)
    }

    override fun onResume() {
        super.onResume()
        // setView runs first on every resume, so the presenter has this view before the label and
        // validator calls are made again.
        presenter.setView(this)

        presenter.setLabel()

        presenter.setNameValidator(editTextName)
        presenter.setTaxValidator(editTextTax)
        presenter.setSurnameValidator(editTextSurname)
        presenter.setCardValidator(editTextCard)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_step1, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> {
                // Inline errors set by the live validators block submission before the full form
                // check runs.
                if(text_input_layout_name.error == null && text_input_layout_surname.error == null &&
                        text_input_layout_tax.error == null && text_input_layout_card.error == null) {

                    // validateForm also gets the gender, birth and place fields and the terms
                    // checkbox, which have no live validators; signForm runs only when it returns
                    // true.
                    if(presenter.validateForm(editTextName, editTextSurname, editTextGender, editTextBirth, editTextTax, editTextCard, editTextPlace, checkboxTerms.isChecked))
                    presenter.signForm(editTextName.text.toString(), editTextSurname.text.toString(), genderPos, day.toString(),
                            month.toString(), year.toString(), editTextTax.text.toString(), editTextCard.text.toString())
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun placeClick(view: View){
        val typeFilter: AutocompleteFilter = AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES)
                .build()
        // Full-screen autocomplete limited to cities; the chosen place comes back through
        // onActivityResult with PLACE_REQUEST_CODE.
        val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                .setFilter(typeFilter)
                .build(this)
        startActivityForResult(intent, PLACE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PLACE_REQUEST_CODE -> if(resultCode == Activity.RESULT_OK) {
                data.also {
                    val place = PlaceAutocomplete.getPlace(this, data)
                    val placeId = place.id
                    val apiKey = getString(R.string.api_key)
                    // The presenter receives the place id, the API key from resources and the
                    // place's display name.
                    presenter.getGooglePlace(placeId, apiKey, place.name.toString())
                }
            }

            else -> finish()
        }
    }

    fun openDatePicker(view: View){
        // Opens on the stored year, month and day, the month made zero-based again for the
        // picker; this activity is the listener, so the choice arrives in onDateSet.
        val dialog = DatePickerDialog(this, R.style.DialogTheme, this, year, month - 1, day)

        val picker = dialog.datePicker
        // Capping at the current time stops a future birth date from being picked.
        picker.maxDate = Date().time

        dialog.show()
    }

    fun openGenderDialog(view: View){
        DialogUtil.createGenderDialog(this, this)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = GregorianCalendar(year, month, dayOfMonth).time
        editTextBirth.error = null
        // Uses the device locale's full month name; for example, 5 March 1990 shows as 05 March
        // 1990 in English.
        editTextBirth.setText(SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(date))
        this.year = year
        // The picker gives a zero-based month, so storing month + 1 means picking March (2) sends
        // 3 to signForm.
        this.month = month + 1
        this.day = dayOfMonth
    }

}
