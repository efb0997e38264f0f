// Stand-in for Flurry analytics, whose service can't be reached here: a started session is only logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureUncaughtExceptions) {
            return this;
        }

        public void build(Context context, String apiKey) {
            if (logEnabled) Log.i("FlurryAgent", "Flurry session started for " + apiKey);
        }
    }
}
