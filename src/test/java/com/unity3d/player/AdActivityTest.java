/*
 * Launches AdActivity from the manifest through Start.launch and plays the game by calling its
 * public static methods. Results are checked through the log tags that the SDK classes, the ads
 * and UnityPlayer write to, and through the placeholder ad views, found by their Close button's
 * placement tag. Ads load by posting to the main looper, so a test must idle the looper before it
 * expects a loaded ad. Static throttle times survive between tests, so they are reset to zero
 * before each test.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The jobs of AdActivity, launched from the manifest as the app is, with the stand-ins of stubs/. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unity3d.player")
public class AdActivityTest {
    /**
     * Placement ids that AdActivity is expected to load. HNAd tags each Close button with its
     * placement, so the same ids also locate the ad views.
     */
    private static final String BANNER = "10000010113", FEED = "10000010112", FEED2 = "10000010115",
            INTERSTITIAL = "10000010117", REWARD_VIDEO = "10000010116", FULL_VIDEO = "10000010111";
    /**
     * Kept so that tests can drive lifecycle steps; activity is always host.get() of the same
     * launch.
     */
    private ActivityController<? extends AdActivity> host;
    private AdActivity activity;

    @Before
    public void resetVideoWindows() throws Exception {
        // The throttle times are static and outlive a test; the game starts with none.
        for (String time : new String[] {"mRewardVideoTime", "mFullVideoTime"}) {
            // A renamed field throws NoSuchFieldException here, which fails every test before it
            // runs.
            java.lang.reflect.Field field = AdActivity.class.getDeclaredField(time);
            field.setAccessible(true);
            // A null target works only because both fields are static, and setLong needs them to
            // be long fields.
            field.setLong(null, 0);
        }
    }

    private void start() throws Exception {
        // The cast is unchecked, so a launcher that is not an AdActivity fails at the next line
        // with ClassCastException.
        host = (ActivityController<? extends AdActivity>) Start.launch();
        activity = host.get();
        // Runs the loads that were posted during launch, so the three preloaded ads are ready
        // before the test acts.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> logs(String tag) {
        // Returns messages in the order they were logged, taken from everything logged so far in
        // this test.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static long count(String tag, String message) {
        return logs(tag).stream().filter(message::equals).count();
    }

    private boolean shown(String placement) {
        // HNAd builds its placeholder only on first display, so a null Close button means the ad
        // was never shown. The parent is the placeholder, whose visibility HNAd toggles.
        View close = activity.getWindow().getDecorView().findViewWithTag(placement);
        return close != null && ((View) close.getParent()).getVisibility() == View.VISIBLE;
    }

    private void close(String placement) {
        activity.getWindow().getDecorView().findViewWithTag(placement).performClick();
        // Closing can post work such as a reload, so the looper is idled to let it run.
        ShadowLooper.idleMainLooper();
    }

    private AlertDialog quitDialog() {
        // The quit flow's AlertDialog is the newest dialog. It must still be showing, or the test
        // fails here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void startCreatesSixAdsPreloadsThreeAndLogsIn() throws Exception {
        start();
        // The order must match exactly. Six ads each log onStart once, and each of the three
        // full-screen ads is preloaded exactly once.
        assertEquals(List.of("onMainActivityCreate AdActivity", "onStart", "onResume"), logs("HNCUnionSDK"));
        assertEquals(6, logs("HNAd").stream().filter(log -> log.endsWith(" onStart")).count());
        for (String preload : new String[] {"INTERSTITIAL loadAd " + INTERSTITIAL,
                "REWARDVIDEO loadAd " + REWARD_VIDEO, "FULLVIDEO loadAd " + FULL_VIDEO}) {
            assertEquals(1, count("HNAd", preload));
        }
        assertEquals(1, count("Unity", "login onSuccess "));
        assertEquals(1, count("Unity", "no custom data is set on this device"));
    }

    @Test
    public void customDataIsWhatTheDeviceHolds() throws Exception {
        // Written before start, because the custom data request runs during launch.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "hn_custom_data", "level=3");
        start();
        assertEquals(1, count("Unity", "custom data str : level=3"));
    }

    @Test
    public void callUnityReachesTheGame() throws Exception {
        start();
        AdActivity.CallUnity("hello");
        assertEquals(List.of("SDK.FromJava(\"hello\")"), logs("UnityPlayer"));
    }

    @Test
    public void bannerIsShownWhenReadyAndHidden() throws Exception {
        start();
        AdActivity.setBannerShow(true);
        // Not shown yet, because the banner's load is still queued on the looper. After idling,
        // the load completes and displays the banner because it was wanted.
        assertFalse(shown(BANNER));
        ShadowLooper.idleMainLooper();
        assertTrue(shown(BANNER));
        AdActivity.setBannerShow(false);
        assertFalse(shown(BANNER));
        AdActivity.setBannerShow(true);
        // Shown at once without idling, because a banner stays ready after display (ready is
        // !fullScreen).
        assertTrue(shown(BANNER));
    }

    @Test
    public void bannerHiddenBeforeReadyStaysHidden() throws Exception {
        start();
        AdActivity.setBannerShow(true);
        // Hiding clears HNAd's wanted flag, so the queued load completes without displaying the
        // banner.
        AdActivity.setBannerShow(false);
        ShadowLooper.idleMainLooper();
        assertFalse(shown(BANNER));
    }

    @Test
    public void closingTheBannerClearsItsFlagAndTellsTheGame() throws Exception {
        start();
        AdActivity.setBannerShow(true);
        ShadowLooper.idleMainLooper();
        close(BANNER);
        assertFalse(shown(BANNER));
        // The method name is spelled as the game expects it.
        assertEquals(List.of("SDK.HandleBannerColse(\"\")"), logs("UnityPlayer"));
        java.lang.reflect.Field flag = AdActivity.class.getDeclaredField("mBannerIsShow");
        flag.setAccessible(true);
        assertFalse(flag.getBoolean(activity));
    }

    @Test
    public void feedsAreShownAndHiddenEachByItsOwnFlag() throws Exception {
        start();
        AdActivity.setFeedShow(true);
        AdActivity.setFeedShow2(true);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(FEED));
        assertTrue(shown(FEED2));
        AdActivity.setFeedShow(false);
        assertFalse(shown(FEED));
        assertTrue(shown(FEED2));
        AdActivity.setFeedShow2(false);
        assertFalse(shown(FEED2));
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClose() throws Exception {
        start();
        AdActivity.showInterstitialAd();
        assertTrue(shown(INTERSTITIAL));
        close(INTERSTITIAL);
        assertFalse(shown(INTERSTITIAL));
        // Two loads: the preload at start and the reload after the close.
        assertEquals(2, count("HNAd", "INTERSTITIAL loadAd " + INTERSTITIAL));
        AdActivity.showInterstitialAd();
        assertTrue(shown(INTERSTITIAL));
    }

    @Test
    public void rewardVideoRewardsTheGameAndIsReloaded() throws Exception {
        start();
        AdActivity.showRewardVideoAd();
        assertTrue(shown(REWARD_VIDEO));
        close(REWARD_VIDEO);
        assertEquals(List.of("SDK.HandleRewardVideo(\"true\")"), logs("UnityPlayer"));
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd " + REWARD_VIDEO));
    }

    @Test
    public void rewardVideoIgnoresAShowWithin3000Ms() throws Exception {
        start();
        AdActivity.showRewardVideoAd();
        close(REWARD_VIDEO);
        // This second show falls within 3000 ms of the first and must be ignored. The reload
        // already ran inside close(), so only the time window can explain the hidden ad.
        AdActivity.showRewardVideoAd();
        assertFalse(shown(REWARD_VIDEO));
        // Moving the clock 3001 ms passes the window, so the next show displays the ad.
        ShadowLooper.idleMainLooper(3001, TimeUnit.MILLISECONDS);
        AdActivity.showRewardVideoAd();
        assertTrue(shown(REWARD_VIDEO));
    }

    @Test
    public void fullVideoIsShownAndReloaded() throws Exception {
        start();
        AdActivity.showFullVideoAd();
        assertTrue(shown(FULL_VIDEO));
        close(FULL_VIDEO);
        assertFalse(shown(FULL_VIDEO));
        assertEquals(2, count("HNAd", "FULLVIDEO loadAd " + FULL_VIDEO));
    }

    @Test
    public void fullVideoShowThatOnlyLoadsStartsA3000MsWindow() throws Exception {
        start();
        AdActivity.showFullVideoAd();
        // Close is clicked without idling, so the reload stays queued and the used-up ad is not
        // ready. The clock then passes the first show's window without running the queue.
        activity.getWindow().getDecorView().findViewWithTag(FULL_VIDEO).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(3001));
        AdActivity.showFullVideoAd();
        // The call finds the ad not ready and logs that once.
        assertEquals(1, count("Unity", "full video ad is not ready"));
        ShadowLooper.idleMainLooper();
        // This call comes within 3000 ms of the not-ready call at the previous show, so it is
        // ignored even though the reload has now completed.
        AdActivity.showFullVideoAd();
        assertFalse(shown(FULL_VIDEO));
        ShadowLooper.idleMainLooper(3001, TimeUnit.MILLISECONDS);
        AdActivity.showFullVideoAd();
        assertTrue(shown(FULL_VIDEO));
    }

    @Test
    public void loginSignsInTheSameGuestAgain() throws Exception {
        start();
        AdActivity.Login();
        // One login ran at launch and one here. Both must print the same UserInfo, because the
        // guest id kept in shared preferences is reused.
        List<String> users = logs("Unity").stream().filter(log -> log.startsWith("UserInfo")).collect(Collectors.toList());
        assertEquals(2, users.size());
        assertEquals(users.get(0), users.get(1));
    }

    @Test
    public void backOpensTheQuitFlowAndCancelKeepsTheGameRunning() throws Exception {
        start();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = quitDialog();
        // Cancel calls dialog.cancel(), which reaches the quit listener's onCancel. The activity
        // must keep running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sdkExitOpensTheQuitFlowAndQuitEndsTheProcess() throws Exception {
        start();
        AdActivity.SdkExit();
        AlertDialog dialog = quitDialog();
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the exit status, so the test JVM
        // survives. All other permission checks pass.
        SecurityManager exit = new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        };
        // Robolectric links this instrumented method on its first call; done now, it does not recurse.
        exit.checkPermission(null);
        // On Java 18 and later this throws UnsupportedOperationException unless the JVM runs with
        // java.security.manager=allow.
        System.setSecurityManager(exit);
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The exit happens while the looper runs queued work, so the exception surfaces from
            // idleMainLooper, not from the click. Expecting "exit 0" means status zero.
            assertEquals("exit 0", assertThrows(SecurityException.class, ShadowLooper::idleMainLooper).getMessage());
        } finally {
            // Restored even on failure, so that later tests and the runner's own System.exit are
            // not blocked.
            System.setSecurityManager(before);
        }
        // finish() must have run before the exit was attempted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheAds() throws Exception {
        start();
        // Drops launch-time logs, so only the steps below are counted.
        ShadowLog.clear();
        host.pause().stop().restart().resume().newIntent(new Intent(Intent.ACTION_VIEW));
        host.configurationChange(new Configuration(activity.getResources().getConfiguration()));
        host.saveInstanceState(new Bundle());
        activity.onActivityResult(1, 0, new Intent());
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        host.pause().stop().destroy();
        List<String> sdk = logs("HNCUnionSDK");
        for (String event : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult", "onDestroy"}) {
            // Matched by prefix, because several SDK messages carry their arguments after the
            // event name.
            assertTrue(event, sdk.stream().anyMatch(log -> log.startsWith(event)));
        }
        for (String event : new String[] {"onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged", "onSaveInstanceState", "onDestroy"}) {
            // Each of the six ads must be told of the step exactly once.
            assertEquals(event, 6, logs("HNAd").stream().filter(log -> log.endsWith(" " + event)).count());
        }
        // The shown HNCUnionSDK has no onSaveInstanceState, so that step must reach only the ads.
        assertFalse(sdk.stream().anyMatch(log -> log.startsWith("onSaveInstanceState")));
    }
}
