/*
 * Thin model that delegates to two repositories: the stored user comes from UserRepository, and
 * InitRepository handles the network init call and stores its flag.
 */
package telrivio.android.init

import io.reactivex.Single

import telrivio.android.model.User
import telrivio.android.model.api_model.Init
import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.UserRepository

/**
 * Simple model for init
 */
class InitModel(private val repository: InitRepository, private val userRepository: UserRepository) : InitMVP.Model {

    /**
     * This is a getter, so every read queries the repository again.
     */
    override val user: User?
        get() = userRepository.getUser()

    override fun setInit(registrazioneAbilitata : Boolean) = repository.setInit(registrazioneAbilitata)

    /**
     * Nothing is cached here; each call returns the repository's network Single.
     */
    override fun init(): Single<Init> = repository.getInitFromNetwork()

}
