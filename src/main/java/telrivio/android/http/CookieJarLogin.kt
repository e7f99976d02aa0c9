/*
 * OkHttp cookie jar that keeps the last response's cookies and sends them with every later
 * request. Each time it saves, it wipes all WebView cookies and writes the new ones into the
 * CookieManager.
 */
package telrivio.android.http

import android.webkit.CookieManager

import java.util.ArrayList

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarLogin : CookieJar {


    private var cookieList: List<Cookie> = ArrayList()

    override fun saveFromResponse(url: HttpUrl?, cookies: MutableList<Cookie>?) {
        // If the response has null cookies, the stored list is cleared.
        cookieList = cookies ?: ArrayList<Cookie>()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
         cookies?.forEach {cookie: Cookie ->
             val cookieString = cookie.name() + "=" + cookie.value() + "; domain=" + cookie.domain()
             cookieManager.setCookie(cookie.domain(), cookieString)
        }
    }
    /**
     * The same list is returned for every URL, with no host or path matching.
     */
    override fun loadForRequest(url: HttpUrl?): List<Cookie> = cookieList
}
