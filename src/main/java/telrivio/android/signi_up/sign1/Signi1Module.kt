/*
 * Provides the step-one presenter and model to Dagger. A presenter request is met by building
 * SignUpModel from the sign-up and validation repositories and wrapping it in SignUp1Presenter.
 */
package telrivio.android.signi_up.sign1

import dagger.Module
import dagger.Provides

import telrivio.android.model.repository.SignUpRepository
import telrivio.android.model.repository.ValidationRepository
import telrivio.android.signi_up.SignUpModel

@Module
class Signi1Module {

    @Provides
    fun signPresent(model: SigniUp1MVP.Model): SigniUp1MVP.Presenter {
        return SignUp1Presenter(model)
    }

    @Provides
    fun signModel(repository: SignUpRepository, validationRepository: ValidationRepository): SigniUp1MVP.Model {
        return SignUpModel(repository, validationRepository)
    }
}
