/*
 * Hosts the first password-recovery screen. It shows a background image, reads the typed
 * identifier when a menu action is picked and hands it to the injected presenter. The presenter
 * calls back through the View methods to toggle the loader, show errors or open the validation
 * screen, and when that screen returns, this one closes too.
 */
package telrivio.android.recovery.set_user_step

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.support.v7.app.AppCompatActivity

import javax.inject.Inject

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.recovery.validation_step.ValidateActivity
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class ForgotPasswordActivity : AppCompatActivity(), ForgotPasswordMVP.View {

    /**
     * Filled by the application component in onCreate, so it is ready before any menu action
     * reaches onOptionsItemSelected.
     */
    @Inject
    lateinit var presenter: ForgotPasswordMVP.Presenter

    /**
     * One dialog instance is reused for every request, so showLoader and hideLoader always act on
     * the same fragment.
     */
    private val dialog = DelayedProgressDialog()

    override fun goToValidate() {
        startActivityForResult(Intent(this, ValidateActivity::class.java), 0)
    }

    override fun showLoader() {
        // Returns early when the fragment is already attached, so a repeated request does not show
        // the same instance a second time.
        if (dialog.isAdded) return
        // Not cancellable by the user, so the loader stays until the presenter calls hideLoader.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "progress")
    }

    override fun hideLoader() {
        dialog.cancel()
    }

    override fun showErrorDialog(title: String, msg: String) {
        DialogUtil.createErrorDialog(this, title, msg)
    }

    override fun showNoInternetErrorPopup() {
        showErrorDialog(getString(R.string.errore), getString(R.string.connessione_internet_assente))
    }

    // Close this step whenever the following recovery step returns
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Because this runs for any result, backing out of validation also skips past this screen.
        finish()
    }

    /**
     * Injects the presenter before inflating the layout, then has Glide load the background
     * drawable center-cropped into backgroundImage and enables the up arrow, which arrives as
     * android.R.id.home.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)
        setContentView(R.layout.activity_forgot_password)
        GlideApp.with(this)
            .load(R.drawable.background)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.backgroundImage))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_forgot, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            else -> {
                // Every item other than home submits, and the text of editTextEmail is passed to
                // the presenter as the recovery id.
                val id = findViewById<EditText>(R.id.editTextEmail).text.toString()
                presenter.getUserRecovery(id)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The view is attached again on each resume, and until then the presenter's null-safe
        // calls skip any view update.
        presenter.setView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }


}
