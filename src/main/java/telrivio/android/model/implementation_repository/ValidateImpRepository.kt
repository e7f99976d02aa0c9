/*
 * Builds the form posts for the sign-up and password-reset PIN steps and sends each one through
 * the same post call. Every request carries task, option=com_wsinit and format=raw. It also
 * carries the form token as a parameter name with the value 1, so the token travels as a key
 * rather than as a value.
 */
package telrivio.android.model.implementation_repository

import io.reactivex.Single

import telrivio.android.http.TelrivioApiService
import telrivio.android.model.api_model.Response
import telrivio.android.model.repository.ValidationRepository

class ValidateImpRepository constructor(private val telrivioApiService: TelrivioApiService) : ValidationRepository {

    /**
     * Differs from askPinSignByEmail only in its task name.
     */
    override fun askPinSignByMobile(uid: String, formToken: String): Single<Response> {
        return telrivioApiService.post(mutableMapOf<String, String>().apply {
            this["task"] = "signup.resendCheckMobile"
            this["option"] = "com_wsinit"
            this["format"] = "raw"
            this[formToken] = "1"
            this["uid"] = uid
        })
    }

    override fun askPinSignByEmail(uid: String, formToken: String): Single<Response> {
        return telrivioApiService.post(mutableMapOf<String, String>().apply {
            this["task"] = "signup.resendCheckEmail"
            this["option"] = "com_wsinit"
            this["format"] = "raw"
            this[formToken] = "1"
            this["uid"] = uid
        })
    }

    /**
     * Unlike validatePin, sends the PIN and the uid under the keys t and u.
     */
    override fun validatePinSign(pin: String, uid: String, formToken: String): Single<Response> {
        return telrivioApiService.post(mutableMapOf<String, String>().apply {
            this["task"] = "signup.validateMobile"
            this["option"] = "com_wsinit"
            this["format"] = "raw"
            this[formToken] = "1"
            // The PIN is uppercased before sending, so one typed as ab12 goes out as AB12.
            this["t"] = pin.toUpperCase()
            this["u"] = uid
        })
    }

    override fun validatePin(pin: String, uid: String, formToken: String): Single<Response> {
        return telrivioApiService.post(mutableMapOf<String, String>().apply {
            this["task"] = "passwordreset.checkRecoveryPin"
            this["option"] = "com_wsinit"
            this["format"] = "raw"
            this[formToken] = "1"
            // Same uppercasing as validatePinSign, but under the keys pin and uid.
            this["pin"] = pin.toUpperCase()
            this["uid"] = uid
        })
    }

    /**
     * Posts both password fields exactly as given; no equality check happens here, so mismatched
     * values are still sent.
     */
    override fun resetPassword(password: String, password2: String, uid: String, formToken: String): Single<Response> {
        return telrivioApiService.post(mutableMapOf<String, String>().apply {
            this["task"] = "passwordreset.confermaRipristinoPassword"
            this["option"] = "com_wsinit"
            this["format"] = "raw"
            this[formToken] = "1"
            this["password"] = password
            this["password2"] = password2
        })
    }
}
