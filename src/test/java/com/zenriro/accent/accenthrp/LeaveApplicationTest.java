/*
 * Drives the leave form end to end against the demo server. Each test signs in, opens
 * LeaveApplication for next Monday, picks spinner items by their text, fills the remark and
 * presses submit. It then checks the toast, the next started activity, or what WebService reports
 * for employee 101 or approver 100. An accepted request must lead to SucessMessageActivity and a
 * Pending record. A refused one must show a toast and start nothing, and in the half-day case it
 * must also leave the pending table empty.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaveApplicationTest extends ServerTestBase {
    /**
     * Matches the dd/MM/yyyy strings that the form, its spinners and the server replies exchange.
     */
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * TemporalAdjusters.next never returns today, so this is always a future Monday; run on a
     * Monday it gives the Monday a week later. It is computed once when the class loads.
     */
    static final LocalDate MONDAY = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));

    /** Signs in as asha and opens the form for next Monday, as LeaveDashBoard does. */
    private LeaveApplication open() {
        // Pops the dashboard intent that sign-in starts; only the signed-in state is needed here.
        shadowOf(signIn("asha", "asha123")).getNextStartedActivity();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeaveApplication.class).putExtra("SelectedDate", MONDAY.format(D));
        return Robolectric.buildActivity(LeaveApplication.class, i).setup().get();
    }

    private static void choose(LeaveApplication a, int spinner, String item) {
        Spinner s = a.findViewById(spinner);
        // Selects by the item's position in the adapter, so tests name items by their text;
        // getPosition returns -1 for text not in the list.
        s.setSelection(((ArrayAdapter<String>) s.getAdapter()).getPosition(item));
        // Idling the main looper lets the selection listener run before the test checks row
        // visibility or submits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(LeaveApplication a) {
        ((EditText) a.findViewById(R.id.txtRemark)).setText("Family function");
        a.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void fullLeaveIsSubmittedAndPending() {
        LeaveApplication a = open();
        choose(a, R.id.drpLeaveMode, "Full");
        choose(a, R.id.drpLeaveType, "Casual Leave");
        submit(a);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SucessMessageActivity.class.getName(), next.getComponent().getClassName());
        SucessMessageActivity done = Robolectric.buildActivity(SucessMessageActivity.class, next).setup().get();
        assertEquals("Your Leave Request Added Sucessfully", ((TextView) done.findViewById(R.id.txt_formSucess)).getText().toString());
        // Pending requests are queried by the month and year of the leave day, so a Monday that
        // falls in next month is still found.
        String mine = new WebService().invtokeMyPendingRequest("demo", "101", "" + MONDAY.getMonthValue(), "" + MONDAY.getYear());
        // Matched as a raw JSON substring, so the check depends on the server's key order and
        // escaping; the whole reply is the failure message.
        assertTrue(mine, mine.contains("Casual Leave (Full)\",\"Ldate\":\"" + MONDAY.format(D) + "\",\"ApprovalStatus\":\"Pending\""));
    }

    @Test
    public void compOffDatesTickedReachTheServer() {
        LeaveApplication a = open();
        choose(a, R.id.drpLeaveMode, "Full");
        choose(a, R.id.drpLeaveType, "Comp Off");
        // Choosing Comp Off must reveal the comp-off date row before any date can be ticked.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rowCompOff).getVisibility());
        submit(a);
        // The first submit, with no comp-off date ticked, is refused and the form stays open for
        // the second attempt.
        assertEquals("Select Comp Off date", ShadowToast.getTextOfLatestToast());

        MultiSpinner dates = a.findViewById(R.id.drpCompOff);
        dates.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the first two offered dates; the positive button then commits them to the
        // MultiSpinner.
        shadowOf(dialog).clickOnItem(0);
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The expected items are the last Saturday strictly before today and the one a week
        // earlier. For example, on Sunday the 14th, minusDays(1) gives Saturday the 13th and
        // previousOrSame keeps it, so the items are the 6th and then the 13th. Run on a Saturday,
        // this steps back to the previous Saturday.
        LocalDate sat = LocalDate.now().minusDays(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SATURDAY));
        String first = sat.minusWeeks(1).format(D), second = sat.format(D);
        // The ticked items come back comma-joined in list order, older date first.
        assertEquals(first + "," + second, dates.getSelectedItem());
        submit(a);

        assertEquals(SucessMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        String pending = new WebService().invokePendingRequests("demo", "100");
        // The approver's detail text lists both comp-off dates, separated by a space.
        assertTrue(pending, pending.contains("against comp-off " + first + " " + second));
    }

    @Test
    public void halfLeaveOverTwoDatesIsStopped() {
        LeaveApplication a = open();
        choose(a, R.id.drpLeaveMode, "Half");
        assertEquals(View.VISIBLE, a.findViewById(R.id.rowHalfdayPeriod).getVisibility());
        choose(a, R.id.drpLeaveType, "Casual Leave");
        // A To date one day after the From date, which a half-day leave may not span.
        choose(a, R.id.drpToDate, MONDAY.plusDays(1).format(D));
        submit(a);

        assertEquals("From date and To date must be same for Half/Short Leave", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // An empty Table shows that the refused form sent nothing to the server.
        assertEquals("{\"Table\":[]}", new WebService().invokePendingRequests("demo", "100"));
    }

    @Test
    public void leaveBeyondTheBalanceShowsTheServersRefusal() {
        LeaveApplication a = open();
        choose(a, R.id.drpLeaveMode, "Full");
        choose(a, R.id.drpLeaveType, "Sick Leave");
        // Counting from a Monday, plusDays(9) lands on the Wednesday of the following week.
        choose(a, R.id.drpToDate, MONDAY.plusDays(9).format(D)); // 8 working days, 6 left
        submit(a);

        // The toast carries the server's refusal text, and no success screen follows.
        assertEquals("Insufficient leave balance", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
