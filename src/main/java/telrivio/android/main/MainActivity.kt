/*
 * Home screen with a sign-up button and a menu that leads to login; it implements MainMVP.View for
 * an injected presenter. onCreate may forward straight to login when started with active=true,
 * then injects the presenter. onResume attaches this view and asks the presenter whether sign-up
 * is shown. A single DelayedProgressDialog serves as the loader.
 */
package telrivio.android.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.login.LoginActivity
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.view_utils.DelayedProgressDialog
import telrivio.android.view_utils.DialogUtil

class MainActivity : AppCompatActivity(), MainMVP.View {


    /**
     * Filled by component.inject in onCreate and first used in onResume.
     */
    @Inject
    lateinit
    var presenter: MainMVP.Presenter


    override fun goToLogin(isActive: Boolean) {
        val intent = Intent(this, LoginActivity::class.java)
        // The deep-link extras are copied only when "url" is present; objectId and category are
        // copied as they are, even when null.
        if (getIntent().hasExtra("url")) {
            intent.putExtra("url", getIntent().getStringExtra("url"))
            intent.putExtra("objectId", getIntent().getStringExtra("objectId"))
            intent.putExtra("category", getIntent().getStringExtra("category"))
        }

        // Always set: true when called from onCreate, false when called from the menu.
        intent.putExtra("active", isActive)
        startActivity(intent)
    }



    fun createNotification() {


    }

    /**
     * One dialog instance is reused by showLoader and hideLoader.
     */
    val dialog = DelayedProgressDialog()

    override fun showNoInternetErrorPopup() {
        val title = getString(R.string.errore)
        val message = getString(R.string.connessione_internet_assente)
        DialogUtil.createErrorDialog(this,
                title,
                message)
    }


    override fun goToSign() {
        startActivity(Intent(this, SignUpStep1Activity::class.java))

    }


    override fun showLoader() {

        // This guard keeps a second showLoader call from adding the fragment again while it is
        // already shown.
        if (dialog.isAdded) return
        // Not cancelable, so back or outside taps do not dismiss it; only hideLoader does.
        dialog.setCancelable(false)
        dialog.show(supportFragmentManager, "progress")
    }

    override fun hideLoader() {
        dialog.cancel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        Fabric.with(this, Answers())

        // A null extras bundle compares unequal to true, so it counts as false. Login is launched
        // before the layout and injection, and this activity still finishes creating.
        if (intent.extras?.getBoolean("active", false) == true) {
            goToLogin(true)
        }
        setContentView(R.layout.activity_main)


        (application as TelrivioApplication).component.inject(this)
        GlideApp.with(this).load(R.drawable.background).centerCrop().into(findViewById<ImageView>(R.id.backgroundImage))
        GlideApp.with(this).load(R.drawable.logo).fitCenter().into(findViewById<ImageView>(R.id.headerImage))
    }

    override fun onResume() {
        super.onResume()
        // The view is reattached on every resume, before initView updates the button.
        presenter.setViewPresenter(this)
        presenter.initView()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // Any menu item opens login with active=false.
        goToLogin(false)
        return super.onOptionsItemSelected(item)

    }

    fun signIn(view: View) {
        // Passes this activity as the Context for the connectivity check.
        presenter.onSignClickButton(this)
    }

    override fun showSignUp() {
        val signIn = findViewById<Button>(R.id.signInButton)
        signIn.visibility = View.VISIBLE
    }

    override fun hideSignUp() {
        val signIn = findViewById<Button>(R.id.signInButton)
        // GONE also removes the button from the layout, not only from sight.
        signIn.visibility = View.GONE
    }


}
