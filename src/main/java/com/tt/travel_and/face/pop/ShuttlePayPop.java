/*
 * Builds a bottom-anchored payment sheet for a shuttle order. It shows the order amount, lets the
 * user pick one pay method from a list, opens a coupon picker, and hands the chosen method to a
 * ConfirmPay callback. The constructor first loads the pay methods and the amount in initData,
 * then binds views and listeners in initViews, which read those values, and only then configures
 * the window. Callers adjust the coupon and price labels afterwards through setCoupon, setPrice
 * and setNoCoupon, then call show to dim the host and display the sheet; dismissing restores full
 * opacity. The host context must be a RootActivity, because show and the dismiss listener both
 * cast it.
 */
package com.tt.travel_and.face.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.NoScrollListView;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.face.adapter.ShuttlePayAdapter;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.user.activity.CouponListActivity;
import com.tt.travel_and.user.bean.PayTypeBean;
import com.tt.travel_and.user.util.SelectPayTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class ShuttlePayPop extends PopupWindow
{
    private Context context;
    private View contentView;

    private Button confirmButton;
    private ImageView closeImage;
    private TextView amountText, realAmountText, oriAmountText, couponText;
    private NoScrollListView payTypeList;
    private ShuttlePayAdapter payTypeAdapter;

    /**
     * Coupon set by the caller; it is read only to pass its id to the coupon list so that list
     * opens with it preselected. Null means no preselection.
     */
    private CouponBean coupon;

    private ShuttlePayMsgBean msgBean;
    private ConfirmPay confirmPay;

    private SelectPayTypeUtil payTypeUtil;
    private List<PayTypeBean> payTypes = new ArrayList<PayTypeBean>();
    /**
     * Code of the checked pay method: it starts as the first list entry, is replaced on each list
     * click, and the confirm button sends it unchanged.
     */
    private int payType;
    /**
     * Copied once from msgBean in initData. setPrice changes only the labels and never this value,
     * so the coupon picker always receives the original order amount.
     */
    private double amount;

    public void setCoupon(CouponBean coupon)
    {
        this.coupon = coupon;
    }

    /**
     * Must run after the constructor, because the views are bound in initViews. The real amount is
     * shown with the "¥" prefix that initViews uses.
     */
    public void setNoCoupon()
    {
        couponText.setText("优惠券");
        realAmountText.setText("¥" + amount);
        oriAmountText.setVisibility(View.GONE);
    }

    /**
     * Writes the given strings as they are, with no currency prefix added, and shows the
     * struck-through original price beside the real price; setNoCoupon hides it again.
     */
    public void setPrice(String realAmount, String oriAmount, String couponDesc)
    {
        couponText.setText(couponDesc);
        oriAmountText.setText(oriAmount);
        realAmountText.setText(realAmount);
        oriAmountText.setVisibility(View.VISIBLE);
    }

    public void show()
    {
        ((RootActivity) context).backgroundAlpha(0.8f);
        // Dims the host to 0.8 alpha before anchoring the sheet at the bottom of the activity's
        // content view; the dismiss listener sets it back to 1.0.
        showAtLocation((View) ((Activity) context).findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public ShuttlePayPop(Context context, ShuttlePayMsgBean msgBean, ConfirmPay confirmPay)
    {
        super(context);
        this.context = context;
        this.msgBean = msgBean;
        this.confirmPay = confirmPay;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_shuttle_pay, null);

        // initData must run before initViews: the adapter wraps payTypes and the labels print
        // amount, so the reverse order would show an empty list and "¥0.0".
        initData();
        initViews();

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and not closed by outside touches, so the close icon or an explicit
        // dismiss call is the way to close the sheet.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.PopupWindowAnimation);
        setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ((RootActivity) context).backgroundAlpha(1.0f);
            }
        });
        update();
    }

    private void initViews()
    {
        amountText = contentView.findViewById(R.id.tv_shuttle_pay_amount);
        realAmountText = contentView.findViewById(R.id.tv_shuttle_pay_real_amount);
        oriAmountText = contentView.findViewById(R.id.tv_shuttle_pay_ori_amount);
        couponText = contentView.findViewById(R.id.tv_shuttle_pay_coupon);
        payTypeList = contentView.findViewById(R.id.nls_shuttle_pay_type);
        confirmButton = contentView.findViewById(R.id.btn_shuttle_pay_confirm);
        closeImage = contentView.findViewById(R.id.iv_shuttle_pay_close);
        payTypeAdapter = new ShuttlePayAdapter(context, R.layout.item_shuttle_pay, payTypes);
        payTypeList.setAdapter(payTypeAdapter);

        // Strikes through the original-price label. All three labels start at the same amount;
        // because a double is appended, 12.5 prints "¥12.5" and 10 prints "¥10.0".
        oriAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        amountText.setText("¥" + amount);
        oriAmountText.setText("¥" + amount);
        realAmountText.setText("¥" + amount);

        payTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Every entry is cleared before the clicked one is checked, so exactly one method
                // stays checked and payType matches it; notifyDataSetChanged then redraws the
                // checked states.
                for (int i = 0; i < payTypes.size(); i++)
                {
                    payTypes.get(i).setChecked(false);
                }
                payTypes.get(position).setChecked(true);
                payType = payTypes.get(position).getPayType();
                payTypeAdapter.notifyDataSetChanged();
            }
        });


        closeImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        couponText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only starts the coupon list and reads no result here, so any chosen coupon has
                // to come back through setCoupon and setPrice.
                Intent intent = new Intent(context, CouponListActivity.class);
                if (coupon != null)
                {
                    intent.putExtra("selectCouponId", coupon.getId());
                }
                intent.putExtra("needPayOrderAmount", amount);
                intent.putExtra("couponCallType", 7);
                context.startActivity(intent);

            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With no callback the button does nothing, and the popup is not dismissed on
                // confirm in either case.
                if (confirmPay != null)
                {
                    confirmPay.goPay(payType);
                }

            }
        });

    }

    private void initData()
    {
        payTypeUtil = new SelectPayTypeUtil();
        // Copies the saved pay methods into the list the adapter shows, then drops the first entry
        // whose code is 2; the break limits this to one removal.
        payTypes.addAll(payTypeUtil.getHistoryForBlueNewIcon());
        for (int i = 0; i < payTypes.size(); i++)
        {
            if (2 == payTypes.get(i).getPayType())
            {
                payTypes.remove(i);
                break;
            }
        }
        // The first remaining entry is the default choice. If the list is empty after the removal,
        // get(0) throws IndexOutOfBoundsException and the constructor fails.
        payTypes.get(0).setChecked(true);
        this.payType = payTypes.get(0).getPayType();
        amount = msgBean.getOrderAmount();
    }

    /**
     * Callback that receives the checked pay method code when the user confirms.
     */
    public interface ConfirmPay
    {
        void goPay(int payType);
    }
}
