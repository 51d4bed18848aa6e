/*
 * Returns the tapped country to the caller as the "country" extra with RESULT_OK, then closes the
 * picker.
 */
package com.garlara.secret;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garlara.secret.entity.Country;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CountriesActivity activity;

    CountryItemClickListener(CountriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without an adapter the tap is ignored and the picker stays open.
        if (activity.countryAdapter != null) {
            // The position is used directly as the adapter index, so rows must map one to one with
            // adapter items.
            Country country = (Country) activity.countryAdapter.getItem(position);
            Intent data = new Intent();
            data.putExtra("country", country);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
