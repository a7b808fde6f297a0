/*
 * Runnable that posts a new evaluation for the ProductEvaluate screen's item, sending ratingValue
 * as type and the trimmed comment text as content, and reports through the screen's handler. When
 * the request succeeds at the network level, it sends 100 if the response result is "0" and 107
 * otherwise. A failed request calls setUploadStateToOne and sends 102.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class ProductEvaluateSubmitTask implements Runnable {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    ProductEvaluateSubmitTask(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void run() {
        String requestURL = ProductEvaluate.testMode ? "http://api.store.example/goodsInfo/addGoodsComment.do"
                : evaluate.getString(R.string.add_evaluate_url); // 发表评论接口
        HashMap<String, String> requestArgs = new HashMap<String, String>();
        requestArgs.put("itemId", evaluate.itemId);
        requestArgs.put("type", evaluate.ratingValue);
        requestArgs.put("content",
                evaluate.commentInput.getText().toString().trim());
        // A fresh BaseResponse is made for each run, so a result from an earlier submission is
        // never read as this one's.
        evaluate.product = new BaseResponse();
        NetworkUtils.postRequest(evaluate, requestURL, requestArgs,
                evaluate.product);
        String url = evaluate.getString(R.string.add_evaluate_url);
        NetworkUtils.doNothing();
        if (NetworkUtils.resultCode == 1) {
            if (evaluate.product.result != null
                    && "0".equals(evaluate.product.result)) {
                evaluate.handler.sendEmptyMessage(100); // 成功发表评论
            } else {
                evaluate.handler
                        .sendEmptyMessage(107);
            }
        } else {
            evaluate.setUploadStateToOne();
            evaluate.handler.sendEmptyMessage(102);
        }
    }
}
