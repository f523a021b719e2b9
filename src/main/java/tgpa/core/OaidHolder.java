/*
 * Holds a process-wide OAID value, returning "0" while it is unset, and passes an integer result
 * code to an optional callback under the key "OAID".
 */
package tgpa.core;

import com.tencent.tgpa.simple.Callback;

public final class OaidHolder {

    public static String oaid = null;

    Callback callback;

    public OaidHolder(Callback callback) {
        this.callback = callback;
    }

    public static String getOaid() {
        return null == oaid ? "0" : oaid;
    }

    public final void reportResult(int ret) {
        if (null != this.callback) {
            this.callback.getInfo("OAID", String.valueOf(ret));
        }
    }
}
