/*
 * Declares the PIN-step contract, implemented by ValidateActivity, ValidatePresenter and
 * ValidationModel. The model returns a Single that the presenter subscribes to.
 */
package telrivio.android.recovery.validation_step

import io.reactivex.Single

import telrivio.android.model.api_model.Response

interface ValidateMVP {
    interface Model {

        fun validatePin(pin: String): Single<Response>

    }

    interface View {

        fun showLoader()

        fun hideLoader()

        fun showErrorDialog(title: String, msg: String)

        fun showNoInternetErrorPopup()

        fun goToResetPassword()
    }

    interface Presenter {

        fun setView(view: View)

        fun validatePin(pin: String)

        fun unRegisterSubscribe()
    }
}
