/*
 * Wraps the sign-up and validation repositories for the first sign-up step, running each network
 * call on the IO scheduler and delivering results on the Android main thread. The three PIN calls
 * read the stored SignUpInit for uid and formToken, so setSignConfig should run before them.
 * Without a stored config they fall back to a default-constructed SignUpInit. sign1 and sign2 add
 * fixed routing keys to the caller's map before sending it.
 */
package telrivio.android.signi_up

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.ResponseGoogle
import telrivio.android.model.api_model.SignUpInit
import telrivio.android.model.repository.SignUpRepository
import telrivio.android.model.repository.ValidationRepository
import telrivio.android.signi_up.sign1.SigniUp1MVP

class SignUpModel(
    private val repository: SignUpRepository,
    private val validationRepository: ValidationRepository
) :
    SigniUp1MVP.Model {

    override fun validatePinSign(pin: String): Single<Response> {
        val signInit = getSignConfig() ?: SignUpInit()
        return validationRepository.validatePinSign(pin, signInit.uid, signInit.formToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun askPinSignByMobile(): Single<Response> {
        val signInit = getSignConfig() ?: SignUpInit()
        return validationRepository.askPinSignByMobile(signInit.uid, signInit.formToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun askPinSignByEmail(): Single<Response> {
        val signInit = getSignConfig() ?: SignUpInit()
        return validationRepository.askPinSignByEmail(signInit.uid, signInit.formToken)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGooglePlace(placeID: String, key: String): Single<ResponseGoogle> {
        return repository.getGooglePlace(placeID, key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sign1(map: MutableMap<String, String>): Single<Response> {
        // These writes change the caller's own map, so they overwrite any same-named entries and
        // stay in the map after the call returns.
        map["task"] = "signup.validazioneStep1"
        map["option"] = "com_wsinit"
        map["format"] = "raw"
        return repository.sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun sign2(map: MutableMap<String, String>): Single<Response> {
        // Only task is set here. The option and format values come from whatever the map already
        // holds, for example entries left by an earlier sign1 call on the same map.
        map["task"] = "signup.registrazione"
        return repository.sign(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns whatever the repository holds in memory, including null.
     */
    override fun getSignConfig(): SignUpInit? {
        return repository.getSignByMemory()
    }

    override fun setSignConfig(signInit: SignUpInit) {
        repository.saveSignIn(signInit)
    }

    /**
     * Hands the form map to the repository, and getMap reads it back from there.
     */
    override fun saveMapForm(map: MutableMap<String, String>) {
        repository.saveMap(map)
    }

    override fun getMap(): MutableMap<String, String> {
        return repository.getMap()
    }
}
