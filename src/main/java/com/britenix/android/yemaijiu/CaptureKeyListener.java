/*
 * Key handler for the manual barcode field of the capture screen. When the typed code is
 * submitted, it hides the keyboard and opens the product detail screen with the code as "barCode",
 * "from" set to "bar" and an empty "goodsId", then closes the capture screen.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

final class CaptureKeyListener
  implements View.OnKeyListener
{
  final CaptureActivity activity;

  CaptureKeyListener(CaptureActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event)
  {
    boolean bool = true;
    // Only Enter and D-pad center are handled; the search runs on key up
    if ((keyCode != 66) && (keyCode != 23))
    {
      // Other keys return false, so the field still handles them as usual.
      bool = false;
    }
    else if (event.getAction() == 1)
    {
      CaptureActivity.hideKeyboard(this.activity);
      String str = this.activity.inputField.getText().toString();
      // Empty text only shows an alert, and the screen stays open.
      if ((!"".equals(str)) && (str != null))
      {
        Intent intent = new Intent(this.activity, ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", "");
        bundle.putString("from", "bar");
        bundle.putString("barCode", str);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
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
