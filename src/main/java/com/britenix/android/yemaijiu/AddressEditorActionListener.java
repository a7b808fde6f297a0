package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * Submits the address from the keyboard action only if validateInput passes and a network exists;
 * offline it does nothing.
 */
final class AddressEditorActionListener implements TextView.OnEditorActionListener {
    final AddAddressActivity activity;

    AddressEditorActionListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (this.activity.validateInput() && NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.submitAddress();
        }

        // false leaves the action unconsumed, so the default keyboard handling still runs.
        return false;
    }
}
