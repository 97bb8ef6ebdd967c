// Stand-in for React Native's ViewManager (no native views are made for JavaScript here).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
