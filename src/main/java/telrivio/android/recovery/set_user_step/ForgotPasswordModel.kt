/*
 * Builds the recovery request from the stored init data and records the user id that later
 * recovery steps read back.
 */
package telrivio.android.recovery.set_user_step

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import telrivio.android.model.api_model.Response
import telrivio.android.model.repository.RecoveryRepository

class ForgotPasswordModel(private val repository: RecoveryRepository): ForgotPasswordMVP.Model {
    /**
     * Reads the stored init, changes only uid and saves the whole object back with setInit.
     */
    override fun setIdUserRecovery(id: String) {
        val recoveryInit = repository.getInit()
        recoveryInit.uid = id
        repository.setInit(recoveryInit)
    }


    override fun getUserRecovery(id: String): Single<Response> {
        val recoveryInit = repository.getInit()
        val options = mutableMapOf<String, String>()
        options["task"] = "passwordreset.recuperaPassword"
        options["option"] = "com_wsinit"
        options["format"] = "raw"
        options["uid"] = id
        // The form token is sent as a parameter name with the value "1"
        options[recoveryInit.formToken] = "1"

        // The request runs on the IO scheduler and its result arrives on the main thread, so
        // presenter callbacks can update views directly.
        return repository.getUserRecovery(options)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
