/*
 * Keeps FamilyNetsActivity's view pager in step with its rhythm bar: selecting item n shows pager
 * page n.
 */
package com.garlara.secret;

import com.garlara.view.Rhythm.RhythmLayout;

class FamilyNetsItemListener implements RhythmLayout.IRhythmItemListener {
    final FamilyNetsActivity activity;

    FamilyNetsItemListener(FamilyNetsActivity familyNetsActivity) {
        activity = familyNetsActivity;
    }

    @Override
    public void onSelected(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
