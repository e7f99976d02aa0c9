/*
 * Drives the login screen. It checks connectivity, shows a loader around network calls and sends
 * results to a view attached through setView. Credentials come from the view, or from the saved
 * user, and go into the API login call. On success the user is stored in the model and the view
 * moves on. Every view call is null-safe, so anything that happens before setView is silently
 * dropped.
 */
package telrivio.android.login

import android.content.Context
import android.os.Build
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import telrivio.android.Utils
import telrivio.android.http.TelrivioApiService
import telrivio.android.model.User
import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.SignUpInit

class LoginPresenter(val model: LoginMVP.Model, val telrivioApiService: TelrivioApiService) : LoginMVP.Presenter {

    /**
     * Stays null until setView is called.
     */
    private var viewPresenter: LoginMVP.View? = null
    private var subscription: Disposable? = null

    override fun initRecovery(context: Context) {
        // When offline it returns right after the popup, without showing the loader or calling the
        // model.
        if (!Utils.isOnline(context)) {
            viewPresenter?.showNoInternetErrorPopup()
            return
        }
        viewPresenter?.showLoader()
        subscription = model.initRecovery().subscribe(Consumer {
            viewPresenter?.hideLoader()
            // The result is stored on the model before goToRecovery, so it is already set when
            // navigation starts.
            model.setInitRecovery(it)
            viewPresenter?.goToRecovery()
        }, Consumer {
            viewPresenter?.hideLoader()
            viewPresenter?.showNoInternetErrorPopup()
            it.printStackTrace()
        })
    }

    override fun getUsername(): String {
        // Gives an empty string, never null, when no user has been saved.
        return model.getUser()?.username ?: ""

    }


    override fun loginFromMemory() {

        // Does nothing when no user is saved. Otherwise it replays the saved credentials through
        // the manual login path. If the user was saved with stayConnect false, the stored password
        // is "", so the replay sends "".
        model.getUser()?.let {
            loginButtonClicked(it.username, it.password, it.stayConnected)

        }

    }


    override fun initView() {

        if (model.isRegistrazioneAbilitata()) {
            viewPresenter?.showSignUp()
        } else {
            viewPresenter?.hideSignUp()
        }

    }

    override fun setView(view: LoginMVP.View) {
        this.viewPresenter = view
    }

    override fun loginButtonClicked(username: String, password: String, stayConnect: Boolean) {

        // The loader is shown before the token lookup and the request. The success, rejection and
        // error branches all hide it.
        viewPresenter?.showLoader()

        val instanceId = FirebaseInstanceId.getInstance().token
        // A missing token is logged as the text "null".
        Log.e("LOGIN",instanceId?:"null")

        // The password is only stored when the user wants to stay connected
        var pass = password
        // Example: "secret" with stayConnect false gives pass "". Only pass is saved on success;
        // the request below still sends password.
        if (!stayConnect) {
            pass = ""
        }



        // The device label is manufacturer, a space, then model, and a missing push token is sent
        // as "". The request runs on the io scheduler and the callbacks run on the main thread, so
        // the view calls happen on the UI thread.
        subscription = telrivioApiService.login(Build.MANUFACTURER + " " + Build.MODEL, instanceId
                ?: "", username, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Response> {
            override fun accept(response: Response) {


                if (response.success) {
                    // Only a successful response saves the user.
                    model.saveUser(User(username, pass, stayConnect))
                    viewPresenter?.goToWebView()

                } else {

                    viewPresenter?.showErrorPopup()
                }

                viewPresenter?.hideLoader()

            }

        }, object : Consumer<Throwable> {
            // Network errors show the same popup as a rejected login.
            override fun accept(t: Throwable) {
                viewPresenter?.hideLoader()
                viewPresenter?.showErrorPopup()
            }
        })
    }

    override fun onSignClickButton(context: Context) {

        if (!Utils.isOnline(context)) {
            viewPresenter?.showNoInternetErrorPopup()
            return
        }

        viewPresenter?.showLoader()

        // No schedulers are set here, so the callbacks run on whatever thread the model's Single
        // emits on.
        subscription = model.getSignConfiguration().subscribe(object : Consumer<SignUpInit> {
            override fun accept(init: SignUpInit) {
                // The configuration is saved before navigating to the sign-up screen.
                model.setSignConfiguration(init)
                viewPresenter?.hideLoader()
                viewPresenter?.goToSign()


            }

        }, object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                viewPresenter?.hideLoader()
                viewPresenter?.showNoInternetErrorPopup()


            }
        })
    }

    override fun getCurrentUser() {

        model.getUser()?.let {

            viewPresenter?.setUsername(it.username)

        }

    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }
}
