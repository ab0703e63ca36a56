/*
 * Screen where the user starts a timer and, once a rewarded video has been preloaded by
 * klikcache1, watches it to earn points. onCreate reads the saved point total from the "cashplay"
 * preferences, starts the banner and interstitial loads, and captures the signed-in Firebase user.
 * When the interstitial finishes loading, displaymInterstitial shows it and checks the network.
 * klikcache1 has to run before klikwatch1, because klikwatch1 only shows the rewarded video if
 * incentivizedInterstitial exists and reports ready; each verified reward adds 5 to CoinAmount,
 * saves it to the preferences and writes it to the Firebase database under the user's uid.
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
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import rm.com.android.sdk.a_2;

public class watchsatu extends AppCompatActivity {


    //Chronometer
    Chronometer chronometersatu ;

    //Textview
    TextView Coinone ;

    //FirebaseAuth
    private FirebaseAuth firebaseAuth ;
    /**
     * Set once in onCreate from getCurrentUser, which returns null when nobody is signed in; the
     * reward callback calls user.getUid(), so the reward path needs a signed-in user at the time
     * this screen was created.
     */
    private FirebaseUser user ;

    //Database Reference
    private com.google.firebase.database.DatabaseReference databasereference ;

    //int
    int CoinAmount;

    //Interstitial AdMob
    private InterstitialAd mInterstitial;

    //Interstitial Lovin
    private AppLovinIncentivizedInterstitial incentivizedInterstitial;

    /**
     * Used to log SELECT_CONTENT with an empty bundle in two places: in klikwatch1 only when a
     * network is connected, and in onBackPressed only when the AppLovin interstitial is shown.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    //RevMob ID
    String YOUR_REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

    //Interstitial RevMob
    String FullScreenInterstitial = "YOUR_REVMOB_FULLSCREEN_PLACEMENT_ID";
    /**
     * These placement strings are passed both to the a_2.b load calls in klikcache1 and to the
     * a_2.e / a_2.b calls in klikwatch1 and onBackPressed, so the load side and the show side must
     * use the same value.
     */
    String FullScreenInterstitialVideo = "YOUR_REVMOB_FULLSCREEN_VIDEO_PLACEMENT_ID";


    /**
     * Only reached from the AdMob listener's onAdLoaded, so the isLoaded check normally passes and
     * the ad is shown first. The network check runs whether or not the ad was shown.
     */
    private void displaymInterstitial(){

        if(mInterstitial.isLoaded()){

            mInterstitial.show();

        }


        //Check Connection

        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected. When connected, the only visible effect is a toast pinned to the top
        // of the screen.
        if(networkInfo!=null && networkInfo.isConnected())
        {
            Toast toast = Toast.makeText(this,"Connected",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP,0,0);
            toast.show();
        }else
        {
            // With no connection the user is sent to halamanutama. Because finish() follows, this
            // screen is removed from the back stack and Back from halamanutama will not return
            // here.
            Intent i = new Intent(getApplicationContext(),halamanutama.class);

            startActivity(i);

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //Lovin Sdk
        AppLovinSdk.initializeSdk(getBaseContext());

        //RevMob Sdk
        a_2.a(this, YOUR_REVMOB_APP_ID);


        // The layout must be set before any findViewById call below, or the banner, chronometer
        // and points views would come back null.
        setContentView(R.layout.activity_watchsatu);

        //    AdMob

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The load finishes asynchronously. The listener attached at the end of onCreate is what
        // shows the ad once it has loaded, through displaymInterstitial.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest2);

        //Firebase analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Chronometer One
        chronometersatu = (Chronometer) findViewById(R.id.chronometer1);
        Coinone = (TextView) findViewById(R.id.coins1);



        //Get Point Amount
        SharedPreferences sharedPreferences = getSharedPreferences("cashplay",Context.MODE_PRIVATE);
        // Defaults to 0 when the key is absent. watchtiga reads and writes the same
        // "cashplay"/"CoinAmount" entry, so rewards from both screens add to one total, and this
        // copy is only as fresh as the moment onCreate ran.
        CoinAmount = sharedPreferences.getInt("CoinAmount",0);

        databasereference = FirebaseDatabase.getInstance().getReference();
        //FirebaseAuth
        firebaseAuth = FirebaseAuth.getInstance() ;
        // Captured once here and not refreshed, so a sign-in or sign-out after this screen opens
        // is not seen by the reward callback.
        user = firebaseAuth.getCurrentUser();

        //Display Interstitial AdMob
        mInterstitial.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Each successful interstitial load both shows the ad and re-runs the connectivity
                // check, which can close this screen when offline.
                displaymInterstitial();
            }
        });

    }


    /**
     * Click handler for the watch button. The timestamp is taken now and made final so the reward
     * callback can store it, which means the database records when the button was pressed, not
     * when the reward was verified.
     */
    public void klikwatch1 (View view){


        final String currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());

        //Log Event Analytics
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When connected, the timer restart here is paired with an analytics event. The restart
        // after this block runs in every case, so the chronometer always starts again from zero on
        // each click.
        if(activeNetwork != null && activeNetwork.isConnected()){
            chronometersatu.setBase(SystemClock.elapsedRealtime());
            chronometersatu.start();

            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);
        }
        chronometersatu.setBase(SystemClock.elapsedRealtime());
        chronometersatu.start();


        //RevMob Interstitial
        //Full Screen Interstitial
        boolean isfullscreeninterstitialadloaded = a_2.e(FullScreenInterstitial);

        // a_2.b is called for this placement only when a_2.e returned true for it. All four
        // callbacks are empty, so nothing here depends on the outcome.
        if (isfullscreeninterstitialadloaded) {

            a_2.b(this, FullScreenInterstitial, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {
                }

                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdDismissed() {
                }

                @Override
                public void onRmAdFailed(String error) {
                }
            });
        }


        //Full Screen InterstitialVideo
        boolean isfullscreeninterstitialvideoadloaded = a_2.e(FullScreenInterstitialVideo);

        // The same gate is applied to the video placement. Both a_2 placements can be triggered by
        // one click, followed by the AppLovin video below.
        if (isfullscreeninterstitialvideoadloaded) {

            a_2.b(this, FullScreenInterstitialVideo, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {
                }

                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdDismissed() {
                }

                @Override
                public void onRmAdFailed(String error) {
                }
            });
        }


        //Display Applovin Incentivised Ad
        if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay())
        {
            // This listener is only built when klikcache1 has created incentivizedInterstitial and
            // it reports ready. Otherwise the click only restarts the timer and no points can be
            // earned.
            AppLovinAdRewardListener rewardListener = new AppLovinAdRewardListener()
            {
                public void userRewardVerified(final AppLovinAd ad, final Map response)
                {

                    // The reward is fixed at 5 points. For example, a stored total of 10 becomes
                    // 15, and the label then reads "POINTS : 15".
                    CoinAmount =CoinAmount+5;

                    Coinone.setText("POINTS : " + CoinAmount);

                    SharedPreferences sharedPreferences = getSharedPreferences("cashplay", Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = sharedPreferences.edit();

                    editor.putInt("CoinAmount", CoinAmount);
                    // commit writes synchronously, so the new total is on disk before the database
                    // writes start; the next onCreate of either watch screen then reads 15.
                    editor.commit();

                    // push() creates a new unique child each time, so every verified reward
                    // appends one timestamp under User Click/<uid>/Watch 1/Date & Time instead of
                    // overwriting the previous one.
                    databasereference.child("User Click").child(user.getUid()).child("Watch 1").child("Date & Time").push().setValue(currentDateTimeString);
                    // Total Points is overwritten with the device's local total, so the database
                    // value follows the preference value and is not summed on the server.
                    databasereference.child("User Click").child(user.getUid()).child("Total Points").setValue(CoinAmount);
                }
                // Over quota, validation failure, declining the ad and reward rejection are all
                // ignored, so none of these outcomes changes the points.
                public void userOverQuota(final AppLovinAd ad, final Map response)
                {
                }
                public void validationRequestFailed(final AppLovinAd ad, final int responseCode)
                {

                }
                public void userDeclinedToViewAd(final AppLovinAd ad)
                {

                }
                @Override
                public void userRewardRejected(AppLovinAd appLovinAd, Map map) {

                }
            };

            // The playback, display and click listeners are empty. Only the reward listener
            // affects state.
            AppLovinAdVideoPlaybackListener videoListener = new AppLovinAdVideoPlaybackListener()
            {
                public void videoPlaybackBegan(final AppLovinAd ad)
                {
                }

                public void videoPlaybackEnded(final AppLovinAd ad, final double percentViewed, final boolean fullyWatched)
                {
                }
            };

            AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener()
            {
                public void adDisplayed(final AppLovinAd ad)
                {
                }

                public void adHidden(final AppLovinAd ad)
                {
                }
            };

            AppLovinAdClickListener clickListener = new AppLovinAdClickListener()
            {
                public void adClicked(final AppLovinAd ad)
                {
                }
            };

            // "adtracking" is passed as the placement string for this rewarded show.
            incentivizedInterstitial.show(this,"adtracking", rewardListener, videoListener, displayListener, clickListener);
        }

    }


    // When back button is clicked, display the interstitial
    @Override public void onBackPressed()
    {
        // Check if the interstitial is ready to be shown. Display the ad for immediate viewing
        if ( AppLovinInterstitialAd.isAdReadyToDisplay( watchsatu.this ) )
        {
            // The AppLovin interstitial and its analytics event happen only when an ad is ready.
            // The a_2 check below runs independently, so both kinds of ad can be triggered by one
            // Back press.
            AppLovinInterstitialAd.show( watchsatu.this,"interstitialstracking" );

            Bundle bundle = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle);
        }

        //Full Screen Interstitial
        boolean isfullscreeninterstitialadloaded = a_2.e(FullScreenInterstitial);

        if (isfullscreeninterstitialadloaded) {

            a_2.b(this, FullScreenInterstitial, new rm.com.android.sdk.b_2.b_3() {
                @Override
                public void onRmAdClicked() {
                }

                @Override
                public void onRmAdDisplayed() {
                }

                @Override
                public void onRmAdDismissed() {
                }

                @Override
                public void onRmAdFailed(String error) {
                }
            });
        }


        // Called last, so the default Back behaviour still runs after whatever ads were triggered
        // above.
        super.onBackPressed();
    }

    /**
     * Each click creates a new rewarded interstitial and replaces the previous one, so klikwatch1
     * always checks the most recently created instance.
     */
    public void klikcache1(View view) {


        //Pre load Load for Video lovin
        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create( getApplicationContext() );


        //Lovin Video
        incentivizedInterstitial.setUserIdentifier("DEMO_USER_IDENTIFIER");

        // On success the user sees "Loaded..." and the watch button can then show the ad. A failed
        // load is silent, and klikwatch1's isAdReadyToDisplay check then keeps it from showing.
        incentivizedInterstitial.preload( new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd appLovinAd)
            {
                Toast.makeText(watchsatu.this,"Loaded...",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failedToReceiveAd(final int i)
            {
            }
        });

        //Load Full Screen Interstitial
        a_2.b(FullScreenInterstitial, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdReceived() {
            }

            @Override
            public void onRmAdNotReceived(String error) {
            }
        });


        //Load Full Screen InterstitialVideo
        a_2.b(FullScreenInterstitialVideo, new rm.com.android.sdk.b_2.a_2() {
            @Override
            public void onRmAdReceived() {
            }

            @Override
            public void onRmAdNotReceived(String error) {
            }
        });
    }
}
