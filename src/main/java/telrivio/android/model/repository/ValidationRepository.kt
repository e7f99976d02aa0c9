/*
 * Contract for PIN and password-reset calls, each taking a uid and formToken and returning the
 * server Response as a Single. It has two PIN checks, PIN requests by mobile or email, and a reset
 * with password and confirmation.
 */
package telrivio.android.model.repository

import io.reactivex.Single
import telrivio.android.model.api_model.Response

interface ValidationRepository
{
    fun validatePinSign(pin: String, uid: String, formToken: String): Single<Response>
    fun askPinSignByMobile(uid: String, formToken: String): Single<Response>
    fun askPinSignByEmail(uid: String, formToken: String): Single<Response>
    fun validatePin(pin: String, uid: String, formToken: String): Single<Response>
    fun resetPassword(password: String, password2: String, uid: String, formToken: String): Single<Response>
}
