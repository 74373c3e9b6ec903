/*
 * Tests OsServiceClient, which sends battery queries as JSON-RPC text through a bound binder and
 * turns the answers into Bundles or OsServiceException. AppHost.bindOsService makes Robolectric
 * hand a chosen binder to the bind: either an OsServiceStandIn over fixed battery values, or
 * FixedService below, which records each request and answers with a set code or response.
 * connect() takes the client from the manager singleton, registers a listener that records each
 * result, and idles the main looper so the connection result arrives. The tests cover success, the
 * request format, how codes and error answers become messages, and BatteryDetails' defaults after
 * a failed bind.
 */
package honeywell;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import battery.info.BatteryDetails;
import com.honeywell.osservice.ExecuteCallback;
import com.honeywell.osservice.IOSCommonService;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import net.quaritor.smartbattery.honeywell.AppHost;
import net.quaritor.smartbattery.honeywell.ui.StartTest;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OsServiceClientTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry names a callback result and whether it ran on the main looper, in arrival order.
     */
    private final List<String> heard = new ArrayList<>();

    /** Answers with a fixed return code, or with a fixed JSON-RPC response when the code is 0. */
    static final class FixedService extends IOSCommonService.Stub {
        /**
         * Code 0 answers through the callback; any other code is returned without calling back.
         */
        int code;
        /**
         * Sent under jsonRPCResponse; null or cut-off JSON tests the client's format errors.
         */
        String response;
        /**
         * Holds the last JSON text received, so a test can parse what the client sent.
         */
        String request;

        @Override
        public int execute(String request, ExecuteCallback callback) {
            this.request = request;
            if (code == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonRPCResponse", response);
                // The callback runs before execute returns, on the caller's thread.
                callback.onResult(bundle);
            }
            return code;
        }
    }

    @Before
    public void reset() {
        AppHost.reset();
    }

    private OsServiceClient connect() {
        OsServiceClient client = HoneywellManager.getInstance(app).client;
        client.listeners.put("test", new ResultCallback() {
            @Override
            public void onSuccess() {
                heard.add("success on main " + (Looper.myLooper() == getMainLooper()));
            }

            @Override
            public void onFailure(String message) {
                heard.add(message + " on main " + (Looper.myLooper() == getMainLooper()));
            }
        });
        // Lets the bind complete, so that the connection result posted to the main looper reaches
        // the listener before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return client;
    }

    @Test
    public void executesThroughTheStandInAndHearsDisconnection() throws Exception {
        AppHost.bindOsService(StartTest.battery());
        OsServiceClient client = connect();
        assertEquals(List.of("success on main true"), heard);
        Bundle request = new Bundle();
        request.putString("batteryInfoKey", "batteryCycleCount");
        // execute returns the answer as a Bundle keyed by the requested key; 42 is battery()'s
        // cycle count.
        Bundle result = client.execute(request);
        assertEquals("42", result.getString("batteryCycleCount"));
        assertFalse(result.containsKey("status"));

        connect(); // registers the listener again: a connected client tells it nothing yet
        heard.clear();
        // Plays the system's disconnect callback directly, with a null component name.
        client.connection.onServiceDisconnected(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("HoneywellOSService disconnected on main true"), heard);
        // Once disconnected, execute throws with the same message that code 10001 gives.
        assertExecuteFails(client, "HoneywellOSService not connected");
    }

    @Test
    public void buildsTheJsonRpcRequestFromTheBundle() throws Exception {
        FixedService service = new FixedService();
        // The smallest valid answer, so execute returns and the request can be inspected.
        service.response = "{\"result\":{}}";
        AppHost.bindOsService(service);
        Bundle request = new Bundle();
        request.putString("batteryInfoKey", "batterySerialNumber");
        connect().execute(request);
        JSONObject sent = new JSONObject(service.request);
        assertEquals("2.0", sent.getString("jsonrpc"));
        assertEquals("BATTERY.getBatteryGaugeInfo", sent.getString("method"));
        assertEquals("batterySerialNumber", sent.getJSONObject("params").getString("batteryInfoKey"));
        // The request id is fixed at 2000.
        assertEquals(2000, sent.getInt("id"));
    }

    @Test
    public void errorsThrowWithTheMessageTheirCodeGives() {
        FixedService service = new FixedService();
        AppHost.bindOsService(service);
        OsServiceClient client = connect();
        // The array is indexed by code minus 10001, so 10001 gives the first message and 10007 the
        // last.
        String[] messages = {"HoneywellOSService not connected", "Parameters invalid",
                "No permission to call this method", "Response format error", "Method ID invalid",
                "Module name invalid", "Sub service not connected"};
        for (int i = 0; i < messages.length; i++) {
            service.code = 10001 + i;
            assertExecuteFails(client, messages[i]);
        }
        // A nonzero code outside 10001 to 10007 gives an empty message.
        service.code = 7;
        assertExecuteFails(client, "");
        service.code = 0;
        // With code 0, the message of a JSON-RPC error object becomes the exception message.
        service.response = "{\"error\":{\"code\":-32601,\"message\":\"Method not found\"}}";
        assertExecuteFails(client, "Method not found");
        // A null answer and truncated JSON both report a format error, the same message that code
        // 10004 gives.
        service.response = null;
        assertExecuteFails(client, "Response format error");
        service.response = "{\"result\":";
        assertExecuteFails(client, "Response format error");
    }

    @Test
    public void batteryDataStopsWaitingWhenTheBindFails() throws Exception {
        // Makes bindService fail for the service's action.
        shadowOf(app).declareActionUnbindable("com.honeywell.osservice.HOS");
        AtomicReference<BatteryDetails> details = new AtomicReference<>();
        // Built on another thread because the constructor waits for the client; idleUntil keeps
        // the main looper running so the failed bind is reported and the wait ends.
        new Thread(() -> details.set(new BatteryDetails())).start();
        AppHost.idleUntil(() -> details.get() != null);
        assertFalse(details.get().getBatteryManager().client.connected);
        // Each reader falls back to a default: an empty serial, -1 for int values and -1.0 for
        // temperature.
        assertEquals("", details.get().getSerialNumber());
        assertEquals(-1, details.get().getIntValue("batteryCycleCount"));
        assertEquals(-1.0, details.get().getTemperature(), 0.0);
        assertFalse(details.get().getHasBatteryData());
    }

    /**
     * Passes only on OsServiceException with exactly this message; any other exception type
     * propagates and fails the test.
     */
    private static void assertExecuteFails(OsServiceClient client, String message) {
        try {
            client.execute(new Bundle());
            fail("no exception for " + message);
        } catch (OsServiceException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
