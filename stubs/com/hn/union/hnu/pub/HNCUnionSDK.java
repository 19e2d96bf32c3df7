/*
 * Stand-in for the union SDK (login, custom data, quit and the lifecycle it is told of). The SDK's
 * sign-in service is not rebuilt: login signs in a guest whose id is kept on the device, custom
 * data is what the device's global setting "hn_custom_data" holds, and quit asks with a dialog.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.Arrays;
import java.util.UUID;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate " + activity.getLocalClassName());
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String data = Settings.Global.getString(activity.getContentResolver(), "hn_custom_data");
        if (TextUtils.isEmpty(data)) {
            listener.onFail("no custom data is set on this device");
        } else {
            listener.onSuccess(data);
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("hn_union", Activity.MODE_PRIVATE);
        String userId = prefs.getString("guest_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            if (!prefs.edit().putString("guest_id", userId).commit()) {
                listener.onFailure("the guest id could not be kept on this device");
                return;
            }
        }
        listener.onSuccess(new UserInfo(userId, "Guest-" + userId.substring(0, 8)));
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> {
                    Log.i(TAG, "quit: onQuit");
                    listener.onQuit();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    Log.i(TAG, "quit: onCancel");
                    listener.onCancel();
                })
                .show();
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
