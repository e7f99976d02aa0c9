/*
 * Tests the actions of a posted notification. Each action logs in with the stored user, fetches a
 * form token and sends the answer. After a successful answer the notification is marked read and
 * cancelled. A failed login keeps the notification, and a refused answer leaves it unread. The
 * fetched token is sent as a field name whose value is 1.
 */
package telrivio.android

import android.app.NotificationManager
import android.os.Bundle
import android.support.v4.app.RemoteInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import telrivio.android.model.User

/** Answering from a notification. */
class NotificationActionTest : AppTest() {

    /**
     * Stores a user who stays connected and answers login, the token task and the read mark.
     */
    private fun loggedIn() {
        users.setUser(User("mario", "Password1", true))
        answers["user.login"] = """{"success":true}"""
        answers["app.getAppToken"] = """{"success":true,"formToken":"f9"}"""
        answers["app.contrassegnaNotificaComeLetta"] = """{"success":true,"badge":0}"""
    }

    /**
     * click_action carries the category id, and taskAction names the task the answer is sent as.
     */
    private fun data(category: Int, tipo: Int, id: Int) = mapOf("click_action" to "$category", "tipo" to "$tipo", "objectId" to "$id",
            "hash" to "h$id", "taskAction" to "risposta.invio", "title" to "T", "body" to "B")

    @Test
    fun acceptLogsInPostsTheAnswerMarksItReadAndCancelsTheNotification() {
        loggedIn()
        answers["risposta.invio"] = """{"success":true}"""
        val notification = postNotification(data(3, 70, 21), icon)
        notification.actions[0].actionIntent.send()
        waitUntil { sentTask("app.contrassegnaNotificaComeLetta") != null }
        assertEquals(listOf("mario", "Password1"), sentTask("user.login")!!.let { listOf(it["username"], it["password"]) })
        val answer = sentTask("risposta.invio")!!
        // Accept sends risposta 1 with no content. The token f9 goes out as a field name set to 1.
        assertEquals(listOf("h21", "21", "1", "1", null), listOf("hash", "objectId", "risposta", "f9", "content").map { answer[it] })
        val read = sentTask("app.contrassegnaNotificaComeLetta")!!
        // The read mark carries the objectId, the category from click_action and the token field.
        assertEquals(listOf("21", "3", "1"), listOf(read["objectId"], read["category"], read["f9"]))
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun aFailedSendKeepsTheNotification() {
        users.setUser(User("mario", "Password1", true))
        postNotification(data(3, 70, 23), icon).actions[0].actionIntent.send()
        // No answers are set, so login gets a 404. The sleep and idle give the failure time to
        // reach the main thread before the count is checked.
        waitUntil { sentTask("user.login") != null }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun replySendsTheTypedTextAndARefusalLeavesItUnread() {
        loggedIn()
        answers["risposta.invio"] = """{"success":false}"""
        val reply = postNotification(data(1, 10, 22), icon).actions[0]
        val intent = shadowOf(reply.actionIntent).savedIntent
        // Fills the reply intent with remote-input results under the POST key, then broadcasts it
        // by hand.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("POST").build()), intent, Bundle().apply { putCharSequence("POST", "Ci sono!") })
        app.sendBroadcast(intent)
        waitUntil { sentTask("risposta.invio") != null }
        val answer = sentTask("risposta.invio")!!
        assertEquals(listOf("Ci sono!", null, "22"), listOf(answer["content"], answer["risposta"], answer["objectId"]))
        // The sleep gives the refused answer time to be handled, after which the read mark must
        // still be absent.
        Thread.sleep(300)
        assertNull(sentTask("app.contrassegnaNotificaComeLetta"))
    }
}
