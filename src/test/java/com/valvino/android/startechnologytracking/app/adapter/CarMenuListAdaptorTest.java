package com.valvino.android.startechnologytracking.app.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;

/**
 * The time since a vehicle's last update: the largest unit from hours up, minutes and seconds
 * under an hour.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMenuListAdaptorTest {

    private static String gap(long millis) {
        return new CarMenuListAdaptor(new ArrayList<>()).printDifference(new Date(0), new Date(millis));
    }

    @Test
    public void printDifferenceShowsTheLargestUnits() {
        assertEquals("2 yrs ", gap(2L * 365 * 86400000 + 5000));
        assertEquals("1 d ", gap(90061000));
        assertEquals("1 h ", gap(3725000));
        assertEquals("2 m 5 s ", gap(125000));
        assertEquals("2 m ", gap(120000));
        assertEquals("", gap(0));
    }
}
