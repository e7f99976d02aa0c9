/*
 * Shows a small square progress dialog fragment and, once it has been added, keeps it on screen
 * for a minimum time before dismissing it. show records a start time and posts the fragment
 * transaction to the looper. cancel records a stop time, which both stops a pending show and
 * decides whether the dismiss must wait. startedShowing tells whether the transaction was issued,
 * and mProgressBar, set only in onStart, tells whether the dialog has actually started.
 */
package telrivio.android.view_utils

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.widget.ProgressBar

import telrivio.android.R

class DelayedProgressDialog : DialogFragment() {

    companion object {
        private val PROGRESS_CONTENT_SIZE_DP = 80
        /**
         * Minimum on-screen time in ms. cancelWhenShowing compares the cancel time against start +
         * DELAY_MILLISECOND + this value.
         */
        private val SHOW_MIN_MILLISECOND = 300
        private val DELAY_MILLISECOND = 0
    }

    private var mProgressBar: ProgressBar? = null
    private var startedShowing: Boolean = false
    private var mStartMillisecond: Long = 0
    /**
     * Holds Long.MAX_VALUE while no cancel is pending, so the posted check in show passes. cancel
     * overwrites it with the current time.
     */
    private var mStopMillisecond: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setView(activity?.layoutInflater?.inflate(R.layout.dialog_progress_telrivio, null))

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        mProgressBar = dialog.findViewById(R.id.progress)
        // ADJUST THE DIMENSIONS...
        if (dialog.window != null) {
            val density = resources.displayMetrics.density
            // For example, density 2.0 gives a 160 px square.
            val size = (density * PROGRESS_CONTENT_SIZE_DP).toInt()
            dialog.window.setLayout(size, size)
            dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun show(fm: FragmentManager, tag: String) {
        mStartMillisecond = System.currentTimeMillis()
        startedShowing = false
        mStopMillisecond = java.lang.Long.MAX_VALUE
        // Handler() binds to the calling thread's looper, so show must be called on a thread that
        // has one. The posted check skips the add if cancel ran in between.
        Handler().postDelayed(
                { if (mStopMillisecond > System.currentTimeMillis()) {
                    showDialogAfterDelay(fm, tag)
                } },
                DELAY_MILLISECOND.toLong()
        )
    }

    private fun showDialogAfterDelay(fm: FragmentManager, tag: String) {
        startedShowing = true
        val ft = fm.beginTransaction()
        ft.add(this@DelayedProgressDialog, tag)
        ft.commitAllowingStateLoss()
    }

    fun cancel() {
        // Remember when cancel was called...
        mStopMillisecond = System.currentTimeMillis()
        // If the show never started, the stop time alone blocks the pending add. A null
        // mProgressBar means the transaction was issued but onStart has not run yet.
        if (startedShowing) {
            if (mProgressBar != null)
                cancelWhenShowing()
            else
                cancelWhenNotShowing()
        }
    }

    private fun cancelWhenShowing() {
        // Shown at 1000 and cancelled at 1100: 1100 < 1300, so the dismiss waits a full 300 ms
        // more, to about 1400, not just the remaining 200.
        if (mStopMillisecond < mStartMillisecond + DELAY_MILLISECOND + SHOW_MIN_MILLISECOND) {
            // The time since show was called is shorter than the minimum. Postpone cancel.
            Handler().postDelayed(
                    {
                        dismissAllowingStateLoss()
                    },
                    SHOW_MIN_MILLISECOND.toLong()
            )
        } else {
            // Cancel immediately.
            dismissAllowingStateLoss()
        }
    }

    private fun cancelWhenNotShowing() {
        // Posting defers the dismiss to a later looper message instead of dismissing inside
        // cancel.
        Handler().postDelayed(
                {
                    dismissAllowingStateLoss()
                },
                DELAY_MILLISECOND.toLong()
        )
    }

}
