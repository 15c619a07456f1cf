/*
 * Shows the entry layout, then a background thread moves on to the full-screen activity after a
 * delay.
 */
package in.nic.reggie.lakshadweepcoursecollegeapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Splash screen that waits three seconds and then opens FullscreenActivity.
 * It opens nothing if it was left, and so finished, before then.
 */
public class EntryScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_screen);
        Thread timerThread=new Thread(){

            @Override
            public void run(){
                try{
                    // Blocks only this helper thread, not the UI thread, for 3000 ms.
                    sleep(3000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    // Runs in finally, so an interrupted sleep still moves on at once. The target
                    // class is looked up by its full name.
                    Class full_screen_act=null;
                    try {
                        full_screen_act = Class.forName("in.nic.reggie.lakshadweepcoursecollegeapp.FullscreenActivity");
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    Intent intent=new Intent(EntryScreenActivity.this,full_screen_act);
                    if(!isFinishing())
                        startActivity(intent);
                }
            }

        };
        timerThread.start();

    }

    @Override
    protected void onPause(){
        super.onPause();
        // Finishing on pause makes isFinishing return true, and that check stops the thread from
        // opening the next screen after the user has left.
        finish();
    }
}
