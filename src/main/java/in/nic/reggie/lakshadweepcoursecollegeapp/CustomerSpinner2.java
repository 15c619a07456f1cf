/*
 * Shows the contact details of a college. A spinner of all universities fills a spinner of that
 * university's colleges, and choosing a college puts its postal address, email and phone number
 * into three text views. initCustomSpinner copies and opens the bundled database through
 * DatabaseHelper2 and fills the university list. This activity listens to both spinners and tells
 * them apart by id in onItemSelected. Picking a university rebuilds the helper's college
 * name-to-code map, and the address lookup reads that map, so a college can only be resolved after
 * its university has been chosen.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class CustomerSpinner2 extends Activity implements AdapterView.OnItemSelectedListener {
        /**
         * Name of the most recently selected university, overwritten on each university choice.
         */
        String university="";
        CustomSpinnerAdapter customSpinnerAdapter2;
        DatabaseHelper2 myDbHelper;
        Spinner college_spinner;
        TextView postal_address,email,phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colleges);
        // Runs before the text views are looked up. They are only used in the selection callback,
        // which comes after onCreate has finished.
        initCustomSpinner();
        postal_address=findViewById(R.id.postal_address);
        email=findViewById(R.id.email);
        phone=findViewById(R.id.phone);
    }
    private void initCustomSpinner() {
        Spinner  universities_spinner=findViewById(R.id.university_spinner2);
       college_spinner=findViewById(R.id.college_spinner2);
        myDbHelper=new DatabaseHelper2(this);
        // Copy and open failures are only printed; the code below still queries the helper.
        try
        {
            myDbHelper.createDataBase();
            myDbHelper.openDataBase();

        }catch(Exception sqle)
        {
            sqle.printStackTrace();

        }

        String[] univs=myDbHelper.getAllUniversities();
        CustomSpinnerAdapter spinnerAdapter2=new CustomSpinnerAdapter(this, univs);
        universities_spinner.setAdapter(spinnerAdapter2);

        universities_spinner.setOnItemSelectedListener(this);
        college_spinner.setOnItemSelectedListener(this);
    }
    /**
     * Same adapter logic as in CourseActivity, with its views bound to this activity.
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
            TextView txt = new TextView(CustomerSpinner2.this);
            txt.setPadding(16,16,16,16);
            txt.setTextSize(18);
            txt.setGravity(Gravity.CENTER_VERTICAL);
            txt.setText(items[position]);
            txt.setTextColor(Color.parseColor("#000000"));
            return  txt;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            TextView txt = new TextView(CustomerSpinner2.this);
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if(parent.getId()==R.id.university_spinner2)
        {
            String item=parent.getItemAtPosition(position).toString();
            university=item;
            // Lists every college of the university, with no course filter, and refreshes the
            // name-to-code map that getCollegeAddress reads.
            String[] college=myDbHelper.getCollege_University(item);
            customSpinnerAdapter2=new CustomSpinnerAdapter(this,college);
            college_spinner.setAdapter(customSpinnerAdapter2);

        }
         if(parent.getId()==R.id.college_spinner2)
        {
            System.out.println("Inside college spinner");
            String college_item=parent.getItemAtPosition(position).toString();
            // The college is found by its display name through that map. The array holds address,
            // email, url and contact number at indexes 0 to 3, so index 2, the url, is not shown.
            String[] address=myDbHelper.getCollegeAddress(college_item);
            postal_address.setText(address[0]);
            email.setText(address[1]);
            phone.setText(address[3]);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both database handles the helper holds.
        myDbHelper.close();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
