/*
 * On click, returns the starting intent with isInvoice set to false under result code 504 and
 * closes the invoice screen. The caller's onActivityResult then receives isInvoice false.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class InvoiceConfirmListener  implements DialogInterface.OnClickListener {
	
	private InivoiceActivity activity;
	
	InvoiceConfirmListener(InivoiceActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		Intent intent = activity.getIntent();
		intent.putExtra("isInvoice", false);
		activity.setResult(504, intent);
		
		activity.finish();
	}

}
