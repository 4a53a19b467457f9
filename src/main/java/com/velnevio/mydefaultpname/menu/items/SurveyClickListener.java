/*
 * Click handler that opens the survey questions for the owner's presentation. It does so only when
 * that presentation's data carries a non-empty SID, and otherwise it shows a long toast instead.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SurveyClickListener implements View.OnClickListener {

	final SurveyMenuItem owner;
	
	SurveyClickListener(SurveyMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
        final Context context = v.getContext();
		// owner.presentation is dereferenced without a check, so it must be set before any tap.
		if (StringUtils.hasText(owner.presentation.getPresentationData().getSID())) {
            final PresentationData p = owner.presentation.getPresentationData();

            Intent i = new Intent(context, QuestionDisplayActivity.class);
	        // The whole PresentationData object travels under the "presentation" extra key, so the
	        // receiving activity reads it back with that key.
	        i.putExtra("presentation", p);
	        context.startActivity(i);
		} else {
			Toast.makeText(v.getContext(), "Survey is unavailable for this presentation." , Toast.LENGTH_LONG).show();
		}
	}


}
