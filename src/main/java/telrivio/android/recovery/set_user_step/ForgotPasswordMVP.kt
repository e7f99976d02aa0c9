/*
 * Declares the contract for the recovery-id step. The activity implements View,
 * ForgotPasswordPresenter implements Presenter and ForgotPasswordModel implements Model, and the
 * presenter sits between the other two.
 */
package telrivio.android.recovery.set_user_step

import io.reactivex.Single

import telrivio.android.model.api_model.Response

interface ForgotPasswordMVP {
    interface Model {

        fun setIdUserRecovery(id: String)

        fun getUserRecovery(id: String): Single<Response>

    }

    interface View {

        fun showLoader()

        fun hideLoader()

        fun showErrorDialog(title: String, msg: String)

        fun showNoInternetErrorPopup()

        fun goToValidate()
    }

    interface Presenter {

        fun setView(view: View)

        fun getUserRecovery(id: String)

        fun unRegisterSubscribe()
    }
}
