/*
 * Hosts the game: it builds a GLSurfaceView as the whole content view and hands it, with the
 * activity, to a Yodo1SDKHelper. It forwards each lifecycle, result, permission, state-saving and
 * configuration callback to Ctr2Yodo1SDK. Every override runs super first and then forwards, so
 * the SDK sees each step after the platform has handled it.
 */
package com.drateno.ctr2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.zaldelix.sdk.ui.Ctr2Yodo1SDK;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

/**
 * The game's activity: shows the game's GLSurfaceView, whose renderer the native engine sets, and
 * passes every lifecycle call to the SDK layer.
 */
public class MainActivity extends Activity {

    private GLSurfaceView view;
    private Yodo1SDKHelper billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the helper, which receives it in its constructor.
        view = new GLSurfaceView(this);
        setContentView(view);
        billing = new Yodo1SDKHelper(this, view);
        Ctr2Yodo1SDK.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Ctr2Yodo1SDK.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ctr2Yodo1SDK.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Ctr2Yodo1SDK.onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Ctr2Yodo1SDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Ctr2Yodo1SDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ctr2Yodo1SDK.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // super.onNewIntent doesn't call setIntent, so getIntent still returns the launching
        // intent unless setIntent is called.
        Ctr2Yodo1SDK.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Ctr2Yodo1SDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Ctr2Yodo1SDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Ctr2Yodo1SDK.onSaveInstanceState(this, outState, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the manifest's configChanges declares; other changes
        // recreate the activity and run onCreate again.
        Ctr2Yodo1SDK.onConfigurationChanged(this, newConfig);
    }
}
