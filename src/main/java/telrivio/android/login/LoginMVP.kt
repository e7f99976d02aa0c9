/*
 * Declares the three-part contract of the login screen. The Model holds the stored user and the
 * sign-up and recovery configuration, and the View exposes the input fields and screen actions.
 * The Presenter sits between them, taking input from the view and calling back into it.
 */
package telrivio.android.login

import android.content.Context
import io.reactivex.Single
import telrivio.android.model.User
import telrivio.android.model.api_model.InitRecovery
import telrivio.android.model.api_model.SignUpInit

interface LoginMVP {
    interface Model {
        fun getUser(): User?
        fun saveUser(user: User)
        fun isRegistrazioneAbilitata(): Boolean
        fun setSignConfiguration(signUpInit: SignUpInit)
        fun setInitRecovery(initRecovery: InitRecovery)
        fun getSignConfiguration(): Single<SignUpInit>
        fun initRecovery(): Single<InitRecovery>

    }

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showNoInternetErrorPopup()
        fun goToSign()
        fun goToRecovery()
        fun goToWebView()
        fun getUsername(): String
        fun setUsername(username: String)
        fun getPassword(): String
        fun isAlwaysConnect(): Boolean
        fun showErrorPopup()
        fun showSignUp()
        fun hideSignUp()
    }

    interface Presenter {

        fun getCurrentUser()
        /**
         * The activity attaches itself here on every resume, before calling initView.
         */
        fun setView(view: View)
        fun getUsername(): String
        fun loginFromMemory()

        fun loginButtonClicked(username: String, password: String, stayConnect: Boolean)
        fun initView()
        fun onSignClickButton(context: Context)
        fun initRecovery(context: Context)
        fun unRegisterSubscribe()
    }
}
