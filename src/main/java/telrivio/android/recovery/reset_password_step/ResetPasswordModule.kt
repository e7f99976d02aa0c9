/*
 * Dagger module that builds the reset-password presenter and its model from the two repositories.
 * Neither provider is scoped, so each injection gets new instances.
 */
package telrivio.android.recovery.reset_password_step

import dagger.Module
import dagger.Provides

import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.ValidationRepository

@Module
class ResetPasswordModule{
    @Provides
    fun presenter(model: ResetPasswordMVP.Model): ResetPasswordMVP.Presenter {
        return ResetPasswordPresenter(model)
    }

    @Provides
    fun model(validationRepository: ValidationRepository,
              recoveryRepository: RecoveryRepository): ResetPasswordMVP.Model {
        return ResetPasswordModel(validationRepository,recoveryRepository)
    }
}
