/*
 * Rating bar listener that writes a fixed Chinese description for the chosen star count into the
 * screen's ratingText.
 */
package com.britenix.android.yemaijiu;

import android.widget.RatingBar;

final class ProductEvaluateRatingListener implements
        RatingBar.OnRatingBarChangeListener {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    ProductEvaluateRatingListener(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
            boolean fromUser) {
        // 星级选择事件处理
        switch ((int) rating) {
        // The float rating is truncated to an int, so 3.5 stars shows the text for 3. A rating of
        // 0, or any value outside 1 to 5, leaves the text unchanged.
        case 1:
            evaluate.ratingText.setText("一般，可以接受");
            break;
        case 2:
            evaluate.ratingText.setText("好");
            break;
        case 3:
            evaluate.ratingText.setText("很好，值得推荐");
            break;
        case 4:
            evaluate.ratingText.setText("非常好，极力推荐");
            break;
        case 5:
            evaluate.ratingText.setText("品质出色，近乎完美");
            break;
        }
    }
}
