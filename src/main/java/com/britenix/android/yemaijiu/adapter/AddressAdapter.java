/*
 * Binds a list of AddressInfo objects to rows of the address_item3 layout and handles taps on
 * those rows. The edit-mode flag decides both which icon each row shows and what a tap does. In
 * edit mode a row tap opens AddAddressActivity for that address. Otherwise a row tap hands the
 * address back as the activity's result and closes the screen, while the edit icon opens the
 * editor and closes the current screen. Click handling depends on the tags that getView attaches
 * to the row container and the edit icon.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.AddAddressActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.AddressInfo;

import java.util.ArrayList;

public final class AddressAdapter extends ArrayAdapter implements OnClickListener {

	private Activity activity;
	/**
	 * When true, rows show the select icon and hide the edit icon; when false it is the reverse,
	 * so the edit icon can only be tapped outside edit mode.
	 */
	private boolean editMode;
	private ArrayList addresses;

	public AddressAdapter(Context context, ArrayList items, boolean isEdit) {
		super(context, R.layout.address_item3, items);
		activity = (Activity) context;
		editMode = isEdit;
		addresses = items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder viewholder;
		AddressInfo addressInfo = (AddressInfo) addresses.get(position);
		if (convertView == null) {
			LayoutInflater layoutInflater = activity.getLayoutInflater();
			convertView = layoutInflater.inflate(R.layout.address_item3, parent, false);
			viewholder = new AddressViewHolder(this, convertView);
			// The view holder is stored on the container only at inflation, because a holder stays
			// tied to its row for the row's whole life; onClick reads it back to show the check
			// icon.
			viewholder.getContainer().setOnClickListener(this);
			viewholder.getContainer().setTag(R.id.id_mainactivity_addressitem_viewholder, viewholder);
			viewholder.getEditIcon().setOnClickListener(this);
			convertView.setTag(viewholder);
		} else {
			viewholder = (AddressViewHolder) convertView.getTag();
		}
		// recycled rows must point at the address now shown
		viewholder.getContainer().setTag(R.id.id_mainactivity_addressitem_model, addressInfo);
		viewholder.getEditIcon().setTag(addressInfo);
		viewholder.getNameView().setText(addressInfo.name);
		viewholder.getPhoneView().setText(addressInfo.phone);
		viewholder.getAddressView().setText(addressInfo.address);
		viewholder.getPostcodeView().setText(addressInfo.postalcode);
		viewholder.getTagView().setText(addressInfo.mobile);
		if (editMode) {
			viewholder.getEditIcon().setVisibility(View.GONE);
			viewholder.getSelectIcon().setVisibility(View.VISIBLE);
		} else {
			viewholder.getEditIcon().setVisibility(View.VISIBLE);
			viewholder.getSelectIcon().setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_mainactivity_addressitem_container:
			if (!editMode) {
				// return the chosen address to the calling activity
				AddressViewHolder addressviewholder1 = (AddressViewHolder) view.getTag(R.id.id_mainactivity_addressitem_viewholder);
				addressviewholder1.getCheckIcon().setVisibility(View.VISIBLE);
				AddressInfo addressInfo1 = (AddressInfo) view.getTag(R.id.id_mainactivity_addressitem_model);
				Intent intent1 = activity.getIntent();
				intent1.putExtra("addressdetail", addressInfo1);
				// The caller receives result code 501 with the address under the extra key
				// "addressdetail", on the same intent this activity was started with.
				activity.setResult(501, intent1);
				activity.finish();
				return;
			}
			AddressInfo addressInfo = (AddressInfo) view.getTag(R.id.id_mainactivity_addressitem_model);
			Intent intent = new Intent(activity, AddAddressActivity.class);
			intent.putExtra("addressdetail", addressInfo);
			// Request code 999 marks the editor's reply when it comes back to this activity's
			// result handling.
			activity.startActivityForResult(intent, 999);
			break;
		case R.id.address_item3_edit_img: 
			if (!editMode) {
				AddressInfo addressInfo2 = (AddressInfo) view.getTag();
				Intent intent2 = new Intent(activity, AddAddressActivity.class);
				intent2.putExtra("addressdetail", addressInfo2);
				activity.startActivity(intent2);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
