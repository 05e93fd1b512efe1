package com.cynerel.zhangyiyan.zhangyiyan.interfaces;

import android.content.Intent;

/**
 * Receives the activity results that BaseActivity forwards.
 */
public interface OnActivityResult {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
