/*
 * Stand-in for listener.OnOperItemClickL of FlycoDialog (not served by any registry here), written from
 * the app's calls: told which item of an ActionSheetDialog is tapped.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
