/*
 * Stand-in for the device OS service's callback type (the device SDK is not served here): the
 * service hands it the reply bundle of one request.
 */
package com.honeywell.osservice;

import android.os.Bundle;

public abstract class ExecuteCallback {
    public abstract void onResult(Bundle result);
}
