/*
 * Drives a four-step course finder: a category spinner, then courses, universities and colleges,
 * each filled from DatabaseHelper2 by the choice above it, ending with the seat count shown in a
 * text view. onCreate copies and opens the bundled database, fills the category list and makes
 * this activity the selection listener of all four spinners, so one onItemSelected tells them
 * apart by view id. Each step builds a fresh CustomSpinnerAdapter. The helper keeps the chosen
 * course code and a college name-to-code map between calls, so the steps must run in their
 * top-down order.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.io.IOException;

public class CourseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{

    /**
     * Adapters of the dependent spinners; each is replaced, not updated, whenever the spinner
     * above it changes.
     */
    CustomSpinnerAdapter coursesAdapter;
    CustomSpinnerAdapter collegesAdapter;
    CustomSpinnerAdapter universitiesAdapter;
    DatabaseHelper2 myDbHelper;
    Spinner course_category_spinner,courses_spinner,university_spinner,colleges_spinner;
    TextView seat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_course);

        university_spinner=findViewById(R.id.university_spinner3);
        colleges_spinner=findViewById(R.id.college_spinner3);
        courses_spinner=findViewById(R.id.courses_spinner3);
        course_category_spinner=findViewById(R.id.course_category_spinner3);
        seat=findViewById(R.id.seat);

        // The helper must be created, copied and opened here before any lookup, because every
        // query method reads the handle that openDataBase sets.
        myDbHelper=new DatabaseHelper2(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException is turned into an unchecked Error, which stops the activity instead
            // of letting it run without a database.
            throw new Error("Unable to create database");
        }

        // Exceptions from opening the database or reading the categories are caught and ignored.
        // The screen still appears, but spinners set up after the failing step get no adapter or
        // listener.
        try
        {
            myDbHelper.openDataBase();

            String[] items = myDbHelper.getCourseCategory();
            CustomSpinnerAdapter spinnerAdapter=new CustomSpinnerAdapter(this,items);
            course_category_spinner.setAdapter(spinnerAdapter);
            course_category_spinner.setOnItemSelectedListener(this);
            university_spinner.setOnItemSelectedListener(this);
            colleges_spinner.setOnItemSelectedListener(this);
            courses_spinner.setOnItemSelectedListener(this);


        }catch(Exception sqle)
        {

        }


    }

    /**
     * Spinner adapter over a fixed string array. The position doubles as the item id, and each
     * call builds a new black TextView rather than reusing convertView.
     */
    public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
        private String[] items;
        private final Context activity;

        public CustomSpinnerAdapter(Context context,String [] items) {
            this.items=items;
            activity=context;
        }
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Rows of the open drop-down list use larger 18sp text, vertically centred, with 16 px
            // padding on every side.
            TextView txt = new TextView(CourseActivity.this);
            txt.setPadding(16,16,16,16);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER_VERTICAL);
            txt.setText(items[position]);
            txt.setTextColor(Color.parseColor("#000000"));
            return  txt;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // The closed spinner shows the chosen item centred at 16sp, with a down-arrow drawable
            // at its right end.
            TextView txt = new TextView(CourseActivity.this);
            txt.setGravity(Gravity.CENTER);
            txt.setPadding(16, 16, 16, 16);
            txt.setTextSize(16);
            txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            txt.setText(items[i]);
            txt.setTextColor(Color.parseColor("#000000"));
            return txt;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       System.out.println("Inside the listener");
    if(parent.getId()==R.id.course_category_spinner3)
        {
            System.out.println("Inside the course_category_listener");
            String item=course_category_spinner.getItemAtPosition(position).toString();
            // getCourse turns the category name into its code, then returns the course names in
            // that category.
            String[] courses=myDbHelper.getCourse(item);
            coursesAdapter=new CustomSpinnerAdapter(this,courses);
            courses_spinner.setAdapter(coursesAdapter);
            course_category_spinner.setOnItemSelectedListener(this);

        }
        if(parent.getId()==courses_spinner.getId())
        {System.out.println("Inside the course_listener");
            String item=courses_spinner.getItemAtPosition(position).toString();
            // getUniversity also stores this course's code inside the helper. getCollege and
            // getSeats read that code later, so this step has to run before them.
            String[] universities=myDbHelper.getUniversity(item);
            universitiesAdapter=new CustomSpinnerAdapter(this,universities);
            university_spinner.setAdapter(universitiesAdapter);
            colleges_spinner.setOnItemSelectedListener(this);

        }

        if(parent.getId()==university_spinner.getId())
        {
            System.out.println("Inside university spinner");
            String item=university_spinner.getItemAtPosition(position).toString();
            // Returns only the colleges of this university that offer the stored course, and
            // rebuilds the helper's name-to-code map that getSeats reads.
            String[] colleges=myDbHelper.getCollege(item);
            collegesAdapter=new CustomSpinnerAdapter(this,colleges);
            colleges_spinner.setAdapter(collegesAdapter);

        }

        // The seats are those of the course saved at the course step, at the college of this name.
        if(parent.getId()==colleges_spinner.getId())
        {
            String item=colleges_spinner.getItemAtPosition(position).toString();
            // getSeats returns the text "0" when no seat row matches.
            seat.setText(myDbHelper.getSeats(item));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper's direct read-only handle as well as any handle it opened itself.
        myDbHelper.close();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

}
}
