/*
 * Pairs a network fetch of the app init data with a boolean flag saved in SharedPreferences under
 * the key init. The fetched result is not stored here, so callers set the flag themselves.
 */
package telrivio.android.model.implementation_repository

import android.content.SharedPreferences

import io.reactivex.Single

import telrivio.android.http.TelrivioApiService
import telrivio.android.model.api_model.Init
import telrivio.android.model.repository.InitRepository

class InitImpRepository constructor(
    private val telrivioApiService: TelrivioApiService,
    private val sharedPreferences: SharedPreferences):InitRepository{
    override fun setInit(init: Boolean) {
        sharedPreferences.edit().putBoolean("init", init).apply()
    }

    override fun getInitFromNetwork(): Single<Init> {
        return telrivioApiService.getAppInit()
    }

    override fun getInitFromMemory(): Boolean {
        // Returns true until setInit has stored a value.
        return sharedPreferences.getBoolean("init", true)
    }


}
