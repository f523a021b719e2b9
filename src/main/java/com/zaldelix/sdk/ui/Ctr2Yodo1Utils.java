/*
 * Forwards activation-code verification and exit requests to an SDK bridge, tagging each with a
 * receiver name and a method name, and handles the results when the bridge calls yodo1Callback
 * back with that method name. A verification result shows a modal dialog and, once the player
 * confirms, notifies native game code only when the code is 1. An exit result finishes the main
 * activity only when the code is 1. The class also offers a general alert with up to three buttons
 * and numeric result codes, a line-wrapping helper for mixed-width text and a connectivity check.
 * All UI and system access goes through the shared main activity; showAlert returns without effect
 * when it is null, while the other methods use it directly.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ContextThemeWrapper;

import com.drateno.bridge.api.Yodo1BridgeUtils;
import com.drateno.bridge.api.Yodo1GameUtils;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import melbera.game.bridge.GameCallbacks;

import org.json.JSONObject;

/**
 * Static bridge between the game and the Drateno SDK. Requests pass ObjectName and a method name,
 * and results come back through yodo1Callback.
 */
public class Ctr2Yodo1Utils {
    /**
     * The SDK echoes these method names back, and yodo1Callback switches on these exact strings to
     * route each result.
     */
    public static final String	MethodExit			= "MethodExit";
    public static final String	MethodUtils				= "MethodUtils";
    /**
     * Receiver name sent with every request so the bridge addresses its reply to this class.
     */
    public static final String	ObjectName			= "Yodo1Utils";
    /**
     * Only this flag is acted on under MethodUtils; results with any other flag are ignored.
     */
    public static final int     Yodo1U3dSDK_ResulType_Verify = 7001;

    /**
     * The result comes back under MethodUtils, which yodo1Callback routes to onVerifyActivationcode.
     */
    public static void verifyActivationcode( String code ) { Yodo1GameUtils.verifyActivationcode( code, ObjectName, MethodUtils ); }

    /**
     * The dialog's single button is the only way to close it, and the native ac() callback runs
     * only after that click and only when code is 1.
     */
    static void onVerifyActivationcode( final int code, JSONObject reward, String rewardDes, String msg ) {
        Yodo1BridgeUtils.log( "showActivateCodeResult====code:" + code );
        Yodo1BridgeUtils.log( "showActivateCodeResult====msg:" + msg );
        AlertDialog.Builder builder = new AlertDialog.Builder( Yodo1SDKHelper.mainActivity );
        builder.setTitle( "提示" );
        builder.setMessage( msg );
        // Not cancelable, so the back key cannot dismiss it without going through the button
        // handler.
        builder.setCancelable( false );
        builder.setPositiveButton( "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if( code == 1 ) GameCallbacks.ac();
                    }
                }
        );
        builder.show();
    }

    public static void exit() { Yodo1GameUtils.exit( ObjectName, MethodExit ); }
    /**
     * For example, code 1 finishes the main activity; code 0 or any other value is only logged.
     */
    public static void onExit( final int code ) {
        String msg = "sdk通知结果 : " + code;
        Yodo1BridgeUtils.log( "======onResult=====" + msg );
        if( code == 1 ) Yodo1SDKHelper.mainActivity.finish();
    }

    /**
     * Method names that match neither constant fall through the switch without effect.
     */
    public static void yodo1Callback(String method, Ctr2Yodo1Result result) {
        switch( method ) {
            case	MethodUtils: {
                if( result.flag == Yodo1U3dSDK_ResulType_Verify )
                    onVerifyActivationcode( result.resultCode, result.getValue("reward") , result.getStringValue("rewardDes"), result.errorMsg );
            } break;
            case    MethodExit: { onExit( result.getIntValue( "code" ) ); } break;
        }
    }

    public interface AlertCallback {
        void onResult( int index );
    }

    /**
     * Reports the button pressed as 1 for positive, 2 for neutral and 0 for negative or cancel;
     * callback may be null. With no main activity it returns at once, so no result is ever
     * reported.
     */
    public static void showAlert( final String title, final String message, final String positiveButton, final String negativeButton, final String neutralButton, final AlertCallback callback ) {
        final Activity activity = Yodo1SDKHelper.mainActivity;
        if( activity == null ) { return; }

        // Building and showing the dialog on the UI thread lets this be called from any thread.
        activity.runOnUiThread( new Runnable() {

            public void run() {
                // The wrapper forces the light device-default theme whatever theme the activity
                // uses.
                ContextThemeWrapper ctw = new ContextThemeWrapper( activity, android.R.style.Theme_DeviceDefault_Light );
                AlertDialog.Builder btnDialog = new AlertDialog.Builder(ctw);

                if (title != null) {
                    btnDialog.setTitle(title);
                }

                if (message != null) {
                    btnDialog.setMessage(message);
                }

                // A null or empty label leaves that button out, so callers can request one, two or
                // three buttons.
                if( positiveButton != null && !positiveButton.isEmpty() ) {
                    btnDialog.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onResult(1);
                            }
                        }
                    });
                }
                if (neutralButton != null && !neutralButton.isEmpty()) {
                    btnDialog.setNeutralButton(neutralButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onResult(2);
                            }
                        }
                    });
                }
                if (negativeButton != null && !negativeButton.isEmpty()) {
                    btnDialog.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onResult(0);
                            }
                        }
                    });
                }

                // A cancelled dialog reports the same result as the negative button
                btnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                });
                // Back presses and touches outside the dialog do not dismiss it.
                btnDialog.setCancelable(false);
                btnDialog.show();
            }
        });
    }

    /**
     * Removes line breaks, then inserts a newline wherever the running width would pass 18
     * columns. For example, 20 ASCII letters give 18 letters, a newline and 2 letters; 10 wide
     * characters give 9, a newline and 1. text must not be null.
     */
    public static String wrapString( final String text ) {
        StringBuilder sb =new StringBuilder( text.replace("\r","").replace("\n","") );
        int length = 0;
        for( int i=0; i<sb.length(); i++ ) {
            char c = sb.charAt( i );
            // Characters below 0x80 count as one column, all others as two.
            length += ( c < 0x80 ) ? 1 : 2;
            if( length > 18 ) {
                sb.insert( i, "\n" );
                // Skip past the inserted newline. The current char begins the new line, so the
                // width restarts at its own width.
                i ++;  length = ( c < 0x80 ) ? 1 : 2;
            }
        }
        return sb.toString();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * service or no active network gives false.
     */
    public static boolean netWorkCheck() {
        ConnectivityManager connectivity = (ConnectivityManager ) Yodo1SDKHelper.mainActivity.getSystemService( Context.CONNECTIVITY_SERVICE );
        if( connectivity == null ) return false;
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if( activeNetwork != null ) return activeNetwork.isConnected();
        return false;
    }
}
