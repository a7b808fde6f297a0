package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener on the barcode input. It opens the product page for a typed barcode.
 */
final class CaptureKeyListener
  implements View.OnKeyListener
{
  final CaptureActivity activity;

  CaptureKeyListener(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Enter and D-pad center are consumed on both key down and key up. Other keys pass on.
    boolean bool = true;
    // Only Enter and D-pad center are handled; the search runs on key up
    if ((paramInt != 66) && (paramInt != 23))
    {
      bool = false;
    }
    else if (paramKeyEvent.getAction() == 1)
    {
      CaptureActivity.hideKeyboard(this.activity);
      String str = this.activity.inputField.getText().toString();
      // Empty text only shows an alert, and the screen stays open.
      if ((!"".equals(str)) && (str != null))
      {
        // Opens the product page by barcode with an empty goodsId and from "bar", then closes this
        // screen.
        Intent localIntent = new Intent(this.activity, ProductDetailActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("goodsId", "");
        localBundle.putString("from", "bar");
        localBundle.putString("barCode", str);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
        this.activity.finish();
      }
      else
      {
        CaptureActivity.showAlert(this.activity, "请手动输入条形码!");
      }
    }
    return bool;
  }
}
