/*
 * Chooses the start-up route. If there is no stored user or the password is blank, it fetches init
 * data, stores its flag and reports an inactive session. Otherwise it logs in with the stored
 * credentials and reports active only when the response succeeds. Every path, errors included,
 * ends in goToWelcomePage, so setViewPresenter must run before results arrive.
 */
package telrivio.android.init

import android.os.Build

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import telrivio.android.Utils
import telrivio.android.http.TelrivioApiService

/**
 * Presenter for Init data
 */
class InitPresenter(private val model: InitMVP.Model, private val telrivioApiService: TelrivioApiService) : InitMVP.Presenter {

    /**
     * Nullable, so a result that arrives while no view is set causes no navigation.
     */
    private var view: InitMVP.View? = null

    /**
     * Holds the subscription of whichever branch ran, so unRegisterSubscribe cancels either.
     */
    private var subscribeInit: Disposable? = null


    override fun loadData() {
        val user = model.user
        if (user == null || user.password.isBlank()) {
            subscribeInit = model.init()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ init ->
                        model.setInit(init.isRegistrazioneAbilitata)
                        view?.goToWelcomePage(false)
                    }
                    ) { throwable ->
                        throwable.printStackTrace()
                        // Errors still navigate, so the splash screen is never left waiting.
                        view?.goToWelcomePage(false)
                    }
        } else {
            // The device name joins manufacturer and model, for example "Google" and "Pixel 3"
            // give "Google Pixel 3". A missing Firebase token is sent as an empty string.
            subscribeInit = telrivioApiService.login(Build.MANUFACTURER + " " + Build.MODEL, FirebaseInstanceId.getInstance().token ?:"", user.username, user.password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( { response ->
                        if (response.success) {
                            view?.goToWelcomePage(true)
                        } else {
                            view?.goToWelcomePage(false)
                        }
                    }
                    ) { throwable -> view?.goToWelcomePage(false) }
        }
    }

    override fun setViewPresenter(view: InitMVP.View) {
        this.view = view
    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscribeInit)
    }
}
