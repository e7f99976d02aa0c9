/*
 * Validates the two password fields and runs the reset request. Each field gets an RxBinding
 * text-change subscription that maps the text through a Utils check and pushes only changed
 * results to the view. resetPassword shows the loader, subscribes to the model's Single and turns
 * the Response into a success or error dialog, a failed request into the connection error. The
 * view is set through setView, and every call to it is null-safe.
 */
package telrivio.android.recovery.reset_password_step

import android.widget.EditText

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.Disposable

import telrivio.android.Utils

class ResetPasswordPresenter(private val model: ResetPasswordMVP.Model): ResetPasswordMVP.Presenter{

    private var viewPresenter: ResetPasswordMVP.View? = null
    private var passwordValidator: Disposable? = null
    private var password2Validator: Disposable? = null
    private var subscription: Disposable? = null

    override fun setView(view: ResetPasswordMVP.View) {
        viewPresenter = view
    }

    override fun validate(password: EditText, password2: EditText): Boolean {
        return if (password.text.isNullOrBlank()) {
            true
        } else {
            // Compares the text content of both fields; on a mismatch the error is set on the
            // repeat field.
            if (password.text.toString() == password2.text.toString()) {
                true
            } else {
                viewPresenter?.setErrorNoMatch(password2)
                false
            }
        }
    }

    override fun resetPassword(password: String, password2: String) {
        viewPresenter?.showLoader()
        subscription = model.resetPassword(password,password2)
                .subscribe({
                    viewPresenter?.hideLoader()
                    if(it.success){
                        viewPresenter?.showSuccessDialog(it.successTitle,it.successMsg)
                    } else {
                        viewPresenter?.showErrorDialog(it.errTitle,it.errMsg)
                    }
                },{
                    viewPresenter?.hideLoader()
                    viewPresenter?.showNoInternetErrorPopup()
                    it.printStackTrace()
                })
    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }

    override fun setPasswordValidator(editText: EditText) {
        // Returns early while a live subscription exists, so repeated calls keep the first field
        // binding.
        if(passwordValidator != null && !passwordValidator!!.isDisposed){
            return
        }
        passwordValidator = RxTextView.textChanges(editText)
                .map { Utils.isPasswordValid(it.toString()) }
                .distinctUntilChanged()
                .subscribe{
                    viewPresenter?.setErrorPassword(it)
                }
    }

    override fun setPassword2Validator(editText: EditText) {
        if(password2Validator != null && !password2Validator!!.isDisposed){
            return
        }
        password2Validator = RxTextView.textChanges(editText)
                .map { Utils.isPasswordValid2(it.toString()) }
                .distinctUntilChanged()
                .subscribe{
                    // The Boolean is inverted before it reaches setErrorPassword2, whose argument
                    // means error.
                    viewPresenter?.setErrorPassword2(!it)
                }
    }
}
