// Stand-in for React Native's ReactApplication (the JavaScript engine host cannot run on the JVM).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
