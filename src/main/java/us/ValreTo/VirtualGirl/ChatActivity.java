package us.ValreTo.VirtualGirl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ChatActivity extends AppCompatActivity implements RewardedVideoAdListener {

    Activity activity = this;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    Context context = this;

    ChatView chatView;
    private static final String[] greetings = {"Hello!", "Hi my dear!", "Hi, how are you?", "Good to see you, how is your day?", "I'm Marie, what's your name?", "Hi, I would love to talk with you!"};
    private static final String[] questions = {"Do you like parties?", "Great, how old are you?", "Do you like sexy girls?", "Where are you from?", "I like parties, alcohol and new relationships, how about you?", "Do you like parties and alcohol?"};
    private static final String[] invitations = {"Do you want to join to my party?", "I am very horny right now, do you want to meet?", "I am nymphomaniac and I just want to have fun", "Do you want to go to bedroom with me?"};
    private static final String[] statements = {"I really want to have a nice time with you!", "I love doing prohibited stuff!", "I will go for bottle of wine and we can start our party!", "It will be our secret!"};
    private static final String[] installPhotosReplies = {"If you want to see my photos install app from the advertising"};
    private static final String[] galleryReplies = {"Take a look into phone's gallery to check my photos!"};
    private static final String[] installAppReplies = {"If you can't see them please install app from advertisements"};
    private static final String[] adultOptionReplies = {"To get nude photos you need to check option for adults in app menu"};
    private int messages = 0;

    TextToSpeech tts;
    boolean flag = false;

    SharedPreferences prefs;

    private void ads() {
        activity.runOnUiThread(new Runnable() {
            public void run() {

                if (System.currentTimeMillis() > AAds.time) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        if (UnityMonetization.isReady("video")) {
                            PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                                ((ShowAdPlacementContent) placementContent).show(activity, null);
                            }
                        } else {
                            StartAppAd.showAd(activity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() > AAds.time) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener() {
                                                  @Override
                                                  public void onAdClosed() {
                                                      super.onAdClosed();
                                                      finish();
                                                  }
                                              }
                );
                mInterstitialAd.show();
            } else {
                if (UnityMonetization.isReady("video")) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent("video");
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ((ShowAdPlacementContent) placementContent).show(this, new IShowAdListener() {
                            @Override
                            public void onAdStarted(final String placementId) {
                            }

                            @Override
                            public void onAdFinished(final String placementId, UnityAds.FinishState finishState) {
                                finish();
                            }
                        });
                    }
                } else
                    super.onBackPressed();
            }
        }else{
            StartAppAd.onBackPressed(this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(this);
        super.onResume();
    }


    private void finalCall() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    ads();
                }
            }
        });
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AAds.reward,
                new AdRequest.Builder().build());
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    boolean talking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        MobileAds.initialize(this, AAds.admobID);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AAds.admobAdsID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        UnityMonetization.initialize(this, AAds.unityID, null, false);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, AAds.flurryID);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        StartAppSDK.init(this, AAds.startAppID, false);
        StartAppAd.disableSplash();


        setContentView(R.layout.b);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (prefs.getBoolean("aaa", false) == true) {
            ads();
        }
        prefs.edit().putBoolean("aaa", !prefs.getBoolean("aaa", false)).commit();

        checkOnline();

        chatView = findViewById(R.id.vvv);
        chatView.setOnSentMessageListener(new ChatView.OnSentMessageListener() {

            @Override
            public boolean sendMessage(final ChatMessage chatMessage) {
                final String message = chatMessage.getMessage();
                if (System.currentTimeMillis() > AAds.time)
                    respond(message);
                ChatActivity.hideKeyboard(activity);
                return true;
            }
        });

        prefs=getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    private void respond(final String message) {
        if (System.currentTimeMillis() > AAds.time) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String toSend = "";
                    if (messages == 0) {
                        toSend = greetings[new Random().nextInt(greetings.length)];
                    } else {
                        if (messages == 1) {
                            ads();
                            toSend = questions[new Random().nextInt(questions.length)];
                        } else {
                            if (messages == 2) {
                                toSend = invitations[new Random().nextInt(invitations.length)];
                            } else {
                                if (messages == 3) {
                                    toSend = statements[new Random().nextInt(statements.length)];
                                } else {
                                    if (messages == 4) {
                                        toSend = installPhotosReplies[0];

                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finalCall();
                                            }
                                        }, 5000);
                                    } else {
                                        if (messages == 5) {
                                            toSend = galleryReplies[0];
                                        } else {
                                            if (messages == 6) {
                                                toSend = installAppReplies[0];

                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        finalCall();
                                                    }
                                                }, 5000);
                                            } else {
                                                if (messages == 7) {
                                                    toSend = adultOptionReplies[0];
                                                } else {
                                                    ads();
                                                    toSend=message;
                                                }
                                            }

                                        }
                                    }

                                }

                            }
                        }
                    }

                    if ((!Locale.getDefault().getLanguage().equals("en")) && !toSend.equals(message))
                        new LongOperation().execute("en", toSend, Locale.getDefault().getLanguage());
                    else
                        afterTranslationEng(toSend);
                    messages++;
                }
            }, 2000 + new Random().nextInt(1000));

        }
    }

    private void afterTranslationEng(String tr) {
        if ((null != tr) && (tr.trim().length() > 0)) {
            ChatMessage mess = new ChatMessage(tr, System.currentTimeMillis(), ChatMessage.Type.RECEIVED);
            chatView.addMessage(mess);
        }
    }

    private void afterTranslation(String tr) {
        if ((null != tr)) {
            tr = tr.replace("[", "");
            tr = tr.replace("]", "");
            tr = tr.replace(",0", "");
            tr = tr.replace(",1", "");
            tr = tr.replace(",2", "");
            tr = tr.replace(",3", "");
            tr = tr.replace(",4", "");
            tr = tr.replace(",5", "");
            tr = tr.replace(",6", "");
            tr = tr.replace(",7", "");
            tr = tr.replace(",8", "");
            tr = tr.replace(",9", "");
            tr = tr.replace(",null", "");
            tr = tr.replace("null", "");
            tr = tr.replace("\\n", "");
            for (int i = 0; i < greetings.length; i++)
                tr = tr.replace(greetings[i], "");
            for (int i = 0; i < questions.length; i++)
                tr = tr.replace(questions[i], "");
            for (int i = 0; i < invitations.length; i++)
                tr = tr.replace(invitations[i], "");
            for (int i = 0; i < statements.length; i++)
                tr = tr.replace(statements[i], "");
            for (int i = 0; i < installPhotosReplies.length; i++)
                tr = tr.replace(installPhotosReplies[i], "");

            afterTranslationEng(tr);
        }


    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                return doTranslate(params[0], params[2], params[1]);
            } catch (Exception E) {
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            if ((null != result)) {
                afterTranslation(result);
            }

        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void checkOnline() {
        if (!isOnline()) {
            AlertDialog ad = new AlertDialog.Builder(context)
                    .setTitle("No connection")
                    .setMessage("Turn on the Internet to speak with this girl!")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Toast.makeText(context, "Install this app to download shared photos", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(context, "Shared photos were saved to phone's gallery!", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    // Replaces each <<#...#>> region with a <###> marker and collects the region contents.
    public String initNottransRegions(String text, ArrayList<String> nottrans) {
        if (text.indexOf("<<#") == -1) return text;

        StringBuilder ret = new StringBuilder();
        int i = 0;
        StringBuilder nottransTemp = null;
        int mode = 0;

        while (i < text.length()) {

            switch (mode) {
                case 0: {
                    if (i < text.length() - 2 && text.substring(i, i + 3).equals("<<#")) {
                        ret.append("<###>");
                        nottransTemp = new StringBuilder();
                        i += 2;
                        mode = 1;
                    } else {
                        ret.append(text.charAt(i));
                    }
                    break;
                }
                case 1: {
                    if (i < text.length() - 2 && text.substring(i, i + 3).equals("#>>")) {
                        i += 2;
                        nottrans.add(nottransTemp.toString());
                        mode = 0;
                    } else {
                        nottransTemp.append(text.charAt(i));
                    }
                    break;
                }
            }
            i += 1;
        }
        return ret.toString();
    }

    public String doTranslate(String from, String to, String text) {
        ArrayList<String> nottrans = new ArrayList<String>();
        text = initNottransRegions(text, nottrans);

        String urlStr;
        try {
            text = initNottransRegions(text, nottrans);
            urlStr = AAds.translate +
                    "client=gtx&" +
                    "sl=" + from + "&" +
                    "tl=" + to + "&" +
                    "dt=t&q=" + URLEncoder.encode(text + "\n", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            urlStr = AAds.translate +
                    "client=gtx&" +
                    "sl=" + from + "&" +
                    "tl=" + to + "&" +
                    "dt=t&q=" + text;
        }

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(urlStr);
        get.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:25.0) Gecko/20160101 Firefox/66.0");

        String str;
        String resStr = null;
        try {
            InputStream objStream = httpClient.execute(get).getEntity().getContent();

            BufferedReader objReader = new BufferedReader(new InputStreamReader(objStream));
            String line = "";
            String result = "";
            while ((line = objReader.readLine()) != null) {
                result += line;
            }

            str = result;
        } catch (Exception ex) {
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        try {
            if (!str.contains("your request again later")) {
                str = str.replace("[[[\"", "");
                str = str.replace("\",\"", "");
                str = str.replace(text + "\\n\",null,null,0],[\"", "");
                str = str.replace(text + "\\n\",null,null,1],[\"", "");
                str = str.replace(text + "\\n\",null,null,2],[\"", "");
                str = str.replace(text + "\\n\",null,null,3],[\"", "");
                str = str.replace(text + "\\n\",null,null,0],[\"", "");
                str = str.replace(text + "\\n\",null,null,1],[\"", "");
                str = str.replace(text + "\\n\",null,null,2],[\"", "");
                str = str.replace(text + "\\n\",null,null,3],[\"", "");
                resStr = str.substring(0, str.indexOf(text));
            }
        } catch (Exception ex) {
            if (!str.contains("your request again later")) {
                str = str.replace(text, "");
                str = str.replace("\"" + to, "");
                str = str.replace("\"" + from, "");
                str = str.replace("[", "");
                str = str.replace("]", "");
                str = str.replace(",0", "");
                str = str.replace(",1", "");
                str = str.replace(",2", "");
                str = str.replace(",3", "");
                str = str.replace(",4", "");
                str = str.replace(",5", "");
                str = str.replace(",6", "");
                str = str.replace(",7", "");
                str = str.replace(",8", "");
                str = str.replace(",9", "");
                str = str.replace(",null", "");
                str = str.replace("null", "");
                str = str.replace("\\n", "");
                str = str.replace("\",\"", "");
                str = str.replace("\",", "");
                str = str.replace("\"", "");
                for (int i = 0; i < greetings.length; i++) {
                    str = str.replace(greetings[i], "");
                    String[] c = greetings[i].split("!");
                    for (int j = 0; j < c.length; j++)
                        str = str.replace(c[j], "");
                    BreakIterator toke = BreakIterator.getSentenceInstance(Locale.getDefault());
                    toke.setText(greetings[i]);
                    int start = toke.first();
                    int end = toke.next();
                    while (end != BreakIterator.DONE) {
                        str = str.replace(greetings[i].substring(start, end), "");
                        start = end;
                        end = toke.next();
                    }
                }

                for (int i = 0; i < questions.length; i++) {
                    str = str.replace(questions[i], "");
                    String[] c = questions[i].split("!");
                    for (int j = 0; j < c.length; j++)
                        str = str.replace(c[j], "");
                    try {
                        BreakIterator toke = BreakIterator.getSentenceInstance(Locale.getDefault());
                        toke.setText(questions[i]);
                        int start = toke.first();
                        int end = toke.next();
                        while (end != BreakIterator.DONE) {
                            str = str.replace(questions[i].substring(start, end), "");
                            start = end;
                            end = toke.next();
                        }
                    } catch (Exception E) {
                    }
                }
                str = str.replace(" !", " ");
                resStr = str;
            }
        }

        return resStr;
    }
}
