/*
 * Handles the second sign-up step: it checks the form, watches fields as the user types, submits
 * the data and then leads the user into pin or email confirmation. The view must be attached with
 * setView first, because every view call is null-safe and is skipped while no view is attached.
 * signForm sends the merged map through the model. On success it stores the returned uid in the
 * sign-up config and picks the mobile-pin or the email path. Each request replaces the
 * subscription field, so unRegisterSubscribe disposes only the most recent request.
 */
package telrivio.android.signi_up.sign2

import android.view.View
import android.widget.EditText

import com.jakewharton.rxbinding2.widget.RxTextView
import com.yarolegovich.lovelydialog.LovelyTextInputDialog

import io.reactivex.disposables.Disposable

import telrivio.android.Utils
import telrivio.android.model.api_model.ListaPrefissi
import telrivio.android.model.api_model.SignUpInit
import telrivio.android.signi_up.sign1.SigniUp1MVP

class SignUp2Presenter (private val model: SigniUp1MVP.Model) : SigniUp2MVP.Presenter {
    /**
     * The three validator subscriptions stay alive until disposed elsewhere, because
     * unRegisterSubscribe does not touch them.
     */
    private var emailValidator: Disposable? = null
    private var password2Validator: Disposable? = null
    private var passwordValidator: Disposable? = null
    /**
     * Holds only the latest request started by validatePinSign, resendSignPin or signForm.
     */
    private var subscription: Disposable? = null
    var viewPresenter: SigniUp2MVP.View? = null
    override fun validatePinSign(pin: String) {
        viewPresenter?.showLoader()
        subscription = model.validatePinSign(pin).subscribe(
                { response ->
                    viewPresenter?.hideLoader()
                    if (response.success) {
                        // The empty second argument is passed as the dialog's second text.
                        viewPresenter?.showSuccessDialog(response.message, "")
                    } else {
                        viewPresenter?.showErrorDialog(response.errTitle, response.errMsg, View.OnClickListener {
                            askPinSignByMobile()
                        })
                    }
                },
                { e ->
                    viewPresenter?.hideLoader()
                    // Errors also reopen the pin input from the dialog, as a rejected pin does.
                    viewPresenter?.showNoInternetErrorPopup(View.OnClickListener {
                        askPinSignByMobile()
                    })
                    e.printStackTrace()
                }
        )
    }

    /**
     * Makes no network call; it only opens the pin dialog, so the loader is shown and hidden at
     * once. A null pin is sent as an empty string, and the dialog's extra button requests a new
     * pin through resendSignPin.
     */
    override fun askPinSignByMobile() {
        viewPresenter?.showLoader()
        viewPresenter?.showInputDialog(true, LovelyTextInputDialog.OnTextInputConfirmListener { pin ->
            validatePinSign(pin ?: "")
        }, View.OnClickListener { resendSignPin() })
        viewPresenter?.hideLoader()
    }

    override fun resendSignPin() {
        viewPresenter?.showLoader()
        // On success the same pin dialog is reopened. The error dialogs here carry no click
        // action, so the flow stops until the user acts again.
        subscription = model.askPinSignByMobile().subscribe(
                { response ->
                    viewPresenter?.hideLoader()
                    if (response.success) {
                        viewPresenter?.showInputDialog(true, LovelyTextInputDialog.OnTextInputConfirmListener { pin ->
                            validatePinSign(pin ?: "")
                        }, View.OnClickListener { resendSignPin() })
                    } else {
                        viewPresenter?.showErrorDialog(response.errTitle, response.errMsg)
                    }
                },
                { e ->
                    viewPresenter?.hideLoader()
                    viewPresenter?.showNoInternetErrorPopup()
                    e.printStackTrace()
                }
        )
    }

    override fun askPinSignByEmail() {
        viewPresenter?.onSignUpByEmailSuccess()
    }

    override fun getPrefix(): List<ListaPrefissi> {
        // Returns an empty list when no sign-up config is loaded.
        return model.getSignConfig()?.listaPrefissi ?: listOf()
    }

    override fun setPasswordValidator(editText: EditText) {
        // Allows one live subscription per validator, so a second call is ignored while the first
        // is active, even with another EditText.
        if (passwordValidator != null && !passwordValidator!!.isDisposed)
            return
        passwordValidator = RxTextView.textChanges(editText)
                .map { Utils.isPasswordValid(it.toString()) }
                .distinctUntilChanged()
                .subscribe { isPasswordValid -> viewPresenter?.setErrorPassword(isPasswordValid) }
    }

