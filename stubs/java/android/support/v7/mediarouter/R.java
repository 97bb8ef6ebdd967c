// Stand-in for mediarouter-v7's R class (aapt writes one for each AAR; that AAR is not served here):
// the MediaRouteButton styleable, whose index 2 is the route button drawable (the app's attribute).
package android.support.v7.mediarouter;

public final class R {

    public static final class styleable {
        public static final int[] MediaRouteButton = {
                android.R.attr.minWidth, android.R.attr.minHeight, com.dorsanex.tvguide.R.attr.externalRouteEnabledDrawable
        };
    }
}
