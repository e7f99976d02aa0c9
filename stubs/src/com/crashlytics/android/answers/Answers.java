/*
 * Stand-in for Crashlytics' Answers analytics kit; it reports nothing.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
