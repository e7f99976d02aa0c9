/*
 * Supplies the Dagger bindings for the recovery-id step: an unscoped presenter built around a
 * model that wraps the RecoveryRepository from the graph.
 */
package telrivio.android.recovery.set_user_step

import dagger.Module
import dagger.Provides

import telrivio.android.model.repository.RecoveryRepository

@Module
class ForgotPasswordModule {
    @Provides
    fun presenter(
        model: ForgotPasswordMVP.Model
    ): ForgotPasswordMVP.Presenter = ForgotPasswordPresenter(model)

    @Provides
    fun model(repository: RecoveryRepository) : ForgotPasswordMVP.Model = ForgotPasswordModel(repository)
}
