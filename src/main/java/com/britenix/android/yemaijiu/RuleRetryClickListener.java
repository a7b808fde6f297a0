package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Reloads the content
 *
 */
final class RuleRetryClickListener implements DialogInterface.OnClickListener {
	/**
	 * The activity who sets this listener
	 */
	final RuleActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity The activity that sets this listener
	 */
	RuleRetryClickListener(final RuleActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Runs on the dialog's button and requests the rule content again from the server.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.loadRuleData();
	}
}
