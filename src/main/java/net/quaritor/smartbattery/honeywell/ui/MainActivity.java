/*
 * Main status screen: it shows device, battery and app details, plus a live connection indicator.
 * onCreate binds the views, restores the logging setting from preferences and starts a background
 * coroutine that reads device and battery data. That data reaches the screen through the
 * ActivityView setters, each of which posts its update to the UI thread. A broadcast receiver
 * registered in onStart and unregistered in onStop watches connect and disconnect events, and
 * onResume re-reads ConnectionService.connections. Two hidden title targets open further screens
 * after five quick taps, and they share one reset timer.
 */
package net.quaritor.smartbattery.honeywell.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import battery.info.BatteryDetails;

import app.logs.MainController;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.ConfigState;
import logging.LogConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import net.quaritor.smartbattery.honeywell.HoneywellApp;
import net.quaritor.smartbattery.honeywell.R;
import net.quaritor.xtsocket.ipc.services.ConnectionService;

import prefs.Prefs;

import receiver.ConnectionReceiver;

import tasks.ResetClickCounts;
import tasks.ShowManufacturer;
import tasks.ShowModel;
import tasks.ShowOsVersion;
import tasks.ShowRatedCapacity;
import tasks.ShowXtSocketVersion;
import tasks.TextUpdater;

import util.PackageInfoHelper;
import util.XtSocketInfo;

import app.db.TextRunnable;
import app.db.UiRunnable;

import views.ActivityView;

