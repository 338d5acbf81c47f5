/*
 * Tests ODApplication, the on-duty request form. After sign-in the form opens with a departure
 * date three days ahead. Tests type the text fields, set the return date and both times through
 * the pickers, submit, and read approver 100's pending list. A complete form must arrive as one OD
 * request whose detail combines every field. An empty purpose must stop at a field error with
 * nothing sent.
 */
package com.zenriro.accent.accenthrp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ODApplicationTest extends ServerTestBase {
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * ret is derived from dep, so dep must be declared first; the return is five days from today.
     */
    final LocalDate dep = LocalDate.now().plusDays(3), ret = dep.plusDays(2);

    private ODApplication open() {
        shadowOf(signIn("asha", "asha123")).getNextStartedActivity();
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ODApplication.class);
        return Robolectric.buildActivity(ODApplication.class, i.putExtra("SelectedDate", dep.format(DMY))).setup().get();
    }

    private void type(ODApplication od, int id, String text) {
        ((EditText) od.findViewById(id)).setText(text);
    }

    private void pickTime(ODApplication od, int id, int hour, int minute) {
        od.findViewById(id).performClick();
        // The latest dialog is the time picker that the click just opened.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker callback, which writes the time into the field before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submittedOdReachesTheApproverWithBothDatesAndTimes() {
        ODApplication od = open();
        type(od, R.id.txtPurpose, "Audit");
        type(od, R.id.txtPlace, "Pune");
        type(od, R.id.txtClientName, "Acme");
        type(od, R.id.txtPerson, "Mr Shah");
        od.findViewById(R.id.txtReturningDate).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, hence the minus one.
        d.updateDate(ret.getYear(), ret.getMonthValue() - 1, ret.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(od, R.id.txtFromTime, 9, 5);
        pickTime(od, R.id.txtToTime, 17, 45);
        od.findViewById(R.id.email_sign_in_button).performClick();

        assertEquals(SucessMessageActivity.class.getName(), shadowOf(od).getNextStartedActivity().getComponent().getClassName());
        // The success screen records OD as its source in a static field.
        assertEquals("OD", SucessMessageActivity.sSourceActivity);
        String pending = new WebService().invokePendingRequests("demo", "100");
        // An exact JSON match. Times are zero-padded, so 9:05 must appear as 09:05, and a change
        // in key order, RequestId or separators fails the test.
        assertEquals("{\"Table\":[{\"RequestId\":\"1\",\"RequestType\":\"OD\",\"EmpName\":\"Asha Rao\",\"RequestDate\":\"" + dep.format(DMY)
            + "\",\"Detail\":\"Audit at Pune, Acme, Mr Shah, " + dep.format(DMY) + " 09:05 to " + ret.format(DMY) + " 17:45\"}]}", pending);
    }

    @Test
    public void emptyPurposeStopsTheSubmit() {
        ODApplication od = open();
        type(od, R.id.txtPlace, "Pune");
        od.findViewById(R.id.email_sign_in_button).performClick();

        // Purpose is checked even though place is filled; the error shows on that field and no
        // activity starts.
        assertEquals("Enter Purpose", ((EditText) od.findViewById(R.id.txtPurpose)).getError().toString());
        assertNull(shadowOf(od).getNextStartedActivity());
        assertEquals("{\"Table\":[]}", new WebService().invokePendingRequests("demo", "100"));
    }
}
