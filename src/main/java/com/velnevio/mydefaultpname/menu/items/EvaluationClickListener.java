/*
 * Click handler for the evaluation entry. When the presentation has an evaluation URL, it opens
 * that URL after PresentationIdPlaceholder has processed it with the presentation and account.
 * Otherwise it starts automatic sign-in for the account.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationIdPlaceholder;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class EvaluationClickListener implements View.OnClickListener {
    final EvaluationItem owner;
    EvaluationClickListener(EvaluationItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // A missing presentation and a blank evaluation URL both lead to the sign-in branch.
        if (owner.presentation != null && StringUtils.hasText(owner.presentation.getEvalUrl())) {
            Navigator.openWebUrl(v.getContext(),
                    new PresentationIdPlaceholder(
                            owner.presentation, owner.account, owner.presentation.getEvalUrl()).getText());
        } else {
            Navigator.openAutoSignIn(v.getContext(), owner.account);
        }
    }
}
