package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;

/**
 * Adds nothing to the base callback. Its outer instance is the listener's activity, and showDialog
 * is passed through unchanged.
 */
class TipoffCallBack extends IlunActivity.UCallBack
{

    final TipoffDialogListener listener;

    TipoffCallBack( TipoffDialogListener tipoffdialoglistener, boolean showDialog)
    {
        tipoffdialoglistener.activity.super(showDialog);
        listener = tipoffdialoglistener;
    }
}
