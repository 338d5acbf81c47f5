package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ServiceReadDataFromServerTest extends ServerTestBase {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);

    @Before
    public void ashaAppliesAndRaviIsRemembered() {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 7);
        String from = format.format(day.getTime());
        day.add(Calendar.DATE, 2);
        assertEquals("{\"LeaveMessage\":[{\"LeaveResult\":\"1\",\"LeaveResultMsg\":\"Leave request submitted\"}]}",
            new WebService().invokeSubmitLeave("demo", "101", "1", "Full", from, format.format(day.getTime()), "Sick Leave", "", "", "", "", "Fever", ""));
        app.getSharedPreferences(LoginActivity.PREFS_NAME, 0).edit().putString(LoginActivity.PREF_USERNAME, "ravi")
            .putString(LoginActivity.PREF_PASSWORD, "ravi123").putString(LoginActivity.PREF_COMPANY, "demo").commit();
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceReadDataFromServer.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ServiceReadDataFromServer.class, started).create().startCommand(0, 1);
    }

    @Test
    public void bootNotifiesTheApproverAndTheTapSignsInToPendingApprovals() {
        boot();
        assertEquals(1, shadowOf(manager).size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(true, n.extras.getString(Notification.EXTRA_TEXT).startsWith("Leave request from Asha Rao for "));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("IsFromNotification"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        assertEquals(PendingForApproval.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondRunPostsNothingNew() {
        boot();
        manager.cancelAll();
        boot();
        assertEquals(0, shadowOf(manager).size());
    }
}
