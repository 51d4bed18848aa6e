/*
 * Button on a shai result popup. It closes the popup, then acts in one of three ways: in refresh
 * mode it reopens the picker; when the result is incomplete and the panel is unlocked it moves to
 * the next step of the same card model; otherwise it opens the full result by instance id. Steps
 * of a model are found by filtering the panel's available models by model id and taking the entry
 * after the current step, wrapping round to the first.
 */
package com.garlara.chat;

import android.view.View;

import com.garlara.secret.entity.ShaiResult;
import com.garlara.view.coverflow.CardModel;

import java.util.ArrayList;
import java.util.List;

class NextCardClickListener implements View.OnClickListener {

    final ChatSidePanel owner;
    /**
     * When true, the stored result is ignored and only the picker is shown again.
     */
    final boolean refreshOnly;
    final ShaiResult result;

    NextCardClickListener(ChatSidePanel owner, boolean refreshOnly,
            ShaiResult result) {
        this.owner = owner;
        this.refreshOnly = refreshOnly;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        owner.dismissShaiResult();
        if (refreshOnly) {
            owner.showShaiPicker();
        } else {
            // Any getIsComplete value other than 1 counts as incomplete; the step switch also
            // needs shaiLocked to be false.
            if (result.getIsComplete() != 1 && !owner.shaiLocked) {
                // 切换到同一模型中的下一个步骤
                if (owner.availableModels.size() > 0) {
                    // temp keeps the order of availableModels, so the step order follows that
                    // list.
                    List<CardModel> temp = new ArrayList<CardModel>();
                    for (CardModel model : owner.availableModels) {
                        if (model.getModelId() == owner.currentModel
                                .getModelId()) {
                            temp.add(model);
                        }
                    }

                    if (temp.size() > 0) {
                        CardModel rightModel = null;
                        for (int i = 0; i < temp.size(); i++) {
                            if (owner.currentModel.getModelStepId() == temp
                                            .get(i).getModelStepId()) {
                                // Example: steps with ids 7, 8 and 9 and current step 9 at index
                                // 2; index 3 is out of range, so it wraps round to step 7.
                                if ((i + 1) < temp.size()) {
                                    rightModel = temp.get(i + 1);
                                } else {
                                    rightModel = temp.get(0);
                                }
                                break;
                            }
                        }

                        // rightModel stays null when the current step id is not among the model's
                        // steps, and then no switcher is shown.
                        if (rightModel != null) {
                            owner.showSingleModelSwitcher(rightModel, false);
                        }
                    }
                }
            } else {
                ChatSidePanel.openShaiResult(owner, result.getInstanceId());
            }
        }
    }

}
