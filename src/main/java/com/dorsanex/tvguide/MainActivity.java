package com.dorsanex.tvguide;

import android.support.v7.app.AppCompatActivity;

/**
 * The native home screen, opened by the JavaScript side through Communicate.navigateToNative().
 */
public class MainActivity extends AppCompatActivity {
}
