/*
 * Plain holder for an image view and a title view.
 */
package com.britenix.android.yemaijiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
    ImageView imageView;
    TextView titleView;
}
