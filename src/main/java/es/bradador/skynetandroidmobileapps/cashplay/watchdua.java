/*
 * Rewarded-video screen that adds points to the balance shared through the "cashplay" preferences.
 * klikcache2 has to run first: it creates and preloads the AppLovin incentivized interstitial, and
 * klikwatch2 shows it only when that object exists and reports an ad ready. A verified reward adds
 * 5 points, saves them, and records the time and the new total under "User Click" in the Firebase
 * Realtime Database. onCreate also loads banner and interstitial ads, and the interstitial's load
 * callback runs displaymInterstitial, which leaves for another screen when offline.
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

public class watchdua extends AppCompatActivity {
    /**
     * Restarted from zero on every klikwatch2 tap.
     */
    Chronometer chronometerdua;
    /**
     * Loaded once in onCreate; each verified reward increments it in memory and writes it back to
     * preferences.
     */
    int CoinAmount;
    /**
     * Shows the balance only after the first verified reward on this screen.
     */
    TextView Cointwo;
    /**
     * Null until klikcache2 runs; klikwatch2 checks for that before showing anything.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;
    private FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd mInterstitial;
    String YOUR_REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";
    String FullScreenInterstitial="YOUR_REVMOB_PLACEMENT_ID";
    private FirebaseAuth firebaseAuth;
    String FullScreenInterstitialVideo="YOUR_REVMOB_VIDEO_PLACEMENT_ID";

    private FirebaseUser user;

    private DatabaseReference databasereference;




    /**
     * Shows a ready AppLovin interstitial and logs an analytics event only if one is ready, runs
     * the remaining ad call, then leaves the screen. Unlike myearningdua, nothing is uploaded
     * here.
     */
    @Override
    public void onBackPressed(){
        if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {

            // AppLovin zone
            String zoneId = "interstitialstracking";

            // Show ad in current activity
            AppLovinInterstitialAd.show(this, zoneId);



            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        }

        if (rm.com.android.sdk.a_2.e(FullScreenInterstitial)) {
            rm.com.android.sdk.a_2.b(this, FullScreenInterstitial,
                    new rm.com.android.sdk.b_2.b_3() {


                        public void onRmAdFailed(String s) {

                        }
                        public void onRmAdDisplayed() {


                        }
                        public void onRmAdDismissed() {


                        }
                        public void onRmAdClicked() {


                        }
                    });
        }
        super.onBackPressed();
        return;
    }


    /**
     * Same behaviour as in myearningdua: shows the interstitial when it is loaded, then opens
     * halamanutama and finishes if no network is connected.
     */
    private void displaymInterstitial() {
        if (mInterstitial.isLoaded()){
            mInterstitial.show();

        }

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            Toast toast  = Toast.makeText(this, "Connected", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();

        } else {

            startActivity(new Intent(getApplicationContext(),halamanutama.class));
            finish();


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLovinSdk.initializeSdk(getBaseContext());
        rm.com.android.sdk.a_2.a(this, YOUR_REVMOB_APP_ID);
        setContentView(R.layout.activity_watchdua);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        AdRequest requestInter = new AdRequest.Builder().build();
        mInterstitial.loadAd(requestInter);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        chronometerdua = (Chronometer)  findViewById(R.id.chronometer2);
        Cointwo = (TextView) findViewById(R.id.coins2);
        // Only read here; the writes happen in the reward callback under the same key that
        // myearningdua reads.
        SharedPreferences preferences = getSharedPreferences("cashplay",
                Context.MODE_PRIVATE);
        CoinAmount = preferences.getInt("CoinAmount", 0);




        databasereference = FirebaseDatabase.getInstance().getReference();
        firebaseAuth = FirebaseAuth.getInstance();
        // May be null; the reward callback's database paths use its uid.
        user = firebaseAuth.getCurrentUser();

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displaymInterstitial();
            }
        });
    }



    /**
     * Each tap replaces incentivizedInterstitial with a new object and starts a preload. The toast
     * appears only once an ad arrives, and a failed load is ignored.
     */
    public void klikcache2(View view) {

        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(getApplicationContext());
        // The same fixed identifier is sent for every user.
        incentivizedInterstitial.setUserIdentifier("DEMO_USER_IDENTIFIER");
        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Toast.makeText(watchdua.this, "Loaded...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });

        rm.com.android.sdk.a_2.b(FullScreenInterstitial, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdReceived() {
            }

            @Override
            public void onRmAdNotReceived(String s) {
            }
        });

        rm.com.android.sdk.a_2.b(FullScreenInterstitialVideo, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdReceived() {
            }

            @Override
            public void onRmAdNotReceived(String s) {
            }
        });

    }



    public void klikwatch2(View view){

        // Captured when the tap happens, so the pushed time is the tap time even though the reward
        // arrives later.
        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());


        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // The restart and the analytics event here depend on connectivity, but the restart below
        // runs either way, so offline taps still reset the timer.
        if (networkInfo != null && networkInfo.isConnected()) {
            chronometerdua.setBase(SystemClock.elapsedRealtime());
            chronometerdua.start();



            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        }
        chronometerdua.setBase(SystemClock.elapsedRealtime());
        chronometerdua.start();

        if (rm.com.android.sdk.a_2.e(FullScreenInterstitial)) {
            rm.com.android.sdk.a_2.b(this, FullScreenInterstitial,
                    new rm.com.android.sdk.b_2.b_3() {


                        public void onRmAdFailed(String s) {

                        }
                        public void onRmAdDisplayed() {


                        }
                        public void onRmAdDismissed() {


                        }
                        public void onRmAdClicked() {


                        }
                    });
        }

        if (rm.com.android.sdk.a_2.e(FullScreenInterstitialVideo)) {
            rm.com.android.sdk.a_2.b(this, FullScreenInterstitialVideo,
                    new rm.com.android.sdk.b_2.b_3() {


                        public void onRmAdFailed(String s) {

                        }
                        public void onRmAdDisplayed() {


                        }
                        public void onRmAdDismissed() {


                        }
                        public void onRmAdClicked() {


                        }
                    });
        }
        // Shown only after a klikcache2 preload has made an ad ready; otherwise the tap does
        // nothing further with AppLovin.
        if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()){
            AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                @Override
                public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

                }

                // Runs once per verified reward: for example, a balance of 120 becomes 125, is
                // shown, committed, and the new total is uploaded.
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                    int reward = 5;
                    CoinAmount=CoinAmount+reward;
                    Cointwo.setText("POINTS : "+CoinAmount);

                    SharedPreferences preferences = getSharedPreferences("cashplay",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();

                    // commit() writes synchronously, so myearningdua sees the new balance the next
                    // time its onCreate runs.
                    editor.putInt("CoinAmount", CoinAmount);
                    editor.commit();

                    // push() keeps one entry per reward under "Watch 2", while "Total Points" is
                    // overwritten with the latest balance.
                    databasereference.child("User Click").child(user.getUid()).child("Watch 2").child("Date & Time").push().setValue(currentDateandTime);
                    databasereference.child("User Click").child(user.getUid()).child("Total Points").setValue(CoinAmount);
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {

                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int i) {

                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

                }
            };

            AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd appLovinAd) {

                }

                @Override
                public void videoPlaybackEnded(AppLovinAd appLovinAd, double v, boolean b) {

                }
            };

            AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {

                }
            };

            AppLovinAdClickListener adClickListener = new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {

                }
            };

            // Passes the four listeners built above; only the reward listener acts, the other
            // three are empty.
            incentivizedInterstitial.show(this,"adtracking",rewardListener,videoPlaybackListener,adDisplayListener, adClickListener);

        }



    }



}
