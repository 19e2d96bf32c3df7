/*
 * Stand-in for the Unity engine's UnityPlayer: the game's receiving end of UnitySendMessage. The
 * engine is not rebuilt; each message is logged so that a run shows what the game receives.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("UnityPlayer", gameObject + "." + method + "(\"" + arg + "\")");
    }
}
