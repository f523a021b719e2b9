/*
 * Stand-in for the game's native engine (test scope): starts MainActivity under Robolectric and
 * makes the calls the engine makes, printing each native callback. Run it with the README's start
 * command.
 */
package com.drateno.ctr2.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drateno.ctr2.MainActivity;
import com.zaldelix.sdk.ui.Ctr2Yodo1Ad;
import com.zaldelix.sdk.ui.Ctr2Yodo1Login;
import com.zaldelix.sdk.ui.Ctr2Yodo1Pay;
import com.zaldelix.sdk.ui.Ctr2Yodo1SDK;
import com.zaldelix.sdk.ui.Ctr2Yodo1Utils;
import com.drateno.bridge.api.Yodo1GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GameEngine {

    private static void step(String what) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[engine] --- " + what);
    }

    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        step("MainActivity started");

        Yodo1GameSDK.setDebug(true);
        Ctr2Yodo1SDK.initSDK("ctr2-app-key", "ctr2-app-secret");
        step("initSDK");

        Ctr2Yodo1Login.login("0");
        step("login as guest");

        Ctr2Yodo1Pay.pay("ctr2_coins_100");
        step("pay ctr2_coins_100");

        Ctr2Yodo1Ad.showVideo();
        step("rewarded video");

        Ctr2Yodo1Utils.verifyActivationcode("CTR2-GIFT");
        step("activation code");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("[engine] activation dialog: " + shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        step("activation dialog confirmed");

        Ctr2Yodo1Login.Logout();
        step("logout");

        Ctr2Yodo1Utils.exit();
        step("exit; activity finishing: " + activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
