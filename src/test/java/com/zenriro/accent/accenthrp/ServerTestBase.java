package com.zenriro.accent.accenthrp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import hrservice.HrServer;
import java.net.ServerSocket;
import java.net.URI;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs each test against a freshly seeded HR service stand-in on 127.0.0.1. WebService reads
 * service.url once, so every test's server takes the same port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected HrServer server;

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("service.url") == null) {
            try (ServerSocket free = new ServerSocket(0)) {
                System.setProperty("service.url", "http://127.0.0.1:" + free.getLocalPort() + "/HRP_Service/WebService.asmx");
            }
        }
        server = HrServer.start(URI.create(System.getProperty("service.url")).getPort());
        LoginActivity.sEmpId = "";
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.PREFS_NAME, 0).edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in through the login screen, as a user does. */
    protected LoginActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.email)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.password)).setText(password);
        ((android.widget.EditText) login.findViewById(R.id.txtCompany)).setText("demo");
        login.findViewById(R.id.email_sign_in_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }
}
