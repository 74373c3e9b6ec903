package net.quaritor.smartbattery.honeywell.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import battery.BatteryInfoProvider;

import e.h_2;

import j7.g0_2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import m4.g_2;

import net.quaritor.smartbattery.honeywell.R;

import t4.p_2;

/**
 * Start-up screen that checks battery support before deciding what to show next.
 */
public final class SplashActivity extends h_2 {
    public Handler mainActivityHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView) findViewById(R.id.sm_battery_title)).setSelected(true);
        mainActivityHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Drops the pending two-second post if the screen is left early. onStart runs the check
        // again on return.
        mainActivityHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        @DebugMetadata(c = "net.quaritor.smartbattery.honeywell.ui.SplashActivity$onStart$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
        final class SupportCheck extends g_2 implements p_2 {
            @Override
            public final Object f(Object result) {
                d.a_2.x(result);
                if (new BatteryInfoProvider().isSupported()) {
                    SplashActivity activity = SplashActivity.this;
                    // A supported device waits 2000 ms on the main handler before continuing.
                    activity.mainActivityHandler.postDelayed(new com.google.android.material.timepicker.d_2(activity, 1), 2000L);
                } else {
                    Activity activity = SplashActivity.this;
                    // An unsupported device gets no delay and is handled on the UI thread right
                    // away.
                    activity.runOnUiThread(new v0.g_2(2, activity));
                }
                return Unit.INSTANCE;
            }

            public SupportCheck(k4.d_2<? super SupportCheck> continuation) {
                super(continuation);
            }

            @Override
            public final k4.d_2 a(k4.d_2 continuation) {
                return new SupportCheck(continuation);
            }

            @Override
            public final Object n(Object scope, Object continuation) {
                return ((SupportCheck) a((k4.d_2) continuation)).f(Unit.INSTANCE);
            }
        }
        a.a_2.q(d.a_2.b(g0_2.b), new SupportCheck(null));
    }
}
