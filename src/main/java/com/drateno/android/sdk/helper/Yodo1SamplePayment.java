/*
 * Sells products from drateno_payinfo.xml through PayAdapterYYB and tracks each paid order in
 * memory. Every purchase overload funnels into pay(), which makes a local order id, runs the
 * adapter's anti-addiction check, then starts the channel payment and reports the outcome with
 * flag 2001. A paid order sits in waiting until sendGoods moves it to delivered. queryMissOrder,
 * restorePurchases and verifyPurchases read those two maps, and every reply goes through
 * Yodo1SampleGameSDK.send with a flag code, a result and key/value data.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.bridge.interfaces.Yodo1PaymentInterface;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.kit.YLog;
import com.drateno.sdk.pay.PayAdapterYYB;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The payment module of this build, on the YYB channel, with the catalog drateno_payinfo.xml. A
 * paid order waits until the game reports its goods sent; then it counts as delivered.
 */
public class Yodo1SamplePayment implements Yodo1PaymentInterface {

    /**
     * These flag codes are sent as the message type with each reply, so the game can tell which
     * call a reply answers.
     */
    static final int FLAG_PAYMENT = 2001;
    static final int FLAG_RESTORE = 2002;
    static final int FLAG_PRODUCT_INFO = 2003;
    static final int FLAG_MISS_ORDER = 2005;
    static final int FLAG_SUBSCRIPTIONS = 2006;
    static final int FLAG_VERIFY_PURCHASES = 2012;
    static final int FLAG_SEND_GOODS = 2013;
    static final int FLAG_SEND_GOODS_FAIL = 2014;

    /**
     * Reported as payType in each payment result and as the only entry of getPayTypeList.
     */
    static final int PAY_TYPE_CHANNEL = 3;

    static final PayAdapterYYB payAdapter = new PayAdapterYYB();

    /**
     * Filled once when the class loads. If the XML can't be read, it stays empty and every
     * purchase reports an unknown product.
     */
    private static final Map<String, Element> catalog = loadCatalog();

    /** Paid orders waiting for sendGoods, and delivered ones, by order id. */
    private static final Map<String, JSONObject> waiting = new LinkedHashMap<>();
    /**
     * Insertion order is kept, so queryMissOrder and restorePurchases list orders in the order
     * they were paid or delivered.
     */
    private static final Map<String, JSONObject> delivered = new LinkedHashMap<>();

    /**
     * State for newOrderId, touched only under its class lock.
     */
    private static long lastOrderTime;
    private static int orderSequence;

