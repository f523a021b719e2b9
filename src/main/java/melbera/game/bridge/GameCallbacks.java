/*
 * Declares native entry points, resolved through JNI, that the billing and activation code calls
 * to hand purchase, restore, product and activation results to the game.
 */
package melbera.game.bridge;

public class GameCallbacks {
    public static native void ac();
    public static native void b( String id );

    public static native void a();

    public static native void a( String id );
    public static native void a( String id, String price, int quantity, String key );
    public static native void b();
    public static native void d( String description );
    public static native void a( String productId, String description );
    public static native void e( String transactionIdentifier );
    public static native void c( String description );
}
