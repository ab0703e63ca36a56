/*
 * Runs the fifth "watch a video for points" screen. onCreate starts the AppLovin and RevMob SDKs,
 * loads a banner and an AdMob interstitial, gets the Firebase handles, and reads the saved total
 * from the "cashplay" preferences. klikcache5 preloads an AppLovin rewarded video and three RevMob
 * placements. klikwatch5 then shows whichever report ready and adds 5 points per completed reward,
 * writing the label, the preferences and the "User Click/<uid>" database nodes. The AppLovin
 * branch in klikwatch5 can only fire after klikcache5 has created incentivizedInterstitial.
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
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
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import rm.com.android.sdk.a_2;

public class watchlima extends AppCompatActivity {


    //Admob Initialize Interstitial and FirebaseAnalytics
    private InterstitialAd mInterstitial;
    /**
     * Loaded from key "CoinAmount" in onCreate and increased by 5 per reward; written back under
     * the same key and file, so the total is shared with any screen reading it.
     */
    int CoinAmount;
    /**
     * Bound to R.id.coins5; both reward callbacks rewrite it as "POINTS : n".
     */
    TextView Coinfive;
    /**
     * Used only in onBackPressed, for a SELECT_CONTENT event logged when the AppLovin interstitial
     * is shown.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    private FirebaseAuth firebaseAuth;
    /**
     * Set once in onCreate from getCurrentUser(); the reward writes use its uid as the database
     * key.
     */
    private FirebaseUser user;
    // Database reference for storing user information
    private com.google.firebase.database.DatabaseReference databasereference;

    // REVMOB AD IDS
    String YOUR_REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";
    /**
     * Checked with a_2.f in klikwatch5; its reward callbacks are the only RevMob ones that change
     * points.
     */
    String YOUR_REVMOB_PLACEMENT_ID = "YOUR_REVMOB_PLACEMENT_ID";
    /**
     * This id and the next are preloaded in klikcache5, then passed to a_2.e, and to a_2.b only
     * when that returns true, in klikwatch5; only this one is reused in onBackPressed.
     */
    String FullScreenInterstitial = "YOUR_REVMOB_FULLSCREEN_INTERSTITIAL_ID";
    String FullScreenInterstitialVideo = "YOUR_REVMOB_FULLSCREEN_INTERSTITIAL_VIDEO_ID";

    /**
     * Stays null until klikcache5 runs, and each later call replaces it; klikwatch5 checks for
     * null first.
     */
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;

    /**
     * Reached only through the AdMob onAdLoaded callback, so connectivity is checked only after an
     * interstitial has loaded.
     */
    private void displaymInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
        // A null active network counts as offline, which is why the null test guards
        // isConnected().
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            Toast toast = Toast.makeText(this, "Connected", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else {
            // Offline path: starts a new instance of this same activity and finishes the current
            // one, so onCreate runs again and reloads the total and all ads.
            startActivity(new Intent(getApplicationContext(), watchlima.class));
            finish();
        }
    }

    /**
     * Preload step; the View argument is not read. Success toasts appear for the AppLovin video
     * and the first RevMob placement only; every failure callback is empty.
     */
    public void klikcache5(View v) {

        //Preload Video Incentive of AppLovin
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(getApplicationContext());
        incentivizedInterstitial.setUserIdentifier("DEMO_USER_IDENTIFIER");
        // Asynchronous; readiness is queried later with isAdReadyToDisplay() in klikwatch5.
        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Toast.makeText(watchlima.this, "Loaded...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });


        //Preload VideoDisplay RevMob
        rm.com.android.sdk.a_2.a(YOUR_REVMOB_PLACEMENT_ID, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdNotReceived(String error) {
            }

            @Override
            public void onRmAdReceived() {
                Toast.makeText(watchlima.this, "Loaded...", Toast.LENGTH_SHORT).show();
            }
        });

        //Preload FullScreenInterstitial RevMob
        rm.com.android.sdk.a_2.b(FullScreenInterstitial, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdNotReceived(String error) {

            }

            @Override
            public void onRmAdReceived() {

            }
        });

        //Preload FullScreenInterstitialVideo RevMob
        rm.com.android.sdk.a_2.b(FullScreenInterstitialVideo, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdNotReceived(String error) {
            }

            @Override
            public void onRmAdReceived() {
            }
        });

    }

    /**
     * Show step. The tap time is captured in datetime before any ad runs and reused by both reward
     * callbacks, so it records the tap, not the moment the reward finished. Each ready placement
     * is started in turn, so one tap can start several ads and collect points from both reward
     * paths.
     */
    public void klikwatch5(View v) {

        // Autodetect date and time for database to distinguish recorded time and date
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        Date date = new Date();
        // Text form depends on the device's default locale, as given by getDateTimeInstance().
        final String datetime = dateFormat.format(date);

        // Both fullscreen placements here use empty callbacks and never touch the point total.
        if (a_2.e(FullScreenInterstitial)) {
            a_2.b(watchlima.this, FullScreenInterstitial, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {

                }

                @Override
                public void onRmAdDismissed() {

                }

                @Override
                public void onRmAdDisplayed() {

                }

                @Override
                public void onRmAdFailed(String error) {

                }
            });
        }

        if (a_2.e(FullScreenInterstitialVideo)) {
            a_2.b(watchlima.this, FullScreenInterstitialVideo, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {

                }

                @Override
                public void onRmAdDismissed() {

                }

                @Override
                public void onRmAdDisplayed() {

                }

                @Override
                public void onRmAdFailed(String error) {

                }
            });
        }

        //Ckecking if Video Display RevMob is Ready to start
        if (a_2.f(YOUR_REVMOB_PLACEMENT_ID)) {
            // onRmRewardedVideoCompleted grants points; onRmAdDismissed only shows a no-reward
            // toast.
            a_2.a(watchlima.this, YOUR_REVMOB_PLACEMENT_ID, new rm.com.android.sdk.b_2.c_2() {
                @Override
                public void onRmAdDismissed() {
                    Toast.makeText(watchlima.this, "Sorry!You have been not rewarded.", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onRmRewardedVideoCompleted() {

                    //Coins get from watching the video
                    CoinAmount = CoinAmount + 5;
                    // Example: starting from 20, the total becomes 25 and the label shows "POINTS
                    // : 25".
                    Coinfive.setText("POINTS : " + CoinAmount);

                    SharedPreferences sharedPref = getSharedPreferences("cashplay", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("CoinAmount", CoinAmount);
                    // Synchronous commit(); the returned boolean is ignored.
                    editor.commit();

                    //Update the firebase database after gaining coins
                    databasereference.child("User Click").child(user.getUid()).child("Watch 5").child("Date & Time").push().setValue(datetime);
                    // The line above appends a push()-keyed entry with the tap time under "Watch
                    // 5/Date & Time", one per reward; this line replaces "Total Points" with the
                    // local total, so the database ends up holding whatever this screen last had.
                    databasereference.child("User Click").child(user.getUid()).child("Total Points").setValue(CoinAmount);

                }

                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdFailed(String message) {
                }

                @Override
                public void onRmAdClicked() {
                }
            });
        } else {
            // Shown when the RevMob rewarded placement is not ready; the AppLovin check below
            // still runs.
            Toast.makeText(watchlima.this, "Please refresh or try some minutes again if no available videos.", Toast.LENGTH_SHORT).show();
        }


        //Checking if appLovin video is ready to display
        if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
            // userRewardVerified repeats the RevMob reward steps; the other four callbacks are
            // empty, so over-quota, rejection, failed validation and declining give no points.
            AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd appLovinAd, Map map) {

                    //Coins get from watching the video
                    CoinAmount = CoinAmount + 5;
                    Coinfive.setText("POINTS : " + CoinAmount);

                    SharedPreferences sharedPref = getSharedPreferences("cashplay", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("CoinAmount", CoinAmount);
                    editor.commit();

                    //Update the firebase database after gaining coins
                    databasereference.child("User Click").child(user.getUid()).child("Watch 5").child("Date & Time").push().setValue(datetime);
                    databasereference.child("User Click").child(user.getUid()).child("Total Points").setValue(CoinAmount);
                }

                @Override
                public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                }

                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                }

                @Override
                public void validationRequestFailed(AppLovinAd appLovinAd, int responseCode) {
                }

                @Override
                public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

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
            AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {

                }
            };
            AppLovinAdClickListener clickListener = new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {

                }
            };
            // Placement name "adtracking" and the four listeners are handed to AppLovin here.
            incentivizedInterstitial.show(watchlima.this, "adtracking", rewardListener, videoPlaybackListener, displayListener, clickListener);
        }
    }

    // When pressing back button, FullScreen Interstitial and AppLovin Interstitial display on cue
    @Override
    public void onBackPressed() {
        // The empty analytics bundle is logged only when the AppLovin interstitial is ready and
        // shown.
        if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
            AppLovinInterstitialAd.show(this, "interstitialstracking");
            Bundle fbParams = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, fbParams);
        }

        // Independent of the check above, so two ads may be started by the same back press.
        if (a_2.e(FullScreenInterstitial)) {
            a_2.b(watchlima.this, FullScreenInterstitial, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {

                }

                @Override
                public void onRmAdDismissed() {

                }

                @Override
                public void onRmAdDisplayed() {

                }

                @Override
                public void onRmAdFailed(String error) {

                }
            });
        }
        // Called last, so the activity closes right after the ad requests are made.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ad SDKs start before the layout and before any preload in klikcache5.
        AppLovinSdk.initializeSdk(getBaseContext());
        a_2.a(this, YOUR_REVMOB_APP_ID);

        setContentView(R.layout.activity_watchlima);
        // AdMob banner
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //AdMob initialize setting
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        AdRequest request = new AdRequest.Builder().build();
        // Loading is asynchronous; the listener set at the end of onCreate handles the result.
        mInterstitial.loadAd(request);

        //Initialize firebaseAnalytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Initialize TextView Coinfive
        Coinfive = (TextView) findViewById(R.id.coins5);


        SharedPreferences sharedPref = getSharedPreferences("cashplay", MODE_PRIVATE);
        // 0 when "CoinAmount" has never been saved.
        CoinAmount = sharedPref.getInt("CoinAmount", 0);

        databasereference = FirebaseDatabase.getInstance().getReference();
        firebaseAuth = FirebaseAuth.getInstance();

        // Fetched once; the reward writes use this snapshot of the signed-in user.
        user = firebaseAuth.getCurrentUser();

        // Admob Interstitial ad listener to display ad
        mInterstitial.setAdListener(new AdListener() {
            // Every successful interstitial load shows it and then runs the connectivity check,
            // which may restart this activity.
            @Override
            public void onAdLoaded() {
                displaymInterstitial();
            }
        });
    }
}
