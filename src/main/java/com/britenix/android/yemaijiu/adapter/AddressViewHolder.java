/*
 * Holds one inflated address row and looks up its child views lazily. Each getter runs
 * findViewById on first use, caches the result in a field and returns the cached view afterwards,
 * so each lookup happens once per row however often the adapter rebinds it. AddressAdapter creates
 * one holder per inflated row and keeps it in the row's tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class AddressViewHolder {
	private TextView nameView;
	private TextView phoneView;
	private TextView addressView;
	private TextView postcodeView;
	private TextView tagView;
	private ImageView selectIcon;
	private ImageView editIcon;
	private ImageView checkIcon;
	private RelativeLayout container;
	/**
	 * The row view that every getter searches; it is set once in the constructor.
	 */
	private View itemView;
	final AddressAdapter adapter;

	public AddressViewHolder(AddressAdapter addressadapter, View view) {
		adapter = addressadapter;
		itemView = view;
	}

	/**
	 * Returns the row's container, which AddressAdapter uses as the click target and to carry both
	 * the holder tag and the bound address tag. A null result is not cached, so a missing id is
	 * searched again on each call.
	 */
	public final RelativeLayout getContainer() {
		if (container == null)
			container = ((RelativeLayout) itemView.findViewById(R.id.id_mainactivity_addressitem_container));
		return container;
	}
	
	public final TextView getNameView() {
		if (nameView == null)
			nameView = (TextView) itemView.findViewById(R.id.id_mainactivity_addressitem_name);
		return nameView;
	}

	public final TextView getPhoneView() {
		if (phoneView == null)
			phoneView = (TextView) itemView.findViewById(R.id.id_mainactivity_addressitem_phone);
		return phoneView;
	}

	public final TextView getAddressView() {
		if (addressView == null)
			addressView = (TextView) itemView.findViewById(R.id.id_mainactivity_addressitem_address);
		return addressView;
	}

	public final TextView getPostcodeView() {
		if (postcodeView == null)
			postcodeView = (TextView) itemView.findViewById(R.id.addressitem_postcode);
		return postcodeView;
	}

	public final TextView getTagView() {
		if (tagView == null)
			tagView = (TextView) itemView.findViewById(R.id.addressitem_tag);
		return tagView;
	}

	public final ImageView getSelectIcon() {
		if (selectIcon == null)
			selectIcon = (ImageView) itemView.findViewById(R.id.address_item3_select_img);
		return selectIcon;
	}

	public final ImageView getEditIcon() {
		if (editIcon == null)
			editIcon = (ImageView) itemView.findViewById(R.id.address_item3_edit_img);
		return editIcon;
	}

	public final ImageView getCheckIcon() {
		if (checkIcon == null)
			checkIcon = (ImageView) itemView.findViewById(R.id.address_item3_check_img);
		return checkIcon;
	}

}
