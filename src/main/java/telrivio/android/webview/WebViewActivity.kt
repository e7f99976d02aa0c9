/*
 * Hosts the web app in a WebView and bridges it to native features. onCreate loads the start page,
 * adding an optional fragment from the launch intent. TelrivioClient reports every page load to
 * onLoad, which logs out and closes the activity once the address leaves the start page. File
 * uploads are routed through an external picker: onShowFileChooser stores mFilePathCallback and
 * onActivityResult answers it, both using request code 777. While the activity is resumed, a
 * receiver turns "notification" broadcasts into a Snackbar that opens the matching page. A double
 * back press restarts at FakeActivity.
 */
package telrivio.android.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_web_view.*

import telrivio.android.BadgeUtil
import telrivio.android.FakeActivity
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.model.api_model.TelrivioClient

open class WebViewActivity: AppCompatActivity(), TelrivioClient.LoadListen, WebViewMVP.View {

    private val telrivioClient = TelrivioClient()
    /**
     * Holds the WebView's pending file request between onShowFileChooser and onActivityResult. It
     * is null when no request is open.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    @Inject
    lateinit var presenter: WebViewMVP.Presenter

    private val filter = IntentFilter("notification")
    private val messageBroadcast = MessageBroadcast()

    /**
     * Armed by the first back press and cleared again after 2000 ms.
     */
    private var doubleBackToExitPressedOnce: Boolean = false

    /**
     * The check is a substring test on the whole address, so a page whose address contains "start"
     * anywhere counts as logged in. A null url does nothing.
     */
    override fun onLoad(url: String?) {
        Log.e("URL", url ?: "")
        // quando carica una pagina che non contiene "start" l'utente si è sloggato
        if (url != null && !url.contains("start")) {
            // quindi mando una chiamata di logout
            presenter.onLogoutButtonClick()
            // Clears the app badge count to 0 before leaving.
            BadgeUtil.setBadge(this, 0)
            // e chiudo l'activity
            finish()
        }
    }

    /**
     * super is never called, so back never navigates the WebView history or closes the activity on
     * its own. A second press within 2000 ms starts FakeActivity, and NEW_TASK with CLEAR_TASK
     * removes the current task, this activity included.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            val intent = Intent(applicationContext, FakeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            return
        }

        doubleBackToExitPressedOnce = true
        Toast.makeText(this, getString(R.string.twice_back), Toast.LENGTH_SHORT).show()

        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 777 matches the request started in onShowFileChooser.
        if (requestCode == 777) {
            var results: Uri? = null

            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    results = data.data
                }
            }
            // Answers with a one-element array, or with null when the picker was cancelled or
            // returned no data. The callback is then dropped so the next request is stored fresh.
            mFilePathCallback?.onReceiveValue(if (results != null) arrayOf(results) else null)
            mFilePathCallback = null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)
        // presenter is injected on the previous line, before readNotification below and before any
        // page load can reach onLoad.
        setContentView(R.layout.activity_web_view)

        webView.webChromeClient = object : WebChromeClient() {
            // Returning true takes over the request. fileChooserParams are ignored, any MIME type
            // is accepted, and at most one file is returned.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                mFilePathCallback = filePathCallback
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                startActivityForResult(intent, 777)
                return true
            }
        }
        //User has to grant the permission at runtime
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //ask for the permission at Run time
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 118)
        }
        webView.settings.javaScriptEnabled = true
        // The listener is set before the client is attached, so the first page load already
        // reports to onLoad.
        telrivioClient.listener = this
        webView.webViewClient = telrivioClient
        // With the extra url "tasks/5", the address ends in start?view=start#tasks/5. The "start"
        // part keeps onLoad from logging out.
        var url = getString(R.string.base_url) +"start?view=start"
        if(intent.hasExtra("url")){
            url += "#" + intent.getStringExtra("url")
            val id = intent.getStringExtra("objectId")
            val category = intent.getStringExtra("category")
            presenter.readNotification(id, category)
        }
        webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        // The badge is fetched again on every resume.
        presenter.getBadge()
        try {
            // Registering here and unregistering in onPause limits broadcasts to the resumed
            // state. Exceptions from either call are ignored.
            registerReceiver(messageBroadcast, filter)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            unregisterReceiver(messageBroadcast)
        } catch (e: Exception) {
        }
    }

    /**
     * Inner so it can reach webView and presenter. The Snackbar's SEE action loads the page for
     * taskOpenApp and marks the notification read, as onCreate does for a launch intent.
     */
    inner class MessageBroadcast : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if(intent != null && intent.action == "notification") {
                val urlTask = intent.getStringExtra("taskOpenApp")
                val url = getString(R.string.base_url) +"start?view=start#"+ urlTask
                Snackbar.make(webView, intent.getStringExtra("msg"), Snackbar.LENGTH_LONG).setAction("SEE", object : View.OnClickListener {
                    override fun onClick(view: View) {
                        webView.loadUrl(url)
                        val id = intent.getStringExtra("objectId")
                        val category = intent.getStringExtra("category")
                        presenter.readNotification(id, category)
                    }
                }).show()
            }
        }
    }
}
