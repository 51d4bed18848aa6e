/*
 * A class with no members, so it adds no behavior.
 */
package com.garlara.secret.adapter;

public class HotspotDetailAdapter {

}
