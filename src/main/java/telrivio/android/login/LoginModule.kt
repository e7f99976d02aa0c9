/*
 * Dagger module that supplies the login presenter and model. Dagger builds the LoginModel from the
 * four repositories and passes it, with the TelrivioApiService bound under the name serviceLogin,
 * to a new LoginPresenter. The provider methods carry no scope, so each injection creates a fresh
 * presenter and model.
 */
package telrivio.android.login

import dagger.Module
import dagger.Provides
import javax.inject.Named
import telrivio.android.http.TelrivioApiService
import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.SignUpRepository
import telrivio.android.model.repository.UserRepository

@Module
class LoginModule {
    @Provides
    fun loginPresenter(model: LoginMVP.Model,
                       @Named("serviceLogin") telrivioApiService: TelrivioApiService): LoginMVP.Presenter {
        return LoginPresenter(model, telrivioApiService)
    }

    @Provides
    fun loginModel(repository: UserRepository, initRepository: InitRepository,
                   recoveryRepository: RecoveryRepository,
                   signUpRepository: SignUpRepository): LoginMVP.Model {
        return LoginModel(repository, initRepository, recoveryRepository, signUpRepository)
    }

}
