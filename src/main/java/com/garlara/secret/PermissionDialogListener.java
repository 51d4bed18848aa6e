/*
 * Closes WebActivity's dialog whichever button is pressed, and opens the default recommend screen
 * through Navigator only for the positive button.
 */
package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.Navigator;

class PermissionDialogListener implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        // -1 is the positive button
        if (i == -1)
            Navigator.openRecommendDefault(activity);
    }

    final WebActivity activity;

    PermissionDialogListener( WebActivity webactivity)
    {
        activity = webactivity;
    }
}
