/*
 * Contracts for a sign-up step split into model, view and presenter. The presenter is handed a
 * View through setView, attaches validators to the form's EditText fields, checks the whole form
 * and submits it through the Model, whose calls return RxJava Single values. The View only exposes
 * hooks for the presenter to drive: loader visibility, per-field error states, mandatory-field
 * labels, hidden fields, dialogs and the move to step 2. The Model also holds a sign-up
 * configuration and a saved form map between calls.
 */
package telrivio.android.signi_up.sign1

import android.widget.EditText

import io.reactivex.Single

import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.ResponseGoogle
import telrivio.android.model.api_model.SignUpInit

interface SigniUp1MVP {

    interface Model {
        fun sign1(map: MutableMap<String, String>): Single<Response>
        fun sign2(map: MutableMap<String, String>): Single<Response>
        fun getGooglePlace(placeId: String, key: String): Single<ResponseGoogle>
        fun setSignConfig(signInit: SignUpInit)
        /**
         * The return type is nullable, so callers must handle the case where no configuration is
         * available.
         */
        fun getSignConfig():SignUpInit?
        fun askPinSignByEmail(): Single<Response>
        fun askPinSignByMobile(): Single<Response>
        fun validatePinSign(pin: String): Single<Response>
        fun saveMapForm(form: MutableMap<String, String>)
        fun getMap(): Map<String, String>
    }

    interface View {
        fun showLoader()
        fun hideLoader()
        fun setErrorName(isError: Boolean)
        fun setErrorSurname(isError: Boolean)
        fun setErrorCard(isError: Boolean)
        fun setCardLabel(mandatory: Boolean)
        fun setTaxLabel(mandatory: Boolean)
        fun setBirthDateLabel(mandatory: Boolean)
        fun setBirthPlaceLabel(mandatory: Boolean)
        fun setGenderLabel(mandatory: Boolean)
        fun setErrorTax(isError: Boolean)
        fun hidetax()
        fun hideBirthPlace()
        fun setPlaceName(text: String)
        fun showErrorDialog(title: String, msg: String)
        fun showNoInternetErrorPopup()
        fun hideCard()
        fun goToStep2()
        fun setErrorMandatory(field: EditText)

        fun showNoTermsErrorPopup()
    }

    interface Presenter {
        fun setView(view: View)
        fun unRegisterSubscribe()
        fun setNameValidator(name: EditText)
        fun setSurnameValidator(lastName: EditText)
        fun setCardValidator(card: EditText)
        fun setLabel()
        fun setTaxValidator(tax: EditText)
        /**
         * The birth date arrives as three separate strings and gender as an Int, so the caller
         * must split and encode them before this call.
         */
        fun signForm(name: String, lastName: String, gender: Int, birthDay: String,
                     birthMonth: String, birthYear: String, tax: String, card: String)
        fun validateForm(name: EditText, surname: EditText,
                         gender: EditText, birth: EditText,
                         tax: EditText, card: EditText,
                         place: EditText, isAccept: Boolean): Boolean

        fun getGooglePlace(placeId: String, key: String, placeName: String)
    }
}
