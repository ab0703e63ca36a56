// Stand-in for the RevMob SDK (not served here), under the names that the app calls: every placement gets an ad
// when cached, and showing or playing an ad uses it up.
package rm.com.android.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private static final Set<String> fullscreens = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();

    // Starts the session.
    public static void a(Activity activity, String appId) {
    }

    // Caches a fullscreen ad.
    public static void b(String placementId, b_2.a_2 listener) {
        fullscreens.add(placementId);
        listener.onRmAdReceived();
    }

    // Caches a rewarded video.
    public static void a(String placementId, b_2.a_2 listener) {
        videos.add(placementId);
        listener.onRmAdReceived();
    }

    // Whether a fullscreen ad is loaded.
    public static boolean e(String placementId) {
        return fullscreens.contains(placementId);
    }

    // Whether a rewarded video is loaded.
    public static boolean f(String placementId) {
        return videos.contains(placementId);
    }

    // Shows the fullscreen ad.
    public static void b(Activity activity, String placementId, b_2.b_3 listener) {
        fullscreens.remove(placementId);
        listener.onRmAdDisplayed();
        listener.onRmAdDismissed();
    }

    // Plays the rewarded video to its end.
    public static void a(Activity activity, String placementId, b_2.c_2 listener) {
        videos.remove(placementId);
        listener.onRmAdDisplayed();
        listener.onRmRewardedVideoCompleted();
    }
}
