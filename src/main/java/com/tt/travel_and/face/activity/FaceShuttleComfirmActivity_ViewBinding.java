/*
 * Connects FaceShuttleComfirmActivity to its layout. It finds the four labels and the confirm
 * button by id under a root view and stores them in the activity's fields. It routes button clicks
 * through a debouncing listener to onViewClicked. unbind reverses all of this, and can run only
 * once.
 */
package com.tt.travel_and.face.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class FaceShuttleComfirmActivity_ViewBinding implements Unbinder {
  private FaceShuttleComfirmActivity target;

  private View viewBtnFaceShuttleConfirm;

  @UiThread
  public FaceShuttleComfirmActivity_ViewBinding(FaceShuttleComfirmActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceShuttleComfirmActivity_ViewBinding(final FaceShuttleComfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if an id is missing or has another view type, naming
    // the field in the message.
    target.mTvFaceShuttleConfirmStart = Utils.findRequiredViewAsType(source, R.id.tv_face_shuttle_confirm_start, "field 'mTvFaceShuttleConfirmStart'", TextView.class);
    target.mTvFaceShuttleConfirmEnd = Utils.findRequiredViewAsType(source, R.id.tv_face_shuttle_confirm_end, "field 'mTvFaceShuttleConfirmEnd'", TextView.class);
    target.mTvFaceShuttleConfirmPepoleNum = Utils.findRequiredViewAsType(source, R.id.tv_face_shuttle_confirm_pepole_num, "field 'mTvFaceShuttleConfirmPepoleNum'", TextView.class);
    target.mTvFaceShuttleOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_face_shuttle_order_amount, "field 'mTvFaceShuttleOrderAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_face_shuttle_confirm, "field 'mBtnFaceShuttleConfirm' and method 'onViewClicked'");
    target.mBtnFaceShuttleConfirm = Utils.castView(view, R.id.btn_face_shuttle_confirm, "field 'mBtnFaceShuttleConfirm'", Button.class);
    // The button is kept so that unbind can remove its listener.
    viewBtnFaceShuttleConfirm = view;
    // The debouncing listener drops rapid repeat taps, which would otherwise call onViewClicked
    // twice and could place the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceShuttleComfirmActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFaceShuttleConfirmStart = null;
    target.mTvFaceShuttleConfirmEnd = null;
    target.mTvFaceShuttleConfirmPepoleNum = null;
    target.mTvFaceShuttleOrderAmount = null;
    target.mBtnFaceShuttleConfirm = null;

    // Removes the listener so the button no longer holds a reference that calls back into the
    // activity.
    viewBtnFaceShuttleConfirm.setOnClickListener(null);
    viewBtnFaceShuttleConfirm = null;
  }
}
