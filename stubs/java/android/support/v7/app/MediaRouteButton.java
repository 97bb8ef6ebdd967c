// Stand-in for mediarouter-v7's cast route button (android.support.v7.app.MediaRouteButton; the
// mediarouter AAR is not served here): a view that shows its remote indicator drawable.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        setBackground(drawable);
    }
}
