/*
 * Contract for sign-up: it gets a SignUpInit from the network or from memory (nullable), reads and
 * saves a mutable form map, submits that map and looks up a Google place by ID and key.
 */
package telrivio.android.model.repository

import io.reactivex.Single
import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.ResponseGoogle
import telrivio.android.model.api_model.SignUpInit

interface SignUpRepository
{
    fun getSignInByNetwork(): Single<SignUpInit>
    fun getGooglePlace(placeID: String, key: String): Single<ResponseGoogle>
    fun getSignByMemory(): SignUpInit?
    fun getMap(): MutableMap<String, String>
    fun saveMap(map: MutableMap<String, String>)
    fun sign(map: MutableMap<String, String>): Single<Response>
    fun saveSignIn(signUpInit: SignUpInit)
}
