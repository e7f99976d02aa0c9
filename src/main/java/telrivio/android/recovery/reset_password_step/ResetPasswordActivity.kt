/*
 * Screen where the user types a new password twice and submits it from the options menu. As the
 * View of ResetPasswordMVP, it injects the presenter in onCreate, and in onResume it hands over
 * itself and both fields. From then on the presenter drives the field errors, the loader and the
 * result dialogs. Any menu item other than Home submits only when neither input layout shows an
 * error and validate passes.
 */
package telrivio.android.recovery.reset_password_step

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_reset_password.*

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class ResetPasswordActivity : AppCompatActivity(),ResetPasswordMVP.View{
    @Inject
    lateinit var presenter: ResetPasswordMVP.Presenter
    /**
     * One dialog instance is reused across every showLoader and hideLoader call.
     */
    private val dialog = DelayedProgressDialog()

    override fun showErrorDialog(title: String, msg: String) {
        DialogUtil.createErrorDialog(this,title, msg)
    }

    override fun showNoInternetErrorPopup() {
        showErrorDialog(getString(R.string.errore), getString(R.string.connessione_internet_assente))
    }

    override fun showLoader() {
        // Skips a second show while the dialog fragment is already attached, so repeated loader
        // calls never stack duplicate dialogs.
        if(dialog.isAdded) return
        dialog.isCancelable = false
        dialog.show(supportFragmentManager,"progress")

    }

    override fun hideLoader() {
        dialog.cancel()
    }

    override fun showSuccessDialog(title: String, msg: String) {
        DialogUtil.createSuccessDialog(this,title, msg)
    }

    override fun setErrorPassword(stringError: String) {
        // An empty string from the presenter means the password is valid and clears the error; any
        // other text is shown as the error.
        if (stringError == ""){
            text_input_layout_password.error = null
        } else {
            text_input_layout_password.error = stringError
        }
    }

    override fun setErrorPassword2(isError: Boolean) {
        text_input_layout_password_repeat.error = if (isError) getString(R.string.password_error) else null
    }

    override fun setErrorNoMatch(editText: EditText) {
        editText.error = getString(R.string.no_mach_error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as TelrivioApplication).component.inject(this)
        setContentView(R.layout.activity_reset_password)

        GlideApp.with(this)
                .load(R.drawable.background)
                .centerCrop()
                .into(backgroundImage)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the presenter's validator setters return early while their
        // subscriptions are live, so repeated resumes do not subscribe twice.
        presenter.setView(this)

        presenter.setPasswordValidator(editTextPassword)
        presenter.setPassword2Validator(editTextPassword_repeat)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_reset,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if(item?.itemId == android.R.id.home){
            finish()
        }else {
            if (text_input_layout_password.error == null && text_input_layout_password_repeat.error == null){
                if(presenter.validate(editTextPassword,editTextPassword_repeat)) {
                    presenter.resetPassword(editTextPassword.text.toString(),editTextPassword_repeat.text.toString())
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
