/*
 * Tests the report screens reached from the dashboard: the attendance card in two layouts, leave
 * balances, the employee's own requests, and the success screen's links. It also covers behaviour
 * when offline or when the service cannot be reached. rows reads a table back as strings, one per
 * row with cells joined by "|". These strings are compared with lists built from the same
 * WebService replies, so the checks hold for whatever the server returns this month. answer
 * replaces the server with a local HTTP server that returns one fixed JSON inside a SOAP envelope,
 * which lets tables of 4, 5 and 8 columns test how columns are grouped into cells.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

public class ReportScreensTest extends ServerTestBase {
    /**
     * Attendance row fields in the order both card layouts display them.
     */
    static final String[] CARD = {"Date", "Day", "InTime", "OutTime", "Hours", "Status"};
    /**
     * Set only by answer and stopped after each test.
     */
    HttpServer canned;

    /** Each row of the table, its cells joined by "|". */
    static List<String> rows(Activity a, int tableId) {
        TableLayout t = a.findViewById(tableId);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getChildCount(); i++) {
            TableRow r = (TableRow) t.getChildAt(i);
            StringBuilder s = new StringBuilder();
            // Cell text is taken as shown, line breaks included, so a multi-line cell reads as its
            // values joined by a newline.
            for (int j = 0; j < r.getChildCount(); j++) s.append(j > 0 ? "|" : "").append(((TextView) r.getChildAt(j)).getText());
            l.add(s.toString());
        }
        return l;
    }

    /** The attendance card rows of a reply, each value followed by the separator at its index in seps. */
    static List<String> expected(String json, String seps) throws Exception {
        // Expected rows come from the server's own reply, so no seed values are hard-coded.
        JSONArray a = new JSONObject(json).getJSONArray("Table");
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            StringBuilder s = new StringBuilder();
            // CARD has 6 names and the callers pass 5 separators, so the last value gets none. For
            // example, "\n|\n|\n" gives Date\nDay|InTime\nOutTime|Hours\nStatus.
            for (int k = 0; k < CARD.length; k++) s.append(a.getJSONObject(i).getString(CARD[k])).append(k < seps.length() ? seps.charAt(k) : "");
            l.add(s.toString());
        }
        return l;
    }

    Activity next(Activity from, Class<? extends Activity> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails on a wrong class name before building the screen.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    maindashboard dashboard() {
        return (maindashboard) next(signIn("asha", "asha123"), maindashboard.class);
    }

    Activity fromMore(Activity a, int item, Class<? extends Activity> expected) {
        a.findViewById(R.id.btnmore).performClick();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu listener directly. Item 0 opens AttendanceCard and item 1 opens
        // myLeaveBalance, as these tests use them.
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().getItem(item));
        return next(a, expected);
    }

    @Test
    public void attendanceCardShowsTheCurrentMonthAndReloadsThePickedOne() throws Exception {
        Activity card = fromMore(dashboard(), 0, AttendanceCard.class);
        LocalDate today = LocalDate.now(), prev = today.minusMonths(1);
        // The month spinner starts at January, so its position is the month value minus one.
        assertEquals(today.getMonthValue() - 1, ((Spinner) card.findViewById(R.id.LstMonth)).getSelectedItemPosition());
        assertEquals("" + today.getYear(), ((Spinner) card.findViewById(R.id.LstYear)).getSelectedItem());
        List<String> shown = rows(card, R.id.maintable);
        // The card's header pairs the six titles into three two-line cells.
        assertEquals("Date\nDay|InTime\nOutTime|Hours\nStatus", shown.get(0));
        assertEquals(expected(new WebService().invtokeAttendanceCard("demo", "101", "" + today.getMonthValue(), "" + today.getYear()), "\n|\n|\n"),
                shown.subList(1, shown.size()));

        ((Spinner) card.findViewById(R.id.LstMonth)).setSelection(prev.getMonthValue() - 1);
        ((Spinner) card.findViewById(R.id.LstYear)).setSelection(today.getYear() - prev.getYear());
        // The spinners now point at the previous month. The year index is 1 only when today is in
        // January, because the test treats index 0 as the current year. Pressing View reloads the
        // table.
        card.findViewById(R.id.btnViewData).performClick();
        shown = rows(card, R.id.maintable);
        // One header row plus one row per day, for example 32 rows for a 31-day month.
        assertEquals(YearMonth.from(prev).lengthOfMonth() + 1, shown.size());
        assertEquals(expected(new WebService().invtokeAttendanceCard("demo", "101", "" + prev.getMonthValue(), "" + prev.getYear()), "\n|\n|\n"),
                shown.subList(1, shown.size()));
    }

    /**
     * A 20-second limit turns a stalled load into a test failure.
     */
    @Test(timeout = 20000)
    public void attendanceCardViewShowsTheMonthOfItsExtras() throws Exception {
        signIn("asha", "asha123");
        LocalDate prev = LocalDate.now().minusMonths(1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendanceCardView.class)
                .putExtra("AttnMonth", "" + prev.getMonthValue()).putExtra("AttnYear", "" + prev.getYear());
        List<String> shown = rows(Robolectric.buildActivity(AttendanceCardView.class, i).setup().get(), R.id.maintableCal);
        // The calendar view puts Date alone in the first cell and pairs the rest.
        assertEquals("Date|Day\nInTime|OutTime\nHours|Status", shown.get(0));
        // Separators "|\n|\n|" give Date|Day\nInTime|OutTime\nHours|Status, matching that header.
        assertEquals(expected(new WebService().invtokeAttendanceCard("demo", "101", "" + prev.getMonthValue(), "" + prev.getYear()), "|\n|\n|"),
                shown.subList(1, shown.size()));
    }

    /** In place of the stand-in, a server that answers every call with this JSON. */
    void answer(String json) throws Exception {
        // The test server is stopped first so the new server can bind the same port, which is
        // where WebService already sends its calls.
        server.stop();
        canned = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port()), 0);
        canned.createContext("/", x -> {
            // Every request, whatever its path, gets the same envelope with the json text inside
            // Result. The values from table contain braces and commas but no characters that XML
            // must escape.
            byte[] b = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><R><Result>" + json
                    + "</Result></R></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        canned.start();
    }

    @After
    public void stopCanned() {
        // Frees the port if a test ended while a canned server was still running.
        if (canned != null) canned.stop(0);
    }

    /** Cell i of row r (-1 for the names) of a two-row table of n columns: values hold a comma and braces, C1 is a number. */
    static String cell(int r, int i) {
        // Examples: cell(-1,2) is "C2", cell(0,1) is "0" and cell(1,3) is "1,{3}".
        return r < 0 ? "C" + i : i == 1 ? "" + r : r + ",{" + i + "}";
    }

    static String table(int n) {
        StringBuilder s = new StringBuilder("{\"Table\":[");
        for (int r = 0; r < 2; r++) {
            s.append(r > 0 ? ",{" : "{");
            // C1 is written as a bare JSON number and the other values as quoted strings holding
            // commas and braces. For example, table(2) gives
            // {"Table":[{"C0":"0,{0}","C1":0},{"C0":"1,{0}","C1":1}]}.
            for (int i = 0; i < n; i++) s.append(i > 0 ? "," : "").append("\"C" + i + "\":").append(i == 1 ? cell(r, i) : "\"" + cell(r, i) + "\"");
            s.append('}');
        }
        return s.append("]}").toString();
    }

    /** The header and the two rows, with the columns grouped into cells of these sizes. */
    static List<String> grouped(int... sizes) {
        List<String> l = new ArrayList<>();
        // r of -1 produces the header of column names, then rows 0 and 1 follow.
        for (int r = -1; r < 2; r++) {
            StringBuilder s = new StringBuilder();
            for (int g = 0, i = 0; g < sizes.length; g++) {
                s.append(g > 0 ? "|" : "");
                // Groups take consecutive columns, and a size of 0 yields an empty cell; for
                // example, grouped(2,2,1) gives the header "C0\nC1|C2\nC3|C4".
                for (int k = 0; k < sizes[g]; k++, i++) s.append(k > 0 ? "\n" : "").append(cell(r, i));
            }
            l.add(s.toString());
        }
        return l;
    }

    @Test(timeout = 20000)
    public void attendanceTablesGroupAnyColumnsIntoTheirCells() throws Exception {
        // With 5 columns, the card uses cells of 2, 2 and 1, while the calendar view uses 1, 2 and
        // 2 plus an empty fourth cell.
        answer(table(5));
        assertEquals(grouped(2, 2, 1), rows(Robolectric.buildActivity(AttendanceCard.class).setup().get(), R.id.maintable));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AttendanceCardView.class).putExtra("AttnMonth", "1").putExtra("AttnYear", "2026");
        assertEquals(grouped(1, 2, 2, 0), rows(Robolectric.buildActivity(AttendanceCardView.class, i).setup().get(), R.id.maintableCal));
        // Each canned server is stopped before answer binds a new one on the same port.
        canned.stop(0);
        answer(table(8));
        // With 8 columns, the card puts up to three columns per cell and the view groups them 1,
        // 3, 3, 1.
        assertEquals(grouped(3, 3, 2), rows(Robolectric.buildActivity(AttendanceCard.class).setup().get(), R.id.maintable));
        assertEquals(grouped(1, 3, 3, 1), rows(Robolectric.buildActivity(AttendanceCardView.class, i).setup().get(), R.id.maintableCal));
        canned.stop(0);
        answer(table(4));
        // With 4 columns, the view shows one column per cell.
        assertEquals(grouped(1, 1, 1, 1), rows(Robolectric.buildActivity(AttendanceCardView.class, i).setup().get(), R.id.maintableCal));
    }

    @Test
    public void eachWorkerMakesTheCallItWasMadeFor() throws Exception {
        // Both static flags start at START, so the check can tell which screen the worker marked
        // done.
        myLeaveBalance.thread = LeaveBalancePopup.thread = "START";
        SoapMiddle_AttendanceCard first = new SoapMiddle_AttendanceCard(3);
        // A second worker with another code is built but never started; the assertions show it
        // leaves the first worker's call unchanged.
        new SoapMiddle_AttendanceCard(15);
        first.invtokeLeaveBalance("demo", "101");
        first.start();
        // join waits for run to end, so the flags are read only after the worker has set them.
        first.join();
        assertEquals("done", myLeaveBalance.thread);
        // The worker built with 3 reports only to myLeaveBalance, and the popup's flag stays at
        // START.
        assertEquals("START", LeaveBalancePopup.thread);
    }

    @Test
    public void reportsSayWhenTheServiceCannotBeRead() {
        // With the server stopped, each screen's load fails and must say so in a toast.
        server.stop();
        for (Class<? extends Activity> c : List.of(myLeaveBalance.class, LeaveBalancePopup.class, MyAllPendingRequests.class)) {
            // Cleared so the toast checked belongs to this screen.
            ShadowToast.reset();
            Robolectric.buildActivity(c).setup();
            assertEquals(c.getSimpleName(), "Network problem.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backLeavesEveryScreenWhileOffline() {
        Class<?>[] screens = {AttendanceCard.class, MyAllPendingRequests.class, AttendanceCorrection.class, LeaveApplication.class,
                LeaveDashBoard.class, ODApplication.class, PendingForApproval.class, ProfileImage.class};
        for (Class<?> c : screens) {
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
            // The network is removed only after setup, so Back must finish the screen with no
            // connection.
            shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            a.findViewById(R.id.btnBack).performClick();
            assertTrue(c.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void myLeaveBalanceShowsTheBalances() {
        assertEquals(List.of("Leave Type|Balance|Approval Pending", "Casual Leave|8|0", "Sick Leave|6|0", "Earned Leave|12|0", "Comp Off|2|0",
                "Optional Holiday|2|0"), rows(fromMore(dashboard(), 1, myLeaveBalance.class), R.id.maintable));
    }

    @Test
    public void leaveFormsBalanceButtonShowsTheBalancesAndCloseClosesThem() throws Exception {
        signIn("asha", "asha123");
        // A half-day Sick Leave, rolled forward to a weekday, is submitted first so the popup
        // shows 0.5 pending against Sick Leave.
        new WebService().invokeSubmitLeave("demo", "101", "1", "Half", weekdayOf(LocalDate.now().plusDays(3)), weekdayOf(LocalDate.now().plusDays(3)),
                "Sick Leave", "", "First Half", "0", "", "fever", "");
        // The form opens for today, or for the next weekday if today falls on a weekend.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeaveApplication.class).putExtra("SelectedDate", weekdayOf(LocalDate.now()));
        Activity form = Robolectric.buildActivity(LeaveApplication.class, i).setup().get();
        form.findViewById(R.id.Leave_Balance_button).performClick();
        // The balance button starts LeaveBalancePopup as its own activity.
        Activity popup = next(form, LeaveBalancePopup.class);
        assertEquals(List.of("Leave Type|Balance|Approval Pending", "Casual Leave|8|0", "Sick Leave|6|0.5", "Earned Leave|12|0", "Comp Off|2|0",
                "Optional Holiday|2|0"), rows(popup, R.id.maintable));
        popup.findViewById(R.id.btnClose).performClick();
        assertTrue(popup.isFinishing());
    }

    static String weekdayOf(LocalDate d) {
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        // Zero-padding gives the same dd/MM/yyyy form as the formatters elsewhere; day 5 of month
        // 3 starts "05/03/".
        return String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    @Test
    public void myRequestsShowTheRequestsOfThePickedMonth() throws Exception {
        maindashboard home = dashboard();
        LocalDate today = LocalDate.now(), prev = today.minusMonths(1);
        // The 10th of last month, moved past a weekend if needed, stays in that month.
        String day = weekdayOf(prev.withDayOfMonth(10));
        // A LeaveResult of 1 shows that the server accepted the leave.
        assertTrue(new WebService().invokeSubmitLeave("demo", "101", "1", "Full", day, day, "Casual Leave", "", "", "0", "", "trip", "")
                .contains("\"LeaveResult\":\"1\""));
        home.findViewById(R.id.btnMyRequests).performClick();
        Activity mine = next(home, MyAllPendingRequests.class);
        // The current month shows only the header, because the leave lies in the previous month.
        assertEquals(List.of("Request Type|Date|Status"), rows(mine, R.id.maintable));

        ((Spinner) mine.findViewById(R.id.LstMonth)).setSelection(prev.getMonthValue() - 1);
        ((Spinner) mine.findViewById(R.id.LstYear)).setSelection(today.getYear() - prev.getYear());
        mine.findViewById(R.id.btnViewData).performClick();
        // The request cell stacks the request kind and the leave type on two lines.
        assertEquals(List.of("Request Type|Date|Status", "Leave\nCasual Leave (Full)|" + day + "|Pending"), rows(mine, R.id.maintable));
    }

    @Test
    public void successScreenOffersANewRequestOfTheSameKindAndTheBottomBar() {
        // Each entry holds the source name, the expected button text, and the DashBoardAction
        // extra that button must send.
        String[][] kinds = {{"OD", "New OD Request", "2"}, {"Leave", "New Leave Request", "1"}, {"AC", "New Attendance Correction", "3"}};
        SucessMessageActivity done = null;
        for (String[] k : kinds) {
            // The statics are set before building, so the screen shows this message and picks its
            // button from this source.
            SucessMessageActivity.sFinalMessage = "Your " + k[0] + " Request Added Sucessfully";
            SucessMessageActivity.sSourceActivity = k[0];
            done = Robolectric.buildActivity(SucessMessageActivity.class).setup().get();
            assertEquals(SucessMessageActivity.sFinalMessage, ((TextView) done.findViewById(R.id.txt_formSucess)).getText().toString());
            TextView again = done.findViewById(R.id.email_sign_in_button);
            assertEquals(k[1], again.getText().toString());
            again.performClick();
            Intent i = shadowOf(done).getNextStartedActivity();
            assertEquals(LeaveDashBoard.class.getName(), i.getComponent().getClassName());
            assertEquals(k[2], i.getStringExtra("DashBoardAction"));
        }
        // done is the last screen built, the AC case.
        int[] bar = {R.id.btnHomePic, R.id.btnMyRequests, R.id.btnPendingRequests};
        Class<?>[] opens = {maindashboard.class, MyAllPendingRequests.class, PendingForApproval.class};
        for (int b = 0; b < bar.length; b++) {
            done.findViewById(bar[b]).performClick();
            assertEquals(opens[b].getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        }
        done.findViewById(R.id.btnmore).performClick();
        // The more menu's first item is Attendance Card, as on the dashboard.
        assertEquals("Attendance Card", ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0).getTitle());
    }
}
