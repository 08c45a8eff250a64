/*
 * Runs under Robolectric with the test application as context and checks what BasicUtils is
 * expected to accept or reject for mobile numbers, PIN codes, e-mails and the "null" text, plus
 * its turning of server dates into day-first text and hasExceedTime's cut-off.
 */
package in.lannedor.deliveryflyking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The validations and date formats that the screens' checks and lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class BasicUtilsTest {
    private final BasicUtils u = new BasicUtils(RuntimeEnvironment.getApplication());

    @Test
    public void validationsAcceptOnlyWellFormedValues() {
        // Ten digits starting with 9 pass, while a 5 at the front or only nine digits fail, so
        // both the first digit and the length are expected to be checked.
        assertTrue(u.validateMobile("9830000101"));
        assertFalse(u.validateMobile("5830000101"));
        assertFalse(u.validateMobile("983000010"));
        // Six digits pass, but a leading zero or only five digits fail.
        assertTrue(u.validatePinCode("700016"));
        assertFalse(u.validatePinCode("070016"));
        assertFalse(u.validatePinCode("70016"));
        assertTrue(u.validateEmail("desk@courier.example"));
        assertFalse(u.validateEmail("desk@courier"));
        // Surrounding spaces are expected to be ignored, and "0" is not taken as null.
        assertTrue(BasicUtils.isStringNull(" null "));
        assertFalse(BasicUtils.isStringNull("0"));
    }

    @Test
    public void serverDatesAreShownDayFirstAndEditsCloseAfterADay() {
        assertEquals("18-12-2026", u.getFormattedDate("2026-12-18"));
        // The milliseconds are dropped and the T becomes a space.
        assertEquals("18-12-2026 09:05:07", u.getFullFormattedDateTime("2026-12-18T09:05:07.123"));
        // A date in another pattern is expected to give an empty string rather than an exception.
        assertEquals("", u.getFormattedDate("18/12/2026"));
        long hour = 3600 * 1000L;
        // One hour ago in the slash pattern is still open, while 25 hours ago in the ISO pattern
        // has passed the limit, so both patterns are expected to parse.
        assertFalse(BasicUtils.hasExceedTime(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - hour))));
        assertTrue(BasicUtils.hasExceedTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 25 * hour))));
    }
}
