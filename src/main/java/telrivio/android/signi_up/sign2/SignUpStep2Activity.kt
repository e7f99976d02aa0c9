/*
 * Second sign-up screen: collects email, phone prefix, phone number and a repeated password, and
 * hands them to an injected presenter that validates and submits them and calls back into this
 * activity for errors, loaders and dialogs. The presenter is injected in onCreate but bound to
 * this view only in onResume, which then sets labels and attaches field validators. Picking a
 * prefix stores its list position in posPrefix, and the menu submit action passes that position to
 * signForm along with the field texts.
 */
package telrivio.android.signi_up.sign2

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import com.yarolegovich.lovelydialog.LovelyChoiceDialog
import com.yarolegovich.lovelydialog.LovelyTextInputDialog

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_sign_up_step2.*

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class SignUpStep2Activity : AppCompatActivity(), SigniUp2MVP.View,
        LovelyChoiceDialog.OnItemSelectedListener<String> {
    /**
     * Kept so a new PIN prompt can dismiss the one still showing instead of stacking on top of it.
     */
    private var inputDialog: LovelyTextInputDialog? = null
    @Inject
    lateinit var presenter: SigniUp2MVP.Presenter
    /**
     * Index into the list returned by presenter.getPrefix; stays -1 until a prefix is picked, and
     * that -1 is what signForm receives if none was chosen.
     */
    var posPrefix: Int = -1
    /**
     * One progress dialog instance reused for every showLoader and hideLoader pair.
     */
    private val dialog = DelayedProgressDialog()
    override fun showSuccessDialog(title: String, msg: String) {
        DialogUtil.createSuccessDialog(this, title, msg)
    }

    override fun goToMain() {
        finish()
    }

    override fun showInputDialog(isPhone: Boolean, confirmListener: LovelyTextInputDialog.OnTextInputConfirmListener, negativeListener: View.OnClickListener) {

        if (inputDialog != null)
            inputDialog!!.dismiss()
        inputDialog = DialogUtil.createInputPinDialog(this, isPhone, confirmListener, negativeListener)
        // createInputPinDialog's result is nullable, so the dialog is shown only when one was
        // built.
        if (inputDialog != null)
            inputDialog!!.show()

    }

    override fun setErrorNoMatch(editText: EditText) {
        editText.error = getString(R.string.no_mach_error)
    }

    override fun setErrorMandatory(editText: EditText) {
        editText.error = getString(R.string.campo_richiesto)

    }

    /**
     * The position indexes the same order as the labels built in onPrefixClick, so it maps back to
     * the matching getPrefix entry; choosing also clears the prefix error and reveals the phone
     * field.
     */
    override fun onItemSelected(position: Int, item: String?) {
        posPrefix = position
        editTextPrefix.error = null
        text_input_layout_phone.visibility = View.VISIBLE
        editTextPrefix.setText(item)
    }

    override fun setErrorPassword(errorString: String) {
        // An empty string clears the error rather than setting blank error text.
        if (errorString == "")
            text_input_layout_password.error = null
        else
            text_input_layout_password.error = errorString

    }

    override fun setErrorPassword2(isError: Boolean) {

        text_input_layout_password_repeat.error = if (isError) getString(R.string.password_error) else null
    }

    override fun showLoader() {
        // Showing an already attached fragment again would fail, so a repeated call is ignored.
        if (dialog.isAdded) return
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, "progress")
    }

    override fun hideLoader() {
        dialog.cancel()
    }

    override fun hideEmail() {
        text_input_layout_email.visibility = View.GONE
    }

    override fun hidePhone() {
        text_input_layout_prefix.visibility = View.GONE
        text_input_layout_phone.visibility = View.GONE
    }

    /**
     * Only the optional case changes the hint; a mandatory field keeps the hint from the layout.
     */
    override fun setPhoneLabel(mandatory: Boolean) {
        if (!mandatory)
            text_input_layout_phone.hint = getString(R.string.cellulare) + " " + getString(R.string.falcotativo)
    }

    override fun setEmailLabel(mandatory: Boolean) {
        if (!mandatory)
            text_input_layout_email.hint = getString(R.string.email) + " " + getString(R.string.falcotativo)
    }

    override fun setErrorEmail(isError: Boolean) {
        text_input_layout_email.error = if (isError) getString(R.string.email_error) else null
    }

    override fun showErrorDialog(title: String, msg: String, okListener: View.OnClickListener?) {
        DialogUtil.createErrorDialog(this, title, msg, okListener)
    }

    override fun showNoInternetErrorPopup(okListener: View.OnClickListener?) {
        showErrorDialog(getString(R.string.errore), getString(R.string.connessione_internet_assente), okListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TelrivioApplication).component.inject(this)
        setContentView(R.layout.activity_sign_up_step2)
        GlideApp.with(this)
                .load(R.drawable.background)
                .centerCrop()
                .into(backgroundImage)
    }

    fun onPrefixClick(view: View) {
        // map keeps the order of getPrefix, which is what lets onItemSelected store a plain
        // position.
        val list = presenter.getPrefix().map { it.nome + " " + it.prefissoTelefonicoStringa }
        DialogUtil.createPrefixDialog(this, list, this)


    }

    override fun onSignUpByEmailSuccess() {
        val title = getString(R.string.signup_successful_title)
        val msg = getString(R.string.signup_successful_msg)
        // Reuses the error dialog to show success text; its OK listener closes the screen.
        showErrorDialog(title, msg, View.OnClickListener {
            finish()
        })
    }

    override fun onResume() {
        super.onResume()
        // Must come before the calls below, since the presenter reports labels and validation
        // results through the view.
        presenter.setView(this)
        presenter.setLabel()
        presenter.setEmailValidator(editTextEmail)
        presenter.setPasswordValidator(editTextPassword)
        presenter.setPassword2Validator(editTextPassword_repeat)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_step2, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> finish()
            // Submit only when no field is currently flagged with an error
            else -> if (text_input_layout_email.error != null || text_input_layout_password.error != null || text_input_layout_password_repeat.error != null) {
            } else {
                // validateForm flags empty or mismatching fields through the view, and only when
                // it returns true is the form submitted, with the prefix sent as its list position
                // rather than its text.
                if (presenter.validateForm(editTextEmail, editTextPrefix, editTextPhone, editTextPassword, editTextPassword_repeat))
                    presenter.signForm(editTextEmail.text.toString(), posPrefix, editTextPhone.text.toString(), editTextPassword.text.toString(), editTextPassword_repeat.text.toString())


            }
        }
        // The result always comes from the superclass; no branch here returns true itself.
        return super.onOptionsItemSelected(item)
    }

}
