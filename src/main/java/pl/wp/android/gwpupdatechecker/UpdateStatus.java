/*
 * Holds the version record that Gson fills from the service's JSON, whose keys match the field
 * names, and decides whether that record can be used. isValid first needs application_name,
 * store_url, last_published_version, bundle_id and platform to be non-empty and
 * last_published_build to be positive. It then needs the lowercased bundle_id and platform to
 * equal the given package name and platform. The order of the && matters: isValidPlatform calls
 * toLowerCase, which would throw on a null field that isValidAllProperties has already rejected.
 */
package pl.wp.android.gwpupdatechecker;

public class UpdateStatus {

    private String application_name;
    private String bundle_id;
    private String force_since_version;
    private String last_published_version;
    private String platform;
    private String message;
    private String store_url;
    /**
     * Stays 0 when the JSON has no such key, which makes the record invalid.
     */
    private int last_published_build;
    private boolean force;

    public String getApplication_name() {
        return application_name;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public String getForce_since_version() {
        return force_since_version;
    }

    public int getLast_published_build() {
        return last_published_build;
    }

    public String getLast_published_version() {
        return last_published_version;
    }

    public String getMessage() {
        return message;
    }

    public String getPlatform() {
        return platform;
    }

    public String getStore_url() {
        return store_url;
    }

    public boolean isForce() {
        return force;
    }

    private boolean isValidAllProperties() {
        return isValidProperty(application_name) && isValidProperty(store_url) && last_published_build > 0 && isValidProperty(last_published_version) && isValidProperty(bundle_id) && isValidProperty(platform);
    }

    private boolean isValidPlatform(String pPackageName, String pPlatform) {
        // Only the fields are lowercased, not the arguments, so a bundle_id of "com.Foo" matches
        // the argument "com.foo" but never "com.Foo".
        return bundle_id.toLowerCase().equals(pPackageName) && platform.toLowerCase().equals(pPlatform);
    }

    private boolean isValidProperty(String pValue) {
        // Null and empty strings both count as missing.
        return pValue != null && !pValue.equals("");
    }

    public boolean isValid(String pPackageName, String pPlatform) {
        return isValidAllProperties() && isValidPlatform(pPackageName, pPlatform);
    }

    public void setApplication_name(String application_name) {
        this.application_name = application_name;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setForce_since_version(String force_since_version) {
        this.force_since_version = force_since_version;
    }

    public void setLast_published_build(int last_published_build) {
        this.last_published_build = last_published_build;
    }

    public void setLast_published_version(String last_published_version) {
        this.last_published_version = last_published_version;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStore_url(String store_url) {
        this.store_url = store_url;
    }
}
