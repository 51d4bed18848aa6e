/*
 * Passes the raw response string on to an optional result listener, after the base callback has
 * handled it; the given AlbumExecutor acts as the enclosing instance of the inner UCallBack type.
 */
package com.garlara.secret.executor;

class AlbumResultCallback extends BaseExcutor.UCallBack
{
    final BaseExcutor.ResultCallback listener;

    final AlbumExecutor executor;

    AlbumResultCallback(final AlbumExecutor executor, final boolean showDialog,
            final BaseExcutor.ResultCallback listener)
    {
        executor.super(showDialog);
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onSuccess(final Object content)
    {
        // Content that is not a String fails this cast with a ClassCastException.
        handleResponse((String)content);
    }

    @Override
    public void handleResponse(final String content)
    {
        super.handleResponse(content);
        if (listener != null)
        {
            listener.onResult(content);
        }
    }
}
