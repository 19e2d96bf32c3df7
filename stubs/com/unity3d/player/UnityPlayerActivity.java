/*
 * Stand-in for the Unity engine's UnityPlayerActivity, the activity that shows the game. The engine
 * is not rebuilt: the game is a plain content view.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView game = new TextView(this);
        game.setText("Game");
        game.setGravity(Gravity.CENTER);
        game.setBackgroundColor(Color.DKGRAY);
        game.setTextColor(Color.WHITE);
        setContentView(game);
    }
}
