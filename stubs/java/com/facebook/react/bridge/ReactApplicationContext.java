// Stand-in for React Native's ReactApplicationContext / ReactContext: holds the native modules, and
// hands out JavaScript modules whose calls are kept, in order, as the calls that reach JavaScript.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ReactApplicationContext extends ContextWrapper {

    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<List<Object>> callsToJavaScript = new ArrayList<>();

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public void addNativeModules(Collection<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    /** Each call made on a JavaScript module: the method name, then its arguments. */
    public List<List<Object>> getCallsToJavaScript() {
        return callsToJavaScript;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        call.addAll(Arrays.asList(args));
                    }
                    callsToJavaScript.add(call);
                    return null;
                }));
    }
}
