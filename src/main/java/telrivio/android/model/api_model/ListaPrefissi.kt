/*
 * Gson model with three string fields, iso2, prefissoTelefonicoStringa and nome. Each is read from
 * the JSON key of the same name and stays empty when that key is absent.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListaPrefissi {

    @Expose
    @SerializedName("iso2")
    var iso2 = ""

    @Expose
    @SerializedName("prefissoTelefonicoStringa")
    var prefissoTelefonicoStringa = ""

    @Expose
    @SerializedName("nome")
    var nome = ""

}
