/*
 * Runs the Unity game inside an Android activity and connects it to an ad and login SDK. onCreate
 * stores the instance in a static field, notifies the SDK, requests custom data, builds six ad
 * objects and then logs in. Static methods act on that stored instance to load, show or hide ads.
 * Boolean flags remember whether the banner and the two feed ads should be visible, so onAdReady
 * can apply a request that arrived before the ad was ready. Results go back to Unity through
 * UnitySendMessage to the "SDK" object, and every lifecycle event is forwarded to the SDK and to
 * each ad that exists.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

/**
 * Each lifecycle override calls the Unity player activity's method first, except onDestroy, and
 * then passes the same event to the SDK and the ad objects.
 */
public class AdActivity extends UnityPlayerActivity{



    private static final String TAG = "Unity";
    /**
     * Set in onCreate and read by every static method without a null check, so those methods can
     * only run after onCreate. A newer instance of this activity overwrites it.
     */
    public static AdActivity mGameMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before InitAd and Login run. Login reads this static field instead of
        // this, and loadRewardVideoAd, called inside InitAd, does the same.
        mGameMainActivity = this;

        //SDK活动生命周期通知
        HNCUnionSDK.onMainActivityCreate(this);

        //请求自定义数据
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String customDataStr) {
                Log.i(TAG, "custom data str : " + customDataStr);
            }

            @Override
            public void onFail(String error) {
                Log.i(TAG, error);
            }
        });

        // Ads are created before Login starts, so the preloads below are already requested when
        // the login flow begins.
        InitAd();

        Login();
    }

    /**
     * 请求自定义数据
     */
    public static void requestCustomData(Activity activity, IHNCustomListener customListener) {
        HNCUnionSDK.requestCustomData(activity, customListener);
    }


    /**
     * Six ad slots, each created at most once by InitAd. Every lifecycle forwarder null-checks
     * each slot, so a slot that is still null is skipped.
     */
    private HNAd bannerAd,interstitialAd,rewardVideoAd,fullVideoAd,feedAd, feedAd2;
    /**
     * Last visibility that was requested for the banner and the two feed ads. The setters write
     * the flag before any readiness check, onAdReady reapplies it, and onAdDismissed clears it.
     */
    private boolean mBannerIsShow,mFeedIsShow, mFeedIsShow2;

    /**
     * Each block runs only while its field is null, so a second call keeps the existing ads and
     * listeners. Interstitial, reward video and full video start loading right away. Banner and
     * both feeds are only created here and are fetched later, when a setter asks to show them.
     */
    public void InitAd(){
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Reapplies the stored request. If Unity asked for the banner before it was
                    // ready, it becomes visible now. If Unity asked to hide it, it stays hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // The flag is cleared so a later onAdReady does not bring back a banner the
                    // user closed. Unity is then told through HandleBannerColse, and that name
                    // must match the receiver on the Unity side exactly as written.
                    mBannerIsShow=false;
                    UnityPlayer.UnitySendMessage("SDK","HandleBannerColse","");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Preloads the next interstitial as soon as one closes, so the next
                    // showInterstitialAd usually finds isReady true and shows without loading
                    // first.
                    if(interstitialAd!=null){
                        interstitialAd.loadAd("10000010117");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // First load of the interstitial. The show path works with the same placement string.
            interstitialAd.loadAd("10000010117");
        }

        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    // Same reload-on-close pattern as the interstitial, using the reward placement
                    // string that loadRewardVideoAd and showRewardVideoAd also use.
                    if(rewardVideoAd!=null){
                        rewardVideoAd.loadAd("10000010116");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    // The only place Unity is told a reward was earned. Closing the video without
                    // a reward sends no message at all, so Unity receives nothing in that case.
                    UnityPlayer.UnitySendMessage("SDK","HandleRewardVideo","true");

                }
            }, HNAdType.REWARDVIDEO);
            // Goes through the static helper, which reads mGameMainActivity. That works only
            // because onCreate set the field before calling InitAd.
            loadRewardVideoAd();
        }

        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    // Reloads after each close so later showFullVideoAd calls can show at once.
                    if(fullVideoAd!=null){
                        fullVideoAd.loadAd("10000010111");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("10000010111");
        }

        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same deferred-show mechanism as the banner. A setFeedShow(true) made while
                    // the feed was not ready is applied here.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // Cleared so that a later onAdReady does not show this feed again after it was
                    // dismissed.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    // Applies the second feed's pending visibility request, using its own flag,
                    // independent of the first feed.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    // Dismissal clears only the second feed's flag. The first feed's state is
                    // untouched.
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }
    }


    /**
     * Sends any string to the FromJava method of the Unity GameObject named "SDK". Unity-side code
     * decides what the string means.
     */
    public static void CallUnity(String message){
        UnityPlayer.UnitySendMessage("SDK","FromJava",message);
    }

    public static void SdkExit(){
        // Leaves the same way as the Back key: the SDK's quit flow in dispatchKeyEvent.
        mGameMainActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /*FeedAd*/
    public static void loadFeedAd() {
        Log.i(TAG,"加载feed广告---->");
        // Calls showAd, not loadAd, with the first feed's placement. setFeedShow uses this as its
        // fetch path when the feed is not ready.
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("10000010112");
        }
    }

    public static void loadFeedAd2() {
        Log.i(TAG,"加载feed2广告---->");
        if (mGameMainActivity.feedAd2!= null) {
            // Calls showAd with the second feed's own placement string, separate from the first
            // feed's.
            mGameMainActivity.feedAd2.showAd("10000010115");
        }
    }

    /**
     * 设置feed广告是否可见
     */
    public static void setFeedShow(boolean isShow) {
        // Stored before the null check, so the request is remembered even if feedAd does not exist
        // yet. Example: setFeedShow(true) while the feed is not ready goes to loadFeedAd. When the
        // ad becomes ready, onAdReady calls setFeedShow(true) again, which now takes the
        // setVisibility(true) branch.
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility："+isShow);
            if(isShow){
                //如果广告加载完成则直接显示就行，否则重新加载广告
                if (mGameMainActivity.feedAd.isReady()){
                    mGameMainActivity.feedAd.setVisibility(true);
                }else{
                    loadFeedAd();
                }
            }else {
                // Hiding only changes visibility and does not unload the ad. A later show request
                // finds it ready and shows it without fetching again.
                mGameMainActivity.feedAd.setVisibility(false);
            }

        }
    }

    public static void setFeedShow2(boolean isShow) {
        // Mirrors setFeedShow but only touches feedAd2 and mFeedIsShow2.
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed2广告Visibility："+isShow);
            if(isShow){
                //如果广告加载完成则直接显示就行，否则重新加载广告
                if (mGameMainActivity.feedAd2.isReady()){
                    mGameMainActivity.feedAd2.setVisibility(true);
                }else{
                    loadFeedAd2();
                }
            }else {
                mGameMainActivity.feedAd2.setVisibility(false);
            }

        }
    }

    /*FullVideoAd*/
    public static void loadFullVideoAd() {
        // Only requests a load and never shows. Showing goes through showFullVideoAd.
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG,"加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("10000010111");
        }
    }

    /**
     * Time in milliseconds of the last accepted show request. Zero means no request has been
     * accepted yet.
     */
    private static long mFullVideoTime = 0;
    public static void showFullVideoAd() {
        long curtime = System.currentTimeMillis();
        // Accepts the first call, or any call more than 3000 ms after the last accepted one.
        // Example: a call at time 10000 is accepted and stored. A call at 12000 is 2000 ms later,
        // so it is ignored and the stored time stays 10000. A call at 13001 is 3001 ms later, so
        // it is accepted.
        boolean showAd = 0 == mFullVideoTime||curtime - mFullVideoTime > (3 * 1000) ? true : false;
        if(showAd){
            // Updated before the readiness check, so a call that only triggers a load also starts
            // a new 3-second window.
            mFullVideoTime = curtime;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG,"展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("10000010111");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, this call only starts a load. The caller has to
                    // ask again, after the window, to actually see the video.
                    mGameMainActivity.fullVideoAd.loadAd("10000010111");
                }
            }
        }
    }

    /*RewardVideo*/
    public static void loadRewardVideoAd() {
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG,"加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("10000010116");
        }
    }

    /**
     * Separate timestamp from the full video one, so the two ad types throttle independently.
     */
    private static long mRewardVideoTime = 0;
    public static void showRewardVideoAd() {
        long curtime = System.currentTimeMillis();
        // Same 3000 ms rule as showFullVideoAd. Repeated taps within the window neither show nor
        // load, which keeps one video from being requested several times.
        boolean showAd = 0 == mRewardVideoTime||curtime - mRewardVideoTime > (3 * 1000) ? true : false;
        if(showAd){
            mRewardVideoTime = curtime;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG,"展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("10000010116");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    // A failed show attempt becomes a load. The reward message reaches Unity only
                    // from onAdReward after a later, successful show.
                    mGameMainActivity.rewardVideoAd.loadAd("10000010116");
                }
            }
        }



    }

    /*InterstitialAd*/
    public static void showInterstitialAd() {
        // Unlike the two video show methods, there is no time throttle here. Every call either
        // shows the ad or requests a load.
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()){
                Log.i(TAG,"展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("10000010117");
            }else {
                Log.i(TAG,"加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("10000010117");
            }
        }
    }

    /*BannerAd*/
    public static void loadBanner(){
        // Despite its name, this calls showAd with the banner placement. setBannerShow relies on
        // it to fetch and display a banner that is not ready.
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG,"展示banner---->");
            mGameMainActivity.bannerAd.showAd("10000010113");
        }
    }

    /**
     * 设置banner广告是否可见
     */
    public static void setBannerShow(boolean isShow) {
        // The banner request is remembered before the null and readiness checks, so onAdReady can
        // complete it later.
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility："+isShow);
            if(isShow){
                //如果广告加载完成则直接显示就行，否则重新加载广告
                if (mGameMainActivity.bannerAd.isReady()){
                    mGameMainActivity.bannerAd.setVisibility(true);
                }else{
                    loadBanner();
                }
            }else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }

        }
    }

    /**
     * 自动登录
     */
    public static void Login() {

        // Reads the static field, so it must run after onCreate has assigned it. The login result
        // is only logged and nothing is sent to Unity.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {

                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String uid = userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String userName = userInfo.getUserName();
                    }

                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 退出游戏
     */

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is intercepted. The key-up and all other keys go to the Unity
        // player through super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            Log.i(TAG,"调用退出接口---->");
            // The SDK's quit flow decides what happens: it calls back either onQuit or onCancel.
            HNCUnionSDK.quit(AdActivity.this, new IHNQuitResultListener() {

                @Override
                public void onQuit() {
                    // 退出游戏并结束进程
                    finish();
                    // Ends the whole process after finishing the activity, so no later lifecycle
                    // method can be relied on to run.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                    // 被取消继续返回游戏
                }

            });

            // Marks the event as consumed, so the Back press does not reach the Unity player.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * SDK生命周期
     */

    @Override
    protected void onStart() {
        super.onStart();
        // The SDK is notified first, then each ad that exists. The same order is used in each
        // forwarder below.
        HNCUnionSDK.onStart(this);
        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNCUnionSDK.onRestart(this);
        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNCUnionSDK.onResume(this);
        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNCUnionSDK.onPause(this);
        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNCUnionSDK.onStop(this);
        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other forwarders, the SDK and ads are torn down before super.onDestroy, while
        // the activity is still intact.
        HNCUnionSDK.onDestroy(this);
        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // The new intent is handed to the SDK and to each existing ad. super runs first, as in the
        // other forwarders.
        HNCUnionSDK.onNewIntent(this, newIntent);
        if (bannerAd != null) {
            bannerAd.onNewIntent(newIntent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(newIntent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(newIntent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(newIntent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(newIntent);
        }
        if (feedAd2 != null) {
            feedAd2.onNewIntent(newIntent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ad objects get to write into the bundle. HNCUnionSDK is not called here.
        super.onSaveInstanceState(outState);
        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (feedAd2 != null) {
            feedAd2.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the SDK and the ads react to changes such as rotation, since the activity is not
        // recreated when this method runs.
        HNCUnionSDK.onConfigurationChanged(this, newConfig);
        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (feedAd2 != null) {
            feedAd2.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SDK gets activity results. The ad objects are not passed this callback.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the SDK alone, after the Unity player has handled them.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
