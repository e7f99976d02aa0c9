/*
 * Sends the new password pair to the validation repository, along with the uid and formToken read
 * from the recovery repository's init value.
 */
package telrivio.android.recovery.reset_password_step

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import telrivio.android.model.api_model.Response
import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.ValidationRepository

class ResetPasswordModel(private val validationRepository: ValidationRepository,
                         private val recoveryRepository: RecoveryRepository) : ResetPasswordMVP.Model {
    override fun resetPassword(password: String, password2: String): Single<Response> {

        val recoveryInit = recoveryRepository.getInit()

        // Work runs on the io scheduler and results arrive on the main thread, so presenter
        // callbacks can update views directly.
        return validationRepository.resetPassword(password,password2,recoveryInit.uid,recoveryInit.formToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
