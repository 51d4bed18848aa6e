/*
 * Filters the countries list on each text change by passing the full current text to
 * filterCountries; the other two hooks are unused.
 */
package com.garlara.secret;

import android.text.Editable;
import android.text.TextWatcher;

class CountriesSearchWatcher implements TextWatcher {
    final CountriesActivity activity;

    CountriesSearchWatcher(CountriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field passes an empty string as the filter.
        String filterStr = s.toString();
        activity.filterCountries(filterStr);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
