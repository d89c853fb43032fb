package com.ixnofen.sdk;

import android.content.Intent;

/**
 * Receives the game activity's lifecycle through JZSDK; a plugin overrides what it needs.
 */
public class ActivityCallbackAdapter {

    /**
     * Every method is empty, so a plugin overrides only the callbacks it needs. JZSDK forwards to
     * it only after setActivityCallback.
     */
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
