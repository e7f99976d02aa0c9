/*
 * Renders the login screen and acts as the passive view of the login presenter. Button handlers
 * and menu items pass input to the injected presenter, which calls back through the LoginMVP.View
 * methods to show the loader, error dialogs or the sign-up button, or to navigate. The presenter
 * is injected in onCreate but only attached with setView and initialised in onResume, so every
 * resume rebinds it and refreshes the screen. On the first launch recorded in private preferences,
 * the app's data directory is wiped before the presenter runs. When started with the "active"
 * extra, the activity goes straight to the web view and passes on the deep-link extras.
 */
package telrivio.android.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.SwitchCompat
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import java.io.File
import javax.inject.Inject
import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil
import telrivio.android.webview.WebViewAdvancedActivity

class LoginActivity : AppCompatActivity(), LoginMVP.View {

    override fun showNoInternetErrorPopup() {
        DialogUtil.createErrorDialog(this,
                getString(R.string.errore),
                getString(R.string.connessione_internet_assente))
    }

    override fun goToSign() {
        startActivity(Intent(this, SignUpStep1Activity::class.java))
    }

    override fun goToRecovery() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    override fun goToWebView() {
        val intent = Intent(this, WebViewAdvancedActivity::class.java)
        // The three deep-link extras are copied only when a url extra is present; otherwise the
        // web view starts with none of them.
        if (getIntent().hasExtra("url")) {
            intent.putExtra("objectId", getIntent().getStringExtra("objectId"))
            intent.putExtra("category", getIntent().getStringExtra("category"))
            intent.putExtra("url", getIntent().getStringExtra("url"))
        }
        // Started for a result so that coming back triggers onActivityResult, which clears the
        // password field.
        startActivityForResult(intent, 0)
    }

    override fun showLoader() {
        // Showing a DialogFragment that is already added throws, so repeated showLoader calls
        // while the loader is up are ignored.
        if(dialog.isAdded){
            return
        }
        // Not cancelable, so a back press cannot dismiss the loader while it is shown.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "progress")
    }

    override fun hideLoader() {
        dialog.dismiss()
    }

    override fun getPassword(): String {
        return findViewById<EditText>(R.id.editTextPassword).text.toString()
    }

    override fun isAlwaysConnect(): Boolean {
        return findViewById<SwitchCompat>(R.id.stayConnected).isChecked
    }

    override fun showErrorPopup() {
        // The loader is dismissed first so the error dialog appears with no progress dialog still
        // on screen.
        dialog.dismiss()
        DialogUtil.createErrorDialog(this,
                getString(R.string.errore),
                getString(R.string.dati_di_accesso_errati))
    }

    override fun showSignUp() {
        findViewById<Button>(R.id.createAccountButton).visibility = View.VISIBLE
    }

    override fun hideSignUp() {
        findViewById<Button>(R.id.createAccountButton).visibility = View.GONE
    }

    /**
     * Filled by the application component in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LoginMVP.Presenter

    /**
     * One instance is reused across every show and dismiss, and its isAdded state tells showLoader
     * whether it is already visible.
     */
    private val dialog = DelayedProgressDialog()

    override fun getUsername(): String {
        return findViewById<EditText>(R.id.editTextEmail).text.toString()
    }

    override fun setUsername(username: String) {
        findViewById<EditText>(R.id.editTextEmail).setText(username)
    }

    /**
     * Deletes every entry in the parent of the cache directory, which is the app's data directory,
     * except lib, recursing through deleteDir. It is called once, on first launch, from onResume.
     */
    fun clearApplicationData() {
        val cacheDirectory = cacheDir
        val applicationDirectory = File(cacheDirectory.parent)
        if (applicationDirectory.exists()) {
            val fileNames = applicationDirectory.list()
            for (fileName in fileNames!!) {
                if (fileName != "lib") {
                    deleteDir(File(applicationDirectory, fileName))
                    Log.i("clearCache", "File /data/data/APP_PACKAGE/$fileName DELETED")
                }
            }
        }
    }

    /**
     * Deletes depth first: children go before their directory, and the first child that fails
     * stops the walk and returns false, leaving the rest in place. A plain file skips the loop and
     * is deleted directly.
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)
        // Navigates away before the layout is set; the login layout is still built below, so the
        // screen exists when the user comes back.
        if (intent.getBooleanExtra("active", false))
            goToWebView()
        setContentView(R.layout.activity_login)
        GlideApp.with(this)
                .load(R.drawable.background)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.backgroundImage))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onLoginClick(view: View) {
        val email = findViewById<EditText>(R.id.editTextEmail).text.toString()
        val password = findViewById<EditText>(R.id.editTextPassword).text.toString()
        val stayConnect = findViewById<SwitchCompat>(R.id.stayConnected).isChecked
        presenter.loginButtonClicked(email, password, stayConnect)
    }

    fun onSignClick(view: View) {
        presenter.onSignClickButton(this)
    }

    override fun onResume() {
        super.onResume()
        val context = applicationContext
        val prefs = getSharedPreferences(
                context.packageName + ".prefs", Context.MODE_PRIVATE)
        // A missing key defaults to true and so counts as a first launch. The flag is written
        // after the wipe with a synchronous commit, so it is stored before the presenter runs.
        if (prefs.getBoolean("first_launch", true)) {
            clearApplicationData()
            prefs.edit().putBoolean("first_launch", false).commit()
        }
        // setView must come before initView so the presenter has a view to call back into.
        presenter.setView(this)
        presenter.initView()
        // Only a blank field is filled from the presenter's stored username, so text the user
        // typed survives a pause and resume.
        if (findViewById<EditText>(R.id.editTextEmail).text.isBlank()) {
            findViewById<EditText>(R.id.editTextEmail).setText(presenter.getUsername())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of any kind, including a cancel, empties the password, so it must be typed
        // again after returning from the web view.
        findViewById<EditText>(R.id.editTextPassword).setText("")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up navigation closes the screen; every other menu item starts password recovery through
        // the presenter.
        if (item?.itemId == android.R.id.home) {
            finish()
        } else {
            presenter.initRecovery(this)
        }
        return super.onOptionsItemSelected(item)
    }


}
