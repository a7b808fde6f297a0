package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MyOrderDetailHandler  extends Handler {
	
	private MyOrderDetailActivity activity;
	
	MyOrderDetailHandler(MyOrderDetailActivity activity) {
        this.activity=activity;
    }
		
	@Override
	public final void handleMessage(Message msg) {
		if(activity.isDestroyed) {
			return;
		}
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 121:
			activity.showRetryDialog(activity.pendingTag,activity.loadMode);
			break;
		case 131:
			activity.showRetryDialog("请求超时,是否重试?",activity.loadMode);
			break;
		case 111:
			if (activity.loadMode==1) {
				activity.applyOrderDetail();
			} else if (activity.loadMode==2) {
				activity.applyOrderDetailFallback();	
			}
			
			break;

		case 125:
			activity.progressDialog.dismiss();

			activity.storedValue = activity.orderResult.orderTracks;
			activity.showOrderInfo(activity.orderResult.orderInfo);
			break;

		case 126:
			Intent intent = new Intent(activity,
					IndexActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

}
