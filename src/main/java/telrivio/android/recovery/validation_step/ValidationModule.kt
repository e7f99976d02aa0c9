/*
 * Supplies the Dagger bindings for the PIN step: an unscoped presenter around a ValidationModel
 * that combines the validation and recovery repositories from the graph.
 */
package telrivio.android.recovery.validation_step

import dagger.Module
import dagger.Provides

import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.ValidationRepository

@Module
class ValidationModule {
    @Provides
    fun presenter(model: ValidateMVP.Model): ValidateMVP.Presenter = ValidatePresenter(model)

    @Provides
    fun model(validationRepository: ValidationRepository, recoveryRepository: RecoveryRepository): ValidateMVP.Model =
        ValidationModel(validationRepository, recoveryRepository)
}
