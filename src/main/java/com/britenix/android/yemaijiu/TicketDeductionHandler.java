/*
 * Handles coupon deduction replies for the ticket deduction screen, and only while the activity is
 * not destroyed. Codes 111 and 151 cancel the progress dialog, clear the coupon results and show
 * an alert with either the fixed no-network text or the session message. Code 131 rebuilds
 * appliedCoupons and cachedCount from userSession.ymCouponStatuses, updates the button and the
 * hint, and shows a summary whose confirm button returns the charge through TicketResultListener.
 * Each handled code clears isAlive; if the flag is already set, it suppresses the summary dialog.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.data.UsageStatus;
import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

final class TicketDeductionHandler extends Handler
{
  final YesmywineTicketDeductionActivity activity;

  TicketDeductionHandler(YesmywineTicketDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (!this.activity.isDestroyed)
    {
      switch (msg.what)
      {
      case 111:
        if (this.activity.progressDialog != null)
          this.activity.progressDialog.cancel();
        YesmywineTicketDeductionActivity.clearCouponResults();
        this.activity.isAlive = false;
        new AlertDialog.Builder(this.activity).setTitle("温馨提示").setMessage("您现在没有网络连接").setPositiveButton("确定", new DeductionNoOpListener(this)).show();
        break;
      case 131:
        if (this.activity.progressDialog != null)
          this.activity.progressDialog.cancel();
        // A null or empty status list skips the rebuild, which leaves the previous appliedCoupons
        // and count in place and shows no dialog.
        if ((this.activity.userSession.ymCouponStatuses != null) && (this.activity.userSession.ymCouponStatuses.size() > 0))
        {
          String str = "";
          this.activity.appliedCoupons = new ArrayList();
          this.activity.cachedCount = 0;
          // Collect the accepted coupons and sum up their values
          for (int i = 0; i < this.activity.userSession.ymCouponStatuses.size(); i++)
          {
            Pair coupon = new Pair();
            // A result of "0" marks an accepted coupon; any other result only adds its code and
            // message to the summary.
            if ("0".equals(((UsageStatus)this.activity.userSession.ymCouponStatuses.get(i)).result))
            {
              coupon.first = ((UsageStatus)this.activity.userSession.ymCouponStatuses.get(i)).usedValue;
              coupon.second = YesmywineTicketDeductionActivity.findCouponValue(this.activity, coupon.first);
              this.activity.appliedCoupons.add(coupon);
              // Each accepted status overwrites the button text, so the button ends up showing the
              // last accepted code.
              this.activity.couponSelectButton.setText(coupon.first);
              // The value is cut at "元" and the leading part parsed, e.g. "20元" adds 20. A
              // non-numeric prefix throws NumberFormatException; a typed code that is not in the
              // list has no value and adds nothing.
              if (coupon.second != null)
                this.activity.cachedCount = (this.activity.cachedCount + Integer.parseInt(coupon.second.split("元")[0]));
              // The hint is refreshed after each accepted coupon, so it ends up showing the
              // running total formatted by formatPrice.
              this.activity.hintView.setText(NetworkUtils.formatPrice(String.valueOf(this.activity.cachedCount)));
              // Every status adds its line, so the dialog shows the text of each one.
              str += ((UsageStatus)this.activity.userSession.ymCouponStatuses.get(i)).message + "\n";
            }
            else
            {
              str += "" + ((UsageStatus)this.activity.userSession.ymCouponStatuses.get(i)).usedValue + " " + ((UsageStatus)this.activity.userSession.ymCouponStatuses.get(i)).message + "\n";
            }
          }
          // If isAlive was already true, the summary dialog is skipped and the flag is reset here.
          if (this.activity.isAlive)
          {
            this.activity.isAlive = false;
            break;
          }
          new AlertDialog.Builder(this.activity).setTitle("温馨提示").setMessage(str).setPositiveButton("确定", new TicketResultListener(this)).show();
        }
        this.activity.isAlive = false;
        break;
      case 151:
        if (this.activity.progressDialog != null)
          this.activity.progressDialog.cancel();
        YesmywineTicketDeductionActivity.clearCouponResults();
        this.activity.isAlive = false;
        // The negative button has a null listener, so clicking it only closes the alert.
        new AlertDialog.Builder(this.activity).setTitle("温馨提示").setMessage(this.activity.userSession.message).setNegativeButton("确定", null).show();
        break;
      default:
        break;
      }
    }
  }
}
