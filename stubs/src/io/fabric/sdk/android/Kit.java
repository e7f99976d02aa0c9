/*
 * Stand-in for Fabric's Kit: a reporting module that Fabric.with starts. Nothing is sent.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
