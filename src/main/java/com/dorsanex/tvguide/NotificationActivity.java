/*
 * Lists the stored push notifications and opens a detail screen for the one the user taps.
 * loadData reads every notification from DatabaseHelper, passes that list to the adapter, and uses
 * the same list to look up a tapped position. gotoDetails picks the mobile or the landscape detail
 * activity and sends the item's fields as extras.
 */
package com.dorsanex.tvguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.adapter.NotificationAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.PushModel;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.lvNotification)
    ListView lvNotification;
    private NotificationAdapter notificationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }

    @Override
    public void loadData() {
        // The list is final so that the click listener can read it. Positions line up because the
        // adapter receives this same list.
        final ArrayList<PushModel> pushModels = new DatabaseHelper(getApplicationContext()).getAllNotif();
        notificationAdapter = new NotificationAdapter(pushModels, getApplicationContext());
        lvNotification.setAdapter(notificationAdapter);
        lvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PushModel pushModel = pushModels.get(i);
                gotoDetails(pushModel);
            }
        });
    }

    public void gotoDetails(PushModel pushModel) {
        Intent intent;
        // Utils.isDirectToTV chooses the target: false opens DetailActivityMobile and true opens
        // DetailActivityLand.
        if (!Utils.isDirectToTV(getApplicationContext())) {
            intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
        } else {
            intent = new Intent(getApplicationContext(), DetailActivityLand.class);
        }
        // The id is held as a string but sent as an int, so "42" becomes 42. Integer.parseInt
        // throws NumberFormatException on a null or non-numeric id.
        intent.putExtra("id", Integer.parseInt(pushModel.getId()));
        intent.putExtra("title", pushModel.getTitle());
        intent.putExtra("type", pushModel.getType());
        intent.putExtra("year", pushModel.getYear());
        startActivity(intent);
    }
}