public final class MainActivity extends Activity implements ActivityView {
    /**
     * These view fields stay null until onCreate binds them, and every accessor below throws
     * UninitializedPropertyAccessException if one is read earlier.
     */
    public ImageView connIcon;
    public TextView connStatus;
    public TextView model;
    public TextView osVersion;
    public TextView manufacturer;
    public TextView serialNo;
    public TextView mfdDate;
    public TextView ratedCapacity;
    public TextView appVersion;
    public TextView smBatteryTitle;
    public TextView xtSocketVersion;
    public TextView deviceInfo;
    public TextView batteryInfo;
    public TextView socketInfo;
    public MainController mainController;
    /**
     * Tap counters for the two hidden entry points; onStart sets both to zero.
     */
    public int batteryInfoClickCount;
    public int logConfigClickCount;
    /**
     * Shared by both tap handlers, so only one reset timer is pending at a time, whichever title
     * is tapped first.
     */
    public boolean canStartClickTimer = true;
    /**
     * Bound to the main looper, so the delayed reset runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public final ResetClickCounts resetClicksRunnable = new ResetClickCounts(this);

    // Shows "connected" while at least one XTSocket connection is open
    public final void refreshConnectionStatus() {
        // An empty connection list paints the status red with the disconnected icon; returning
        // here keeps showConnected from overwriting it.
        if (ConnectionService.connections.isEmpty()) {
            TextView textView = this.connStatus;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connStatus");
                throw null;
            }
            textView.setTextColor(ContextCompat.getColor(this, R.color.red));
            String string = getResources().getString(R.string.disconnected);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            setConnectionStatus(string, R.drawable.ic_device_disconnected);
            return;
        }
        showConnected();
    }

    /**
     * The icon drawable is resolved with the application context's theme rather than the
     * activity's. connIcon and connStatus must already be bound by onCreate.
     */
    public final void setConnectionStatus(String str, int iconRes) {
        ImageView imageView = this.connIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connIcon");
            throw null;
        }
        Resources resources = getResources();
        Resources.Theme theme = getApplicationContext().getTheme();
        imageView.setImageDrawable(resources.getDrawable(iconRes, theme));
        TextView textView = this.connStatus;
        if (textView != null) {
            textView.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connStatus");
            throw null;
        }
    }

    @Override
    public final void showConnected() {
        TextView textView = this.connStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connStatus");
            throw null;
        }
        textView.setTextColor(ContextCompat.getColor(this, R.color.lime));
        String string = getResources().getString(R.string.connected);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setConnectionStatus(string, R.drawable.ic_device_connected);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before any findViewById call, and every later method depends
        // on these bindings.
        setContentView(R.layout.activity_main);
        View findViewById = findViewById(R.id.conn_status_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.connIcon = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.conn_status);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.connStatus = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.device_model);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.model = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.os_version);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.osVersion = (TextView) findViewById4;
        View findViewById5 = findViewById(R.id.device_manufacturer);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.manufacturer = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.serial_no);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.serialNo = (TextView) findViewById6;
        View findViewById7 = findViewById(R.id.mfd_date);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.mfdDate = (TextView) findViewById7;
        View findViewById8 = findViewById(R.id.rated_capacity);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.ratedCapacity = (TextView) findViewById8;
        View findViewById9 = findViewById(R.id.app_version);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.appVersion = (TextView) findViewById9;
        View findViewById10 = findViewById(R.id.xt_socket_version);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.xtSocketVersion = (TextView) findViewById10;
        View findViewById11 = findViewById(R.id.device_title);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.deviceInfo = (TextView) findViewById11;
        View findViewById12 = findViewById(R.id.battery_info_title);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.batteryInfo = (TextView) findViewById12;
        View findViewById13 = findViewById(R.id.socket_info_title);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.socketInfo = (TextView) findViewById13;
        View findViewById14 = findViewById(R.id.sm_battery_title);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.smBatteryTitle = (TextView) findViewById14;
        // The controller receives this activity; onStart, onStop and the loader coroutine all
        // reach the view through it.
        this.mainController = new MainController(this);
        // Defaults to -1 when preferences are unavailable or the key is absent. -1 matches no
        // case, so logging state is left unchanged.
        int configButtonId = -1;
        SharedPreferences sharedPreferences = Prefs.preferences;
        if (sharedPreferences != null) {
            configButtonId = sharedPreferences.getInt("CONFIG_BUTTON_ID", -1);
        }
        switch (configButtonId) {
            case R.id.radio_always:
                ConfigState.enabled = true;
                break;
            // Timed modes keep logging only while the saved end time is in the future. For
            // example, an end time ten minutes ahead re-enables logging until then. A past time,
            // or the -1 default, disables it.
            case R.id.radio_one_day:
            case R.id.radio_one_hour:
                long logEndTime = -1L;
                SharedPreferences sharedPreferences2 = Prefs.preferences;
                if (sharedPreferences2 != null) {
                    logEndTime = sharedPreferences2.getLong("LOG_END_TIME", -1L);
                }
                if (logEndTime > System.currentTimeMillis()) {
                    ConfigState.enabled = true;
                    LogConfig.enable(this, logEndTime);
                    break;
                } else {
                    LogConfig.disable(this);
                    break;
                }
        }
        TextView textView = this.smBatteryTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smBatteryTitle");
            throw null;
        }
        // A TextView set to marquee ellipsizing only scrolls while selected, so each title and
        // value view is marked selected here.
        textView.setSelected(true);
        TextView textView2 = this.model;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        textView2.setSelected(true);
        TextView textView3 = this.osVersion;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("osVersion");
            throw null;
        }
        textView3.setSelected(true);
        TextView textView4 = this.manufacturer;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manufacturer");
            throw null;
        }
        textView4.setSelected(true);
        TextView textView5 = this.serialNo;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serialNo");
            throw null;
        }
        textView5.setSelected(true);
        TextView textView6 = this.mfdDate;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mfdDate");
            throw null;
        }
        textView6.setSelected(true);
        TextView textView7 = this.ratedCapacity;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ratedCapacity");
            throw null;
        }
        textView7.setSelected(true);
        TextView textView8 = this.appVersion;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appVersion");
            throw null;
        }
        textView8.setSelected(true);
        TextView textView9 = this.xtSocketVersion;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("xtSocketVersion");
            throw null;
        }
        textView9.setSelected(true);
        TextView textView10 = this.deviceInfo;
        if (textView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfo");
            throw null;
        }
        textView10.setSelected(true);
        TextView textView11 = this.batteryInfo;
        if (textView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batteryInfo");
            throw null;
        }
        textView11.setSelected(true);
        TextView textView12 = this.socketInfo;
        if (textView12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socketInfo");
            throw null;
        }
        textView12.setSelected(true);
        @DebugMetadata(c = "net.quaritor.smartbattery.honeywell.ui.MainActivity$onCreate$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
        final class DeviceInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                MainController controller = MainActivity.this.mainController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainController");
                    throw null;
                }
                // Battery values are read on this background thread, which is why the setters
                // below post to the UI thread instead of touching views directly.
                BatteryDetails batteryInfoProvider = new BatteryDetails();
                String deviceModel = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(deviceModel, "MODEL");
                controller.view.setModel(deviceModel);
                String release = Build.VERSION.RELEASE;
                Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
                controller.view.setOsVersion(release);
                String deviceManufacturer = Build.MANUFACTURER;
                Intrinsics.checkNotNullExpressionValue(deviceManufacturer, "MANUFACTURER");
                controller.view.setManufacturer(deviceManufacturer);
                controller.view.setSerialNumber(batteryInfoProvider.getSerialNumber());
                controller.view.setManufactureDate(batteryInfoProvider.getManufacturingDate());
                controller.view.setRatedCapacity(batteryInfoProvider.getDesignCapacity());
                Application application = HoneywellApp.Companion.getApplication();
                PackageInfoHelper packageInfoHelper = new PackageInfoHelper(application);
                String packageName = application.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                String versionName = packageInfoHelper.getPackageInfo(packageName).versionName;
                // Throws if the package has no version name.
                Intrinsics.checkNotNull(versionName);
                // If the version has no dot, the whole string is kept as the base.
                String baseVersion = StringsKt.substringBeforeLast(versionName, ".", versionName);
                // The part after the last dot is shown as the build number
                int dotIndex = versionName.lastIndexOf(".");
                // Worked example: "2.1.7" gives base "2.1" and build "7", shown as "2.1 Build 7".
                // With no dot, "5" is used for both parts, giving "5 Build 5".
                if (dotIndex != -1) {
                    dotIndex++;
                    versionName = versionName.substring(dotIndex, versionName.length());
                    Intrinsics.checkNotNullExpressionValue(versionName, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
                controller.view.setAppVersion(baseVersion + " Build " + versionName);
                controller.view.setXtSocketVersion(XtSocketInfo.getVersion());
                return Unit.INSTANCE;
            }

            // Arity 2 matches the (scope, continuation) shape that launch invokes.
            public DeviceInfoLoader(Continuation<? super DeviceInfoLoader> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation create(Object value, Continuation continuation) {
                return new DeviceInfoLoader(continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                // The body has no suspension points, so invokeSuspend runs straight through and
                // returns Unit.
                return ((DeviceInfoLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Starts right away on a new scope backed by the IO dispatcher, so onCreate returns
        // without waiting for the data.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceInfoLoader(null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While stopped, the receiver is unregistered, so connection changes are missed;
        // re-reading the list here catches up on them.
        refreshConnectionStatus();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Leaving and returning to the screen discards taps counted so far.
        this.batteryInfoClickCount = 0;
        this.logConfigClickCount = 0;
        MainController controller = this.mainController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainController");
            throw null;
        }
        // A new receiver is created on every start and registered on the application context for
        // connect and disconnect actions; onStop must unregister this same instance.
        controller.receiver = new ConnectionReceiver(controller.view);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("soti.xtsocket.ipc.conn.CONNECTED");
        intentFilter.addAction("soti.xtsocket.ipc.conn.DISCONNECTED");
        HoneywellApp.Companion.getApplication().registerReceiver(controller.receiver, intentFilter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        MainController controller = this.mainController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainController");
            throw null;
        }
        // The receiver is only assigned in onStart, so it is null if this runs before any start.
        if (controller.receiver != null) {
            Application application = HoneywellApp.instance;
            HoneywellApp.Companion.getApplication().unregisterReceiver(controller.receiver);
        }
    }

    // Opens the screen after five taps; the tap count is reset five seconds after the first tap
    public final void openBatteryInfoUI(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.batteryInfoClickCount++;
        // Only the first tap across both handlers arms the timer. Later taps, on either title,
        // just add to their own count.
        if (this.canStartClickTimer) {
            this.canStartClickTimer = false;
            this.handler.postDelayed(this.resetClicksRunnable, 5000L);
        }
        // Example: five taps within five seconds open the screen on the fifth tap. The pending
        // reset is cancelled and the flag re-armed, so the next tap starts a fresh window.
        if (this.batteryInfoClickCount >= 5) {
            this.handler.removeCallbacks(this.resetClicksRunnable);
            this.canStartClickTimer = true;
            this.batteryInfoClickCount = 0;
            startActivity(new Intent(this, BatteryInfoActivity.class));
        }
    }

    // Opens the screen after five taps; the tap count is reset five seconds after the first tap
    public final void openLogConfigActivity(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.logConfigClickCount++;
        // Shares the timer flag with openBatteryInfoUI, so a window opened by one handler also
        // bounds taps on the other.
        if (this.canStartClickTimer) {
            this.canStartClickTimer = false;
            this.handler.postDelayed(this.resetClicksRunnable, 5000L);
        }
        // On the fifth tap this cancels the reset, re-arms the timer flag and clears only this
        // counter before opening the screen.
        if (this.logConfigClickCount >= 5) {
            this.handler.removeCallbacks(this.resetClicksRunnable);
            this.canStartClickTimer = true;
            this.logConfigClickCount = 0;
            startActivity(new Intent(this, LogConfigActivity.class));
        }
    }

    /**
     * This and the following setters may be called from the background loader, so each wraps its
     * view update in a runnable posted with runOnUiThread.
     */
    @Override
    public final void setOsVersion(String osVersion) {
        runOnUiThread(new ShowOsVersion(this, osVersion));
    }

    @Override
    public final void setSerialNumber(String t) {
        runOnUiThread(new TextRunnable(1, this, t));
    }

    @Override
    public final void setManufacturer(String s) {
        runOnUiThread(new ShowManufacturer(this, s));
    }

    @Override
    public final void setAppVersion(String data) {
        // Throws on a null version string; the other string setters pass null through to their
        // runnable.
        Intrinsics.checkNotNullParameter(data, "data");
        runOnUiThread(new UiRunnable(this, data, 1));
    }

    @Override
    public final void setRatedCapacity(int capacity) {
        // Receives the capacity as an int; converting it to display text is left to the posted
        // runnable.
        runOnUiThread(new ShowRatedCapacity(this, capacity));
    }

    @Override
    public final void setModel(String data) {
        runOnUiThread(new ShowModel(this, data));
    }

    @Override
    public final void setXtSocketVersion(String data) {
        // Throws on null, like setAppVersion.
        Intrinsics.checkNotNullParameter(data, "data");
        runOnUiThread(new ShowXtSocketVersion(this, data));
    }

    @Override
    public final void setManufactureDate(String s) {
        runOnUiThread(new TextUpdater(this, s, 1));
    }

    @Override
    public final void onConnectionChanged() {
        refreshConnectionStatus();
    }
}
