/*
 * Plain holder for the views of one listcontent row, filled directly by IconTextAdapter.getView
 * and stored as the row's tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextHolder {
    ImageView iconView;
    ImageView arrowView;
    TextView nameView;
    TextView priceView;
    final com.britenix.android.yemaijiu.adapter.IconTextAdapter adapter;
    
    IconTextHolder(IconTextAdapter adapter) {
      this.adapter = adapter;
    }
  }
