/*
 * Handles incoming Firebase data messages. Each message with a non-empty data map becomes a
 * NotificationModel and sets the app badge. Then, if the application is not in the foreground, it
 * builds a system notification. Otherwise it sends a broadcast with action "notification" for the
 * running app to handle. For the system notification, three avatar URLs are loaded through Glide
 * with a circle crop. A failed load comes back as EMPTYBITMAP and is turned into null before
 * NotificationUtil.showTelrivioNotification gets the images.
 */
package telrivio.android.notification

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import telrivio.android.BadgeUtil
import telrivio.android.GlideApp
import telrivio.android.TelrivioApplication
import telrivio.android.model.NotificationModel

class NotificationService : FirebaseMessagingService()
{
    companion object {
        const val TAG = "NotificationService"
        /**
         * Failure marker from loadImage; sendNotificationWithImage compares each result against
         * this one instance to map failures to null.
         */
        val EMPTYBITMAP = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)!!
    }

    /**
     * The ids do not follow declaration order (BOOKING is 4 but comes after CERTIFICATE's 8), so
     * match categories by id, never by ordinal.
     */
    enum class Category(val id: Int)
    {
        SOCIAL(1),
        FRIEND(3),
        BIRTHDAY(7),
        CERTIFICATE(8),
        BOOKING(4),
        INVITATION(5),
        OFFER(6),
        SCORE(9),
        PARTICIPATION(10)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?)
    {
        Log.d(TAG, "From: ${remoteMessage?.from}")
        // Check if message contains a data payload.
        if (remoteMessage?.data?.size!! > 0) {
            Log.e("Notifica", remoteMessage!!.data.toString())

            val notification = NotificationModel(remoteMessage.data)
            BadgeUtil.setBadge(applicationContext, notification.badge)


            if(!(applicationContext as TelrivioApplication).foreground) sendNotificationWithImage(notification)
            else
            {
                val intent = Intent("notification")
                // setPackage limits the broadcast to this app's own receivers; objectId and
                // click_action are sent as strings through templates, so a null becomes the text
                // "null".
                intent.setPackage(packageName)
                intent.putExtra("msg", notification.title)
                intent.putExtra("taskOpenApp", notification.taskOpenApp)
                intent.putExtra("objectId", "${notification.objectId}")
                intent.putExtra("category", "${notification.click_action}")
                sendBroadcast(intent)
            }
        }
    }

    /**
     * submit().get() blocks until Glide finishes, so this must run off the main thread;
     * onErrorReturnItem turns any failure into EMPTYBITMAP so the zip below still succeeds.
     */
    private fun loadImage(url: String) = Single.fromCallable<Bitmap> {
        GlideApp.with(applicationContext).asBitmap().load(url).apply(RequestOptions.circleCropTransform()).submit().get()
    }.onErrorReturnItem(EMPTYBITMAP)

    private fun sendNotificationWithImage (notification: NotificationModel)
    {
        var avatarThumb: Bitmap? = null
        var avatarSx: Bitmap? = null
        var avatarDx: Bitmap? = null
        // zip emits once all three loads finish; the combiner only stores the images in the local
        // vars, which the success callback then reads on a computation thread.
        Single.zip(loadImage(notification.avatarThumb), loadImage(notification.avatarSx), loadImage(notification.avatarDx), Function3<Bitmap, Bitmap, Bitmap, Unit>{t1, t2, t3 ->
            avatarThumb = if(t1 == EMPTYBITMAP) null else t1
            avatarSx = if(t2 == EMPTYBITMAP) null else t2
            avatarDx = if(t3 == EMPTYBITMAP) null else t3
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    NotificationUtil.showTelrivioNotification(applicationContext, notification, avatarThumb, avatarSx, avatarDx)
                }, { it.printStackTrace() })
    }
}
