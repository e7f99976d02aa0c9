package telrivio.android

import android.app.Activity
import android.os.Bundle

/**
 * Started with NEW_TASK|CLEAR_TASK by the web view's second back press: it replaces the app's
 * task and closes at once, so that the app leaves.
 */
class FakeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
