/*
 * Tests the splash launcher, which fetches start.appInit and routes by the stored user. With no
 * user or a blank password it opens home with active false. Otherwise it sends user.login, and the
 * answer's success sets active. Other tests check that notification extras are handed to home and
 * the notification is cancelled. They also check that one channel exists per Category value before
 * any screen starts, and that app.foreground follows the activity.
 */
package telrivio.android

import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import telrivio.android.init.SplashActivity
import telrivio.android.main.MainActivity
import telrivio.android.model.User

/** The launcher routes by the stored user. */
class StartTest : AppTest() {

    private fun storeUser(password: String) = users.setUser(User("mario", password, true))

    @Test
    fun withoutUserFetchesInitStoresFlagAndOpensHomeInactive() {
        // The flag lands in prefs as init.
        answers["start.appInit"] = """{"isRegistrazioneAbilitata":false}"""
        start(SplashActivity::class.java)
        val home = waitForActivity(MainActivity::class.java)
        // Reading with default true means the assert needs an explicit false.
        assertFalse(home.getBooleanExtra("active", true))
        assertFalse(prefs.getBoolean("init", true))
    }

    @Test
    fun routesStoredUsers() {
        // a blank stored password counts as logged out
        storeUser(" ")
        // This appInit answer stays set for the later starts in this test.
        answers["start.appInit"] = """{"isRegistrazioneAbilitata":true}"""
        start(SplashActivity::class.java)
        assertFalse(waitForActivity(MainActivity::class.java).getBooleanExtra("active", true))
        assertEquals(null, sentTask("user.login"))

        // a refused login opens home inactive
        storeUser("secret1")
        answers["user.login"] = """{"success":false}"""
        start(SplashActivity::class.java)
        assertFalse(waitForActivity(MainActivity::class.java).getBooleanExtra("active", true))
        // Each start of the splash sends a fresh login with the stored credentials.
        assertEquals("secret1", sentTask("user.login")!!["password"])

        // an accepted one opens it active
        answers["user.login"] = """{"success":true}"""
        start(SplashActivity::class.java)
        assertTrue(waitForActivity(MainActivity::class.java).getBooleanExtra("active", false))
        assertEquals("mario", sentTask("user.login")!!["username"])
    }

    @Test
    fun leavingBrieflyWhileStartingStillOpensHome() {
        answers["start.appInit"] = "{}"
        // The 1000 ms delay keeps appInit pending while the screen is paused and resumed.
        delays["start.appInit"] = 1000
        val splash = org.robolectric.Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitUntil { sentTask("start.appInit") != null }
        splash.pause().resume()
        waitForActivity(MainActivity::class.java)
    }

    @Test
    fun fromNotificationCancelsItAndHandsOnItsExtras() {
        answers["start.appInit"] = "{}"
        val manager = NotificationManagerCompat.from(app)
        // Notification id 42 is the same as the objectId extra, and none remains after the start.
        manager.notify(42, NotificationCompat.Builder(app, "SOCIAL").setSmallIcon(R.drawable.ic_notification).build())
        start(SplashActivity::class.java, Intent().putExtra("url", "post/7").putExtra("objectId", "42").putExtra("category", "1"))
        val home = waitForActivity(MainActivity::class.java)
        assertEquals("post/7", home.getStringExtra("url"))
        assertEquals("42", home.getStringExtra("objectId"))
        assertEquals("1", home.getStringExtra("category"))
        assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).size())
    }

    @Test
    fun createsChannelsAndFollowsForeground() {
        answers["start.appInit"] = "{}"
        assertEquals(telrivio.android.notification.NotificationService.Category.values().size, shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).notificationChannels.size)
        val splash = org.robolectric.Robolectric.buildActivity(SplashActivity::class.java).setup()
        // foreground becomes true once the splash is up and false after it stops.
        waitUntil { app.foreground }
        splash.pause().stop()
        waitUntil { !app.foreground }
    }
}
