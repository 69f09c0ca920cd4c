/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (crash reporting can't be had here): a service
 * that Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
