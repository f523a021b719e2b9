/*
 * Abstract base for store billing backends: subclasses implement product requests, purchases and
 * restores, while this class keeps the product table and relays results to native game code.
 * Products are registered with addProduct under a game-side id, each carrying the id the store
 * uses, and lookups work in both directions. Each invoke method queues its native callback on the
 * GL surface's event queue, so the game is notified on the renderer thread rather than on
 * whichever thread the store reported from.
 */
package com.zaldelix.zframework.billing;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Map;

import melbera.game.bridge.GameCallbacks;

//this is general interface for all billing managers

public abstract class ZBillingManager {

	/**
	 * Filled only by addProduct; adding an id a second time replaces the earlier description.
	 */
	protected HashMap<String, ProductDescription> products;
	protected Activity activity;
	protected GLSurfaceView view;
	/**
	 * Starts false and stays so until a subclass sets it; isAvailable only reads it.
	 */
	protected boolean available = false;

	public static class ProductDescription {
		public String marketid;
		public ProductDescription(String id){
			marketid = id;
		}
	}
	
	/**
	 * Description whose price and amount are fixed in code; the three-argument constructor leaves
	 * description null.
	 */
	public static class HardcodeProductDescription extends ProductDescription {
		public String price;
		public int amount;
		public String description;
		
		public HardcodeProductDescription(String id, String _price, int _amount, String _description) {
			super(id);
			price = _price;
			amount = _amount;
			description = _description;
		}
		public HardcodeProductDescription(String id, String _price, int _amount) {
			super(id);
			price = _price;
			amount = _amount;
		}
	}

	/**
	 * view must be non-null before any invoke method runs, since each one queues its work on it.
	 */
	public ZBillingManager(Activity _activity, GLSurfaceView _view) {
		activity = _activity;
		view = _view;
		products = new HashMap<String, ProductDescription>();
	}

	public abstract void requestProductsData();

    public abstract void restorePurchases();

    public boolean isRestoreOnLaunchRequired() {
        return false;
    }
    public abstract boolean showProcessingOnProductsRequest();
    public abstract boolean showProcessingOnPurchase();

    public void addProduct(String productid, ProductDescription data) {
		products.put(productid, data);
	}
	
	/**
	 * The default ignores orderData and delegates to the single-argument purchase.
	 */
	public void purchase(String productId, String orderData) {
		purchase(productId);
	}

	public abstract void purchase(String productId);

	/**
	 * productid must have been added; an unknown id yields no entry, and reading its marketid
	 * throws NullPointerException.
	 */
	protected String getProductMarketId(String productid) {
		return products.get(productid).marketid;
	}
	
	/**
	 * Reverse lookup by linear scan; returns "" when no product matches. If two products share a
	 * market id, which one wins depends on HashMap iteration order. marketId must be non-null.
	 */
	protected String getProductIdByMarketId(String marketId) {
		for (Map.Entry<String, ProductDescription> pair : products.entrySet()) {
			if (marketId.equals(pair.getValue().marketid)) {
				return pair.getKey();
			}
		}
		return "";
	}
	
	protected boolean hasProduct(String productId) {
		return products.containsKey(productId);
	}

	public boolean isAvailable() {
		return available;
	}

	/**
	 * These static bridges call native code on the current thread; the invoke wrappers below move
	 * them to the GL thread.
	 */
	protected static void productDataReceived(String productId, String title, int contentQuantity, String key) {
		GameCallbacks.a(productId, title, contentQuantity, key);
	}
	protected static void productDataRequestCompleted() {
		GameCallbacks.b();
	}
	protected static void productDataRequestError(String errorDescription) {
		GameCallbacks.d(errorDescription);
	}

	/**
	 * The price string fills the title argument of productDataReceived, and the key is passed as
	 * "".
	 */
	protected void invokeProductDataReceived(final String productId, final String price, final int amount) {
		view.queueEvent(new Runnable() {
			public void run() {
				productDataReceived(productId, price, amount, "");
			}
		});
	}

	protected void invokeProductDataRequestCompleted() {
		view.queueEvent(new Runnable() {
			public void run() {
				productDataRequestCompleted();
			}
		});
	}

	protected void invokeProductDataRequestError(final String error) {
		view.queueEvent(new Runnable() {
			public void run() {
				productDataRequestError(error);
			}
		});
	}

	protected static void purchased(String productId) {
		GameCallbacks.a(productId);
	}
	protected static void transactionReceiptArrived(String transactionReceipt) {
		GameCallbacks.e(transactionReceipt);
	}
	protected static void purchaseCanceled(String productId) {
		GameCallbacks.b(productId);
	}
	protected static void purchaseRequestError(String productId, String errorDescription) {
		GameCallbacks.a(productId, errorDescription);
	}

	protected static void restoreRequestCompleted() {
		GameCallbacks.a();
	}
	protected static void restoreRequestError(String errorDescription) {
		GameCallbacks.c(errorDescription);
	}

	protected void invokePurchased(final String productId) {
		view.queueEvent(new Runnable() {
			public void run() {
				purchased(productId);
			}
		});
	}

	/**
	 * The receipt is sent before the purchase notice inside the same queued task, so the game
	 * already has it when purchased arrives.
	 */
	protected void invokePurchased(final String productId, final String verificationData) {
		view.queueEvent(new Runnable() {
			public void run() {
				transactionReceiptArrived(verificationData);
				purchased(productId);
			}
		});
	}
	
	protected void invokePurchaseCanceled(final String productId) {
		view.queueEvent(new Runnable() {
			public void run() {
				purchaseCanceled(productId);
			}
		});
	}

	protected void invokePurchaseRequestError(final String productId, final String error) {
		view.queueEvent(new Runnable() {
			public void run() {
				purchaseRequestError(productId, error);
			}
		});
	}
	
	protected void invokeRestoreRequestCompleted() {
		view.queueEvent(new Runnable() {
			public void run() {
				restoreRequestCompleted();
			}
		});
	}

	protected void invokeRestoreRequestError(final String error) {
		view.queueEvent(new Runnable() {
			public void run() {
				restoreRequestError(error);
			}
		});
	}
}
