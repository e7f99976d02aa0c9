/*
 * Dagger module supplying the home screen's Model and Presenter. Neither method is scoped, so each
 * injection builds new instances. The presenter receives the model built by mainModel.
 */
package telrivio.android.main

import dagger.Module
import dagger.Provides

import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.SignUpRepository

@Module
class MainModule {

    @Provides
    fun mainPresente(model: MainMVP.Model): MainMVP.Presenter {
        return MainPresenter(model)
    }

    @Provides
    fun mainModel(repository: InitRepository, signUpRepository: SignUpRepository): MainMVP.Model {
        return MainModel(repository, signUpRepository)
    }

}
