/*
 * Shows the contact screen from the activity_contact layout and paints its root linear layout
 * black when the shared GameManager reports dark mode.
 */
package com.fennerio.contact;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

public class ContactActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        final LinearLayout linearLayout=(LinearLayout)findViewById(R.id.contact_linear_layout_id);

        // Only the dark case is handled here; otherwise the background is whatever the layout
        // resource sets.
        if(GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
        }
    }


}
