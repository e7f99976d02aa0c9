/*
 * In-memory cookie jar. Each save replaces the whole stored list, and every request receives that
 * list whatever its URL. Counts and names are logged at error level on both saves and loads.
 */
package telrivio.android.http

import android.util.Log

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieJarSession : CookieJar {
    private val cookies = mutableListOf<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookieList: List<Cookie>) {
        Log.e("CookieJarSession", "saveForRequestCookies ${cookies.size}  --  saveForRequestCookieList ${cookieList.size}")

        cookieList.forEach { Log.e("CookieJarSession", "saveForRequestCookieListSingle ${it.name()}") }
        cookies.forEach { Log.e("CookieJarSession", "saveForRequestCookies ${it.name()}") }

        // The list is replaced rather than merged, so a cookie from an earlier response that the
        // new response doesn't repeat is dropped.
        cookies.clear()
        cookies.addAll(cookieList)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl?): List<Cookie> {
        Log.e("CookieJarSession", "loadForRequest ${cookies.size}")
        cookies.forEach { Log.e("CookieJarSession", "loadForRequestCookies ${it.name()}") }
        // A copy is returned, so a later save can't change the list while a request reads it.
        return cookies.toList()
    }
}
