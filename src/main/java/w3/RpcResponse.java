package w3;

import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OS service's JSON-RPC reply: its result or its error, as bundles.
 */
public final class RpcResponse {
    public boolean success;
    public Bundle result;
    public Bundle error;

    /**
     * The object under key, member by member; numbers and booleans keep their type, anything else
     * becomes its text.
     */
    public static Bundle toBundle(String key, JSONObject jsonObject) throws JSONException {
        JSONObject object = jsonObject.getJSONObject(key);
        Bundle bundle = new Bundle();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String name = it.next();
            Object value = object.get(name);
            if (value instanceof Integer) {
                bundle.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(name, (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(name, (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(name, (Boolean) value);
            } else {
                bundle.putString(name, String.valueOf(value));
            }
        }
        return bundle;
    }
}
