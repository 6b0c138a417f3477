package app.ui.listener;

import android.media.MediaPlayer;

import com.fenlerix.aikewulianclient.activity.MainActivity;

/**
 * Starts the alarm sound again each time it ends, so it loops until MainActivity.stopAlarm releases the player.
 */
public final class LoopingMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public LoopingMediaCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting from the completion callback replays the sound from the start each time it
        // finishes.
        mp.start();
    }
}
