/*
 * Gson model whose single flag, isRegistrazioneAbilitata, starts as true.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Init {

    @Expose
    @SerializedName("isRegistrazioneAbilitata")
    var isRegistrazioneAbilitata = true

}
