/*
 * Sends the PIN through the model and maps the reply. Success opens reset-password, a failed
 * response shows the server's title and message, and a thrown error hides the loader and shows the
 * connection error. The request is disposed when the view goes.
 */
package telrivio.android.recovery.validation_step

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import telrivio.android.Utils
import telrivio.android.model.api_model.Response

class ValidatePresenter(private val model: ValidateMVP.Model): ValidateMVP.Presenter {

    /**
     * Null until setView is called, and calls use ?. so they do nothing while no view is attached.
     */
    private var viewPresenter: ValidateMVP.View? = null
    private var subscription: Disposable? = null

    override fun setView(view: ValidateMVP.View) {
        this.viewPresenter = view
    }

    override fun validatePin(pin: String) {
        viewPresenter?.showLoader()

        subscription = model.validatePin(pin)
            .subscribe(
                Consumer { response: Response ->
                    viewPresenter?.hideLoader()
                    if (response.success) { viewPresenter?.goToResetPassword() }
                    else viewPresenter?.showErrorDialog(response.errTitle, response.errMsg)
                },
                Consumer { error: Throwable ->
                    viewPresenter?.hideLoader()
                    viewPresenter?.showNoInternetErrorPopup()
                    error.printStackTrace()
                }
            )
    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }
}
