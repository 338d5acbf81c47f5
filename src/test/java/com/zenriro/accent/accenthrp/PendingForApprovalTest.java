/*
 * Tests the approver's list, PendingForApproval. A one-day Full Casual Leave for employee 101 is
 * submitted straight through WebService; the approver then signs in and opens the list from the
 * bottom bar. Pressing Approve or Reject must drop the request's rows, leaving only the header,
 * and must show a toast. Approve must also take one day from the Casual Leave balance, while
 * Reject leaves it unchanged.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PendingForApprovalTest extends ServerTestBase {
    /**
     * The next Monday after today, so the one-day leave falls on a future weekday.
     */
    static final String DAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    /** Asha's leave is submitted; ravi signs in and opens the list from the dashboard's bottom bar. */
    private PendingForApproval openAsManager() {
        // Submitted directly rather than through the form, so each test starts with exactly one
        // pending request.
        new WebService().invokeSubmitLeave("demo", "101", "1", "Full", DAY, DAY, "Casual Leave", "", "", "", "", "Trip", "");
        maindashboard home = Robolectric.buildActivity(maindashboard.class, shadowOf(signIn("ravi", "ravi123")).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.btnPendingRequests).performClick();
        return Robolectric.buildActivity(PendingForApproval.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static TableLayout press(PendingForApproval screen, String button) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the button by its visible text anywhere in the window; found.get(0) throws if no
        // view carries that text.
        screen.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return screen.findViewById(R.id.maintable);
    }

    private static String balance() { return new WebService().invokeLeaveBalance("demo", "101"); }

    @Test
    public void approveRemovesTheRequestAndTakesTheBalance() {
        PendingForApproval screen = openAsManager();
        TableLayout table = screen.findViewById(R.id.maintable);
        // Child 0 is the header. Child 1 holds the type, name and date, and child 2 holds the
        // detail line.
        TableRow row = (TableRow) table.getChildAt(1);
        assertEquals("Leave", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("Asha Rao", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals(DAY, ((TextView) row.getChildAt(2)).getText().toString());
        assertTrue(((TextView) ((TableRow) table.getChildAt(2)).getChildAt(0)).getText().toString().startsWith("Casual Leave, Full"));

        // After the click the table keeps one child, the header.
        assertEquals(1, press(screen, "Approve").getChildCount());
        assertEquals("Request approved", ShadowToast.getTextOfLatestToast());
        // Approving one full day takes Casual Leave from 8 to 7; the reject test expects it to
        // stay at 8.
        assertTrue(balance(), balance().contains("{\"LeaveType\":\"Casual Leave\",\"NumberOfLeaves\":\"7\",\"BlockLeave\":\"0\"}"));
    }

    @Test
    public void rejectLeavesTheBalance() {
        assertEquals(1, press(openAsManager(), "Reject").getChildCount());
        assertEquals("Request rejected", ShadowToast.getTextOfLatestToast());
        assertTrue(balance(), balance().contains("{\"LeaveType\":\"Casual Leave\",\"NumberOfLeaves\":\"8\",\"BlockLeave\":\"0\"}"));
    }
}
