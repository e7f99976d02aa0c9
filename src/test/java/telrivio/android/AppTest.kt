package telrivio.android

import android.app.Activity
import android.arch.lifecycle.ProcessLifecycleOwner
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import java.net.InetAddress
import java.time.Duration
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import telrivio.android.model.api_model.SignUpInit
import telrivio.android.model.implementation_repository.UserImpRepository

/**
 * Base of the app's tests: the app as Android starts it (its application, with the lifecycle
 * provider installed), talking to an in-process fake backend on base_url's port that answers each
 * task with the JSON given in [answers] and records what the app sent.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()
    val answers = mutableMapOf<String, String>()
    /** Milliseconds the backend waits before it answers a task. */
    val delays = mutableMapOf<String, Long>()
    val images = mutableMapOf<String, ByteArray>()
    val sent = CopyOnWriteArrayList<Map<String, String>>()
    val app: TelrivioApplication get() = RuntimeEnvironment.getApplication() as TelrivioApplication
    val prefs get() = app.getSharedPreferences("TelrivioConfig", Context.MODE_PRIVATE)
    val users get() = UserImpRepository(prefs, Gson())
    val icon: Bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    @Before
    fun startBackend() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val fields = fields(request)
                sent.add(fields)
                val key = fields["task"] ?: request.path!!.substringBefore('?')
                return answers[key]?.let { MockResponse().setBody(it).setHeadersDelay(delays[key] ?: 0, java.util.concurrent.TimeUnit.MILLISECONDS) }
                        ?: images[key]?.let { MockResponse().setBody(okio.Buffer().write(it)) }
                        ?: MockResponse().setResponseCode(404)
            }
        }
        val url = okhttp3.HttpUrl.get(app.getString(R.string.base_url))
        server.start(InetAddress.getByName(url.host()), url.port())
    }

    @After
    fun stopBackend() {
        server.shutdown()
        // One class loader serves every test, so the lifecycle library's process-wide state is
        // reset as a new process would have it.
        val dispatcher = Class.forName("android.arch.lifecycle.LifecycleDispatcher")
        dispatcher.getDeclaredField("sInitialized").apply { isAccessible = true }.set(null, AtomicBoolean(false))
        val owner = ProcessLifecycleOwner.get()
        mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
    }

    fun fields(request: RecordedRequest): Map<String, String> {
        val query = request.requestUrl!!.query() ?: ""
        return (query + "&" + request.body.readUtf8()).split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    /** Builds and posts a notification for this data message as the app does, off the main thread. */
    fun postNotification(data: Map<String, String>, largeIcon: Bitmap?): android.app.Notification {
        val model = telrivio.android.model.NotificationModel(data)
        val poster = Thread { telrivio.android.notification.NotificationUtil.showTelrivioNotification(app, model, largeIcon, largeIcon, largeIcon) }
        poster.start()
        poster.join()
        return shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(model.objectId)
    }

    /** Stores the sign-up config as the sign-up init does, with its authkey and form token. */
    fun storeConfig(block: SignUpInit.() -> Unit) {
        val init = SignUpInit().apply { authkey = "k1"; formToken = "t1" }.apply(block)
        prefs.edit().putString("sign1", Gson().toJson(init)).commit()
    }

    fun sentTask(task: String): Map<String, String>? = sent.lastOrNull { it["task"] == task }

    /**
     * Runs the main looper, its clock going on 100 ms a round while the app's background work runs,
     * until the condition holds.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun waitForActivity(cls: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil {
            intent = nextStarted()
            intent?.component?.className == cls.name
        }
        return intent!!
    }

    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
            Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView }

    /** The texts of the dialogs showing (the lovely dialogs, the loader). */
    fun dialogTexts(): List<String> = dialogs().flatMap { texts(it) }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view of a showing dialog that shows this text. */
    fun clickInDialog(text: String) {
        dialogs().mapNotNull { find(it, text) }.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun find(view: View, text: String): View? = find(view) { it is TextView && it.text.toString() == text }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }
}
