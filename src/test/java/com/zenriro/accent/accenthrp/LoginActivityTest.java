package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void signInOpensDashboardWithTheEmployee() {
        LoginActivity login = signIn("asha", "asha123");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(maindashboard.class.getName(), next.getComponent().getClassName());

        maindashboard dashboard = Robolectric.buildActivity(maindashboard.class, next).setup().get();
        assertEquals("Asha Rao\n(E101)", ((TextView) dashboard.findViewById(R.id.TxtWecome)).getText().toString());
        assertEquals("Demo Industries Ltd", ((TextView) dashboard.findViewById(R.id.txtCompany)).getText().toString());
    }
}
