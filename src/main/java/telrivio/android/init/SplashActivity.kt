/*
 * Splash screen. It injects the presenter, loads images with Glide, and after two seconds asks the
 * presenter to decide the route to MainActivity. When opened from a notification, it cancels that
 * notification using the objectId extra as its id and forwards url, objectId and category to
 * MainActivity. The view is re-attached on resume, and the presenter's subscription is disposed on
 * destroy and before navigating, so a pause doesn't stop the start.
 */
package telrivio.android.init

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.NotificationManagerCompat
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView

import javax.inject.Inject

import telrivio.android.GlideApp
import telrivio.android.R
import telrivio.android.TelrivioApplication
import telrivio.android.main.MainActivity

/**
 * Activity Splash
 */
class SplashActivity : AppCompatActivity(), InitMVP.View {

    @Inject
    lateinit var presenter: InitMVP.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // objectId must hold an integer, because parseInt throws on a non-numeric value.
        if (intent.hasExtra("objectId")) {
            val objectId = intent.getStringExtra("objectId")
            val notificationManager = NotificationManagerCompat.from(this)
            notificationManager.cancel(Integer.parseInt(objectId))
        }

        (application as TelrivioApplication).component.inject(this)

        GlideApp.with(this)
                .load(R.drawable.splash)
                .into(findViewById<ImageView>(R.id.icon))
        GlideApp.with(this)
                .load(R.drawable.background)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.backgroundImage))

        // The view is attached before the delayed load, so the presenter has a target when results
        // arrive.
        presenter.setViewPresenter(this)
        // The posted callback is never removed, so it still runs after two seconds even if the
        // activity has paused meanwhile.
        Handler().postDelayed({ presenter.loadData() }, 2000)
    }

    override fun onResume() {
        super.onResume()
        presenter.setViewPresenter(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.unRegisterSubscribe()
    }

    override fun goToWelcomePage(isActive: Boolean) {
        // Disposes the init subscription before leaving the screen.
        presenter.unRegisterSubscribe()
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        // Only url is checked, but objectId is parsed below, so a url extra must always come with
        // a numeric objectId.
        if (getIntent().hasExtra("url")) {
            val objectId = getIntent().getStringExtra("objectId")
            val notificationManager = NotificationManagerCompat.from(this@SplashActivity)
            notificationManager.cancel(Integer.parseInt(objectId))
            intent.putExtra("url", getIntent().getStringExtra("url"))
            intent.putExtra("objectId", objectId)
            intent.putExtra("category", getIntent().getStringExtra("category"))
        }
        // True only when the stored credentials logged in successfully.
        intent.putExtra("active", isActive)
        startActivity(intent)
        // finish() takes the splash screen off the back stack.
        finish()
    }
}
