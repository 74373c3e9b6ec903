/*
 * Binds to a remote OS service and makes a single battery gauge JSON-RPC call over it, reporting
 * connection outcomes to registered callbacks. ServiceConnectionImpl and HoneywellManager.connect
 * write the connection state (service, connected, listeners). Outcomes are posted as messages to a
 * main-looper handler, which invokes each keyed callback and then removes it. execute needs a
 * completed bind and blocks the caller until the service answers. It turns return codes and
 * JSON-RPC errors into OsServiceException.
 */
package honeywell;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.honeywell.osservice.ExecuteCallback;
import com.honeywell.osservice.IOSCommonService;

import w3.RpcResponse;

public final class OsServiceClient {

	public ServiceConnectionImpl connection;
	public Context context;
	public IOSCommonService service;
	public boolean connected;
	/**
	 * Callbacks are keyed by the string form of their hash code, and an entry is removed once its
	 * outcome has been delivered, so each registration hears one result.
	 */
	public HashMap<String, ResultCallback> listeners = new HashMap<>();
	public HashMap<String, PendingCallback> pendingTasks = new HashMap<>();
	public static OsServiceClient instance;
	public final Handler handler;

	public OsServiceClient(Application context) {
		Handler.Callback callback = new Handler.Callback() {
			@Override
			public final boolean handleMessage(Message message) {
				// Locks the client, as connect does, so listeners changes under one lock.
				synchronized (OsServiceClient.this) {
					Bundle bundle = (Bundle) message.obj;
					String key = bundle.getString("keyListener");
					String failureMessage = bundle.getString("keyMessage");
					ResultCallback resultCallback = listeners.get(key);
					if (resultCallback != null) {
						// A what of 0 means success and 1 means failure; any other value still
						// removes the callback without calling it.
						int n = message.what;
						if (n != 0) {
							if (n == 1) {
								resultCallback.onFailure(failureMessage);
							}
						} else {
							resultCallback.onSuccess();
						}
						listeners.remove(key);
						return true;
					}
					// Returning false lets Handler fall back to its own handleMessage when no
					// callback is registered under the key.
					return false;
				}
			}
		};
		this.handler = new Handler(Looper.getMainLooper(), callback);
		new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public final boolean handleMessage(Message message) {
				Bundle bundle = (Bundle) message.obj;
				String key = bundle.getString("keyOSSDKCallback");
				bundle.remove("keyOSSDKCallback");
				PendingCallback task = pendingTasks.get(key);
				if (task != null) {
					Log.d("OSSDK_f", "handleMessage callback: " + bundle.getString("status"));
					task.onUpdate();
					// An update whose status is inProgress keeps the entry for later updates; any
					// other status, or none, removes it.
					if (!"inProgress".equals(bundle.getString("status"))) {
						pendingTasks.remove(key);
					}
					return true;
				}
				return false;
			}
		});
		this.context = context.getApplicationContext();
	}

	/**
	 * Sends a JSON-RPC battery gauge request built from the bundle and returns the result bundle.
	 */
	public final Bundle execute(Bundle bundle) throws OsServiceException {
		// Requires the bind started by connect to have completed; onServiceConnected sets both the
		// service and connected together.
		if (!this.connected || this.service == null) {
			throw new OsServiceException("HoneywellOSService not connected");
		}
		JSONObject request = new JSONObject();
		JSONObject params = new JSONObject();
		String requestString = null;
		try {
			request.put("jsonrpc", "2.0");
			request.put("method", "BATTERY.getBatteryGaugeInfo");
			// Each bundle entry becomes a param through JSONObject.wrap, and an entry that put
			// rejects is skipped. params is JSON null when no entry is left, for example with an
			// empty bundle.
			Set<String> keys = bundle.keySet();
			if (keys != null && keys.size() > 0) {
				for (String key : keys) {
					try {
						params.put(key, JSONObject.wrap(bundle.get(key)));
					} catch (JSONException exception) {
						exception.printStackTrace();
					}
				}
				if (params.length() > 0) {
					request.put("params", params);
				} else {
					request.put("params", JSONObject.NULL);
				}
			} else {
				request.put("params", JSONObject.NULL);
			}
			request.put("id", 2000);
			requestString = request.toString();
		} catch (JSONException exception) {
			Log.d("a", exception.getMessage());
		}
		Log.d("OSSDK_f", "execute");
		ExecuteRequestTask task = new ExecuteRequestTask(this.service, requestString);
		// A nonzero return code completes the future inside execute; otherwise the following get
		// blocks until the service calls onResult.
		task.execute();
		Bundle result;
		try {
			result = task.get();
		} catch (Exception exception) {
			exception.printStackTrace();
			throw new OsServiceException(exception.getMessage());
		} finally {
			// Cancelling a completed future does nothing; it only matters when get ended with an
			// exception, such as an interrupt, before any result arrived.
			task.cancel(true);
		}
		// Bundle.getInt gives 0 for an absent key, so a callback bundle without returnValue counts
		// as success. A direct set with 10002 throws "Parameters invalid".
		int returnValue = result.getInt("returnValue");
		String errorMessage;
		if (returnValue != 0) {
			errorMessage = "";
			switch (returnValue) {
				case 10001: {
					errorMessage = "HoneywellOSService not connected";
					throw new OsServiceException(errorMessage);
				}
				case 10002: {
					errorMessage = "Parameters invalid";
					throw new OsServiceException(errorMessage);
				}
				case 10003: {
					errorMessage = "No permission to call this method";
					throw new OsServiceException(errorMessage);
				}
				case 10004: {
					errorMessage = "Response format error";
					throw new OsServiceException(errorMessage);
				}
				case 10005: {
					errorMessage = "Method ID invalid";
					throw new OsServiceException(errorMessage);
				}
				case 10006: {
					errorMessage = "Module name invalid";
					throw new OsServiceException(errorMessage);
				}
				case 10007: {
					errorMessage = "Sub service not connected";
					throw new OsServiceException(errorMessage);
				}
			}
			// A nonzero code outside 10001 to 10007 throws with an empty message.
			throw new OsServiceException(errorMessage);
		}
		String rpcString = result.getString("jsonRPCResponse");
		
		if (TextUtils.isEmpty(rpcString)) {
			throw new OsServiceException("Response format error");
		}
		RpcResponse rpcResult = new RpcResponse();
		try {
			// A non-null top-level result marks success, and otherwise the error object is read. A
			// JSONException here is only printed, leaving rpcResult as it was constructed.
			JSONObject jsonobject = (JSONObject) new JSONTokener(rpcString).nextValue();
			if (!jsonobject.isNull("result")) {
				rpcResult.success = true;
				rpcResult.result = RpcResponse.toBundle("result", jsonobject);
			} else {
				rpcResult.success = false;
				rpcResult.error = RpcResponse.toBundle("error", jsonobject);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
		if (!rpcResult.success) {
			if (rpcResult.error != null && rpcResult.error.containsKey("code")
					&& rpcResult.error.containsKey("message")) {
				String feedback = rpcResult.error.getString("message");
				throw new OsServiceException(feedback);
			} else {
				throw new OsServiceException("Response format error");
			}
		} else {
			if (rpcResult.result != null) {
				rpcResult.result.remove("status");
				return rpcResult.result;
			} else {
				throw new OsServiceException("Response format error");
			}
		}
	}

	/**
	 * Queues a connection outcome: n becomes Message.what (0 success, 1 failure) and key selects
	 * the callback. Delivery happens later on the main looper, not during this call.
	 */
	public final void postResult(int n, String key, String message) {
		Message message2 = this.handler.obtainMessage(n);
		Bundle bundle = new Bundle();
		bundle.putString("keyListener", key);
		bundle.putString("keyMessage", message);
		message2.obj = bundle;
		this.handler.sendMessage(message2);
	}

	/**
	 * A task whose result is set directly instead of being computed by its callable.
	 */
	public static abstract class ExecuteTask extends FutureTask<Bundle> {
		public IOSCommonService service;
		public ResponseWrapper response = new ResponseWrapper();
		
		public ExecuteTask(IOSCommonService service) {
			// Nothing shown calls run(), so this callable is not invoked; results arrive only
			// through set.
			super(new NeverCalledCallable());
			this.service = service;
		}

		/**
		 * FutureTask.set keeps only the first result, so a later onResult after a direct set is
		 * ignored; completing the future wakes any thread blocked in get.
		 */
		public static void complete(ExecuteTask task, Bundle bundle) {
			task.set(bundle);
		}

		public final class ResponseWrapper extends ExecuteCallback
		{
			@Override
			public final void onResult(Bundle bundle) {
				complete(ExecuteTask.this, bundle);
			}
		}
	}
}
