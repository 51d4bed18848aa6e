/*
 * Turns a tapped row of the location list into the result of an ActionSearchLocationActivity, then
 * closes that activity. Row 1 sends an "online" extra of 1. Rows from 2 on map to pois at position
 * minus 2, and that POI's title and snippet become the "name" and "address" extras.
 */
package com.garlara.secret.module.school;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final ActionSearchLocationActivity activity;

    LocationItemClickListener(ActionSearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 pois, position 4 maps to pois[2] and is accepted, while position 5 gives
        // 3 < 3, which is false, so the tap is ignored.
        boolean validStatus = position - 2 < activity.pois.size();
        if (!validStatus) {
            return;
        }
        Intent data = new Intent();
        if (position == 1) {
            data.putExtra("online", 1);
        } else {
            PoiItem poi = activity.pois.get(position - 2);
            data.putExtra("name", poi.getTitle());
            data.putExtra("address", poi.getSnippet());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
