/*
 * Jumps the countries list to the section for the letter touched on the side bar.
 */
package com.garlara.secret;

import com.garlara.view.sortlist.SideBar;

class CountriesSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final CountriesActivity activity;

    CountriesSideBarListener(CountriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first char is used; -1 means no matching section and leaves the list in place.
        int position = activity.countryAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.countriesList.setSelection(position);
        }
    }
}
