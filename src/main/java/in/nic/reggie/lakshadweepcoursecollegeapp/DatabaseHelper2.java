/*
 * Opens a read-only SQLite database shipped in the app's assets and answers the lookups behind the
 * course and college screens. The constructor fixes the database path, and createDataBase copies
 * the asset there only when no readable database exists. openDataBase must then be called, because
 * every query method reads the handle it sets. The lookups form a chain that shares state:
 * getUniversity stores the chosen course code in a static field, and getCollege and
 * getCollege_University rebuild a college name-to-code map. getCollege, getSeats and
 * getCollegeAddress read those values, so each must follow the call that fills what it reads.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper2 extends SQLiteOpenHelper{

    /**
     * Directory of the database file, set by the constructor. Because it is static, the most
     * recently constructed helper decides it for every instance.
     */
    private static String DB_PATH ;

    /**
     * Serves both as the database file name on disk and as the asset name that is copied.
     */
    private static String DB_NAME = "EconselData4";

    /**
     * Course code chosen by the last getUniversity call. Being static, it is shared by every
     * helper instance and so by both screens.
     */
    private static String course_code;

    /**
     * Maps college code to college name. getUniversity resets it to empty, and getCollege or
     * getCollege_University refill it; it stays null until one of these runs.
     */
    HashMap<String,String> code_name_map;


    /**
     * Read-only handle from openDataBase, used by all queries and kept apart from the handles that
     * SQLiteOpenHelper manages.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    public DatabaseHelper2(Context context) {

        // Version 1, with empty onCreate and onUpgrade, because the whole schema comes from the
        // copied file.
        super(context, DB_NAME, null, 1);
        this.myContext = context;

     // From API 17 the data directory is taken from ApplicationInfo; older versions build the
     // usual /data/data path from the package name.
     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        }
        else

    {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
    }

    // Copies the bundled database out of the assets on first use.
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();

        if(!dbExist){
            // Opening through the helper first creates the databases directory and an empty file,
            // so FileOutputStream has somewhere to write. That handle is closed first, so no open
            // connection or write-ahead log outlives the copy that then overwrites the file.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {

                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Tests whether a database opens read-only at the target path. A missing or unreadable file
     * throws SQLiteException, which leaves checkDB null and gives false. The handle is closed at
     * once because it only serves the test.
     */
    private boolean checkDataBase(){

        SQLiteDatabase checkDB = null;

        try{
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        }catch(SQLiteException e){

        }

        if(checkDB != null){

            checkDB.close();

        }

        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException{

        // Streams the asset in 1024-byte chunks over the file at DB_PATH + DB_NAME, replacing the
        // empty database the helper created. read returns -1 at the end, which ends the loop.
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        String outFileName = DB_PATH + DB_NAME;

        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        // Opened read-only, so none of the query methods can change the data.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        System.out.println("Database Opened succesfully");

    }

    @Override
    public synchronized void close() {

        // Closes the direct handle as well as any handle the superclass still holds.
        if(myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Runs two queries: the category description becomes its code, then every course with that
     * code is listed by course_name. If several categories share the description, the last row's
     * code is used. If none match, the code stays empty and the second query runs with it.
     */
    public String[] getCourse(String course_category)
{   System.out.println("Inside courses");
    String course_category_code="";
    ArrayList<String> course_list = new ArrayList<String>();

    String query1 = "select course_category_code from course_categories where course_category_desc=?;";
    Cursor cursor1 = myDataBase.rawQuery( query1, new String[]{String.valueOf(course_category)} );
    if (cursor1.moveToFirst()){
        do{
            course_category_code = cursor1.getString(0);
            System.out.println("Category code is "+course_category_code);

        }while(cursor1.moveToNext());
    }
    cursor1.close();


    String query2="SELECT *  from courses where course_category_code=?;";

    Cursor cursor2 = myDataBase.rawQuery( query2, new String[]{String.valueOf(course_category_code)} );
    System.out.println("The query executed at coures category is"+query2);
    System.out.println("Number of courses selected are " +cursor2.getCount());
    if (cursor2.moveToFirst()){
        do{
            course_list.add(cursor2.getString(cursor2.getColumnIndex("course_name")));

        }while(cursor2.moveToNext());
    }
    cursor2.close();
    return course_list.toArray(new String[course_list.size()]);
}

    /**
     * Returns the third column (index 2) of every course_categories row, in the order the database
     * returns them. The column is picked by position, so this depends on the table's column order.
     */
    public String[] getCourseCategory()
    {
        ArrayList<String> course_category_list = new ArrayList<String>();

        String query1 = "select * from course_categories ";
        Cursor cursor1 = myDataBase.rawQuery( query1, null );
        if (cursor1.moveToFirst()){
            do{
                course_category_list.add(cursor1.getString(2));

            }while(cursor1.moveToNext());
        }
        cursor1.close();
        return course_category_list.toArray(new String[course_category_list.size()]);
    }

   /**
    * Returns the field itself, so the next college lookup replaces what callers get from a later
    * call.
    */
   public HashMap<String,String> get_college_code()
    {
        return code_name_map;
    }

    /**
     * Resets the college map and saves the selected course's code in the static course_code; the
     * last matching row wins. It then returns the distinct names of universities that have a
     * college with a seat row for that course, sorted by name.
     */
    public String[] getUniversity(String selected_course)
    {
        ArrayList<String> university_list = new ArrayList<String>();
        code_name_map=new HashMap<String,String>();

        String query1 = "select course_code from courses  where course_name=?;";
        Cursor cursor = myDataBase.rawQuery( query1, new String[]{String.valueOf(selected_course)} );
        if (cursor.moveToFirst()){
            do{
                course_code = cursor.getString(0);
                System.out.println("The value of course code is" +course_code);

            }while(cursor.moveToNext());
        }
        cursor.close();

        String query2="select distinct university from universities u,colleges c ,college_course_seats a where u.university_code=c.university_code and " +
                "c.college_code=a.college_code and a.course_code=? order by university ;';";

        System.out.println("The query executed at universities is"+query2);
        Cursor cursor2 = myDataBase.rawQuery( query2, new String[]{String.valueOf(course_code)} );
        if (cursor2.moveToFirst()){
            do{
                university_list.add(cursor2.getString(cursor2.getColumnIndex("university")));
                System.out.println("The value of university  is " +cursor2.getString(cursor2.getColumnIndex("university")));

            }while(cursor2.moveToNext());
        }
        cursor2.close();
        return university_list.toArray(new String[university_list.size()]);
    }

    /**
     * Lists every college of the named university, whatever the course, and records each college's
     * code against its name. The second query filters by the university code found first. The
     * address, email and url columns are selected but not read here.
     */
    public String[] getCollege_University(String university_name)
    {
        System.out.println("Inside college");
        ArrayList<String> college_list = new ArrayList<String>();
        code_name_map=new HashMap<String,String>();

        String query1 = "select university_code from universities  where university=?;";
        Cursor cursor = myDataBase.rawQuery( query1, new String[]{String.valueOf(university_name)} );
        String university_code="";
        if (cursor.moveToFirst()){
            do{
                university_code = cursor.getString(0);

            }while(cursor.moveToNext());
            }
        cursor.close();

        String query2="select  distinct college_name, a.college_code,a.address,a.email,a.url from colleges a,universities c " +
                "where  a.university_code = c.university_code and   c.university_code=?;";
        System.out.println("The query executed at college university is"+query2);
        Cursor cursor2 = myDataBase.rawQuery( query2, new String[]{String.valueOf(university_code)} );
        if (cursor2.moveToFirst()){
            do{
                college_list.add(cursor2.getString(cursor2.getColumnIndex("college_name")));
                code_name_map.put(cursor2.getString(cursor2.getColumnIndex("college_code")),cursor2.getString(cursor2.getColumnIndex("college_name")));
                System.out.println("The value of course code is" +course_code);


            }while(cursor2.moveToNext());
        }
        cursor2.close();
        return college_list.toArray(new String[college_list.size()]);
    }

    /**
     * Turns the college name into a code by scanning the whole map. If two colleges share a name,
     * the result depends on HashMap order, and an unknown name leaves the code empty. One matching
     * row fills indexes 0 to 3 with address, email, url and contact_no. Index 4 stays null, and
     * all indexes stay null when no row matches.
     */
    public String[] getCollegeAddress(String college_name){
        String[] college_add=new String[5];
        String college_code="";
        for(Map.Entry<String, String> entry : code_name_map.entrySet())
        {
            if(entry.getValue().equals(college_name))
            {

                college_code=entry.getKey();

            }
        }
        String query3="select address,email,url,contact_no from colleges where college_code=?;";
        Cursor cursor3 = myDataBase.rawQuery( query3, new String[]{String.valueOf(college_code)} );
        if (cursor3.moveToFirst()){
            int i=0;
            do{
                college_add[i++]=cursor3.getString(0);
                college_add[i++]=cursor3.getString(1);
                college_add[i++]=cursor3.getString(2);
                college_add[i]=cursor3.getString(3);
            }while(cursor3.moveToNext());
        }
        cursor3.close();

        return college_add;
    }
    /**
     * Works like getCollege_University but also requires a seat row for the stored course_code, so
     * getUniversity must already have run for the chosen course. For example, with course X and
     * university U chosen, only the colleges of U that offer X are listed and mapped.
     */
    public String[] getCollege(String university_name)
    {
        System.out.println("Inside college");
        ArrayList<String> college_list = new ArrayList<String>();
        code_name_map=new HashMap<String,String>();

        String query1 = "select university_code from universities  where university=?;";
        Cursor cursor = myDataBase.rawQuery( query1, new String[]{String.valueOf(university_name)} );
        String university_code="";
        if (cursor.moveToFirst()){
            do{
                university_code = cursor.getString(0);
                System.out.println("The value of university  code is: " +university_code);

            }while(cursor.moveToNext());
        }
        cursor.close();

        String query2="select  distinct college_name, a.college_code from colleges a,college_course_seats b,universities c " +
                "where a.college_code=b.college_code and a.university_code = c.university_code and b.course_code=? and   c.university_code=?;";
        System.out.println("The query executed at colleges  is "+query2);
        Cursor cursor2 = myDataBase.rawQuery( query2, new String[]{String.valueOf(course_code), String.valueOf(university_code)} );
        if (cursor2.moveToFirst()){
            do{
                college_list.add(cursor2.getString(cursor2.getColumnIndex("college_name")));
                code_name_map.put(cursor2.getString(cursor2.getColumnIndex("college_code")),cursor2.getString(cursor2.getColumnIndex("college_name")));
                System.out.println("The value of course code is" +course_code);


            }while(cursor2.moveToNext());
        }
        cursor2.close();
        return college_list.toArray(new String[college_list.size()]);
    }

    /**
     * Sits outside the chain: it lists all distinct university names sorted alphabetically and
     * needs only openDataBase.
     */
    public String[] getAllUniversities()
    {
        String univ_query="select distinct university from universities order by university ;";
        Cursor cursor = myDataBase.rawQuery( univ_query, null );
        ArrayList<String> univ_list = new ArrayList<String>();
        if (cursor.moveToFirst()){
            do{
                univ_list.add(cursor.getString(cursor.getColumnIndex("university")));
                System.out.println("The value of course code is" +course_code);

            }while(cursor.moveToNext());
        }
        cursor.close();
        return univ_list.toArray(new String[univ_list.size()]);
    }


    /**
     * Formats each returned row as one "column: value" line per column followed by a blank line,
     * under a "Table name:" header.
     */
    public String getTableAsString(String tableName) {
        Log.d("ContentValues", "getTableAsString called");
        String tableString = String.format("Table %s:\n", tableName);
        Cursor allRows  = myDataBase.rawQuery("SELECT count(*) FROM colleges ", null);
        int rows=allRows.getCount();
        System.out.println("The number of values present in the table is "+rows);
        if (allRows.moveToFirst() ){
            String [] columnNames = allRows.getColumnNames();

                do {
                for (String name: columnNames) {
                    tableString += String.format("%s: %s\n", name,
                            allRows.getString(allRows.getColumnIndex(name)));
                        System.out.println("The contente are: "+allRows.getString(allRows.getColumnIndex(name)));



                }
                tableString += "\n";

            } while (allRows.moveToNext());
        }
        allRows.close();
        return tableString;
    }
    /**
     * Returns the seats for the stored course_code at the college found by name in the map. When
     * no row matches it returns the text "0"; when several rows match, the last one wins.
     */
    public String getSeats(String college_name)
    {

        String seats = "0";

        String college_code="";

        for(Map.Entry<String, String> entry : code_name_map.entrySet())
        {
            if(entry.getValue().equals(college_name))
            {

                college_code=entry.getKey();

            }
        }


        String query2="select seats from college_course_seats where course_code=? and college_code=?;";

        System.out.println("The query executed at seats is"+query2);
        Cursor cursor2 = myDataBase.rawQuery( query2, new String[]{String.valueOf(course_code), String.valueOf(college_code)} );
        if (cursor2.moveToFirst()){
            do{
                seats = cursor2.getString(0);
                System.out.println("The value of course code is" +course_code);

            }while(cursor2.moveToNext());
        }
        cursor2.close();
        return seats;
    }
}
