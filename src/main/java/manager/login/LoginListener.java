/*
 * Receives the token from a successful login, or a failure code.
 */
package manager.login;

public interface LoginListener {
    void onSuccess(String token);

    void onFailure(int failedCode);
}
