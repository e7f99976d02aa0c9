/*
 * Backs the sign-up flow. The form configuration comes from the network and is cached as JSON in
 * SharedPreferences under sign1. A filled-in form map is held in memory, and sign posts whatever
 * map it is given.
 */
package telrivio.android.model.implementation_repository

import android.content.SharedPreferences

import com.google.gson.Gson

import io.reactivex.Single

import telrivio.android.http.TelrivioApiService
import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.ResponseGoogle
import telrivio.android.model.api_model.SignUpInit
import telrivio.android.model.repository.SignUpRepository

class SignUpImpRepository constructor(
    private val telrivioApiService: TelrivioApiService,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson): SignUpRepository{

    var mapForm = mutableMapOf<String,String>()

    override fun saveMap(map: MutableMap<String, String>) {
        // Keeps the caller's map itself, not a copy, so later changes made by the caller show up
        // in getMap.
        mapForm  = map
    }

    override fun getMap() = mapForm

    override fun getGooglePlace(placeID: String, key: String): Single<ResponseGoogle> {
        return telrivioApiService.getPlaceGoogle(placeID,key)
    }

    override fun getSignByMemory(): SignUpInit?{
        // Null when nothing has been saved under sign1.
        return sharedPreferences.getString("sign1", null)?.let {
            gson.fromJson(it, SignUpInit::class.java)
        }
    }

    override fun saveSignIn(signUpInit: SignUpInit) {
        sharedPreferences.edit().putString("sign1", gson.toJson(signUpInit)).apply()
    }

    /**
     * The result is not cached automatically: call saveSignIn with it so that getSignByMemory can
     * find it.
     */
    override fun getSignInByNetwork(): Single<SignUpInit> {
        return telrivioApiService.getAppSignUpInit()
    }

    override fun sign(map: MutableMap<String, String>): Single<Response> {
        return telrivioApiService.post(map)
    }
}
