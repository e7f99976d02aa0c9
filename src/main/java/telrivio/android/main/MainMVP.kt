/*
 * Contracts for the home screen. View receives navigation, loader, popup and button-visibility
 * commands. Presenter is driven by the activity's lifecycle and clicks. Model supplies the sign-up
 * flag, fetches the sign-up configuration as an RxJava Single and stores it.
 */
package telrivio.android.main

import android.content.Context

import io.reactivex.Single

import telrivio.android.model.api_model.SignUpInit

interface MainMVP {

    interface View {
        fun goToLogin(isActive: Boolean)

        fun showNoInternetErrorPopup()

        fun goToSign()

        fun showLoader()

        fun hideLoader()

        fun showSignUp()
        fun hideSignUp()
    }

    interface Presenter {
        fun setViewPresenter(view: View)

        fun onSignClickButton(context: Context)
        fun initView()
        fun unRegisterSubscribe()

    }

    interface Model {
        fun setSignConfiguration(signUpInit: SignUpInit)

        fun isRegistrazioneAbilitata(): Boolean

        fun getSignConfiguration(): Single<SignUpInit>

    }
}
