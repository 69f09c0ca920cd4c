/*
 * Callback that receives a fetched status on the handler's thread.
 */
package pl.wp.android.gwpupdatechecker;

interface IHandlerData {

    void onDataHandler(final UpdateStatus pStatus);

}
