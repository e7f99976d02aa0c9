/*
 * Gson model of one address component. It maps the JSON keys long_name, short_name and types onto
 * Kotlin properties, and missing keys keep the empty defaults.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressComponent {

    @Expose
    @SerializedName("long_name")
    var longName = ""

    @Expose
    @SerializedName("short_name")
    var shortName = ""

    @Expose
    @SerializedName("types")
    var types = listOf<String>()

    override fun toString(): String {
        return "AddressComponent(longName='$longName', shortName='$shortName', types=$types)"
    }

}
