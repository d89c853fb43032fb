/*
 * Shows a splash screen that paints an asset image full screen, waits three seconds, and then
 * either asks for permissions or opens MainActivity. On API 23 and above, the game starts only
 * after a permission result arrives. On older versions, or when the storage permission is already
 * granted, it starts straight away. Every route ends in startGame, which finishes this activity so
 * that Back from the game does not return to the splash.
 */
package com.midedex.ydds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class StatActivity extends Activity {

    private void startGame() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout l = new LinearLayout(this);
        l.setLayoutParams(lp);

        InputStream bis;
        try {
            // If flash.png is missing or can't be read, the IOException is only logged and the
            // layout has no background; the splash still shows and the timer still runs.
            bis = this.getResources().getAssets().open("flash.png");
            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            l.setBackgroundDrawable(new BitmapDrawable(bitmap));
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added, so this order must be kept.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(l);

        // Show the splash for 3 seconds, then ask for permissions or start the game
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A splash left with Back before the delay starts nothing.
                if (isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the storage-write permission decides whether to ask. When it is already
                    // granted, the game starts without a request.
                    int writeStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (writeStorage != PackageManager.PERMISSION_GRANTED) {
                        // Request code 888666 must match the check in onRequestPermissionsResult;
                        // if one changes, the other must change too.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 888666);
                    } else {
                        startGame();
                    }
                } else {
                    startGame();
                }
            }
        }, 3000);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("StatActivity", "onRequestPermissionsResult requestCode = " + requestCode);

        // grantResults is not checked, so the game starts whether the permissions were granted or
        // denied. Results for any other request code are ignored.
        if (requestCode == 888666) {
            startGame();
        }
    }
}
