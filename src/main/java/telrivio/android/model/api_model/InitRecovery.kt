/*
 * Gson model that fills authkey and formToken from JSON. uid carries no annotation, unlike the
 * other two fields.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InitRecovery {

    @Expose
    @SerializedName("authkey")
    var authkey = ""

    @Expose
    @SerializedName("formToken")
    var formToken = ""

    var uid = ""

}
