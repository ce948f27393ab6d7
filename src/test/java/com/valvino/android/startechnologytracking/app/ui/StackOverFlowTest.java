/*
 * Tests StackOverFlowActivity's question list against the StackExchange server, which Backend
 * loads with questions-test.json. The list adapter is read directly, and its items print as their
 * titles. Reload is triggered by calling onOptionsItemSelected with the reload item. Failures are
 * read from the latest toast.
 */
package com.valvino.android.startechnologytracking.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListAdapter;

import com.valvino.android.startechnologytracking.app.Backend;
import com.valvino.android.startechnologytracking.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: the questions tagged "android", reloaded from the menu, and a failure shown as a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class StackOverFlowTest {

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void listsTheAndroidQuestionsAndReloadsThem() throws Exception {
        StackOverFlowActivity activity = Robolectric.setupActivity(StackOverFlowActivity.class);
        ListAdapter questions = activity.getListAdapter();
        // The test data holds two questions, listed in reply order.
        Backend.await(() -> questions.getCount() == 2);
        assertEquals("Android question one", questions.getItem(0).toString());
        assertEquals("Android question two", questions.getItem(1).toString());

        // On reload, the new data replaces the old list rather than adding to it.
        Backend.stackExchange.load("{\"items\": [{\"title\": \"Reloaded\", \"link\": \"l\", \"tags\": [\"android\"]}]}");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        Backend.await(() -> questions.getCount() == 1);
        assertEquals("Reloaded", questions.getItem(0).toString());
    }

    @Test
    public void aFailureShowsAToast() throws Exception {
        StackOverFlowActivity activity = Robolectric.setupActivity(StackOverFlowActivity.class);
        Backend.await(() -> activity.getListAdapter().getCount() == 2);
        Backend.stackExchange.stop();
        // Clearing the field makes the next Backend.start build a new server instead of loading
        // the stopped one.
        Backend.stackExchange = null;
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The failed reload leaves the two earlier questions in place.
        assertEquals(2, activity.getListAdapter().getCount());
    }

    @Test
    public void anErrorStatusIsShownAsAFailure() throws Exception {
        // A question without tags is expected to make the server answer with an error status, and
        // that status's reason text becomes the toast.
        Backend.stackExchange.load("{\"items\": [{\"title\": \"Untagged\", \"link\": \"l\"}]}");
        StackOverFlowActivity activity = Robolectric.setupActivity(StackOverFlowActivity.class);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());

        // Without the reset, the earlier toast would satisfy the await at once.
        ShadowToast.reset();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast());
        // After the error, the list stays empty.
        assertEquals(0, activity.getListAdapter().getCount());
    }
}
