/*
 * Contract between the second sign-up screen and its presenter: the view forwards user input and
 * its EditText fields, and the presenter validates them, submits the sign-up, handles PIN requests
 * and drives the view back through the View callbacks. The activity binds itself with setView
 * before calling the label and validator methods.
 */
package telrivio.android.signi_up.sign2

import android.widget.EditText

import com.yarolegovich.lovelydialog.LovelyTextInputDialog

import telrivio.android.model.api_model.ListaPrefissi

interface SigniUp2MVP {
    interface Presenter {
        fun setView(view: SigniUp2MVP.View)
        fun unRegisterSubscribe()
        fun validateForm(email: EditText, prefix: EditText, phone: EditText, password: EditText, password2: EditText): Boolean
        /**
         * The activity passes prefix as a position in the getPrefix list, or -1 when none was
         * chosen.
         */
        fun signForm(email: String, prefix: Int, phone: String, password: String, password2: String)
        fun validatePinSign(pin: String)
        fun setEmailValidator(editText: EditText)
        fun setPasswordValidator(editText: EditText)
        fun setPassword2Validator(editText: EditText)
        fun resendSignPin()
        fun askPinSignByMobile()
        fun askPinSignByEmail()
        fun setLabel()
        fun getPrefix(): List<ListaPrefissi>
    }

    interface View {
        /**
         * The confirm and cancel listeners are supplied by the caller; the view only builds and
         * shows the dialog.
         */
        fun showInputDialog(isPhone: Boolean, confirmListener: LovelyTextInputDialog.OnTextInputConfirmListener, negativeListener: android.view.View.OnClickListener)

        fun setErrorNoMatch(editText: EditText)
        fun setErrorMandatory(editText: EditText)
        fun setErrorEmail(isError: Boolean)
        /**
         * The activity treats an empty string as clearing the error.
         */
        fun setErrorPassword(errorString: String)
        fun setErrorPassword2(isError: Boolean)
        fun showLoader()
        fun hideLoader()
        fun hideEmail()
        fun hidePhone()

        fun setPhoneLabel(mandatory: Boolean)
        fun setEmailLabel(mandatory: Boolean)
        fun onSignUpByEmailSuccess()
        fun goToMain()
        /**
         * okListener defaults to null so callers can omit it.
         */
        fun showErrorDialog(title: String, msg: String, okListener: android.view.View.OnClickListener? = null)
        fun showNoInternetErrorPopup(okListener: android.view.View.OnClickListener? = null)
        fun showSuccessDialog(title: String, msg: String)
    }
}
