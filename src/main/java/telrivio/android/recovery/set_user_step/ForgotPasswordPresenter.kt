/*
 * Runs one recovery-id request. It shows the loader and subscribes to the model's Single. On
 * success it opens validation and stores the returned uid, and on failure it shows the server's
 * error text; a failed request shows the connection error.
 */
package telrivio.android.recovery.set_user_step

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import telrivio.android.Utils
import telrivio.android.model.api_model.Response

class ForgotPasswordPresenter(private val model: ForgotPasswordMVP.Model): ForgotPasswordMVP.Presenter {

    /**
     * Null until setView is called, and every use goes through ?. so events before attachment are
     * dropped.
     */
    private var viewPresenter: ForgotPasswordMVP.View? = null
    private var subscription: Disposable? = null

    override fun setView(view: ForgotPasswordMVP.View) {
        this.viewPresenter = view
    }

    override fun getUserRecovery(id: String) {
        viewPresenter?.showLoader()

        subscription = model.getUserRecovery(id)
            .subscribe(
                Consumer { response: Response ->
                    viewPresenter?.hideLoader()
                    if (response.success) {
                        viewPresenter?.goToValidate()
                        // The uid is stored in the same main-thread callback, before the
                        // validation screen can take input, and ValidationModel reads it back from
                        // there.
                        model.setIdUserRecovery(response.uid)
                    }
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
