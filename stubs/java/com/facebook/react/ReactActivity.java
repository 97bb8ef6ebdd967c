// Stand-in for React Native's ReactActivity: starts the host's React context on create. The
// JavaScript component it names is not mounted (no JavaScript engine on the JVM).
package com.facebook.react;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {

    protected String getMainComponentName() {
        return null;
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactInstanceManager().createReactContextInBackground();
    }
}
