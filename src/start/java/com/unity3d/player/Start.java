/*
 * The start. Robolectric plays Android, the host: it launches the manifest's launcher activity.
 * This runner plays the Unity game: it reads commands, one a line, from the file named on the
 * command line and prints every UnitySendMessage and every log line to standard output.
 * It is not a test and asserts nothing. Commands:
 *   NAME [ARG]     a public static method of AdActivity (setBannerShow true, CallUnity hi, SdkExit)
 *   back           the Back key
 *   tap TEXT       clicks the shown view or dialog button with that text
 *   wait MS        moves the clock on
 *   screen         prints the text of each view and dialog that is shown
 *   start, restart, resume, pause, stop, destroy, intent, configuration, save, result, permissions
 *                  the host's lifecycle steps
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.unity3d.player")
public class Start {
    public static void main(String[] args) {
        System.setProperty("commands", args[0]);
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER, as Android's launcher does. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<? extends Activity> host = launch();
        Activity activity = host.get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : null;
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            switch (words[0]) {
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    break;
                case "tap":
                    tap(activity, arg);
                    break;
                case "wait":
                    ShadowLooper.idleMainLooper(Long.parseLong(arg), TimeUnit.MILLISECONDS);
                    break;
                case "screen":
                    for (TextView shown : shown(activity)) {
                        System.out.println("  [" + shown.getText() + "]");
                    }
                    break;
                case "start": case "restart": case "resume": case "pause": case "stop": case "destroy":
                    ActivityController.class.getMethod(words[0]).invoke(host);
                    break;
                case "intent":
                    host.newIntent(new Intent(Intent.ACTION_VIEW));
                    break;
                case "configuration":
                    Configuration turned = new Configuration(activity.getResources().getConfiguration());
                    turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
                    host.configurationChange(turned);
                    break;
                case "save":
                    host.saveInstanceState(new Bundle());
                    break;
                case "result":
                    ((AdActivity) activity).onActivityResult(1, Activity.RESULT_OK, new Intent());
                    break;
                case "permissions":
                    activity.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
                    break;
                default:
                    callGame(words[0], arg);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Calls AdActivity's public static method of that name, as the game does. */
    private static void callGame(String name, String arg) throws Exception {
        for (Method method : AdActivity.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == (arg == null ? 0 : 1)) {
                if (arg == null) {
                    method.invoke(null);
                } else {
                    method.invoke(null, method.getParameterTypes()[0] == boolean.class ? Boolean.valueOf(arg) : arg);
                }
                return;
            }
        }
        System.out.println("  no such command: " + name);
    }

    private static void tap(Activity activity, String text) {
        List<TextView> matches = new ArrayList<>();
        for (TextView shown : shown(activity)) {
            if (shown.getText().toString().equals(text)) {
                matches.add(shown);
            }
        }
        if (matches.isEmpty()) {
            System.out.println("  nothing shown reads " + text);
        } else {
            matches.get(matches.size() - 1).performClick();
        }
    }

    /** The text views shown in the activity, then in the dialog on top of it, if any. */
    private static List<TextView> shown(Activity activity) {
        List<TextView> shown = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    private static void collect(View view, List<TextView> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
