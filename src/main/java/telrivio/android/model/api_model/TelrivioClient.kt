/*
 * Reports each URL the WebView is about to navigate to, through whichever shouldOverrideUrlLoading
 * overload the platform calls.
 */
package telrivio.android.model.api_model

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class TelrivioClient: WebViewClient() {

    /**
     * While this is null, navigations are not reported.
     */
    var listener:LoadListen? = null


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        listener?.onLoad(url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", because toString is called on a nullable Uri.
        listener?.onLoad(request?.url.toString())
        // False lets the WebView load the URL itself.
        return false
    }

    interface LoadListen{
        fun onLoad(url:String?)
    }
}
