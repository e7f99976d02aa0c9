/*
 * Drives the first sign-up step: it checks form fields against a sign-up configuration read from
 * the model, validates some fields live as the user types, resolves a chosen place through the
 * model, and submits the form as a string map. Results reach the view only after setView, since
 * every view call is null-safe. The resolved place lives in placeGoogle, which getGooglePlace
 * writes and which validateForm and signForm read. Network calls share one subscription field,
 * which unRegisterSubscribe releases.
 */
package telrivio.android.signi_up.sign1

import android.widget.EditText

import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.Disposable

import telrivio.android.Utils
import telrivio.android.model.api_model.PlaceGoogle
import telrivio.android.model.api_model.SignUpInit

class SignUp1Presenter(private val model: SigniUp1MVP.Model) : SigniUp1MVP.Presenter {

    /**
     * Null until setView is called, so view updates issued before then are dropped.
     */
    private var viewPresenter: SigniUp1MVP.View? = null
    /**
     * Each validator field holds a live text-change subscription, kept so its setter does not
     * subscribe a second time while one is still active.
     */
    var nameValidator: Disposable? = null
    var surnameValidator: Disposable? = null
    var taxValidator: Disposable? = null
    var cardValidator: Disposable? = null

    /**
     * Set by a successful getGooglePlace and cleared when that call fails; null means no place was
     * resolved.
     */
    var placeGoogle: PlaceGoogle? = null
    /**
     * Holds only the most recent network call, because signForm and getGooglePlace both assign it.
     */
    private var subscription: Disposable? = null

    /**
     * Builds the request map from the fields and the stored config, sends it through the model,
     * and saves the map and moves to step 2 only on a successful response.
     */
    override fun signForm(name: String, surname: String, gender: Int, birthDay: String, birthMonth: String, birthYear: String, tax: String, card: String) {

        viewPresenter?.showLoader()

        val signConfig: SignUpInit? = model.getSignConfig()
        var formattedBirthPlace: String = ""
        var formattedAddressCompoents: String = ""
        // Without a resolved place, both birth place entries are sent as empty strings.
        if (placeGoogle != null) {
            formattedBirthPlace = placeGoogle!!.placeName
            val gson = Gson()
            // The components are serialized to JSON because every map value must be a String.
            formattedAddressCompoents = gson.toJson(placeGoogle!!.addressComponents) //serialize address components
        }

        // LinkedHashMap keeps the entries in the order they are put.
        val map = LinkedHashMap<String, String>()
        map.put("firstname", name)
        map.put("lastname", surname)
        map.put("birthdayDay", birthDay)
        map.put("birthdayMonth", birthMonth)
        map.put("birthdayYear", birthYear)
        map.put("birthPlace", formattedBirthPlace)
        map.put("birthPlaceAddressComponents", formattedAddressCompoents)
        map.put("cf", tax)
        map.put("tessera", card)
        map.put("gender", getGender(gender))
        // The config's form token is used as a key, not a value, and is paired with "1".
        map.put(signConfig?.formToken ?: "", "1")
        map.put("authkey", signConfig?.authkey ?: "")
        subscription = model.sign1(map)
                .subscribe({ response ->
                    viewPresenter?.hideLoader()
                    if (response.success) {
                        model.saveMapForm(map)
                        viewPresenter?.goToStep2()
                    } else {
                        viewPresenter?.showErrorDialog(response.errTitle, response.errMsg)
                    }
                }, { throwable ->
                    run {
                        throwable.printStackTrace()
                        viewPresenter?.hideLoader()
                        viewPresenter?.showNoInternetErrorPopup()
                    }
                })
    }


    /**
     * Clears every field error first so stale errors disappear, then runs all checks without
     * stopping at the first failure, so every bad field is flagged at once. With a null config,
     * only name, surname and the terms flag are checked.
     */
    override fun validateForm(name: EditText, surname: EditText, gender: EditText, birth: EditText, tax: EditText, card: EditText, place: EditText, isAccept: Boolean): Boolean {
        val signConfig: SignUpInit? = model.getSignConfig()
        var isValid = true
        name.error = null
        surname.error = null
        birth.error = null
        place.error = null
        tax.error = null
        card.error = null
        gender.error = null
        if (name.text.isBlank()) {
            viewPresenter?.setErrorMandatory(name)
            isValid = false
        }
        if (surname.text.isBlank()) {
            viewPresenter?.setErrorMandatory(surname)
            isValid = false
        }
        if (signConfig != null && signConfig.isObbligatorioCampoSesso && gender.text.isBlank()) {
            viewPresenter?.setErrorMandatory(gender)
            isValid = false
        }
        if (signConfig != null && signConfig.isObbligatorioCampoDataNascita && birth.text.isBlank()) {
            viewPresenter?.setErrorMandatory(birth)
            isValid = false
        }
        // The birth place is checked through placeGoogle rather than the field's text, so typed
        // text with no resolved place still fails.
        if(signConfig != null && signConfig.isCampoAttivoLuogoDiNascita && signConfig.isObbligatorioCampoLuogoDiNascita && placeGoogle == null) {
            viewPresenter?.setErrorMandatory(place)
            isValid = false
        }
        if (signConfig != null && signConfig.isCampoAttivoCodiceFiscale && signConfig.isObbligatorioCampoCodiceFiscale && tax.text.isBlank()) {
            viewPresenter?.setErrorMandatory(tax)
            isValid = false
        }
        if (signConfig != null && signConfig.isCampoAttivoTessera && signConfig.isObbligatorioCampoTessera && card.text.isBlank()) {
            viewPresenter?.setErrorMandatory(card)
            isValid = false
        }
        if(!isAccept) {
            viewPresenter?.showNoTermsErrorPopup()
            isValid = false
        }
        return isValid
    }

