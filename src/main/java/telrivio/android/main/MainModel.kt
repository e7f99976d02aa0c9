/*
 * Maps two repositories onto MainMVP.Model. The sign-up configuration is fetched from the network
 * and saved through SignUpRepository. The sign-up flag is InitRepository's in-memory value
 * returned as it is.
 */
package telrivio.android.main

import telrivio.android.model.api_model.SignUpInit
import telrivio.android.model.repository.InitRepository
import telrivio.android.model.repository.SignUpRepository

class MainModel(private val initRepository: InitRepository, private val signUpRepository: SignUpRepository) : MainMVP.Model {


    override fun setSignConfiguration(signUpInit: SignUpInit)
    {
        signUpRepository.saveSignIn(signUpInit)

    }

    /**
     * Returns the repository's Single unchanged, so the subscriber picks the threads.
     */
    override fun getSignConfiguration() = signUpRepository.getSignInByNetwork()


    override fun isRegistrazioneAbilitata() = initRepository.getInitFromMemory()

}
