package app.ui.listener;

import app.common.Constants;
import com.fenlerix.aikewulianclient.activity.MainActivity;
import com.fenlerix.aikewulianclient.activity.MainActivity.ConnectCallback;
import app.util.CommonUtils;

/**
 * Sends a command to the device up to three times, three seconds apart, while the activity still
 * waits for a response.
 */
public final class PollCommandRunnable implements Runnable {
    public final b.a.a.a.a.j.a_2 command;
    public final ConnectCallback owner;

    public PollCommandRunnable(ConnectCallback owner, b.a.a.a.a.j.a_2 command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public final void run() {
        ConnectCallback callback = owner;
        b.a.a.a.a.j.a_2 localCommand = command;
        MainActivity activity = callback.activity;
        // Set before the loop so the first write always happens; the response handler is expected
        // to clear it to stop retries.
        activity.waitingResponse = true;
        int attempts = 0;

        while (activity.waitingResponse && attempts < 3) {
            String hexSn = activity.deviceSn;
            int constantValue = Constants.value;
            byte[] writeData = CommonUtils.hexToBytes(hexSn);

            b.a.a.a.a.a_2 routerPatch = activity.bleManager;
            MainWriteCallback encoder = new MainWriteCallback(activity);
            routerPatch.b.g(localCommand, writeData, encoder);

            attempts++;
            // After the third send there is no further wait: the task reports failure on the UI
            // thread even if a reply is still in flight.
            if (attempts < 3) {
                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current wait short; the loop goes on.
                    e.printStackTrace();
                }
            } else {
                Runnable operationFailed = new MainOperationFailedTask(activity);
                activity.runOnUiThread(operationFailed);
                return;
            }
        }
    }
}
