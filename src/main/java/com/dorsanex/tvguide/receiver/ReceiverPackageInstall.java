/*
 * Reacts to a broadcast that carries a package URI. When the package name equals one fixed value,
 * it records in shared preferences that the extended player is available.
 */
package com.dorsanex.tvguide.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorsanex.tvguide.preferences.MoviesPreferences;

public class ReceiverPackageInstall extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        // For a package URI, the scheme-specific part is the bare package name.
        String pkg = data.getEncodedSchemeSpecificPart();
        if(!TextUtils.isEmpty(pkg)){
            if(pkg.equals("teavideo.tvplayer.videoallformat")){
                MoviesPreferences.getInstance().setPlayerExtend(true);
            }
        }
    }
}
