/*
 * Drives the course finder and the college directory under Robolectric by choosing spinner entries
 * and reading back the lists and texts each choice fills in. Each choice refills the spinners
 * below it. In the course finder the chain runs from category to course, then to university and
 * college, ending in a seat count. In the directory it runs from university to college to contact
 * details.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The course finder and the college directory, on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class FinderTest {

    /**
     * Reads the spinner's entries as strings in position order, so they compare directly with
     * lists of expected names.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    /**
     * The selection listener runs from a queued main-thread message, so idling the looper lets it
     * refill the dependent spinners before the test reads them.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courseFinderGoesFromCategoryToSeats() {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        assertEquals(Arrays.asList("Engineering", "Medical"), items(activity.course_category_spinner));

        select(activity.course_category_spinner, 1);
        assertEquals(Arrays.asList("MBBS", "Nursing"), items(activity.courses_spinner));
        // Going back to the first category shows only its courses, so the course list is replaced
        // rather than added to.
        select(activity.course_category_spinner, 0);
        assertEquals(Arrays.asList("Computer Science", "Mechanical Engineering"), items(activity.courses_spinner));

        // Course 1 is Mechanical Engineering; its first university, Coral, offers it at one
        // college, whose seats show as 30.
        select(activity.courses_spinner, 1);
        assertEquals(Arrays.asList("Coral University", "Lagoon University"), items(activity.university_spinner));
        assertEquals(Arrays.asList("Kavaratti Engineering College"), items(activity.colleges_spinner));
        assertEquals("30", activity.seat.getText().toString());

        select(activity.university_spinner, 1);
        assertEquals(Arrays.asList("Lagoon College of Engineering"), items(activity.colleges_spinner));
        assertEquals("45", activity.seat.getText().toString());
    }

    @Test
    public void unknownNamesGiveNoCoursesAndNoSeats() {
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // A name with no match gives an empty array from getCourse and the string "0", not null,
        // from getSeats.
        assertArrayEquals(new String[0], activity.myDbHelper.getCourse("No such category"));
        assertEquals("0", activity.myDbHelper.getSeats("No such college"));
    }

    @Test
    public void collegeDirectoryFillsTheChosenCollegesContacts() {
        CustomerSpinner2 activity = Robolectric.buildActivity(CustomerSpinner2.class).setup().get();
        Spinner universities = activity.findViewById(R.id.university_spinner2);
        assertEquals(Arrays.asList("Coral University", "Lagoon University"), items(universities));

        // For Lagoon University the directory lists three colleges, where the course finder showed
        // one, because here the list is not narrowed by course.
        select(universities, 1);
        assertEquals(Arrays.asList("Minicoy Medical College", "Andrott College of Nursing", "Lagoon College of Engineering"),
                items(activity.college_spinner));
        select(activity.college_spinner, 1);
        assertEquals("Andrott, Lakshadweep 682551", activity.postal_address.getText().toString());
        assertEquals("acn@example.org", activity.email.getText().toString());
        assertEquals("04893-232004", activity.phone.getText().toString());
    }
}
