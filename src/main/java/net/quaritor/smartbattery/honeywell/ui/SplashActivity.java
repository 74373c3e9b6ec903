/*
 * Splash screen that checks, on a background thread, whether battery data is available and then
 * decides where to go. onCreate creates a main-thread handler. On each onStart a coroutine runs
 * the check: with data it schedules the main screen two seconds later, and without data it posts a
 * different runnable to the UI thread. onPause clears the handler, so the delayed switch is
 * dropped if the user leaves first.
 */
package net.quaritor.smartbattery.honeywell.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.db.DispatchRunnable;

import battery.info.BatteryDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.quaritor.smartbattery.honeywell.R;

import tasks.ShowMainScreen;

public final class SplashActivity extends Activity {
    /**
     * Created in onCreate, used by the coroutine for the delayed switch and cleared in onPause.
     */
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
        // A null token removes every pending callback and message, including a queued
        // ShowMainScreen.
        mainActivityHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        @DebugMetadata(c = "net.quaritor.smartbattery.honeywell.ui.SplashActivity$onStart$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
        final class SupportCheck extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                if (new BatteryDetails().getHasBatteryData()) {
                    SplashActivity activity = SplashActivity.this;
                    // The two-second delay keeps the splash visible and leaves a window in which
                    // onPause can cancel the switch.
                    activity.mainActivityHandler.postDelayed(new ShowMainScreen(activity), 2000L);
                } else {
                    Activity activity = SplashActivity.this;
                    // Runs at once on the UI thread, not through the handler, so onPause does not
                    // cancel it.
                    activity.runOnUiThread(new DispatchRunnable(2, activity));
                }
                return Unit.INSTANCE;
            }

            public SupportCheck(Continuation<? super SupportCheck> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation create(Object value, Continuation continuation) {
                return new SupportCheck(continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((SupportCheck) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Launched on a new IO scope so that reading battery data does not block the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SupportCheck(null));
    }
}
