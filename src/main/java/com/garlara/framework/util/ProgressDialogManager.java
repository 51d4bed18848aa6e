/*
 * Global static registry of progress dialogs: addDialog keeps each dialog until dismissAll
 * dismisses every non-null entry and empties the list. Nulls and duplicates are accepted, and a
 * duplicate is dismissed twice.
 */
package com.garlara.framework.util;

import com.garlara.view.UProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ProgressDialogManager {

    public static List<UProgressDialog> dialogs = new ArrayList<UProgressDialog>();

    public static void addDialog(UProgressDialog dialog) {
        dialogs.add(dialog);
    }

    public static void dismissAll() {

        if (dialogs.size() > 0) {
            for (UProgressDialog dialog : dialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
            dialogs.clear();
        }
    }
}
