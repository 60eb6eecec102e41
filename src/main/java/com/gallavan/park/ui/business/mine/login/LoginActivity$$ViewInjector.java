/*
 * Binds LoginActivity's phone and code inputs and its get-code text to the target fields, and
 * sends clicks on the get-code text and the login button to target.onClick. reset nulls the three
 * fields, and after that the null checks in LoginActivity's countdown listener skip the view.
 */
package com.gallavan.park.ui.business.mine.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gallavan.park.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhoneNumber'");
    target.mPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = (EditText) view;
    // The same view is both stored in mGetCode and given a click listener, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(LoginActivity target) {
    target.mPhoneNumber = null;
    target.mCode = null;
    target.mGetCode = null;
  }
}
