/*
 * Receives the access and refresh tokens on success, or a failure code.
 */
package manager.register;

public interface RegisterListener {
    void onSuccess(String accessToken, String refreshToken);

    void onFailure(int failedCode);
}
