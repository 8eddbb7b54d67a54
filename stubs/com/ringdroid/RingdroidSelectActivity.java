// Stand-in for the Ringdroid sound editor, a whole editor program: a plain Activity that shows the name of the sound it is opened with.
package com.ringdroid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RingdroidSelectActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("SoundNames"));
        setContentView(name);
    }
}
