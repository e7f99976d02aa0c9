/*
 * Routes lifecycle events to TelrivioApplication: ON_START calls onAppForegrounded and ON_STOP
 * calls onAppBackgrounded, while every other event, and any dispatch flagged onAny, does nothing.
 */
package telrivio.android;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class TelrivioApplication_LifecycleAdapter implements GeneratedAdapter {
    final TelrivioApplication mReceiver;

    TelrivioApplication_LifecycleAdapter(TelrivioApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With a null logger every matching callback runs directly; with a logger, each callback
        // runs only if the logger approves that method name.
        boolean hasLogger = logger != null;
        if(!onAny) {
            if(event == Lifecycle.Event.ON_STOP) {
                if(!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                    this.mReceiver.onAppBackgrounded();
                }

            } else if(event == Lifecycle.Event.ON_START) {
                if(!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                    this.mReceiver.onAppForegrounded();
                }

            }
        }
    }
}
