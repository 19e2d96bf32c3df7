/*
 * Stand-in for the ad SDK's ad. The ad service is not rebuilt: a placement loads on the main
 * looper (onAdReady) or fails with an HNAdError when it is empty, and a shown ad is a plain
 * placeholder view in the activity, a strip for banner and feed and full screen for the others,
 * with a Close control (tagged with the placement) that dismisses it. A full-screen ad is used
 * up by being shown; a reward video rewards when it is closed.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    private static final String TAG = "HNAd";
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final boolean fullScreen;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String placement;
    /** Loaded and not used up yet. */
    private boolean ready;
    /** Shown as soon as it is ready: asked for by showAd or setVisibility before it loaded. */
    private boolean wanted;
    private View view;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
        this.fullScreen = type != HNAdType.BANNER && type != HNAdType.FEED;
    }

    public void loadAd(String placement) {
        this.placement = placement;
        Log.i(TAG, type + " loadAd " + placement);
        handler.post(() -> {
            if (TextUtils.isEmpty(placement)) {
                listener.onAdFailed(new HNAdError(type + " has no placement"));
                return;
            }
            ready = true;
            listener.onAdReady();
            if (wanted) {
                display();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        if (ready) {
            display();
        } else {
            wanted = true;
            loadAd(placement);
        }
    }

    public void setVisibility(boolean visible) {
        wanted = visible;
        if (visible && ready) {
            display();
        } else if (!visible && view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void display() {
        wanted = false;
        if (view == null) {
            view = placeholder();
        }
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ready = !fullScreen;
        Log.i(TAG, type + " shown " + placement);
        listener.onAdShow();
    }

    private View placeholder() {
        LinearLayout ad = new LinearLayout(activity);
        ad.setOrientation(fullScreen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(fullScreen ? Color.BLACK : type == HNAdType.BANNER ? 0xFF1565C0 : 0xFF2E7D32);
        ad.setVisibility(View.GONE);
        TextView label = new TextView(activity);
        label.setText(type + " ad " + placement);
        label.setTextColor(Color.WHITE);
        label.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(placement);
        close.setOnClickListener(v -> close());
        ad.addView(label);
        ad.addView(close);
        int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        activity.addContentView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height,
                type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.TOP));
        return ad;
    }

    private void close() {
        view.setVisibility(View.GONE);
        Log.i(TAG, type + " closed " + placement);
        if (type == HNAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        listener.onAdDismissed();
    }

    private void received(String event) {
        Log.i(TAG, type + " " + event);
    }

    public void onStart() {
        received("onStart");
    }

    public void onRestart() {
        received("onRestart");
    }

    public void onResume() {
        received("onResume");
    }

    public void onPause() {
        received("onPause");
    }

    public void onStop() {
        received("onStop");
    }

    public void onDestroy() {
        received("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        received("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        received("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        received("onConfigurationChanged");
    }
}
