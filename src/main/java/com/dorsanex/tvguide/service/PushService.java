/*
 * Turns each incoming push's data map into a PushModel and stores it through DatabaseHelper as
 * soon as it arrives.
 */
package com.dorsanex.tvguide.service;

import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.PushModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the pushes (Firebase Cloud Messaging) and stores each title they tell of, which
 * NotificationActivity lists.
 */
public class PushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        PushModel pushModel = new PushModel();
        pushModel.setId(data.get("id"));
        pushModel.setTitle(data.get("title"));
        // Integer.parseInt throws NumberFormatException when "type" is absent or not a whole
        // number, so such a push never reaches the database.
        pushModel.setType(Integer.parseInt(data.get("type")));
        pushModel.setYear(data.get("year"));
        new DatabaseHelper(this).addNotif(pushModel);
    }
}
