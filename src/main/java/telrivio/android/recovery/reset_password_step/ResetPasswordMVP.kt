/*
 * Contract for the reset-password screen. The View shows loaders, dialogs and field errors, the
 * Presenter validates the fields and starts the request, and the Model performs the request as an
 * RxJava Single of Response.
 */
package telrivio.android.recovery.reset_password_step

import android.widget.EditText

import io.reactivex.Single

import telrivio.android.model.api_model.Response

interface ResetPasswordMVP{

    interface View{
        fun showErrorDialog(title: String, msg: String)
        fun showNoInternetErrorPopup()
        fun showLoader()
        fun hideLoader()
        fun showSuccessDialog(title: String, msg: String)
        fun setErrorPassword(stringError: String)
        /**
         * True means the repeat field is in error.
         */
        fun setErrorPassword2(isError: Boolean)
        fun setErrorNoMatch(editText: EditText)
    }

    interface Presenter{
        fun setView(view: ResetPasswordMVP.View)
        fun validate(password: EditText, password2: EditText): Boolean
        fun resetPassword(password: String, password2: String)
        fun setPasswordValidator(editText: EditText)
        fun setPassword2Validator(editText: EditText)
        fun unRegisterSubscribe()
    }

    interface Model{
        fun resetPassword(password: String, password2: String): Single<Response>
    }
}