    override fun setPassword2Validator(editText: EditText) {
        if (password2Validator != null && !password2Validator!!.isDisposed)
            return
        password2Validator = RxTextView.textChanges(editText)
                .map { Utils.isPasswordValid2(it.toString()) }
                .distinctUntilChanged()
                .subscribe { isPasswordValid -> viewPresenter?.setErrorPassword2(!isPasswordValid) }
    }

    /**
     * View interactions methods
     */
    override fun setView(view: SigniUp2MVP.View) {
        this.viewPresenter = view
    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }

    override fun setLabel() {
        // Labels stay unchanged when no config is loaded.
        model.getSignConfig()?.let {
            viewPresenter?.setEmailLabel(it.isObbligatorioCampoEmail)
            viewPresenter?.setPhoneLabel(it.isObbligatorioCampoCellulare)
        }
    }

    override fun setEmailValidator(editText: EditText) {
        if (emailValidator != null && !emailValidator!!.isDisposed)
            return
        emailValidator = RxTextView.textChanges(editText)
                .map { Utils.isEmailValid(it.toString()) }
                .distinctUntilChanged()
                .subscribe { isValid -> viewPresenter?.setErrorEmail(!isValid) }
    }

    /**
     * Every check runs with no early return, so all faulty fields are marked in one pass. With no
     * config, email and phone are never required.
     */
    override fun validateForm(email: EditText, prefix: EditText, phone: EditText, password: EditText, password2: EditText): Boolean {
        val signConfig = model.getSignConfig()

        /**
         * Clean input messages
         */
        email.error = null
        // Errors are cleared first so marks from an earlier attempt do not stay on fields that are
        // now correct.
        prefix.error = null
        phone.error = null
        password.error = null
        password2.error = null
        var valid = true
        if (signConfig?.isObbligatorioCampoEmail == true && email.text.isBlank()) {
            viewPresenter?.setErrorMandatory(email)
            valid = false
        }
        // The prefix and the phone both depend on the same mobile-required flag.
        if (signConfig?.isObbligatorioCampoCellulare == true && prefix.text.isBlank()) {
            viewPresenter?.setErrorMandatory(prefix)
            valid = false
        }
        if (signConfig?.isObbligatorioCampoCellulare == true && phone.text.isBlank()) {
            viewPresenter?.setErrorMandatory(phone)
            valid = false
        }
        if (password.text.isBlank()) {
            viewPresenter?.setErrorMandatory(password)
            valid = false
        }
        if (password2.text.isBlank()) {
            viewPresenter?.setErrorMandatory(password2)
            valid = false
        }
        // Runs only when the password is filled. Password "abc" with an empty confirmation gets
        // the mandatory mark, and then the mismatch mark, on password2.
        if (!password.text.isBlank() && password.text.toString() != password2.text.toString()) {
            viewPresenter?.setErrorNoMatch(password2)
            valid = false
        }
        return valid
    }

    override fun signForm(email: String, prefix: Int, phone: String, password: String, password2: String) {
        // Works on a copy of the model's map, so the model's own map is left as it is.
        val sendValue = model.getMap().toMutableMap()
        val prefixList = model.getSignConfig()?.listaPrefissi
        sendValue.put("email", email)
        // prefix is an index into listaPrefissi, and -1 means no choice. For example, index 0 with
        // an iso2 sends that iso2 as mobileCountry, and a missing iso2 sends "".
        if (prefix != -1) {
            if (prefixList?.get(prefix)?.iso2 != null)
                sendValue.put("mobileCountry", prefixList[prefix].iso2)
            else
                sendValue.put("mobileCountry", "")
        } else {
            sendValue.put("mobileCountry", "")
        }
        sendValue.put("mobileNumber", phone)
        sendValue.put("password", password)
        sendValue.put("password2", password2)
        viewPresenter?.showLoader()
        subscription = model.sign2(sendValue).subscribe(
                { response ->
                    viewPresenter?.hideLoader()
                    if (response.success) {
                        val editModel = model.getSignConfig()
                        // When the config is null, a fresh SignUpInit without the uid is stored
                        // instead.
                        editModel?.uid = response.u
                        model.setSignConfig(editModel ?: SignUpInit())
                        // Only the value 1 leads to the mobile pin; any other value takes the
                        // email path.
                        if (response.checkMobile == 1) {
                            askPinSignByMobile()
                        } else {
                            askPinSignByEmail()
                        }
                    } else {
                        viewPresenter?.showErrorDialog(response.errTitle, response.errMsg)
                    }
                },
                { e ->
                    viewPresenter?.hideLoader()
                    viewPresenter?.showNoInternetErrorPopup()
                    e.printStackTrace()
                }
        )
    }
}
