/*
 * The view properties that the Kotlin Android Extensions plugin generates for activity_web_view.xml:
 * each id of the layout, looked up in the activity and typed as the view it is.
 */
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.webkit.WebView
import telrivio.android.R

val Activity.webView: WebView get() = findViewById<WebView>(R.id.webView)!!
