/*
 * Checks CarMenuListAdaptor's elapsed-time text in two ways: by calling printDifference directly,
 * and by binding one record into a row view. The direct cases pin which units appear. The bound
 * cases pin two rules: a stored update time written as day/month/year with seconds is still read
 * under a German default locale, and a time in any other layout shows "No Time Set".
 */
package com.valvino.android.startechnologytracking.app.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.valvino.android.startechnologytracking.app.model.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The time since a vehicle's last update: the largest unit from hours up, minutes and seconds
 * under an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMenuListAdaptorTest {

    private static String gap(long millis) {
        // The gap is measured from the epoch, so millis is itself the elapsed time.
        return new CarMenuListAdaptor(new ArrayList<>()).printDifference(new Date(0), new Date(millis));
    }

    @Test
    public void printDifferenceShowsTheLargestUnits() {
        // 90061000 ms is 1 d 1 h 1 m 1 s, yet only "1 d " is shown. 3725000 ms is 1 h 2 m 5 s and
        // shows "1 h ". 125000 ms is under an hour, so it keeps "2 m 5 s ". 120000 ms drops its
        // zero seconds.
        assertEquals("2 yrs ", gap(2L * 365 * 86400000 + 5000));
        assertEquals("1 d ", gap(90061000));
        assertEquals("1 h ", gap(3725000));
        assertEquals("2 m 5 s ", gap(125000));
        assertEquals("2 m ", gap(120000));
        assertEquals("", gap(0));
    }

    private static String bind(String updateReceivedAt) {
        CarMenuListAdaptor adaptor = new CarMenuListAdaptor(Collections.singletonList(new Record("7", "TST 1", updateReceivedAt, "Test Street")));
        CarMenuListAdaptor.CarMenuListViewHolder row = adaptor.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adaptor.onBindViewHolder(row, 0);
        return row.carUpdateTime.getText().toString();
    }

    @Test
    public void aRowShowsTheTimeSinceItsUpdateInAnyLocaleAndAnUnreadableTimeAsUnset() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // The time is three hours and thirty seconds back, so the text must read "3 h " with
            // the seconds dropped. It is formatted with Locale.US while the default is German,
            // which checks that parsing does not follow the default locale.
            long threeHoursAgo = System.currentTimeMillis() - 3 * 3600000L - 30000;
            assertEquals("3 h ", bind(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date(threeHoursAgo))));
            assertEquals("No Time Set", bind("2026-12-16 09:30"));
        } finally {
            // Restores the default so later tests in the same JVM do not run under a German
            // locale.
            Locale.setDefault(locale);
        }
    }
}
