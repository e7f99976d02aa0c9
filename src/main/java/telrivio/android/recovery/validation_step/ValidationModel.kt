/*
 * Validates the PIN against the uid and form token that the recovery-id step saved in
 * RecoveryRepository.
 */
package telrivio.android.recovery.validation_step

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import telrivio.android.model.api_model.Response
import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.ValidationRepository

class ValidationModel(private val validationRepository: ValidationRepository,
                      private val recoveryRepository: RecoveryRepository): ValidateMVP.Model {
    override fun validatePin(pin: String): Single<Response> {
        // The init is read at call time, so it holds the uid stored after the earlier step
        // succeeded.
        val recoveryInit = recoveryRepository.getInit()

        // The call runs on the IO scheduler and its result arrives on the main thread, where the
        // presenter updates views.
        return validationRepository.validatePin(
            pin,
            recoveryInit.uid,
            recoveryInit.formToken
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
