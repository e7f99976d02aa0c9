/*
 * Generic Gson model of a server reply. It holds a success flag and a code, message and error
 * texts, success texts, and extras such as uid, u, formToken and badge. Numbers default to -1,
 * strings to empty and success to false, so any key the JSON lacks keeps that value.
 */
package telrivio.android.model.api_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response {

    @Expose
    @SerializedName("success")
    var success = false

    @Expose
    @SerializedName("code")
    var code = -1

    @Expose
    @SerializedName("message")
    var message = ""

    @Expose
    @SerializedName("errTitle")
    var errTitle = ""

    @Expose
    @SerializedName("errMsg")
    var errMsg = ""

    @SerializedName("checkMobile")
    var checkMobile = -1

    @SerializedName("uid")
    var uid = ""

    @SerializedName("u")
    var u = ""

    @SerializedName("successTitle")
    var successTitle = ""

    @SerializedName("successMsg")
    var successMsg = ""

    @SerializedName("formToken")
    var formToken = ""

    @SerializedName("badge")
    var badge = -1

    override fun toString(): String {
        return "Response(success=$success, code=$code, message='$message'" +
                ", errTitle='$errTitle', errMsg='$errMsg'" +
                ", checkMobile=$checkMobile, uid='$uid', u='$u'" +
                ", successTitle='$successTitle', successMsg='$successMsg'" +
                ", formToken='$formToken', badge=$badge)"
    }

}
