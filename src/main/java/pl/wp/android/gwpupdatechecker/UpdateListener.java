package pl.wp.android.gwpupdatechecker;

/**
 * Called only when the published version is newer than the installed one.
 */
public interface UpdateListener {
    /**
     * @param pUpdateStatus - properties from webservice
     * @param pUpdateAction - update action
     */
    void onCheckForUpdate(UpdateStatus pUpdateStatus, UpdateAction pUpdateAction);
}
