/*
 * Background task that sleeps one minute and then asks the ChatView to refresh its chat on the UI
 * thread through onProgressUpdate. It ends after that single tick, or earlier if cancelled during
 * the sleep.
 */
package app.chat;

import android.os.AsyncTask;

import app.util.Logger;
import strings.StringDecoder;

public class KeepAliveTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = StringDecoder.decrypt(-451828509283046L);
    /**
     * May be null, and onProgressUpdate then does nothing.
     */
    private ChatView listener;

    public KeepAliveTask(ChatView listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        while (!isCancelled()) {
            try {
                Thread.sleep(60 * 1000);
                publishProgress();
                // Ends the task after the first tick
                throw new InterruptedException();
            } catch (InterruptedException e) {
                Logger.error(StringDecoder.decrypt(-451699660264166L),
                        StringDecoder.decrypt(-451802739479270L), e);
                // Marks the task cancelled so the while test ends the loop, and restores the
                // thread's interrupt flag.
                cancel(true);
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        if (listener != null) listener.refreshChat();
    }
}
