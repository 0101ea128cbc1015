/*
 * Shows a full-width popup where the user types a flight number. The constructor inflates the
 * layout, finds the edit text and OK button, and lets the window take focus and close on outside
 * touches. showAtLocation shows the popup, then after a short delay toggles the soft keyboard so
 * the user can type. The caller reads the text with getFlightNum and decides what OK does with
 * setOnOkListener. The popup closes itself when the keyboard-hide callback fires.
 */
package com.tt.travel_and.home.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.base.widget.ClearEditText;
import com.tt.travel_and.base.widget.SoftKeyBoardListener;
import com.tt.travel_and.common.utils.LogUtils;

public class FlightNumPop extends PopupWindow{

    private View rootView;

    ClearEditText etFlightNum;
    Button btnFlightNumOk;

    private Context context;
    @SuppressLint("WrongConstant")
    public FlightNumPop(Context context) {
        super(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_flight_num_pop,null);
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        initViews();
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // Android needs a non-null background for the outside-touch setting to close the window on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupWindowAnimation);
        update();
    }

    public String getFlightNum() {
        return etFlightNum.getText().toString();
    }

    public void setOnOkListener(View.OnClickListener listener){
        // Pressing OK does not close the popup; the listener passed in must call dismiss if the
        // popup should go away.
        btnFlightNumOk.setOnClickListener(listener);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        new HandlerUtil().handlerForDelayed(200, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int msgTag) {
                InputMethodManager imm =(InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
               // InputMethodManager中的toggleSoftInput()方法：切换键盘当前的显示与隐藏状态
              imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    private void initViews() {
        etFlightNum = (ClearEditText)rootView.findViewById(R.id.et_flight_num);
        btnFlightNumOk = (Button)rootView.findViewById(R.id.btn_flight_num_ok);

        SoftKeyBoardListener.setListener((Activity) context, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.e("显示键盘了");
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtils.e("隐藏键盘了");
                // Dismissing here ties the popup to the keyboard: whenever SoftKeyBoardListener
                // reports the keyboard hidden, the popup closes too.
                dismiss();
            }
        });
    }
}
