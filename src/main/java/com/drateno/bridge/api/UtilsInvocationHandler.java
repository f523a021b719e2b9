/*
 * Supplies java.lang.reflect.InvocationHandler implementations, one per bridge interface, each
 * wrapping a single delegate so that a dynamic proxy can log every call made through it. Each
 * invoke follows the same flow: beforeLog records the proxy class, method name and arguments, call
 * forwards the Method to the delegate by reflection, afterLog records the result, and the result
 * is returned unchanged. The handlers share only the static helpers. Each holds just its final
 * delegate and no other state.
 */
package com.drateno.bridge.api;

import com.drateno.bridge.interfaces.Yodo1AnalyticsInterface;
import com.drateno.bridge.interfaces.Yodo1ImpubicProtectInterface;
import com.drateno.bridge.interfaces.Yodo1NotificationInterface;
import com.drateno.bridge.interfaces.Yodo1PaymentInterface;
import com.drateno.bridge.interfaces.Yodo1SDKInterface;
import com.drateno.bridge.interfaces.Yodo1ShareInterface;
import com.drateno.bridge.interfaces.Yodo1UserAccountInterface;
import com.drateno.bridge.interfaces.Yodo1UtilsInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class UtilsInvocationHandler {



    private static final void beforeLog(Object proxy, Method method, Object[] args){
        // getClass() is final on Object and is not routed through the proxy, so calling it here
        // does not re-enter the handler. It names the generated proxy class, not the delegate.
        // Arrays.toString turns the null args array, which a proxy passes for no-argument methods,
        // into "null" instead of failing.
        Yodo1BridgeUtils.log("----startCall-"+proxy.getClass().getName()+"   method:"+method.getName()+"   args:"+ Arrays.toString(args));
    }

    private static final void afterLog(Object proxy, Object res, Method method, Object[] args){
        // The result is joined by string concatenation, so a null result prints as "null" instead
        // of throwing.
        if(!(res instanceof Void)){
            Yodo1BridgeUtils.log("----endCall-"+proxy.getClass().getName()+"   method:"+method.getName()+"  args:"+ Arrays.toString(args)+"  return:"+res);
        }else{
            Yodo1BridgeUtils.log("----endCall-"+proxy.getClass().getName()+"   method:"+method.getName()+"  args:"+ Arrays.toString(args)+" return:void");
        }

    }

    /**
     * Calls the delegate and rethrows what it threw, unwrapped from the InvocationTargetException
     * of Method.invoke, so callers of the proxy see the original exception.
     */
    private static Object call(Object delegate, Method method, Object[] args) throws Throwable {
        try {
            // The Method comes from the proxied interface and the delegate implements that
            // interface, so the delegate can receive the call. The args array is passed on exactly
            // as the proxy received it.
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static class GameSdkInvocationHandler implements InvocationHandler{
        /**
         * Receives every call made on the proxy. The field is final, so the target cannot change
         * after construction.
         */
        private final Yodo1SDKInterface yodo1SDK;
        public GameSdkInvocationHandler(Yodo1SDKInterface yodo1SDK){
            this.yodo1SDK=yodo1SDK;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            // The after-log is skipped when the call throws.
            Object res = call(yodo1SDK, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }

    public static final class AnalyticsInvocationHandler implements InvocationHandler{
        /**
         * Same role as in the other handlers: the single target of every forwarded call.
         */
        private final Yodo1AnalyticsInterface yodo1Analytics;
        public AnalyticsInvocationHandler(Yodo1AnalyticsInterface yodo1Analytics){
            this.yodo1Analytics=yodo1Analytics;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            Object res = call(yodo1Analytics, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }

    public static class PurchaseInvocationHandler implements InvocationHandler{
        private final Yodo1PaymentInterface payment;
        public PurchaseInvocationHandler(Yodo1PaymentInterface payment){
            this.payment=payment;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            // equals, hashCode and toString called on a proxy also arrive at invoke, so they are
            // forwarded to the payment delegate and report its values.
            Object res = call(payment, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }

   public static class NotificationInvocationHandler implements InvocationHandler{
        private final Yodo1NotificationInterface notification;
        public NotificationInvocationHandler(Yodo1NotificationInterface notification){
            this.notification=notification;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            Object res = call(notification, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }

    public static class ShareInvocationHandler implements InvocationHandler{
        private final Yodo1ShareInterface yodo1share;
        public ShareInvocationHandler(Yodo1ShareInterface yodo1share){
            this.yodo1share=yodo1share;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            // final only stops reassignment of the local. The flow is the same as in the other
            // handlers.
            final Object res = call(yodo1share, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }

    public static class UserAccountInvocationHandler implements InvocationHandler{
        private final Yodo1UserAccountInterface yodo1User;
        public UserAccountInvocationHandler(Yodo1UserAccountInterface yodo1User){
            this.yodo1User=yodo1User;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            beforeLog(proxy, method, args);
            Object res = call(yodo1User, method, args);
            afterLog(proxy,res,method,args);
            return res;
        }
    }
    public static class GameUtilsInvocationHandler implements InvocationHandler{
        private final Yodo1UtilsInterface gameutils;
        public GameUtilsInvocationHandler(Yodo1UtilsInterface gameutils){
            this.gameutils=gameutils;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

            beforeLog(proxy, method, args);
            // Logging and the forwarded call both run on the thread that called the proxy. Nothing
            // here switches threads or synchronizes.
            Object res = call(gameutils, method, args);
            afterLog(proxy, res,method,args);
            return res;
        }
    }


    public static class ImpubicProtectInvocationHandler implements InvocationHandler{
        private final Yodo1ImpubicProtectInterface impubicProtect;
        public ImpubicProtectInvocationHandler(Yodo1ImpubicProtectInterface impubicProtect){
            this.impubicProtect=impubicProtect;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {

            beforeLog(proxy, method, args);
            // The same handler instance may serve many calls. It is not modified, so no state
            // carries over between calls.
            Object res = call(impubicProtect, method, args);
            afterLog(proxy, res,method,args);
            return res;
        }
    }




}
