/*
 * Dagger module for the start-up screen. The presenter receives the model and the login-named
 * service, and the model receives both repositories.
 */
package telrivio.android.init

import dagger.Module
import dagger.Provides

import javax.inject.Named

import telrivio.android.http.TelrivioApiService
import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.UserRepository

@Module
class InitModule {

    @Provides
    fun initPresenter(model: InitMVP.Model, @Named("serviceLogin") telrivioApiService: TelrivioApiService): InitMVP.Presenter =
            InitPresenter(model, telrivioApiService)

    @Provides
    fun initModel(repository: InitRepository, userRepository: UserRepository): InitMVP.Model =
            InitModel(repository, userRepository)

}
