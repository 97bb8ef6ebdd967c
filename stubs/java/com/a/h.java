// Stand-in for an unidentified React Native package that the Application lists: like the core
// package, its modules serve JavaScript only.
package com.a;

import com.facebook.react.shell.MainReactPackage;

public class h extends MainReactPackage {
}
