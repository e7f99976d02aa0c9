/*
 * Sends the PIN through the model and maps the reply. Success opens reset-password, a failed
 * response shows the server's title and message, and a thrown error only hides the loader and
 * prints its trace.
 */
package telrivio.android.recovery.validation_step

import io.reactivex.functions.Consumer

import telrivio.android.model.api_model.Response

class ValidatePresenter(private val model: ValidateMVP.Model): ValidateMVP.Presenter {

    /**
     * Null until setView is called, and calls use ?. so they do nothing while no view is attached.
     */
    private var viewPresenter: ValidateMVP.View? = null

    override fun setView(view: ValidateMVP.View) {
        this.viewPresenter = view
    }

    override fun validatePin(pin: String) {
        viewPresenter?.showLoader()

        model.validatePin(pin)
            .subscribe(
                Consumer { response: Response ->
                    viewPresenter?.hideLoader()
                    if (response.success) { viewPresenter?.goToResetPassword() }
                    else viewPresenter?.showErrorDialog(response.errTitle, response.errMsg)
                },
                Consumer { error: Throwable ->
                    viewPresenter?.hideLoader()
                    error.printStackTrace()
                }
            )
    }
}
