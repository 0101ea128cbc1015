/*
 * Binds the edit screen's four fields to their views and sends taps on the four rows and the
 * complete button to onViewClicked. Each click view is kept in its own field so that unbind can
 * remove its listener. Every listener is a DebouncingOnClickListener, which filters out repeated
 * taps that arrive together.
 */
package com.tt.travel_and.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.common.widget.CircleImageView;

public class UserEditMessageActivity_ViewBinding implements Unbinder {
  private UserEditMessageActivity target;

  /**
   * Held only so unbind can clear this row's listener; the other four view fields serve the same
   * purpose.
   */
  private View viewEditHead;

  private View viewEditNickname;

  private View viewEditSex;

  private View viewEditBirthday;

  private View viewCompleteEdit;

  @UiThread
  public UserEditMessageActivity_ViewBinding(UserEditMessageActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditMessageActivity_ViewBinding(final UserEditMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mCivUsermessgaeHead = Utils.findRequiredViewAsType(source, R.id.civ_usermessgae_edit_head, "field 'mCivUsermessgaeHead'", CircleImageView.class);
    target.mEtUsermessageEditNickname = Utils.findRequiredViewAsType(source, R.id.et_usermessage_edit_nickname, "field 'mEtUsermessageEditNickname'", EditText.class);
    target.mTvUsermessageEditSex = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_edit_sex, "field 'mTvUsermessageEditSex'", TextView.class);
    target.mTvUsermessageEditBirthday = Utils.findRequiredViewAsType(source, R.id.tv_usermessage_edit_birthday, "field 'mTvUsermessageEditBirthday'", TextView.class);
    // All five click targets share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_usermessage_edit_head, "method 'onViewClicked'");
    viewEditHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usermessage_edit_nickname, "method 'onViewClicked'");
    viewEditNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usermessage_edit_sex, "method 'onViewClicked'");
    viewEditSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_usermessage_edit_birthday, "method 'onViewClicked'");
    viewEditBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_usermessage_complete_edit, "method 'onViewClicked'");
    viewCompleteEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEditMessageActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity sees null in these fields.
    target.mCivUsermessgaeHead = null;
    target.mEtUsermessageEditNickname = null;
    target.mTvUsermessageEditSex = null;
    target.mTvUsermessageEditBirthday = null;

    // Removing each listener stops these views from calling back into the released activity.
    viewEditHead.setOnClickListener(null);
    viewEditHead = null;
    viewEditNickname.setOnClickListener(null);
    viewEditNickname = null;
    viewEditSex.setOnClickListener(null);
    viewEditSex = null;
    viewEditBirthday.setOnClickListener(null);
    viewEditBirthday = null;
    viewCompleteEdit.setOnClickListener(null);
    viewCompleteEdit = null;
  }
}
