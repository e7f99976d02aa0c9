/*
 * Presenter for the home screen. It sets the sign-up button's visibility from the model's flag. It
 * handles the sign-up click by checking connectivity, fetching the configuration off the main
 * thread, storing it and navigating, or showing the connection error. The view is set again on each
 * resume, and calls made while it is null are skipped; the request is disposed when it goes.
 */
package telrivio.android.main

import android.content.Context
import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import telrivio.android.Utils
import telrivio.android.model.api_model.SignUpInit

class MainPresenter(val model: MainMVP.Model) : MainMVP.Presenter {


    /**
     * Public and never cleared here.
     */
    var view: MainMVP.View? = null

    private var subscription: Disposable? = null


    override fun onSignClickButton(context: Context) {


        if (!Utils.isOnline(context)) {
            view?.showNoInternetErrorPopup()

            return
        }

        view?.showLoader()

        // Subscribed on io and observed on the main thread, so hideLoader and goToSign run on the
        // UI thread. The configuration is saved before navigation.
        subscription = model.getSignConfiguration().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<SignUpInit> {
            override fun accept(init: SignUpInit) {
                Log.e("SIGN", init.toString())
                model.setSignConfiguration(init)
                view?.hideLoader()
                view?.goToSign()


            }

        }, object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                view?.hideLoader()
                view?.showNoInternetErrorPopup()


            }
        })


    }


    override fun initView() {

        // Read on every initView call, and so on every resume of the activity.
        if (model.isRegistrazioneAbilitata()) {
            view?.showSignUp()
        }
        else {
            view?.hideSignUp()
        }

    }


    override fun setViewPresenter(view: MainMVP.View) {
        this.view = view
    }

    override fun unRegisterSubscribe() {
        Utils.safelyUnsubscribe(subscription)
    }
}
