/*
 * Stand-in for a sheet menu entry of the SweetSheet library as OnMenuClickListener receives it
 * (com.mingle.model.MenuItem; com.mingle is not served by a registry): the entry's action number.
 */
package com.mingle.model;

public class MenuItem {

    public int actionId;
}
