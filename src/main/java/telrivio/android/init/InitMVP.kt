/*
 * Contract for the start-up screen: the presenter asks the model for a stored user or init data,
 * then tells the view where to navigate.
 */
package telrivio.android.init

import io.reactivex.Single

import telrivio.android.model.User
import telrivio.android.model.api_model.Init

/**
 * The activity appInit MVP
 */
interface InitMVP {

    interface View {

        /**
         * InitPresenter passes true only after a login with stored credentials succeeds.
         */
        fun goToWelcomePage(isActive: Boolean)
    }

    interface Presenter {

        fun loadData()

        fun setViewPresenter(view: View)

        fun unRegisterSubscribe()
    }

    interface Model {

        val user: User?

        fun init(): Single<Init>

        /**
         * Receives the flag from the init response so it can be stored.
         */
        fun setInit(registrazioneAbilitata: Boolean)
    }
}
