/*
 * Contract for account recovery: it fetches an InitRecovery, submits a form map for a Response,
 * and gets or sets an InitRecovery value.
 */
package telrivio.android.model.repository

import io.reactivex.Single
import telrivio.android.model.api_model.InitRecovery
import telrivio.android.model.api_model.Response

interface RecoveryRepository
{
    fun initRecovery(): Single<InitRecovery>
    fun getUserRecovery(map: Map<String, String>): Single<Response>
    fun getInit(): InitRecovery
    fun setInit(initRecovery: InitRecovery)
}