    private static Map<String, Element> loadCatalog() {
        Map<String, Element> products = new LinkedHashMap<>();
        // A missing resource gives a null stream, which try-with-resources accepts and the parser
        // rejects; the exception lands in the catch below.
        try (InputStream in = Yodo1SamplePayment.class.getClassLoader().getResourceAsStream("drateno_payinfo.xml")) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("product");
            for (int i = 0; i < nodes.getLength(); i++) {
                Element product = (Element) nodes.item(i);
                // A repeated productId replaces the earlier element but keeps that element's first
                // position in the map.
                products.put(product.getAttribute("productId"), product);
            }
        } catch (Exception e) {
            YLog.e("Yodo1SamplePayment, drateno_payinfo.xml not read: " + e);
        }
        return products;
    }

    /**
     * A missing or non-numeric price or ProductType attribute makes parseDouble or parseInt throw,
     * and callers catch it. The ProductType key keeps the XML's casing, and restorePurchases reads
     * it back.
     */
    private static JSONObject productJson(Element product) throws Exception {
        return new JSONObject()
                .put("productId", product.getAttribute("productId"))
                .put("productName", product.getAttribute("productName"))
                .put("productDesc", product.getAttribute("productDesc"))
                .put("price", Double.parseDouble(product.getAttribute("price")))
                .put("ProductType", Integer.parseInt(product.getAttribute("ProductType")));
    }

    private static synchronized String newOrderId() {
        long now = System.currentTimeMillis();
        // Calls in the same millisecond count up, and a new millisecond restarts at 0. At 5000 ms
        // the calls give 5000000 then 5000001; at 5001 ms the next gives 5001000.
        orderSequence = now == lastOrderTime ? orderSequence + 1 : 0;
        lastOrderTime = now;
        return now + String.format("%03d", orderSequence);
    }

    /**
     * Reports a purchase's outcome (2001) to the object and method the purchase named.
     */
    private static void reportPayment(String cbId, String payload, int result, String msg, String orderId,
                                      String productId, String extra) {
        // extra carries the adapter's order extra after a channel result, and is empty for
        // refusals made before the channel is called.
        Yodo1SampleGameSDK.send(cbId, payload, FLAG_PAYMENT, result, msg, "orderId", orderId,
                "uniformProductId", productId, "extra", extra, "payType", PAY_TYPE_CHANNEL);
    }

    /**
     * The ids in a JSON array, or the text itself as a single id.
     */
    private static List<String> idList(String ids) {
        List<String> list = new ArrayList<>();
        try {
            // Text that isn't a JSON array lands in the catch: "p1" gives [p1], while ["a","b"]
            // gives [a, b].
            JSONArray array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception e) {
            list.add(ids);
        }
        return list;
    }

    private void pay(final String productId, Double price, final String cbId, final String payload) {
        final Element product = catalog.get(productId);
        // The id is made before the product check, so even an unknown product is reported with an
        // order id.
        final String orderId = newOrderId();
        if (product == null) {
            reportPayment(cbId, payload, 0, "unknown product " + productId, orderId, productId, "");
            return;
        }
        final ChannelPayInfo info = new ChannelPayInfo();
        info.setOrderId(orderId);
        info.setProductId(productId);
        info.setProductName(product.getAttribute("productName"));
        info.setProductDesc(product.getAttribute("productDesc"));
        // An explicit price wins. Otherwise the catalog price is used, and it must parse as a
        // double here.
        info.setProductPrice(price != null ? price : Double.parseDouble(product.getAttribute("price")));
        Activity activity = Yodo1SampleGameSDK.activity;
        User user = Yodo1AccountHelper.user != null ? Yodo1AccountHelper.user : new User();
        // A refused check ends the purchase with result 0 before the channel payment starts.
        if (!payAdapter.checkImpubicProtectPayRequest(activity, info, product, null)) {
            reportPayment(cbId, payload, 0, "refused by anti-addiction", orderId, productId, "");
            return;
        }
        // psInfo goes to the channel with the order and comes back to the game as the payment
        // result's extra.
        final String psInfo = payAdapter.createOrderExtra(info, user);
        payAdapter.pay(activity, info, product, psInfo, user, new ChannelSDKCallback() {
            @Override
            public void onResult(int result, int code, String msg) {
                YLog.i("Yodo1SamplePayment pay result " + result + ", code " + code + ", order " + orderId);
                // Only result 1 keeps the order. Its JSON overrides the catalog price with the one
                // charged and stores cbId and payload, so sendGoods can later reply to the same
                // target.
                if (result == 1) {
                    try {
                        JSONObject order = productJson(product).put("orderId", orderId)
                                .put("price", info.getProductPrice())
                                .put("cbId", cbId).put("payload", payload);
                        waiting.put(orderId, order);
                    } catch (Exception e) {
                        YLog.e("Yodo1SamplePayment order not kept: " + e);
                    }
                }
                // Sent for every result, including failure and cancel, and also when the order
                // JSON could not be kept.
                reportPayment(cbId, payload, result, msg, orderId, productId, psInfo);
            }
        });
    }

    @Override
    public void purchase(String productId, String cbId, String payload) {
        pay(productId, null, cbId, payload);
    }

    @Override
    public void purchase(String productId, double price, String cbId, String payload) {
        pay(productId, price, cbId, payload);
    }

    /**
     * channel isn't passed on.
     */
    @Override
    public void purchase(String productId, String cbId, String channel, String payload) {
        pay(productId, null, cbId, payload);
    }

    /**
     * quantity and currency aren't passed to pay(), so the order carries no quantity.
     */
    @Override
    public void purchase(String productId, int quantity, String cbId, String currency, String payload) {
        pay(productId, null, cbId, payload);
    }

    @Override
    public void purchase(String productId, double price, int quantity, String cbId, String currency, String payload) {
        pay(productId, price, cbId, payload);
    }

    /**
     * A null ids selects the whole catalog. A bad entry stops the loop, but the products built
     * before it are still sent, with result 1.
     */
    private static void sendProducts(List<String> ids, String objectName, String methodName) {
        JSONArray products = new JSONArray();
        try {
            for (Element product : catalog.values()) {
                if (ids == null || ids.contains(product.getAttribute("productId"))) {
                    products.put(productJson(product));
                }
            }
        } catch (Exception e) {
            YLog.e("Yodo1SamplePayment bad catalog entry: " + e);
        }
        Yodo1SampleGameSDK.send(objectName, methodName, FLAG_PRODUCT_INFO, 1, "", "data", products);
    }

    @Override
    public void requestProductsData(String objectName, String methodName) {
        sendProducts(null, objectName, methodName);
    }

    /**
     * productArrayStr is a JSON array of product ids, or a single id.
     */
    @Override
    public void requestProductsDataById(String productArrayStr, String objectName, String methodName) {
        // Ids missing from the catalog are skipped without notice.
        sendProducts(idList(productArrayStr), objectName, methodName);
    }

    @Override
    public void queryMissOrder(String objectName, String methodName) {
        // Lists every order still waiting, including ones reported through sendGoodsFail.
        Yodo1SampleGameSDK.send(objectName, methodName, FLAG_MISS_ORDER, 1, "", "data",
                new JSONArray(waiting.values()));
    }

    @Override
    public void sendGoods(String[] orderIds) {
        for (String orderId : orderIds) {
            // remove makes delivery happen once: a second sendGoods for the same id finds nothing
            // and only logs.
            JSONObject order = waiting.remove(orderId);
            if (order == null) {
                YLog.w("Yodo1SamplePayment sendGoods, no waiting order " + orderId);
                continue;
            }
            delivered.put(orderId, order);
            // The reply goes to the cbId and payload stored at payment time.
            Yodo1SampleGameSDK.send(order.optString("cbId"), order.optString("payload"), FLAG_SEND_GOODS, 1, "",
                    "orderId", orderId);
        }
    }

    @Override
    public void sendGoods(String orderId) {
        sendGoods(new String[]{orderId});
    }

    @Override
    public void sendGoodsFail(String[] orderIds) {
        for (String orderId : orderIds) {
            // The order is read with get, not remove, so it stays waiting and a later sendGoods
            // can still deliver it.
            JSONObject order = waiting.get(orderId);
            if (order == null) {
                YLog.w("Yodo1SamplePayment sendGoodsFail, no waiting order " + orderId);
                continue;
            }
            Yodo1SampleGameSDK.send(order.optString("cbId"), order.optString("payload"), FLAG_SEND_GOODS_FAIL, 1, "",
                    "orderId", orderId);
        }
    }

    @Override
    public void sendGoodsFail(String orderId) {
        sendGoodsFail(new String[]{orderId});
    }

    @Override
    public String getPayTypeList() {
        return "[" + PAY_TYPE_CHANNEL + "]";
    }

    @Override
    public void querySubscriptions(String objectName, String methodName) {
        Yodo1SampleGameSDK.send(objectName, methodName, FLAG_SUBSCRIPTIONS, 1, "", "data", new JSONArray());
    }

    @Override
    public void restorePurchases(String objectName, String methodName) {
        JSONArray restored = new JSONArray();
        for (JSONObject order : delivered.values()) {
            // Only delivered orders with ProductType 1 are restored; waiting ones never are.
            if (order.optInt("ProductType") == 1) {
                restored.put(order);
            }
        }
        Yodo1SampleGameSDK.send(objectName, methodName, FLAG_RESTORE, 1, "", "data", restored);
    }

    /**
     * purchases is a JSON array of order ids, or a single id; the answer goes to cbId.
     */
    @Override
    public void verifyPurchases(String cbId, String purchases) {
        List<String> orderIds = idList(purchases);
        // True only for a non-empty list whose every id is delivered. With only a delivered,
        // ["a","b"] gets result 0 and "not delivered".
        boolean verified = !orderIds.isEmpty() && delivered.keySet().containsAll(orderIds);
        Yodo1SampleGameSDK.send(cbId, "", FLAG_VERIFY_PURCHASES, verified ? 1 : 0, verified ? "" : "not delivered",
                "data", new JSONArray(orderIds));
    }
}
