/*
 * Sends an add-device request on a background executor and reports the result to one listener.
 * addDevice calls ApiService and reduces the reply to either a success or an integer result code.
 * It posts that result with sendMessage and a type code, and handleMessage matches the code and
 * calls the AddDeviceListener. Callers share one instance obtained from getInstance.
 */
package manager.adddevice;

import android.os.Message;

import manager.base.BaseManager;
import manager.task.TaskExecutor;

import network.api.service.ApiService;
import network.model.response.ApiResponse;

public class AddDeviceHandler extends BaseManager {

    /**
     * Message type codes; sendResultCode, sendSuccess and the handleMessage switch must agree on
     * these values.
     */
    private static final int TYPE_ERROR_CODE = 0;
    private static final int TYPE_SUCCESS = 1;
    private volatile static AddDeviceHandler manager;
    private AddDeviceListener listener;

    /**
     * Double-checked locking on the volatile field creates the shared instance once, on first use.
     */
    public static AddDeviceHandler getInstance() {
        if (manager == null) {
            synchronized (AddDeviceHandler.class) {
                if (manager == null) {
                    manager = new AddDeviceHandler();
                }
            }
        }
        return manager;
    }

    //将错误代码发送给Handler
    private void sendResultCode(int resultCode) {
        sendMessage(TYPE_ERROR_CODE, resultCode);
    }

    //将结果发送给Handler
    private void sendSuccess() {
        sendMessage(TYPE_SUCCESS, null);
    }

    @Override
    protected void handleMessage(Message msg) {

        switch (msg.what) {

            case TYPE_ERROR_CODE:
                // The object is the boxed Integer passed by sendResultCode; with no listener set,
                // the result is dropped.
                int resultCode = (int) msg.obj;
                if (listener != null) {
                    listener.onResultCode(resultCode);
                }
                break;

            case TYPE_SUCCESS:
                if (listener != null) {
                    listener.onSuccess();
                }
                break;

            default:
                break;
        }

    }

    /**
     * 添加控制设备
     */
    public void addDevice(final String deviceCode) {

        TaskExecutor executor = TaskExecutor.getInstance();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    ApiService apiService = new ApiService();
                    ApiResponse response = apiService.addDevice(deviceCode);
                    // A null data field carries no verdict, so the server's code string is parsed
                    // and reported. Only the exact string "true" counts as success; any other data
                    // also reports the code.
                    if (response.data == null) {
                        sendResultCode(Integer.valueOf(response.code));
                        return;
                    }

                    if (response.data.equals("true")) {
                        sendSuccess();
                        return;
                    }

                    sendResultCode(Integer.valueOf(response.code));

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the request or its handling is reported as 1000, including a
                    // code string that Integer.valueOf cannot parse.
                    sendResultCode(1000);
                }
            }
        });
    }

    public void setListener(AddDeviceListener listener) {
        this.listener = listener;
    }


}
