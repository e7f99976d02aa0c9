/*
 * Gson wrapper around the result key, which defaults to an empty PlaceGoogle when absent.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseGoogle {

    @Expose
    @SerializedName("result")
    var result = PlaceGoogle()

    override fun toString(): String {
        return "ResponseGoogle(result=$result)"
    }

}
