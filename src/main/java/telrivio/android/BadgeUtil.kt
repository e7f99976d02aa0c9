/*
 * Keeps the launcher icon's badge count in step with the server. It either fetches the count or
 * marks a notification as read through TelrivioApiService, then broadcasts the returned count to
 * the launcher. Both network calls subscribe on the io scheduler and deliver results on the
 * computation scheduler, so setBadge runs off the main thread. Failures are only logged, and the
 * badge is left unchanged.
 */
package telrivio.android

import android.content.Context
import android.content.Intent
import android.util.Log
import io.reactivex.schedulers.Schedulers
import telrivio.android.http.TelrivioApiService
import telrivio.android.model.api_model.Response

class BadgeUtil(private val context: Context,
                private val telrivioApiService: TelrivioApiService) {

    /**
     * Fire-and-forget: the subscription is not kept, and the badge is updated only when the
     * response reports success.
     */
    fun getBadge(){
        telrivioApiService
                .getBadge()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    response ->
                    if(response.success) setBadge(context, response.badge)
                    Log.e("BadgeUtil", response.toString())
                }, {
                    e ->
                    Log.e("BadgeUtil", "Fallito")
                    e.printStackTrace()
                })
    }

    fun readNotification(objectId : String, category : String){
        // The form token must be fetched first because the read request carries it. flatMap sends
        // the post only after the token call emits, and an error in either step reaches the error
        // handler.
        telrivioApiService.getFormToken()
                .flatMap { response ->  telrivioApiService.post(getMapNotificationRead(objectId, category, response.formToken)) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({
                    response ->
                    Log.e("readNotification", response.toString())
                    if (response.success)
                        setBadge(context, response.badge)

                }, {
                    e ->
                    Log.e("readNotification", "Fallito")
                    e.printStackTrace()
                })
    }

    companion object {
        /**
         * Returns without broadcasting when no launcher activity of this package is found, because
         * the broadcast needs its class name.
         */
        fun setBadge(context: Context, count: Int) {
            val launcherClassName = getLauncherClassName(context)
                    ?: run {
                        Log.e("classname", "null")
                        return
                    }

            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", count)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launcherClassName)
            context.sendBroadcast(intent)

        }

        fun getMapNotificationRead(objectId : String, category : String, formToken : String) : MutableMap<String, String>{
            val map = mutableMapOf<String, String>()
            map["task"] = "app.contrassegnaNotificaComeLetta"
            map["option"] = "com_telrivio"
            map["format"] = "raw"
            map["objectId"] = objectId
            map["category"] = category
            // The token itself is the parameter name, with "1" as its value.
            map[formToken] = "1"
            return map
        }

        /**
         * Scans every activity on the device that answers MAIN/LAUNCHER and returns the first one
         * whose package equals this app's, ignoring case. Returns null if none matches.
         */
        private fun getLauncherClassName(context: Context): String? {

            val pm = context.packageManager

            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            val resolveInfos = pm.queryIntentActivities(intent, 0)
            for (resolveInfo in resolveInfos) {
                val pkgName = resolveInfo.activityInfo.applicationInfo.packageName
                if (pkgName.equals(context.packageName, ignoreCase = true)) {
                    return resolveInfo.activityInfo.name
                }
            }
            return null
        }
    }
}
