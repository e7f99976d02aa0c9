/*
 * Fetches recovery init data and posts the recovery form through the API service. The last
 * InitRecovery is kept in memory for later steps.
 */
package telrivio.android.model.implementation_repository

import io.reactivex.Single

import telrivio.android.http.TelrivioApiService
import telrivio.android.model.api_model.InitRecovery
import telrivio.android.model.api_model.Response
import telrivio.android.model.repository.RecoveryRepository

class RecoveryImpRepository constructor(private val telrivioApiService: TelrivioApiService): RecoveryRepository {

    /**
     * Starts as a fresh InitRecovery and lives only as long as this instance.
     */
    var initRecovery: InitRecovery = InitRecovery()
    /**
     * Does not update initRecovery, so callers must pass the result to setInit before getInit
     * returns it.
     */
    override fun initRecovery(): Single<InitRecovery> {
        return telrivioApiService.initRecovery()
    }

    override fun getInit(): InitRecovery {
        return initRecovery
    }

    override fun setInit(initRecovery: InitRecovery) {
        this.initRecovery = initRecovery
    }

    override fun getUserRecovery(map:Map<String, String>): Single<Response> {
        return telrivioApiService.post(map)
    }
}
