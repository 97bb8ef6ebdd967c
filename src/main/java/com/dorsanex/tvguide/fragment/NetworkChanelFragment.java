/*
 * Form screen that takes a channel name and a URL, checks that neither is empty, and starts a
 * DownloadTask with them on the thread pool. On success it broadcasts a "refresh_user" action and
 * finishes the host activity. On failure it shows a toast. Both the add view's click and an editor
 * action on the URL field call add.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.model.stream.DownloadTask;
import com.dorsanex.tvguide.model.stream.OnDownloadFile;

import java.io.File;

public class NetworkChanelFragment extends BaseFragment {

    @BindView(R.id.edtNameChanel)
    EditText edtNameChanel;
    @BindView(R.id.edtUrlChanel)
    EditText edtUrlChanel;

    public static NetworkChanelFragment newInstance() {

        Bundle args = new Bundle();
        NetworkChanelFragment fragment = new NetworkChanelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chanel_network;
    }

    @Override
    public void initView(Bundle bundle, View view) {
        // Any editor action on the URL field, such as the keyboard's done key, submits the form.
        // Returning false leaves the event unconsumed, so the default handling for that action
        // still runs.
        edtUrlChanel.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                add();
                return false;
            }
        });
    }

    @Override
    public void loadData(Bundle bundle) {

    }

    @OnClick(R.id.vAdd)
    void add() {
        String nameChanel = edtNameChanel.getText().toString();
        String urlNetwork = edtUrlChanel.getText().toString();
        // The name is checked before the URL, so when both are empty only the name toast appears.
        if (TextUtils.isEmpty(nameChanel)) {
            Toast.makeText(context, "Please enter chanel name!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(urlNetwork)) {
            Toast.makeText(context, "Please enter chanel url!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The task gets the URL first and the trimmed name second. The name is trimmed only here,
        // so a name of only spaces passes the empty check but reaches the task as an empty string.
        new DownloadTask(context, new OnDownloadFile() {
            @Override
            public void onDownloadSuccess(File file) {
                Intent intent = new Intent();
                intent.setAction("refresh_user");
                context.sendBroadcast(intent);
                // The fragment may already be detached when the download ends, and then there is
                // no activity to finish.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onDownloadError() {
                Toast.makeText(context, "download error", Toast.LENGTH_SHORT).show();
            }
        }, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlNetwork, nameChanel.trim());
    }
}
