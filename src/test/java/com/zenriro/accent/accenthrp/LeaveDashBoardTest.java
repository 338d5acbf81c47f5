/*
 * Tests LeaveDashBoard, the day picker, and the attendance correction form it opens. pickDay signs
 * in, opens the board from a dashboard row, sets the picker to a recent past weekday and presses
 * the button. The board's status text and the intent it starts are then compared with what
 * WebService returns for that day. The correction tests check that only a changed time is sent, as
 * an out-time correction that approver 100 sees.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LeaveDashBoardTest extends ServerTestBase {

    /**
     * Stepped back one day per loop pass; the field keeps its value between pickDay calls in the
     * same test.
     */
    private final Calendar day = Calendar.getInstance();
    /**
     * Null until the first pickDay. The null check forces at least one step back, so the date is
     * never today, and a second call skips the loop and reuses the same day.
     */
    private String date;
    private LeaveDashBoard board;

    /** Opens LeaveDashBoard from a dashboard row, picks the day and presses the button; returns the form's intent. */
    private Intent pickDay(int dashboardRow) {
        // The last past weekday (Saturday % 7 is 0, Sunday 1) not the 7th or 21st: the seed data has punches on it.
        while (date == null || day.get(Calendar.DAY_OF_WEEK) % 7 < 2 || day.get(Calendar.DAY_OF_MONTH) % 14 == 7) {
            day.add(Calendar.DATE, -1);
            // Kept as a dd/MM/yyyy string because the SelectedDate extra and the server replies
            // use that form.
            date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
        }
        // Built from the intent the login started, so the dashboard receives whatever sign-in
        // passed to it.
        maindashboard dash = Robolectric.buildActivity(maindashboard.class,
                shadowOf(signIn("asha", "asha123")).getNextStartedActivity()).setup().get();
        dash.findViewById(dashboardRow).performClick();
        board = Robolectric.buildActivity(LeaveDashBoard.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        ((DatePicker) board.findViewById(R.id.datePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        board.findViewById(R.id.email_sign_in_button).performClick();
        // The intent the board started for the chosen action; callers check it or build the form
        // from it.
        return shadowOf(board).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONArray table(String reply) throws Exception {
        // Every reply is a JSON object whose rows sit in its Table array.
        return new JSONObject(reply).getJSONArray("Table");
    }

    private AttendanceCorrection openCorrection() {
        return Robolectric.buildActivity(AttendanceCorrection.class, pickDay(R.id.rowAttendance)).setup().get();
    }

    @Test
    public void pickedDayShowsItsStatusAndOpensTheFormOfTheAction() throws Exception {
        Intent form = pickDay(R.id.rowAttendance);
        // The expected status is built from the server's own punch times, so no seed times are
        // hard-coded.
        JSONObject punch = table(new WebService().invokeEmpDayAttnDetail("demo", "101", date)).getJSONObject(0);
        assertEquals("Date: " + date + "\nStatus: Present\nIn Time: " + punch.getString("InTime")
                + "\nOut Time: " + punch.getString("OutTime"), text(board, R.id.txtDayStatus));
        assertEquals(AttendanceCorrection.class.getName(), form.getComponent().getClassName());
        assertEquals(date, form.getStringExtra("SelectedDate"));

        // Reuses the date already chosen but builds a new sign-in and board, this time from the
        // leave row.
        form = pickDay(R.id.rowLeave);
        assertEquals(LeaveApplication.class.getName(), form.getComponent().getClassName());
        assertEquals(date, form.getStringExtra("SelectedDate"));
    }

    @Test
    public void newOutTimeIsSentAsAnOutCorrectionOnly() throws Exception {
        AttendanceCorrection ac = openCorrection();
        JSONObject punch = table(new WebService().invokeEmpDayAttnDetail("demo", "101", date)).getJSONObject(0);
        // The form pre-fills both times and both date spinners from the day's punch.
        assertEquals(punch.getString("InTime"), text(ac, R.id.InTime));
        assertEquals(punch.getString("OutTime"), text(ac, R.id.OutTime));
        assertEquals(date, ((Spinner) ac.findViewById(R.id.drpInDate)).getSelectedItem());
        assertEquals(date, ((Spinner) ac.findViewById(R.id.drpOutDate)).getSelectedItem());

        ac.findViewById(R.id.OutTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 19:30 and confirms. Idling afterwards lets the time-set callback update OutTime
        // before the submit.
        picker.updateTime(19, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ac.findViewById(R.id.email_sign_in_button).performClick();

        assertEquals(SucessMessageActivity.class.getName(), shadowOf(ac).getNextStartedActivity().getComponent().getClassName());
        JSONArray pending = table(new WebService().invokePendingRequests("demo", "100"));
        // Exactly one pending request, so the unchanged in time produced none.
        assertEquals(1, pending.length());
        assertEquals("Attendance Correction", pending.getJSONObject(0).getString("RequestType"));
        assertEquals("Out 19:30 on " + date, pending.getJSONObject(0).getString("Detail"));
    }

    @Test
    public void unchangedTimesAreNotSent() throws Exception {
        AttendanceCorrection ac = openCorrection();
        ac.findViewById(R.id.email_sign_in_button).performClick();

        // With neither time changed, the form refuses locally and the approver's list stays empty.
        assertEquals("Select In or Out Time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, table(new WebService().invokePendingRequests("demo", "100")).length());
    }
}
