/*
 * Sends a registration request with email and password to the cloud on the shared worker pool, and
 * only logs the answer. register returns before the request is made, and neither success nor
 * failure reaches the caller.
 */
package manager.register;

import api.CloudClient;
import manager.task.TaskExecutor;
import util.LogUtil;

/**
 * Registers an account in the background, without a listener.
 */
public class RegisterManager {

    private static volatile RegisterManager instance;

    public static RegisterManager getInstance() {
        if (instance == null) {
            synchronized (RegisterManager.class) {
                if (instance == null) {
                    instance = new RegisterManager();
                }
            }
        }
        return instance;
    }

    public void register(final String userName, final String password) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Any failure, network or parsing, is printed and dropped here, so the worker
                // thread carries on.
                try {
                    LogUtil.d("register " + userName + ": "
                            + CloudClient.post("/api/account/register", "email", userName, "password", password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
