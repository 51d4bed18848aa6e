package com.garlara.secret;

import android.content.DialogInterface;

import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.EduBgDegree;
import com.garlara.secret.entity.EduBgDetail;

import java.util.Iterator;

/**
 * Applies a degree picked from the dialog built by ShowDegreeDialogTask. When the activity's
 * action is 3 and the signed-in user's card already has education entries, a degree already used
 * by any entry is refused with a toast. Otherwise the degree text and degree field are updated and
 * resetSchoolFields runs.
 */
class DegreeSelectListener implements android.content.DialogInterface.OnClickListener {

    final ShowDegreeDialogTask owner;

    DegreeSelectListener(ShowDegreeDialogTask i) {
        owner=i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        if (dialoginterface != null) {
            dialoginterface.dismiss();
        }
        // All four conditions must hold for the duplicate check; with no card, or no or empty
        // education, the choice is applied directly.
        if (owner.activity.action == 3 && UserSession.currentCard != null && UserSession.currentCard.getEducation() != null && !UserSession.currentCard.getEducation().isEmpty()) {
            EduBgDegree edubgdegree = (EduBgDegree)owner.activity.degreeList.get(i);
            Iterator iterator = UserSession.currentCard.getEducation().iterator();
            // hasNext is tested before next, so reaching the end without a match applies the
            // choice. Example: with existing degree ids 2 and 5, picking id 5 stops the loop at
            // the second entry and shows the toast.
            do {
                if (!iterator.hasNext()) {
                    owner.activity.degreeText.setText(((EduBgDegree)owner.activity.degreeList.get(i)).getName());
                    owner.activity.degree = (EduBgDegree)owner.activity.degreeList.get(i);
                    // Runs after each accepted change, once the degree field holds the new value.
                    owner.activity.resetSchoolFields();
                    return;
                }
            } while (((EduBgDetail)iterator.next()).getDegreeId() != edubgdegree.getId());
            // The toast says the same education record can only be submitted once; the degree and
            // its text stay unchanged.
            owner.activity.showToastMessage("同样的教育经历只能提交一次");
            return;
        } else
        {
            owner.activity.degreeText.setText(owner.activity.degreeList.get(i).getName());
            owner.activity.degree = owner.activity.degreeList.get(i);
            owner.activity.resetSchoolFields();
            return;
        }
    }

}
