package com.garlara.secret;

import com.garlara.framework.base.IlunActivity;

/**
 * Adds nothing to the base callback. Its outer instance is the listener's activity, and the flag
 * is passed through unchanged.
 */
class TipoffCallBack extends IlunActivity.UCallBack
{

    final TipoffDialogListener listener;

    TipoffCallBack( TipoffDialogListener tipoffdialoglistener, boolean flag)
    {
        tipoffdialoglistener.activity.super(flag);
        listener = tipoffdialoglistener;
    }
}
