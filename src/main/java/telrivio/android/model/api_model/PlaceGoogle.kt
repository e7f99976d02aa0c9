/*
 * Gson model that reads the address_components array into a list of AddressComponent. placeName
 * has no annotation, and toString leaves it out.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlaceGoogle {

    @Expose
    @SerializedName("address_components")
    val addressComponents = listOf<AddressComponent>()

    var placeName = ""

    override fun toString(): String {
        return "PlaceGoogle(addressComponents=$addressComponents)"
    }

}
