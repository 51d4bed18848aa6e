/*
 * Maps the checked radio button to the activity's genderIndex (male 0, female 1, both 2) and then
 * refreshes the gender text. Any other id leaves genderIndex unchanged, but the text is still
 * refreshed.
 */
package com.garlara.secret.audioAndVideo;

import android.support.annotation.IdRes;
import android.widget.RadioGroup;

import com.garlara.secret.R;

class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final WaitingChatActivity activity;

    GenderCheckedListener(WaitingChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rb_male:
                activity.genderIndex = 0;
                break;
            case R.id.rb_female:
                activity.genderIndex = 1;
                break;
            case R.id.rb_both:
                activity.genderIndex = 2;
                break;
        }
        activity.updateGenderText();
    }
}
