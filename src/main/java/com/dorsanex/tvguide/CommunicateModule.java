/*
 * Exposes a React Native module named Communicate to JavaScript. It can open MainActivity in a new
 * task, passing static values read from MainActivityVer2 as extras. It can also post a link onto
 * the shared GlobalBus and report the device API level through a promise.
 */
package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dorsanex.tvguide.react.Events;
import com.dorsanex.tvguide.react.GlobalBus;

import org.greenrobot.eventbus.Subscribe;

class CommunicateModule extends ReactContextBaseJavaModule {

  CommunicateModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override public String getName() {
    return "Communicate";
  }

  @ReactMethod void navigateToNative() {
    ReactApplicationContext rc = getReactApplicationContext();

    // The extras are copied from MainActivityVer2's static fields at call time, so they hold
    // whatever values were last assigned there.
    Intent activityIntent = new Intent(rc, MainActivity.class);
    activityIntent.putExtra("title", MainActivityVer2.title);
    activityIntent.putExtra("content", MainActivityVer2.content);
    activityIntent.putExtra("type", MainActivityVer2.type);
    activityIntent.putExtra("url", MainActivityVer2.url);
    activityIntent.putExtra("id", MainActivityVer2.id);
    activityIntent.putExtra("type_data", MainActivityVer2.type_data);
    activityIntent.putExtra("year", MainActivityVer2.year);
    // The React application context is not an activity, and Android requires
    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    rc.startActivity(activityIntent);
  }
  @ReactMethod
  void sendLinkToNative(String link) {
    // The link is wrapped as-is, and every subscriber to ActivityActivityMessage on the shared bus
    // receives it.
    Events.ActivityActivityMessage message = new Events.ActivityActivityMessage(link);
    GlobalBus.getBus().post(message);
  }
  @Subscribe public void getMessage(Events.ActivityActivityMessage s) {

  }

  /**
   * Resolves with Build.VERSION.SDK_INT as a number, for example 28 on Android 9.
   */
  @ReactMethod void detectAndroidAPIVersion(Promise promise) {
    promise.resolve(Build.VERSION.SDK_INT);
  }

}
