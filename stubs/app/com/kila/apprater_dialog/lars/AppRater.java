// Stand-in for the star-rating prompt of com.kila.apprater_dialog.lars, which no registry serves: it counts
// launches and the first launch's time in the app's preferences and, once the rules are met, asks for
// a rating of up to five stars; a rating at or above the minimum opens the app's store page.
package com.kila.apprater_dialog.lars;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class AppRater {

    public static class StarBuilder {
        private static final long DAY = 24 * 60 * 60 * 1000L;
        private final Context context;
        private final String packageName;
        private int minimumNumberOfStars = 1;
        private int daysToWait;
        private int timesToLaunch;

        public StarBuilder(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        public StarBuilder showDefault() {
            return this;
        }

        public StarBuilder minimumNumberOfStars(int minimumNumberOfStars) {
            this.minimumNumberOfStars = minimumNumberOfStars;
            return this;
        }

        public StarBuilder daysToWait(int daysToWait) {
            this.daysToWait = daysToWait;
            return this;
        }

        public StarBuilder timesToLaunch(int timesToLaunch) {
            this.timesToLaunch = timesToLaunch;
            return this;
        }

        public void appLaunched() {
            final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            if (prefs.getBoolean("done", false)) return;
            long launches = prefs.getLong("launches", 0) + 1;
            long firstLaunch = prefs.getLong("firstLaunch", System.currentTimeMillis());
            prefs.edit().putLong("launches", launches).putLong("firstLaunch", firstLaunch).commit();
            if (launches < timesToLaunch || System.currentTimeMillis() - firstLaunch < daysToWait * DAY) return;

            final RatingBar stars = new RatingBar(context);
            stars.setNumStars(5);
            stars.setStepSize(1);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(stars, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.edit().putBoolean("done", true).commit();
                    if (which == DialogInterface.BUTTON_POSITIVE && stars.getRating() >= minimumNumberOfStars)
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)));
                }
            };
            new AlertDialog.Builder(context)
                    .setTitle("Rate this app")
                    .setView(frame)
                    .setPositiveButton("Rate", answer)
                    .setNegativeButton("No, thanks", answer)
                    .show();
        }
    }
}
