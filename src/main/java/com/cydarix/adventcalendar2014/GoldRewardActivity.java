/*
 * Reward confirmation screen that takes no input and stores nothing; its OK button just finishes
 * the activity, returning to whatever launched it.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class GoldRewardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_reward);
        TextView close = (TextView) findViewById(R.id.btn_ok);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
