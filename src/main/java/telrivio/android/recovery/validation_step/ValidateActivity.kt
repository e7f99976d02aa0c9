/*
 * Hosts the PIN validation screen opened by the recovery-id step. A menu action sends the typed
 * PIN to the injected presenter, which answers through the View methods with the loader, an error
 * dialog or the reset-password screen. When that screen returns, this one closes as well.
 */
package telrivio.android.recovery.validation_step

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
import telrivio.android.recovery.reset_password_step.ResetPasswordActivity
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class ValidateActivity : AppCompatActivity(), ValidateMVP.View {

    /**
     * Injected in onCreate before the layout is set, and menu actions depend on it.
     */
    @Inject
    lateinit var presenter: ValidateMVP.Presenter

    /**
     * A single reused dialog instance shared by showLoader and hideLoader.
     */
    private val dialog = DelayedProgressDialog()

    override fun showLoader() {
        // Returns early when the fragment is already attached, so a repeated submit does not show
        // it twice.
        if (dialog.isAdded) return
        // The user cannot cancel it, so only hideLoader removes it.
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

    override fun goToResetPassword() {
        startActivityForResult(Intent(this, ResetPasswordActivity::class.java), 0)
    }

    /**
     * Injects the presenter, inflates the layout, loads the background center-cropped with Glide
     * and enables the up arrow, which arrives as android.R.id.home.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)
        setContentView(R.layout.activity_validate)
        GlideApp.with(this)
            .load(R.drawable.background)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.backgroundImage))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_validate, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            else -> {
                // Any item other than home submits the text of editTextPin.
                val pin = findViewById<EditText>(R.id.editTextPin).text.toString()
                presenter.validatePin(pin)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Close this step whenever the following recovery step returns
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached again on every resume, and presenter calls made while no view is
        // set are skipped.
        presenter.setView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }
}
