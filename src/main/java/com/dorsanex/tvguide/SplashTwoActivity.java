/*
 * Forwards straight to MainActivityVer2 when created, showing no screen of its own.
 */
package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class SplashTwoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivityVer2.class));
        // finish removes this activity, so backing out of the next screen does not return here.
        finish();
    }
}