    /**
     * On success the result's name is replaced by the caller's placeName, which is also shown in
     * the view.
     */
    override fun getGooglePlace(placeID: String, key: String, placeName: String) {
        viewPresenter?.showLoader()
        subscription = model.getGooglePlace(placeID, key)
                .subscribe({ response ->
                    placeGoogle = response.result
                    placeGoogle?.let {
                        it.placeName = placeName
                    }

                    viewPresenter?.setPlaceName(placeName)
                    viewPresenter?.hideLoader()
                }, { _error ->
                    placeGoogle = null
                    viewPresenter?.setPlaceName("")
                    viewPresenter?.hideLoader()
                })
    }

    /**
     * Text counts as valid when it is empty or longer than 2 characters, so "Al" shows an error
     * and "" does not. distinctUntilChanged notifies the view only when validity flips.
     */
    override fun setNameValidator(editText: EditText) {
        if (nameValidator == null || nameValidator!!.isDisposed) {
            nameValidator = RxTextView.textChanges(editText)
                    .map<Boolean> { it.length == 0 || it.length > 2 }
                    .distinctUntilChanged().subscribe {
                        viewPresenter?.setErrorName(!it)
                    }
        }
    }

    override fun setSurnameValidator(editText: EditText) {
        if (surnameValidator == null || surnameValidator!!.isDisposed) {
            surnameValidator = RxTextView.textChanges(editText)
                    .map<Boolean> { it.length == 0 || it.length > 2 }
                    .distinctUntilChanged().subscribe {
                        viewPresenter?.setErrorSurname(!it)
                    }
        }
    }

    override fun setTaxValidator(editText: EditText) {
        if (taxValidator == null || taxValidator!!.isDisposed) {
            // Valid only when empty or exactly 16 characters, so 15 or 17 characters show an
            // error.
            taxValidator = RxTextView.textChanges(editText)
                    .map<Boolean> { it.length == 0 || it.length == 16 }
                    .distinctUntilChanged().subscribe {
                        viewPresenter?.setErrorTax(!it)
                    }
        }
    }

    override fun setCardValidator(editText: EditText) {
        if (cardValidator == null || cardValidator!!.isDisposed) {
            // Valid when empty or at least 4 characters long.
            cardValidator = RxTextView.textChanges(editText)
                    .map<Boolean> { it.length == 0 || it.length >= 4 }
                    .distinctUntilChanged().subscribe {
                        viewPresenter?.setErrorCard(!it)
                    }
        }
    }

    override fun setView(view: SigniUp1MVP.View) {
        viewPresenter = view
    }

    /**
     * Hides the fields the config marks inactive and passes each required flag to its label. It
     * does nothing when the config is null.
     */
    override fun setLabel() {
        val signConfig: SignUpInit? = model.getSignConfig()
        if(signConfig != null) {
            if(!signConfig.isCampoAttivoCodiceFiscale) viewPresenter?.hidetax()
            if(!signConfig.isCampoAttivoLuogoDiNascita) viewPresenter?.hideBirthPlace()
            if(!signConfig.isCampoAttivoTessera) viewPresenter?.hideCard()
            viewPresenter?.setBirthDateLabel(signConfig.isObbligatorioCampoDataNascita)
            viewPresenter?.setBirthPlaceLabel(signConfig.isObbligatorioCampoLuogoDiNascita)
            viewPresenter?.setGenderLabel(signConfig.isObbligatorioCampoSesso)
            viewPresenter?.setCardLabel(signConfig.isObbligatorioCampoTessera)
            viewPresenter?.setTaxLabel(signConfig.isObbligatorioCampoCodiceFiscale)
        }
    }

    /**
     * Maps 0 to "M" and 1 to "F"; any other value, such as 2 or -1, becomes "O".
     */
    fun getGender(gender: Int) : String = when(gender) {
        0 -> "M"
        1 -> "F"
        else -> "O"
    }

    /**
     * Releases only the latest network subscription. The validator subscriptions sit in their own
     * fields and are not touched here.
     */
    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }
}
