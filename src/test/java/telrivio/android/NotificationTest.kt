/*
 * Tests NotificationService and NotificationModel. In the background, a data message loads its
 * avatar images and posts a notification whose channel, actions, layouts and open intent follow
 * the message. In the foreground, the message becomes a broadcast to the app's own package, and
 * nothing is posted. Category and tipo choose the layouts, icons and actions. The model turns
 * missing fields into fixed defaults, and some malformed fields into exceptions.
 */
package telrivio.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import telrivio.android.init.SplashActivity
import telrivio.android.model.NotificationModel
import telrivio.android.notification.NotificationService
import telrivio.android.webview.WebViewAdvancedActivity

/** Push notifications. */
class NotificationTest : AppTest() {
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val base get() = app.getString(R.string.base_url)

    /**
     * Starts the service with every pair as a string extra, plus from set to server, and runs one
     * start command.
     */
    private fun push(vararg data: Pair<String, String>) =
            Robolectric.buildService(NotificationService::class.java, Intent().putExtra("from", "server").apply { data.forEach { putExtra(it.first, it.second) } })
                    .create().startCommand(0, 1)

    @Test
    fun inTheBackgroundAvatarsAreLoadedAndTheNotificationIsPosted() {
        // The avatar URLs point at the fake backend, which serves the app's logo bytes at
        // /avatar.png.
        images["/avatar.png"] = File("src/main/res/drawable/logo.png").readBytes()
        push("title" to "Invito", "body" to "Partita alle 18", "click_action" to "5", "tipo" to "70", "objectId" to "31", "badge" to "4",
                "hash" to "h31", "taskAction" to "invito.rispondi", "taskOpenApp" to "invite/31", "sport" to "1",
                "avatarThumb" to "${base}avatar.png", "avatarSx" to "${base}avatar.png", "avatarDx" to "${base}avatar.png", "nameSx" to "Anna", "nameDx" to "Bea")
        waitUntil { manager.size() == 1 }
        val posted = manager.getNotification(31)
        // Category 5 with tipo 70 and sport 1 gives the INVITATION channel, two actions and the
        // sport layouts.
        assertEquals("INVITATION", posted.channelId)
        assertEquals(listOf("Accetta", "Rifiuta"), posted.actions.map { it.title.toString() })
        assertEquals(R.layout.notification_big_sport_action, posted.bigContentView.layoutId)
        assertEquals(R.layout.notification_small_sport, posted.contentView.layoutId)
        // Tapping opens SplashActivity with the page, objectId and category as string extras.
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals(listOf("invite/31", "31", "5"), listOf(open.getStringExtra("url"), open.getStringExtra("objectId"), open.getStringExtra("category")))
        // The badge value 4 goes out as a badge-count broadcast.
        assertEquals(4, shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.getIntExtra("badge_count", -1))
    }

    @Test
    fun inTheForegroundItBecomesTheInAppBroadcast() {
        start(WebViewAdvancedActivity::class.java)
        // The push waits until the app counts as foreground with the web view started.
        waitUntil { app.foreground }
        push("title" to "Nuovo post", "click_action" to "1", "tipo" to "10", "objectId" to "8", "taskOpenApp" to "post/8", "badge" to "1")
        val inApp = shadowOf(app).broadcastIntents.last { it.action == "notification" }
        assertEquals(listOf("Nuovo post", "post/8", "8", "1"), listOf("msg", "taskOpenApp", "objectId", "category").map { inApp.getStringExtra(it) })
        // The broadcast is limited to the app's package, and no notification is posted.
        assertEquals(app.packageName, inApp.`package`)
        assertEquals(0, manager.size())
    }

