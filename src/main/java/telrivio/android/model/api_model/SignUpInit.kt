/*
 * Holds the sign-up form configuration returned by the server, which Gson reads and writes through
 * the serialized name on each field. The class has a no-arg constructor, so Gson runs the property
 * initializers and any key missing from the JSON keeps its default. SignUpImpRepository stores the
 * whole object as JSON in SharedPreferences and reads it back into this class.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignUpInit {

    @Expose @SerializedName("authkey") var authkey: String = ""
    @Expose @SerializedName("countryCode") var countryCode: String = ""
    @Expose @SerializedName("formToken") var formToken: String = ""

    /**
     * Every flag defaults to true, so a response that omits one leaves that flag on rather than
     * false.
     */
    @Expose @SerializedName("isCampoAttivoCodiceFiscale") var isCampoAttivoCodiceFiscale: Boolean = true
    @Expose @SerializedName("isCampoAttivoTessera") var isCampoAttivoTessera: Boolean = true

    @Expose @SerializedName("isObbligatorioCampoCodiceFiscale") var isObbligatorioCampoCodiceFiscale: Boolean = true
    @Expose @SerializedName("isObbligatorioCampoTessera") var isObbligatorioCampoTessera: Boolean = true
    @Expose @SerializedName("isCampoAttivoLuogoDiNascita") var isCampoAttivoLuogoDiNascita: Boolean = true
    @Expose @SerializedName("isObbligatorioCampoLuogoDiNascita") var isObbligatorioCampoLuogoDiNascita: Boolean = true

    @Expose @SerializedName("isObbligatorioCampoEmail") var isObbligatorioCampoEmail: Boolean = true
    @Expose @SerializedName("isObbligatorioCampoCellulare") var isObbligatorioCampoCellulare: Boolean = true
    @Expose @SerializedName("isObbligatorioCampoDataNascita") var isObbligatorioCampoDataNascita: Boolean = true
    @Expose @SerializedName("isObbligatorioCampoSesso") var isObbligatorioCampoSesso: Boolean = true

    /**
     * Null when the response lacks this key or sends null, so callers must check it before
     * iterating.
     */
    @Expose @SerializedName("listaPrefissi") var listaPrefissi: List<ListaPrefissi> ? = null
    var uid: String = ""

    /**
     * Lists every property in declaration order, including authkey and formToken.
     */
    override fun toString(): String {
        return "SignUpInit(authkey='$authkey', countryCode='$countryCode', formToken='$formToken', isCampoAttivoCodiceFiscale=$isCampoAttivoCodiceFiscale, isCampoAttivoTessera=$isCampoAttivoTessera, isObbligatorioCampoCodiceFiscale=$isObbligatorioCampoCodiceFiscale, isObbligatorioCampoTessera=$isObbligatorioCampoTessera, isCampoAttivoLuogoDiNascita=$isCampoAttivoLuogoDiNascita, isObbligatorioCampoLuogoDiNascita=$isObbligatorioCampoLuogoDiNascita, isObbligatorioCampoEmail=$isObbligatorioCampoEmail, isObbligatorioCampoCellulare=$isObbligatorioCampoCellulare, isObbligatorioCampoDataNascita=$isObbligatorioCampoDataNascita, isObbligatorioCampoSesso=$isObbligatorioCampoSesso, listaPrefissi=$listaPrefissi, uid='$uid')"
    }


}
