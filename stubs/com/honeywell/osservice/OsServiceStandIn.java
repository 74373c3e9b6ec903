/*
 * Stand-in for the device's OS service (com.honeywell.osservice.HOS), which only a device has. A run
 * or test binds it to that intent and gives it the battery values that the device would report.
 * It answers BATTERY.getBatteryGaugeInfo with all of them, as a JSON-RPC result; any other method
 * gets a JSON-RPC error.
 */
package com.honeywell.osservice;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class OsServiceStandIn extends IOSCommonService.Stub {
    private final Map<String, String> batteryValues;

    public OsServiceStandIn(Map<String, String> batteryValues) {
        this.batteryValues = batteryValues;
    }

    @Override
    public int execute(String request, ExecuteCallback callback) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject rpc = new JSONObject(request);
            reply.put("jsonrpc", "2.0").put("id", rpc.opt("id"));
            if ("BATTERY.getBatteryGaugeInfo".equals(rpc.optString("method"))) {
                JSONObject result = new JSONObject(batteryValues);
                reply.put("result", result.put("status", "done"));
            } else {
                reply.put("error", new JSONObject().put("code", -32601).put("message", "Method not found"));
            }
        } catch (JSONException e) {
            return 10002;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("returnValue", 0);
        bundle.putString("jsonRPCResponse", reply.toString());
        callback.onResult(bundle);
        return 0;
    }
}
