/*
 * Shows the player's stored point balance and its dollar value, and lets them sync that balance
 * with a device snapshot to the Firebase Realtime Database or file a payout request. onCreate
 * reads the point count from the "cashplay" preferences, derives the dollar figure and sets up
 * banner and interstitial ads. The interstitial's load callback runs displaymInterstitial, which
 * leaves for another screen when offline. klikupdatedpoint uploads the current view texts under
 * "User online" and then refreshes the Wi-Fi and telephony details, asking for READ_PHONE_STATE
 * first when needed. redeemClick2 validates the form, zeroes the local balance and pushes the
 * request under "payment" and "Backup of payment".
 */
package es.bradador.skynetandroidmobileapps.cashplay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class myearningdua extends AppCompatActivity {


    /**
     * Receives the telephony summary from MyTelephonyManager; its text is what gets uploaded as
     * "Phone".
     */
    TextView device;
    /**
     * Receives the Wi-Fi summary built in klikupdatedpoint; its text is uploaded as "Wifi Info".
     */
    TextView deviceinfo;
    Button getpayment;
    /**
     * Keeps its previous value when getPhoneType returns a constant the switch does not list,
     * which is why it starts as an empty string.
     */
    String strphoneType = "";
    /**
     * Telephony summary from the latest MyTelephonyManager run; klikupdatedpoint also copies it
     * back into device.
     */
    String info;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so the two uses must agree.
     */
    final static int PERMISSION_READ_STATE=123;

    /**
     * Reads the telephony identifiers, builds a labelled multi-line summary into info and shows it
     * in device. Several of these getters need READ_PHONE_STATE, so this is only called after
     * checkSelfPermission succeeds or the permission request is granted.
     */
    private void MyTelephonyManager(){
        String phoneType,imeiNumber,subscriberID,simSerialNumber,networkCountryISO,simCountryISO,softwareVersion,voiceMailNumber;
        boolean roaming;
        TelephonyManager telephoneyManager =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

        switch (telephoneyManager.getPhoneType()){
            case TelephonyManager.PHONE_TYPE_NONE:
                strphoneType = "NONE" ;
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                strphoneType = "GSM";
                break;
            case TelephonyManager.PHONE_TYPE_CDMA:
                strphoneType = "CDMA";
                break ;

            case TelephonyManager.PHONE_TYPE_SIP:
                strphoneType = "SIP";
                break;


        }
        roaming = telephoneyManager.isNetworkRoaming();
        phoneType =  strphoneType;
        imeiNumber = telephoneyManager.getDeviceId();
        subscriberID = telephoneyManager.getSubscriberId();
        simSerialNumber = telephoneyManager.getSimSerialNumber();
        networkCountryISO = telephoneyManager.getNetworkCountryIso();
        simCountryISO = telephoneyManager.getSimCountryIso();
        softwareVersion = telephoneyManager.getDeviceSoftwareVersion();
        voiceMailNumber = telephoneyManager.getVoiceMailNumber();
        // Rebuilt from scratch on each call, so repeated updates replace the summary rather than
        // append to it.
        info = "Phone Details:\n";
        info += "\n Phone Network Type: " + phoneType;
        info += "\n IMEI Number: " + imeiNumber;
        info += "\n SubscriberID: " + subscriberID;
        info += "\n Sim Serial Number: " + simSerialNumber;
        info += "\n Network Country ISO: " + networkCountryISO;
        info += "\n SIM Country ISO: " + simCountryISO;
        info += "\n Software Version: " +softwareVersion;
        info += "\n Voice Mail Number: " +voiceMailNumber;
        info += "\n In Roaming: " + roaming;
        device.setText(info);
    }
    /**
     * Point balance read from the shared "cashplay" preferences in onCreate; watchdua writes the
     * same key after each verified reward.
     */
    int CoinAmount;
    /**
     * Whole dollars, derived once in onCreate by integer division of CoinAmount.
     */
    int usd;
    TextView coints;
    TextView money;
    TextView datee;
    EditText fullname;
    EditText gender;
    EditText country;
    EditText paypalemailid;
    /**
     * Formatted once in onCreate, so the date label shows when the screen opened, not when the
     * update ran.
     */
    String dateee;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser user;
    SimpleDateFormat format1;
    Calendar calendar;
    private FirebaseAnalytics mFirebaseAnalytics;
    private InterstitialAd mInterstitial;
    private DatabaseReference databasereference;
    String YOUR_REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";
    String FullScreenInterstitial="YOUR_REVMOB_PLACEMENT_ID";

    @Override
    public void onBackPressed(){
        // Uses the locale's default date-time style, unlike the fixed pattern used for the
        // on-screen date label.
        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());
        String totalpoints = coints.getText().toString();
        String usds = money.getText().toString();


        String phoneinfo = device.getText().toString();
        String wifiinfo = deviceinfo.getText().toString();



        // Each field is written with setValue at a fixed path under "User online"/uid, so the
        // latest values overwrite the earlier ones. user.getUid() needs a signed-in Firebase user.
        databasereference.child("User online").child(user.getUid()).child("Date").setValue(currentDateandTime);
        databasereference.child("User online").child(user.getUid()).child("Total Points").setValue(totalpoints);
        databasereference.child("User online").child(user.getUid()).child("USD").setValue(usds);
        databasereference.child("User online").child(user.getUid()).child("Phone").setValue(phoneinfo);
        databasereference.child("User online").child(user.getUid()).child("Wifi Info").setValue(wifiinfo);

        // The AppLovin interstitial and the analytics event happen only when an ad is already
        // ready to display.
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
        // Runs after the uploads and ad calls so that they start before the activity closes.
        super.onBackPressed();
        return;
    }



    /**
     * Called from the interstitial's onAdLoaded callback. Shows the ad if it is loaded, then tests
     * connectivity: with a connected active network it shows a toast at the top, otherwise it
     * opens halamanutama and finishes this screen.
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
        // Must come before setContentView, because window features can only be requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Initialised here so that the readiness check in onBackPressed can find cached AppLovin
        // ads.
        AppLovinSdk.initializeSdk(getBaseContext());
        rm.com.android.sdk.a_2.a(this, YOUR_REVMOB_APP_ID);
        setContentView(R.layout.activity_myearningdua);

       AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        mAdView.loadAd(adRequest);

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        AdRequest requestInter = new AdRequest.Builder().build();
        // Loading starts now; the listener set at the end of onCreate reacts when it completes.
        mInterstitial.loadAd(requestInter);
        // Fixed day-month-year pattern with 24-hour time, independent of the device locale.
        format1= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        calendar = Calendar.getInstance();
        dateee = format1.format(calendar.getTime());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        datee = (TextView) findViewById(R.id.date);
        fullname  = (EditText) findViewById(R.id.hintname);
        gender = (EditText) findViewById(R.id.hintgender);
        country = (EditText) findViewById(R.id.hintcountry);
        paypalemailid = (EditText) findViewById(R.id.icon_paypalloginid);
        getpayment  = (Button) findViewById(R.id.icon_getpayment2);

        device = (TextView) findViewById(R.id.deviceinfo);
        deviceinfo = (TextView) findViewById(R.id.deviceinfo2);

        firebaseAuth = FirebaseAuth.getInstance();
        // May be null when no one is signed in; every database path written below is keyed by this
        // user's uid.
        user = firebaseAuth.getCurrentUser();
        databasereference = FirebaseDatabase.getInstance().getReference();
        coints = (TextView) findViewById(R.id.points);
        money = (TextView) findViewById(R.id.results);




        // Same preferences file and key that watchdua writes after each rewarded video; the
        // default of 0 covers a first run with nothing stored.
        SharedPreferences preferences = getSharedPreferences("cashplay",
                Context.MODE_PRIVATE);
        CoinAmount = preferences.getInt("CoinAmount", 0);


        coints.setText(" "+CoinAmount);
        usd=0;
        // Integer division truncates: 1999 points give 0, 3999 give 1 and 4000 give 2, so the
        // 4000-point payout threshold in redeemClick2 matches a display of 2.
        usd = CoinAmount / 2000;
        money.setText(" "+usd);




        // Each load completion calls displaymInterstitial, which shows the ad and may leave the
        // screen when offline.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displaymInterstitial();
            }
        });


    }





    /**
     * Handles only PERMISSION_READ_STATE. On a grant it fills in the telephony summary that
     * klikupdatedpoint could not; on a denial or an empty result array it shows a toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_READ_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    MyTelephonyManager();

                }else{
                    Toast.makeText(myearningdua.this, "You don't have required permission to make the action", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Click handler. With at least 10 points it uploads a snapshot under "User online", logs an
     * analytics event and then refreshes the Wi-Fi and telephony text. Below 10 it only shows the
     * failure toast and writes nothing.
     */
    public void klikupdatedpoint(View view){
        // View texts are read here, before the refresh further down, so the upload carries
        // whatever the views held before this tap, i.e. the details from the previous update.
        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());
        String totalpoints = coints.getText().toString();
        String usds = money.getText().toString();
        String phoneinfo = device.getText().toString();
        String wifiinfo = deviceinfo.getText().toString();


        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

        }

        // The bound is inclusive at 10: 9 points fail, 10 points update.
        if (CoinAmount <10){
            Toast toast  = Toast.makeText(this, "Database error!Update failed.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();

        }else{


            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            databasereference.child("User online").child(user.getUid()).child("Date").setValue(currentDateandTime);
            databasereference.child("User online").child(user.getUid()).child("Total Points").setValue(totalpoints);
            databasereference.child("User online").child(user.getUid()).child("USD").setValue(usds);
            databasereference.child("User online").child(user.getUid()).child("Phone").setValue(phoneinfo);
            databasereference.child("User online").child(user.getUid()).child("Wifi Info").setValue(wifiinfo);




            // Uses the info field from the last MyTelephonyManager run; the info declared further
            // down is a separate local variable.
            device.setText(info);
            // Shows the timestamp captured in onCreate.
            datee.setText(dateee);



            Toast toast  = Toast.makeText(this, "Update success", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();





            rm.com.android.sdk.a_2.b(FullScreenInterstitial, new rm.com.android.sdk.b_2.a_2() {
                @Override
                public void onRmAdReceived() {
                }

                @Override
                public void onRmAdNotReceived(String s) {
                }
            });




            WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getIpAddress returns an int, which Formatter.formatIpAddress turns into dotted form
            // below.
            int ipAddress = wifiInfo.getIpAddress();
            String MacAddress = wifiInfo.getMacAddress();
            String BSSID = wifiInfo.getBSSID();
            int rssi = wifiInfo.getRssi();
            int linkspeed = wifiInfo.getLinkSpeed();
            String ssid = wifiInfo.getSSID();
            int networkid = wifiInfo.getNetworkId();
            String ip = Formatter.formatIpAddress(ipAddress);
            // Shadows the info field inside this block; only the Wi-Fi label receives this text.
            String info = "Ipaddress: " + ip + "\nMacAddress: " + MacAddress + "\nBSSID: " + BSSID + "\nRSSI: " + rssi + "\nLinkSpeed: " + linkspeed + "\nSSID: " + ssid + "\nNetworkId: " + networkid;


                deviceinfo.setText(info);




            // READ_PHONE_STATE is a runtime permission: if it is already held the telephony text
            // is filled now, otherwise the result arrives in onRequestPermissionsResult, which
            // fills it later.
            if (ContextCompat.checkSelfPermission(myearningdua.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                MyTelephonyManager();


            }else{



                ActivityCompat.requestPermissions(myearningdua.this, new String[]{Manifest.permission.READ_PHONE_STATE},PERMISSION_READ_STATE);




            }




        }







    }

    /**
     * Payout click handler. The checks run in order and stop at the first failure: at least 4000
     * points, then non-empty name, gender, country and PayPal email. On success the balance is
     * zeroed and the request is written to two database trees.
     */
    public void redeemClick2(View view){
        String currentDateandTime = DateFormat.getDateTimeInstance().format(new Date());
        String totalpoints = coints.getText().toString();
        String usds = money.getText().toString();
        String fullnametext = fullname.getText().toString();
        String gendertext = gender.getText().toString();
        String countrytext = country.getText().toString();
        String paypalemail = paypalemailid.getText().toString();
        String phoneinfo = device.getText().toString();
        String wifiinfo = deviceinfo.getText().toString();


        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

        }

        // 4000 points is the minimum; at 2000 points per displayed dollar that is 2 USD.
        if (CoinAmount <4000){
            Toast.makeText(this, "Payment threshold is not met", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(fullnametext)){
            Toast.makeText(this, "Required name", Toast.LENGTH_SHORT).show();

        }
        else if (TextUtils.isEmpty(gendertext)){
            Toast.makeText(this, "Required gender", Toast.LENGTH_SHORT).show();

        }
        else if (TextUtils.isEmpty(countrytext)){
            Toast.makeText(this, "Required country", Toast.LENGTH_SHORT).show();

        }
        else if (TextUtils.isEmpty(paypalemail)){
            Toast.makeText(this, "Required PayPal email ID", Toast.LENGTH_SHORT).show();

        }else{
            // The balance is cleared and committed synchronously before the uploads, so a second
            // tap sees 0 and fails the threshold. The texts captured above still hold the
            // pre-reset points and USD.
            CoinAmount=0;
            SharedPreferences preferences = getSharedPreferences("cashplay",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("CoinAmount", CoinAmount);
            editor.commit();

            Bundle params = new Bundle();
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            Toast.makeText(this, "Invoice sent", Toast.LENGTH_SHORT).show();

            // push() adds a new child with a generated key under each field, so every payout
            // request keeps its own value instead of overwriting the previous one.
            databasereference.child("payment").child(user.getUid()).child("Date").push().setValue(currentDateandTime);
            databasereference.child("payment").child(user.getUid()).child("Total Points").push().setValue(totalpoints);
            databasereference.child("payment").child(user.getUid()).child("USD").push().setValue(usds);
            databasereference.child("payment").child(user.getUid()).child("Name").push().setValue(fullnametext);
            databasereference.child("payment").child(user.getUid()).child("Gender").push().setValue(gendertext);
            databasereference.child("payment").child(user.getUid()).child("Country").push().setValue(countrytext);
            databasereference.child("payment").child(user.getUid()).child("PaypalEmail").push().setValue(paypalemail);
            databasereference.child("payment").child(user.getUid()).child("Phone").push().setValue(phoneinfo);
            databasereference.child("payment").child(user.getUid()).child("Wifi Info").push().setValue(wifiinfo);

            // The same values are pushed again under a second root path; the two trees get
            // independent generated keys.
            databasereference.child("Backup of payment").child(user.getUid()).child("Date").push().setValue(currentDateandTime);
            databasereference.child("Backup of payment").child(user.getUid()).child("Total Points").push().setValue(totalpoints);
            databasereference.child("Backup of payment").child(user.getUid()).child("USD").push().setValue(usds);
            databasereference.child("Backup of payment").child(user.getUid()).child("Name").push().setValue(fullnametext);
            databasereference.child("Backup of payment").child(user.getUid()).child("Gender").push().setValue(gendertext);
            databasereference.child("Backup of payment").child(user.getUid()).child("Country").push().setValue(countrytext);
            databasereference.child("Backup of payment").child(user.getUid()).child("PaypalEmail").push().setValue(paypalemail);
            databasereference.child("Backup of payment").child(user.getUid()).child("Phone").push().setValue(phoneinfo);
            databasereference.child("Backup of payment").child(user.getUid()).child("Wifi Info").push().setValue(wifiinfo);






            // Returns to myearning and ends this activity after the writes have been queued.
            startActivity(new Intent(getApplicationContext(), myearning.class));
            finish();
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

        }




    }
}
