/*
 * Binds the profile screen's avatar, its three text fields and the edit button to their views, and
 * sends taps on the edit button to clickEdit through a debouncing listener. unbind sets the fields
 * to null and removes the listener.
 */
package com.tt.travel_and.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.common.widget.CircleImageView;

public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  /**
   * This is the same view as mBtnUsermessageEdit, kept here so unbind can remove its listener
   * after that field is set to null.
   */
  private View viewEdit;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field.
    target.mCivUsermessgaeHead = Utils.findRequiredViewAsType(source, R.id.civ_usermessgae_head, "field 'mCivUsermessgaeHead'", CircleImageView.class);
    target.mTvUsermessageNickname = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_nickname, "field 'mTvUsermessageNickname'", TextView.class);
    target.mTvUsermessageSex = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_sex, "field 'mTvUsermessageSex'", TextView.class);
    target.mTvUsermessageBirthday = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_birthday, "field 'mTvUsermessageBirthday'", TextView.class);
    // One lookup serves both the button field and the click handler; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_usermessage_edit, "field 'mBtnUsermessageEdit' and method 'clickEdit'");
    target.mBtnUsermessageEdit = Utils.castView(view, R.id.btn_usermessage_edit, "field 'mBtnUsermessageEdit'", Button.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEdit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivUsermessgaeHead = null;
    target.mTvUsermessageNickname = null;
    target.mTvUsermessageSex = null;
    target.mTvUsermessageBirthday = null;
    target.mBtnUsermessageEdit = null;

    // Removing the listener stops later taps from calling clickEdit on a released activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
