package app.nfc;

import android.nfc.tech.IsoDep;

import java.io.IOException;
import java.util.List;

import app.util.CommonUtils;

/**
 * Talks to an ISO-DEP tag on its own thread. Read mode sends one command again and again and hands
 * every response to onData until the tag answers "FF00" (or cancel is called). Write mode sends
 * each APDU of a list once and hands every response to onResponse. A transport error ends both
 * with onError.
 */
public class NfcCardReader implements Runnable {

    /**
     * Callbacks arrive on the reader thread.
     */
    public interface ReadListener {
        default void onData(byte[] data) {
        }

        default void onResponse(byte[] response) {
        }

        default void onError(Exception e) {
        }
    }

    public final IsoDep isoDep;
    public final ReadListener listener;
    public final String command;
    public final boolean loop;
    public final List<String> apduList;
    /**
     * Volatile so that a cancel from another thread is seen between exchanges. An exchange already
     * inside transceive is not interrupted.
     */
    public volatile boolean cancelled;

    public NfcCardReader(IsoDep isoDep, ReadListener listener, String command, boolean loop) {
        this.isoDep = isoDep;
        this.listener = listener;
        this.command = command;
        this.loop = loop;
        // A null apduList selects read mode in run.
        this.apduList = null;
    }

    public NfcCardReader(IsoDep isoDep, ReadListener listener, List<String> apduList) {
        this.isoDep = isoDep;
        this.listener = listener;
        this.command = null;
        this.loop = false;
        this.apduList = apduList;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            // A tag that is already connected is used as it is.
            if (!isoDep.isConnected()) {
                isoDep.connect();
            }
            if (apduList != null) {
                for (String apdu : apduList) {
                    if (cancelled) {
                        break;
                    }
                    listener.onResponse(isoDep.transceive(CommonUtils.hexToBytes(apdu)));
                }
            } else {
                byte[] request = CommonUtils.hexToBytes(command);
                // The do-while sends at least once, so with loop false this is a single exchange.
                // The FF00 reply is still handed to onData.
                do {
                    byte[] response = isoDep.transceive(request);
                    listener.onData(response);
                    if (CommonUtils.bytesToHex(response).startsWith("FF00")) {
                        break;
                    }
                } while (loop && !cancelled);
            }
        } catch (IOException e) {
            // An IOException after cancel is not reported. Other exceptions leave run, but close
            // still runs.
            if (!cancelled) {
                listener.onError(e);
            }
        } finally {
            try {
                // Always closes, so every run starts with a fresh connect. Close errors are
                // ignored.
                isoDep.close();
            } catch (IOException ignored) {
            }
        }
    }
}
