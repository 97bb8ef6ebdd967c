// Stand-in for an unidentified React Native package that the Application lists: like the core
// package, its modules serve JavaScript only.
package e.a.a.a;

import com.facebook.react.shell.MainReactPackage;

public class c_2 extends MainReactPackage {
}
