/*
 * Hosts a React Native screen whose component name comes from getMainComponentName, and relays
 * event-bus messages to JavaScript. onCreate shows a splash layout with a version label and then
 * registers the activity on GlobalBus, and onDestroy unregisters it, so getMessage only gets
 * messages between those two calls. getMessage looks for a marker in the message text, cuts off a
 * fixed-length prefix and emits the rest under the same event name. onResume copies the launching
 * intent's string extras into public static fields that other code can read and that keep their
 * last values after the activity is gone.
 */
package com.dorsanex.tvguide;

import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dorsanex.tvguide.react.Events;
import com.dorsanex.tvguide.react.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

public class MainActivityVer2 extends ReactActivity {

    /**
     * These static fields are shared by every instance and are overwritten on each onResume. An
     * extra the current intent lacks becomes null.
     */
    public static String title;
    public static String content;
    public static String url;
    public static String type;
    public static String id;
    public static String year;
    public static String type_data;
    private TextView tvVersion;

    @Override
    protected String getMainComponentName() {
        return "AndroidWorkSpace";
    }

    @Subscribe
    public void getMessage(Events.ActivityActivityMessage activityActivityMessage) {

        // "awesome_cancel" is 14 characters long, so substring(14) keeps whatever follows the
        // marker when the message starts with it. For example, "awesome_cancelmovie" emits
        // "movie".
        if (activityActivityMessage.getMessage().contains("awesome_cancel")) {
            String type = activityActivityMessage.getMessage().substring(14);
            // This needs a created React context, because getCurrentReactContext returns null
            // before the context exists.
            getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("awesome_cancel", type);
        } else if (activityActivityMessage.getMessage().contains("awesome_getlink")) {
            // "awesome_getlink" is 15 characters long, so "awesome_getlinkABC" emits "ABC" under
            // the event of the same name.
            String dataLink = activityActivityMessage.getMessage().substring(15);
            getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("awesome_getlink", dataLink);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Decodes an embedded Base64 string using the platform charset and shows it as a long
        // toast, before super.onCreate runs.
        byte[] data = Base64.decode("IG1vZGRyb2lkLmNvbSAtIGZyZWUgYW5kcm9pZCBnYW1lICYgYXBw", Base64.DEFAULT);
        String text = new String(data);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(getResources().getString(R.string.app_name) + ". v9.9.3r");
        // Registration comes after the views are set up, so bus messages can only arrive once the
        // layout exists.
        GlobalBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalBus.getBus().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
            url = getIntent().getStringExtra("url");
            type = getIntent().getStringExtra("type");
            id = getIntent().getStringExtra("id");
            year = getIntent().getStringExtra("year");
            type_data = getIntent().getStringExtra("type_data");
        }

    }
}
