/*
 * Runs the add-to-room flow. addDevice starts a ProgressTask on TaskExecutor and sends the command
 * with a callback; onSuccess, onError and close all stop the task through stopProgress.
 * ProgressTask animates the progress view on a worker thread. If it runs to the end uncancelled,
 * it posts message 0 to the handler, which shows the failure and stops progress. loading blocks
 * the add dialog while a task runs.
 */
package com.talvefen.saswell.all.devicesetup;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.saswell.thermostat.R;
import com.talvefen.saswell.all.device.control.ControlContract;
import com.talvefen.saswell.all.model.impl.ControlCallbacks;

import manager.task.TaskExecutor;

import util.ResourceUtil;

public class RoomAddPresenter extends ControlContract.ControlPresenter {

    private ProgressTask progressTask;
    /**
     * Volatile because stopProgress writes it while the worker loop in ProgressTask reads it.
     */
    private volatile boolean cancelled;
    private boolean loading;

    public static RoomAddPresenter newInstance() {
        return new RoomAddPresenter();
    }

    private void startProgress() {
        progressTask = new ProgressTask();
        if (null != progressTask) {
            loading = true;
            cancelled = false;
            TaskExecutor.getInstance().execute(progressTask);
        }
    }

    /**
     * Setting cancelled first makes a task that is already running leave its loop at the next
     * check, within about 30 ms; removing it only affects a task that has not started.
     */
    private void stopProgress() {
        if (progressTask != null) {
            loading = false;
            cancelled = true;
            TaskExecutor.getInstance().remove(progressTask);
            progressTask = null;
        }
    }

    @Override
    public Object getModel() {
        return createModel();
    }

    /**
     * Routes worker-thread results through the handler so the view is changed in handleMessage
     * rather than on the task's thread.
     */
    protected void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0 is the only message code, sent by ProgressTask when it runs out uncancelled.
                case 0:
                    view.showToast(ResourceUtil.getString(R.string.room_add_failed_msg));
                    view.showFailed();
                    stopProgress();
                    break;
            }
        }
    };

    @Override
    public void onAddClick(boolean isOn) {
        if (view == null) {
            return;
        }
        // Ignores taps while a task is in progress, so a second add cannot start over the first.
        if (!loading) {
            view.showAddDialog(isOn);
        }
    }

    @Override
    public void showAddButton() {
        if (view.isReceiver()) {
            view.showAddReceiver();
        } else {
            view.showAddThermostat();
        }
    }

    @Override
    public void addDevice() {
        startProgress();
        view.showAdding();
        model.sendCommandWithCallback(view.getDeviceId(), view.getToken(), view.getNetworkMode(), new ControlCallbacks.ControlCallback() {
            @Override
            public void onSuccess() {
                if (view == null) {
                    return;
                }
                stopProgress();
                view.showToast(ResourceUtil.getString(R.string.room_add_success_msg));
                view.showSuccess();
                // close calls stopProgress again, which is a no-op here because progressTask is
                // already null.
                close();
            }

            @Override
            public void onError(String msg) {
                if (view == null) {
                    return;
                }
                stopProgress();
                view.showToast(msg);
                view.showFailed();
            }
        });
    }

    @Override
    public void close() {
        stopProgress();
        view.setResult(Activity.RESULT_OK, null);
        view.finish();
    }

    // Advances the progress view; on timeout reports the failure and sends the command again.
    private class ProgressTask implements Runnable {

        @Override
        public void run() {
            // The loop makes 1001 steps of 30 ms, sending progress values 0 to 1000 over about 30
            // seconds.
            for (int i = 0; i <= 1000; i++) {
                if (view == null) {
                    return;
                }
                if (cancelled || !view.isAdded()) {
                    break;
                }
                view.setProgress(i);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // Do nothing
                }
            }
            // If the view was detached mid-loop, cancelled is still false: no failure message is
            // posted, but the command is still sent.
            if (!cancelled) {
                if (view.isAdded()) {
                    sendMessage(0, null);
                }
                model.sendCommand(view.getDeviceId(), view.getToken(), view.getNetworkMode());
            }
        }
    }

    public ControlContract.ControlModel createModel() {
        return ControlCallbacks.getInstance();
    }
}
