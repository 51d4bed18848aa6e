/*
 * Generic carrier pairing a code what with either one item in data or a list, plus an untyped
 * extra param.
 */
package com.garlara.framework.fn.entity;

import java.util.List;

public class TaskWork<T>
{

    public TaskWork()
    {

    }

    public TaskWork(T data, int what)
    {
        this.data = data;
        this.what = what;
    }

    public TaskWork(List<T> lists, int what)
    {
        list = lists;
        this.what = what;
    }

    public T data;

    public Object param;

    public List<T> list;

    public int what;

}
