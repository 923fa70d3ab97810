/*
 * Receives a version name with its description, or a bare failure.
 */
package manager.update;

public interface VersionListener {
    void onVersion(String version, String description);

    void onFailure();
}
