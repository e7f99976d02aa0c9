/*
 * Handles a reply or a chosen response sent back from a notification. It logs in again with the
 * stored user's credentials, fetches a form token and posts the answer with that token set as a
 * map key. If the server reports success, it cancels the notification and posts a read mark built
 * by BadgeUtil. goAsync keeps the broadcast pending until the chain ends, and finish is called on
 * both success and error.
 */
package telrivio.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.app.RemoteInput
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import telrivio.android.BadgeUtil
import telrivio.android.TelrivioApplication
import telrivio.android.http.TelrivioApiService
import telrivio.android.model.repository.UserRepository

class NotificationServiceAction : BroadcastReceiver()
{
    @Inject @field:Named("serviceSession") lateinit var telrivioApiService: TelrivioApiService
    @Inject lateinit var repository: UserRepository

    override fun onReceive(context: Context?, intent: Intent?)
    {
        (context?.applicationContext as TelrivioApplication).component.inject(this)

        val phoneModel = Build.MANUFACTURER + " " + Build.MODEL
        val app_id = FirebaseInstanceId.getInstance().token ?: ""
        // A missing Firebase token, username or password is sent as an empty string.
        val login = telrivioApiService.login(phoneModel, app_id, repository.getUser()?.username ?: "", repository.getUser()?.password ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

        if(intent == null) return
        val map = mutableMapOf<String, String>()
        var formToken = ""
        val task = intent.getStringExtra("task")
        val hash = intent.getStringExtra("hash")
        // The id doubles as the objectId sent to the server and as the id to cancel; an absent
        // extra gives 0.
        val notificationId = intent.getIntExtra("notificationId", 0)
        map["hash"] = hash
        map["task"] = task
        map["option"] = "com_telrivio"
        map["format"] = "raw"
        map["objectId"] = "$notificationId"
        // An inline reply sends its text as content, and any other action sends the chosen number
        // under risposta (-1 if absent); a reply whose text can't be read returns before any
        // request.
        if(intent.action == "ReplyAction")
        {
            val replyMessage = intent.getReplyMessage() ?: return
            map["content"] = replyMessage.toString()
        }
        else map["risposta"] = "${intent.getIntExtra("response", -1)}"

        // Keeps the receiver's process alive until the requests below end.
        val result = goAsync()
        login.flatMap {
            telrivioApiService.getFormToken()
        }
                .flatMap {
                    // The token is sent as a key whose value is "1", and is kept in formToken for
                    // the read-mark post below.
                    map[it.formToken] = "1"
                    formToken = it.formToken
                    telrivioApiService.post(map)
                }
                .flatMap {
                    // The notification goes only once the answer is taken, so a failed one can be
                    // sent again from it.
                    if(it.success) {
                        NotificationManagerCompat.from(context!!).cancel(notificationId)
                        telrivioApiService.post(BadgeUtil.getMapNotificationRead(intent.getStringExtra("objectId"), intent.getStringExtra("category"), formToken))
                    }
                    else Single.just(1)
                }
                .subscribe({
                    Log.e("SUCCESSO", "SUCCESSO")
                    result.finish()
                }, { it.printStackTrace(); result.finish() })


    }

    /**
     * Reads the inline reply text stored under the remote-input key "POST"; it returns null when
     * the intent carries no results.
     */
    private fun Intent.getReplyMessage(): CharSequence? {
        val rmtInput = RemoteInput.getResultsFromIntent(this)
        return rmtInput?.getCharSequence("POST")
    }
}
