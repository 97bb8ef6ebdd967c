/*
 * Compares the installed version code with a stored update version and offers to download and
 * install the stored APK link. initView reads the stored code, link and change log and toggles
 * between the update button and a "newest" label. The update button asks for storage permissions
 * and then runs DownloadApk. That task writes the file to the Download folder while it updates a
 * progress dialog, then launches the package installer and closes this screen. onDestroy cancels a
 * running download.
 */
package com.dorsanex.tvguide;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class UpdateActivity extends BaseActivity {
    @BindView(R.id.tvUpdateVersion)
    TextView tvUpdateVersion;
    @BindView(R.id.tvNewest)
    TextView tvNewest;
    @BindView(R.id.tvChangeLog)
    TextView tvChangeLog;
    @BindView(R.id.bntUpdate)
    Button btnUpdate;

    /**
     * Cancelled in onDestroy.
     */
    private DownloadApk downloadApk;
    /**
     * Loaded from TinDB in initView; update uses it as the download URL.
     */
    private String update_link_download;

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }

    /**
     * An empty link only shows an error toast. Otherwise, once read and write storage are granted
     * under request code 100, the download starts.
     */
    @OnClick(R.id.bntUpdate)
    void update() {
        if (!TextUtils.isEmpty(update_link_download)) {
            AndPermission.with(getApplicationContext()).requestCode(100).permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    // The permission callback may not run on the main thread, and
                    // AsyncTask.execute must be called from the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadApk = new DownloadApk();
                            downloadApk.execute(update_link_download);
                        }
                    });
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    Toast.makeText(getApplicationContext(), R.string.warning_permission_data, Toast.LENGTH_LONG).show();
                }
            }).start();
        } else {
            Toast.makeText(getApplicationContext(), "Update error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TinDB tinDB = new TinDB(getApplicationContext());
        String code = tinDB.getString("update_version_code");
        update_link_download = tinDB.getString("update_link_download");
        String changeLog = tinDB.getString("update_change_log");
        // Example: installed code 41 and stored "42" show the button, while 42 or more shows the
        // newest label. A non-numeric string makes parseInt throw. An empty code leaves both views
        // as they are and shows "Version Code: ".
        if (!TextUtils.isEmpty(code)) {
            int appCode = Utils.getVersionCodeApp(getApplicationContext());
            int updateCode = Integer.parseInt(code);
            if (appCode < updateCode) {
                btnUpdate.setVisibility(View.VISIBLE);
                tvNewest.setVisibility(View.GONE);
            } else {
                btnUpdate.setVisibility(View.GONE);
                tvNewest.setVisibility(View.VISIBLE);
            }
        }
        tvUpdateVersion.setText("Version Code: " + code);
        tvChangeLog.setText(Html.fromHtml(changeLog));
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadApk != null) {
            // cancel(true) interrupts the worker, and after cancellation onPostExecute is not
            // called, so no installer is launched.
            downloadApk.cancel(true);
        }
    }

    private class DownloadApk extends AsyncTask<String, Integer, File> {
        private ProgressDialog progressDialog;
        private int length;

        /**
         * Keeps the last path segment only when it ends in ".apk". For example,
         * ".../files/app-2.apk" gives "app-2.apk", while ".../get?id=3" falls back to "teatv.apk".
         */
        private String getFileName(String url) {
            String name = "teatv.apk";
            int i = url.lastIndexOf("/");
            if (i >= 0) {
                String s = url.substring(i + 1, url.length());
                if (s.endsWith(".apk")) {
                    name = s;
                }
            }
            return name;
        }

        @Override
        protected File doInBackground(String... strings) {
            try {
                String name = getFileName(strings[0]);
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download", name);
                // An earlier file with the same name is removed, so the download starts from an
                // empty file.
                if (file.exists()) {
                    file.delete();
                }
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = connection.getInputStream();
                try {
                    // getContentLength returns -1 when the server sends no length, which the check
                    // below catches.
                    length = connection.getContentLength();
                } catch (NumberFormatException e) {
                    length = 8059279;
                }
                // Unknown content length: fall back to an estimated size
                if (length <= 0) {
                    length = 8059279;
                }
                OutputStream output = new FileOutputStream(file, false);
                int read;
                byte[] buffer = new byte[1024];
                int downloads = 0;
                // After each read of up to 1024 bytes, the running byte total is published to
                // onProgressUpdate.
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                    downloads += read;
                    publishProgress(downloads);
                }
                output.flush();
                inputStream.close();
                output.close();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // Skips dismissing when the activity is finishing, because its window may already be
            // gone.
            if (progressDialog != null && !isFinishing()) {
                progressDialog.setProgress(100);
                progressDialog.dismiss();
            }
            if (file != null) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // Below API 21 the intent is aimed explicitly at the platform package installer
                // activity.
                if (Build.VERSION.SDK_INT < 21) {
                    installIntent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
                }
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(installIntent);
                // The screen closes once the installer has been started.
                finish();
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(UpdateActivity.this, R.style.ProgressDialog);
            if (Build.VERSION.SDK_INT < 21) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            progressDialog.setTitle(getString(R.string.downloading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // A touch outside only dismisses the dialog, and the download keeps running.
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressDialog != null) {
                // Multiplying by 100L keeps the product in long, so large byte counts do not
                // overflow int. Example: 4,029,640 bytes against a length of 8,059,279 gives 50.
                progressDialog.setProgress((int) (values[0] * 100L / length));
            }
        }
    }
}
