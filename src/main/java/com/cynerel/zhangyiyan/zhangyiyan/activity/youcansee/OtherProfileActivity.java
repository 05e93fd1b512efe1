/*
 * Opens another user's profile screen: it reads a "userid" string and an "ANTIQUE_TYPE" int (1
 * when absent) from the launching intent and hosts a PortraitFragment built from them in the
 * fl_container slot.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.youcansee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.activity.profile.PortraitFragment;

public class OtherProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
        Intent intent = getIntent();
        String userid = intent.getStringExtra("userid");
        int type = intent.getIntExtra("ANTIQUE_TYPE", 1);

        PortraitFragment fragment = PortraitFragment.newInstance(type, userid);
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putInt("ANTIQUE_TYPE", type);
        // setArguments replaces any bundle the fragment already holds, so these two keys are
        // exactly what it will read back.
        fragment.setArguments(args);
        // After recreation the fragment manager restores the earlier fragment itself; adding again
        // would stack a second copy, so the freshly built one is simply discarded then.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
