/*
 * Implements the login model by delegating to four repositories. Network lookups return Singles
 * subscribed on the IO scheduler and observed on the Android main thread, so callers can update
 * views in their callbacks. The current user is cached in userTemp, filled either by saveUser or
 * lazily by the first getUser, so later reads skip the repository.
 */
package telrivio.android.login

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import telrivio.android.model.User
import telrivio.android.model.api_model.InitRecovery
import telrivio.android.model.api_model.SignUpInit
import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.RecoveryRepository
import telrivio.android.model.repository.SignUpRepository
import telrivio.android.model.repository.UserRepository

class LoginModel(val repository: UserRepository,
                 private val signRepository: InitRepository,
                 private val recoveryRepository: RecoveryRepository,
                 private val signUpRepository: SignUpRepository
) : LoginMVP.Model {
    override fun getSignConfiguration(): Single<SignUpInit> {
        return signUpRepository.getSignInByNetwork().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setSignConfiguration(signUpInit: SignUpInit) {
        signUpRepository.saveSignIn(signUpInit)
    }

    override fun setInitRecovery(initRecovery: InitRecovery) {
        recoveryRepository.setInit(initRecovery)
    }

    override fun initRecovery(): Single<InitRecovery> {
        return recoveryRepository.initRecovery().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Stays null while the repository has no user, so each getUser call asks the repository again
     * until one exists.
     */
    var userTemp: User? = null
    override fun isRegistrazioneAbilitata(): Boolean {
        return signRepository.getInitFromMemory()
    }

    override fun saveUser(user: User) {
        // The cache is updated together with the repository, so a getUser after a save returns the
        // saved user.
        userTemp = user
        repository.setUser(user)
    }

    override fun getUser(): User? {
        if (userTemp == null) {
            userTemp = repository.getUser()
        }
        return userTemp
    }
}
