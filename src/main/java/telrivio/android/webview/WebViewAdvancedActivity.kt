package telrivio.android.webview

/**
 * The web view screen that login opens; WebViewActivity implements it in full.
 */
class WebViewAdvancedActivity : WebViewActivity()
