/*
 * Covers the launch path: the splash screen opened from the manifest's launch intent, its delayed
 * hand-off to the main screen, and the main screen's two buttons. Timing is checked by polling
 * AppStart.nextStarted against the wall clock.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void splashShowsEntryScreenThenOpensMainScreenAndFinishesOnPause() throws Exception {
        ActivityController<? extends Activity> splash = AppStart.launch();
        Activity activity = splash.get();
        assertTrue(activity instanceof EntryScreenActivity);
        TextView shown = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), shown.getText().toString());
        // Nothing starts in the first 1.5 seconds, so the hand-off is delayed rather than
        // immediate.
        assertNull(AppStart.nextStarted(activity, 1500));

        Intent next = AppStart.nextStarted(activity, 3000);
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
        // The splash stays alive after starting the main screen and finishes only once it is
        // paused.
        assertFalse(activity.isFinishing());
        splash.pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashLeftWithinThreeSecondsOpensNothing() throws Exception {
        ActivityController<? extends Activity> splash = AppStart.launch();
        splash.pause();
        // Pausing before the hand-off means nothing is started, even after four seconds of
        // waiting.
        assertNull(AppStart.nextStarted(splash.get(), 4000));
    }

    @Test
    public void mainScreenButtonsOpenTheFinders() {
        Activity main = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        main.findViewById(R.id.course_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only that click's intent.
        assertEquals(CourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.college_button).performClick();
        assertEquals(CustomerSpinner2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
