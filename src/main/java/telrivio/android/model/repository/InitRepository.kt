/*
 * Contract for an init flag kept locally and an Init fetched from the network as a Single.
 */
package telrivio.android.model.repository

import io.reactivex.Single
import telrivio.android.model.api_model.Init

interface InitRepository
{
    fun getInitFromMemory(): Boolean
    fun getInitFromNetwork(): Single<Init>
    fun setInit(init: Boolean)
}
