package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen that the splash opens. One button opens the course finder and the other the college
 * directory.
 */
public class FullscreenActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        findViewById(R.id.course_button).setOnClickListener(this);
        findViewById(R.id.college_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Class next = view.getId() == R.id.course_button ? CourseActivity.class : CustomerSpinner2.class;
        startActivity(new Intent(this, next));
    }
}
