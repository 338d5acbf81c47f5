/*
 * Tests sign-in through LoginActivity. A valid login starts maindashboard showing the employee's
 * name, code and company; an empty user name or a wrong password starts nothing. Saved credentials
 * sign in again at a later launch until Logout in the dashboard's more menu clears them. Where a
 * second launch is checked, the first sign-in's intent is popped first, so the checked intent
 * comes from that second launch.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void aStartWithOtherExtrasSignsInToTheDashboard() {
        // Pops the first dashboard intent so the one checked below belongs to the second launch.
        shadowOf(signIn("asha", "asha123")).getNextStartedActivity();
        // An unrelated extra on the launch intent must still lead straight to the dashboard once
        // signed in.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("profile", 0);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(maindashboard.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldOrWrongPasswordDoesNotSignIn() {
        LoginActivity login = signIn("", "asha123");
        // The empty user name is caught as a field error, and nothing starts.
        assertEquals("Enter User Name", ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = signIn("asha", "wrong");
        // A wrong password is refused with a toast, and no dashboard starts.
        assertEquals("Invalid Login details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedCredentialsSignInAtNextStartUntilLogout() {
        shadowOf(signIn("asha", "asha123")).getNextStartedActivity();
        // Launched with no extras, the activity signs in from the saved preferences.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(maindashboard.class.getName(), next.getComponent().getClassName());

        maindashboard dashboard = Robolectric.buildActivity(maindashboard.class, next).setup().get();
        dashboard.findViewById(R.id.btnmore).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Logout is the fourth item, at index 3, of the more menu.
        MenuItem logout = more.getMenu().getItem(3);
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(logout);

        assertEquals(LoginActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Logout empties the static employee id and removes the saved user name from the
        // preferences.
        assertEquals("", LoginActivity.sEmpId);
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.PREFS_NAME, 0)
                .getString(LoginActivity.PREF_USERNAME, null));
        // A launch after logout starts nothing and stays on the login screen.
        assertNull(shadowOf(Robolectric.buildActivity(LoginActivity.class).setup().get()).getNextStartedActivity());
    }
}
