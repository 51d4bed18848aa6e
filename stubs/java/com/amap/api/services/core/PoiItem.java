/*
 * Stand-in for the AMap search SDK's PoiItem (com.amap.api.services, not served by a registry): a found place,
 * with its name (title) and address (snippet).
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return title;
    }
}
