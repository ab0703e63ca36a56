// Stand-in for the RevMob SDK's listener interfaces (not served here), under the names that the app calls.
package rm.com.android.sdk;

public interface b_2 {

    interface a_2 {
        void onRmAdReceived();

        void onRmAdNotReceived(String error);
    }

    interface b_3 {
        void onRmAdClicked();

        void onRmAdDisplayed();

        void onRmAdDismissed();

        void onRmAdFailed(String error);
    }

    interface c_2 extends b_3 {
        void onRmRewardedVideoCompleted();
    }
}