    @Test
    fun layoutIconAndActionsFollowCategoryAndTipo() {
        // Every call uses a new objectId, so earlier notifications stay posted and can be checked
        // later.
        fun post(category: Int, tipo: Int, id: Int, large: Bitmap? = icon) =
                postNotification(mapOf("click_action" to "$category", "tipo" to "$tipo", "objectId" to "$id", "title" to "T$id", "body" to "B$id", "sport" to "1"), large)

        val reply = post(1, 10, 1)
        assertEquals(listOf("Rispondi"), reply.actions.map { it.title.toString() })
        assertEquals("POST", reply.actions[0].remoteInputs.single().resultKey)
        // The reply action carries one remote input under POST and is sent as ReplyAction.
        assertEquals("ReplyAction", shadowOf(reply.actions[0].actionIntent).savedIntent.action)
        assertEquals(R.layout.notification_small, reply.contentView.layoutId)
        assertEquals(R.layout.notification_big, reply.bigContentView.layoutId)

        val friend = post(3, 70, 2)
        val (accept, decline) = friend.actions.map { shadowOf(it.actionIntent).savedIntent }
        // Accept carries response 1 and decline 0, and accept's action is Action.
        assertEquals(listOf(1, 0), listOf(accept, decline).map { it.getIntExtra("response", -1) })
        assertEquals("Action", accept.action)
        // accept and decline keep their own answer for any objectId
        assertEquals(listOf(1, 0), post(3, 70, 0).actions.map { shadowOf(it.actionIntent).savedIntent.getIntExtra("response", -1) })

        // Booking with tipo 120 gets its own big layout, while an unknown tipo 999 gets none.
        assertEquals(R.layout.notification_big_booking, post(4, 120, 3).bigContentView.layoutId)
        assertNull(post(4, 999, 4).bigContentView)
        assertEquals(R.layout.notification_big_sport, post(10, 140, 5).bigContentView.layoutId)
        // the score layout needs no large icon; the others fall back to plain text without one
        assertEquals(R.layout.notification_big_score, post(9, 110, 6, null).bigContentView.layoutId)
        val plain = post(1, 20, 7, null)
        assertNull(plain.bigContentView)
        // The body goes into the big-text style instead.
        assertEquals("B7", plain.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // Categories 7 and 8 pick their small icons even with tipo 0.
        assertEquals(R.drawable.ic_cake_24dp, post(7, 0, 8).smallIcon.resId)
        assertEquals(R.drawable.ic_error_24dp, post(8, 0, 9).smallIcon.resId)
        // each notification's content intent keeps its own page after later ones are posted
        assertEquals("1", shadowOf(manager.getNotification(1).contentIntent).savedIntent.getStringExtra("objectId"))
        // The channels created match the names of the Category values exactly.
        assertEquals(NotificationService.Category.values().map { it.name }.toSet(), manager.notificationChannels.map { (it as android.app.NotificationChannel).id }.toSet())
    }

    @Test
    fun theModelParsesTheDataMessage() {
        // An empty map gives -1 for tipo, objectId and badge, 0 for sport and a dash for both
        // scores.
        val empty = NotificationModel(mapOf())
        assertEquals(listOf(-1, -1, -1, 0, "-", "-"), listOf(empty.tipo, empty.objectId, empty.badge, empty.sport, empty.scoreSx, empty.scoreDx))
        // A non-numeric objectId falls back to -1, while a non-numeric tipo throws
        // NumberFormatException.
        assertEquals(-1, NotificationModel(mapOf("objectId" to "x7")).objectId)
        try {
            NotificationModel(mapOf("tipo" to "x"))
            fail("a tipo that is no number fails")
        } catch (expected: NumberFormatException) {
        }
        assertEquals(NotificationService.Category.BOOKING, NotificationModel(mapOf("click_action" to "4")).category)
        try {
            // The empty model was built without error, so category is resolved only when read.
            // Reading it throws because no category has id -1.
            empty.category
            fail("no category has id -1")
        } catch (expected: NoSuchElementException) {
        }
        // Categories 5, 6 and 10 give priority 5. Category 4 and a missing click_action give 3.
        assertEquals(listOf(5, 5, 5, 3), listOf("5", "6", "10", "4").map { NotificationModel(mapOf("click_action" to it)).priority })
        assertEquals(3, empty.priority)
    }
}
