/*
 * Sets up the payment-method panel for a meeting-room reservation. setRoomReserve stores the
 * reservation, registers this fragment as the action callback and change listener, sets the
 * maximum amount and company list, and locks company payment when the reservation isInLimit.
 * Choosing an identity loads the personal or company coupons and a default coupon, then asks the
 * refresh listener to recompute. Company and coupon taps open pickers under request codes 0x12,
 * 0x13 and 0x11, whose results update the coupon list of the current identity. A personal load
 * also builds, once, a prompt that leads to an auth web page (0x14) or to cancelling that auth.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;

import com.brarevio.loginpersonal.ui.login.api.UserManager;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.models.RoomReserveVo;
import xin.jmspace.coworking.ui.buy.widget.OnPaymentChangedListener;
import xin.jmspace.coworking.ui.buy.widget.PaymentActionCallback;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import xin.jmspace.coworking.ui.personal.order.OrderCompanyActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.UWPromptDialog;

/**
 * 会议室支付方式
 *
 */
public class MeetPaymentMethodFragment extends PaymentMethodFragment implements PaymentActionCallback, OnPaymentChangedListener {

    /**
     * Null until setRoomReserve is called; onIdentitySelected checks for null, but most other
     * methods use it directly.
     */
    private RoomReserveVo roomReserve;
    /**
     * Holds the coupons selected for each identity. Each is recreated when its identity loads and
     * refilled from the coupon picker's result.
     */
    private ArrayList<CouponVo> personalCoupons = new ArrayList<>();
    private ArrayList<CouponVo> companyCoupons = new ArrayList<>();

    public void setRoomReserve(RoomReserveVo roomReserve) {
        this.roomReserve = roomReserve;
        if (this.roomReserve == null) {
            return;
        }
        // Coupons are offered only outside the limit and when isCoupons is 1; a reservation with
        // isCoupons 1 that is in the limit gets no coupon option.
        mViewPaymentIdentity.setUserCoupon(!this.roomReserve.isInLimit() && this.roomReserve.getIsCoupons() == 1);
        this.setPaymentActionCallback(this);
        this.setPaymentChangedListener(this);
        this.setMaxAmount(roomReserve.getTotalPrice());
        this.setCompanyList(this.roomReserve.getList());

        mViewPaymentIdentity.setCompanyEnabled(this.roomReserve.isInLimit() ? false : true);

        // In the limit the company image is hidden but keeps its space (INVISIBLE), and the
        // payment method is forced to 8.
        if (this.roomReserve.isInLimit()) {
            mViewPaymentIdentity.findViewById(R.id.payment_method_company_image).setVisibility(View.INVISIBLE);
            mViewPaymentMethod.setPaymentMethod(8);
        }
    }

    /**
     * Starts company creation under request 0x13. onCompanyClick uses this when there is no company to
     * choose.
     */
    protected void openCompanyCreate() {
        startActivityForResult(new Intent(getActivity(), CompanyCreateActivity.class), 0x13);
    }

    protected void gotoOrderCompany() {
        if (roomReserve.isInLimit()) {
            return;
        }
        // The company list is copied into a plain ArrayList so the whole list goes through
        // putSerializable. isLong is true when meetingType is 0, and the result comes back under
        // 0x12.
        ArrayList list = new ArrayList();
        list.addAll(getCompanyList());
        Intent intent = new Intent(getActivity(), OrderCompanyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listinfo", list);
        bundle.putParcelable("companySelect", this.getSelectedCompanyInfo());
        bundle.putInt("meetingRoomId", roomReserve.getMeetingRoomId());
        bundle.putString("startTime", roomReserve.getSelectDate());
        bundle.putString("orderTimeLength", roomReserve.getHours());
        bundle.putBoolean("isLong", roomReserve.getMeetingType() == 0);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 0x12);
    }

    /**
     * Identity 1 loads personal coupons and any other value loads company coupons. A missing
     * reservation or one in the limit returns before anything changes, including the refresh.
     */
    @Override
    public void onIdentitySelected(int identity) {
        if (roomReserve == null) {
            return;
        }
        if (roomReserve.isInLimit()) {
            return;
        }

        if (identity == 1) {
            loadPersonalCoupons();
        } else {
            loadCompanyCoupons();
        }
        if (getRefreshListener() != null) {
            getRefreshListener().refresh();
        }
    }

    private void loadCompanyCoupons() {
        companyCoupons = new ArrayList<>();
        mViewPaymentIdentity.setUserCoupon(roomReserve.getIsCoupons() == 1);
        // Coupons apply only when the selected company has accountAuth 0. Its first coupon becomes
        // the default and its whole list the available set. With no company or another auth value,
        // the available set is null and there is no default.
        if (!roomReserve.isInLimit() && roomReserve.getIsCoupons() == 1) {
            //设置优惠券列表
            ArrayList<CouponVo> availableCoupons = null;
            if (getSelectedCompanyInfo() != null) {
                if (getSelectedCompanyInfo().getAccountAuth() == 0) {
                    if (mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon() != null &&
                            mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon().size() > 0) {
                        companyCoupons.add(mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon().get(0));
                    }
                    availableCoupons = mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon();
                }
            }
            setAvailableCoupons(availableCoupons);
            //设置默认选中优惠券
            resetSelectedCoupons(companyCoupons);
        }

        // Runs even when coupons do not apply, so switching to company always resets the method to
        // 2 and triggers a refresh.
        refreshPaymentMethod();

        mViewPaymentMethod.setCurrentIdentity(2);
    }

    private void loadPersonalCoupons() {
        personalCoupons = new ArrayList<>();
        mViewPaymentIdentity.setUserCoupon(roomReserve.getIsCoupons() == 1);
        // With isCoupons 1 and a non-empty reservation list, the first coupon becomes the default.
        // The available set is taken from the reservation whatever isCoupons is.
        if (roomReserve.getIsCoupons() == 1) {
            if (roomReserve.getListCouponsVo() != null && !roomReserve.getListCouponsVo().isEmpty()) {
                if (personalCoupons == null || personalCoupons.isEmpty()) {
                    personalCoupons.add(roomReserve.getListCouponsVo().get(0));
                }
            }
        }

        setAvailableCoupons(roomReserve.getListCouponsVo());//设置优惠券列表
        resetSelectedCoupons(personalCoupons);

        if (mViewPaymentIdentity.getPaymentMethod() == 16) {
            mViewPaymentIdentity.setPaymentMethod(16);
            mViewPaymentIdentity.refreshView();
        }

        mViewPaymentMethod.setPaymentMethod(2);
        mViewPaymentMethod.setZhimaStatus(roomReserve.getZhimaStatus());
        mViewPaymentMethod.setCurrentIdentity(1);
        // Called on every personal load; only the first call builds the prompt and may check the
        // real name.
        setupAuthDialog();
    }

    @Override
    public void onPaymentMethodChanged(int identity) {
        if (getRefreshListener() != null) {
            getRefreshListener().refresh();
        }
    }

    /**
     * With no companies the tap opens company creation (0x13); otherwise it opens the picker.
     */
    @Override
    public void onCompanyClick() {
        if (getCompanyList() != null && !getCompanyList().isEmpty()) {
            gotoOrderCompany();
        } else {
            openCompanyCreate();
        }
    }

    @Override
    public void onCouponClick() {
        // Identity 1 offers the reservation's coupons; otherwise it offers the selected company's
        // coupons, and does nothing when no company is selected. Both pass the total price and the
        // current selection.
        if (mViewPaymentIdentity.getCurrentIdentity() == 1) {
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            intent.putExtra("CouponVo", roomReserve.getListCouponsVo());
            intent.putExtra("price", roomReserve.getTotalPrice());
            intent.putExtra("SelectCouponVo", getSelectedCoupons());
            startActivityForResult(intent, 0x11);
        } else {
            if (getSelectedCompanyInfo() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            intent.putExtra("CouponVo", getSelectedCompanyInfo().getListCoupon());
            intent.putExtra("price", roomReserve.getTotalPrice());
            intent.putExtra("SelectCouponVo", getSelectedCoupons());
            startActivityForResult(intent, 0x11);
        }
    }

    /**
     * Choosing a company reloads the company coupons, so the default coupon follows the new
     * company.
     */
    @Override
    public void setSelectedCompanyInfo(CompanyVo selectedCompanyInfo) {
        super.setSelectedCompanyInfo(selectedCompanyInfo);
        loadCompanyCoupons();
    }

    private void refreshPaymentMethod() {
        mViewPaymentMethod.setPaymentMethod(2);
        if (getRefreshListener() != null) {
            getRefreshListener().refresh();
        }
    }

    private UWPromptDialog authDialog;

    private void setupAuthDialog() {
        // Returns early once the prompt exists, so the real-name check below runs at most once per
        // fragment instance.
        if (authDialog != null) {
            return;
        }

        authDialog = new UWPromptDialog(getContext());
        authDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", TextUtils.concat(ServerUrls.zhimaAuthUrl, "?retUrl=confirmingOrder"));
                startActivityForResult(intent, 0x14);
                authDialog.dismiss();
            }
        });
        authDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelZhimaAuth();
                authDialog.dismiss();
            }
        });

        boolean isCompany = roomReserve.getMeetingType() == 1 ? true : false;

        // The real-name check runs only for meetingType 1 with a zhima status of 0.
        if (roomReserve.getZhimaStatus() == 0 && isCompany) {
            checkRealName();
        }
    }

    /**
     * Shows authDialog when the user-centre flag is not 1, so it must run after setupAuthDialog
     * has built the dialog.
     */
    public void checkRealName() {
        getParentActivity().request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                if(userVo.getFlag()!=1){
                    authDialog.show();
                }
            }
        });

    }

    /**
     * The unbind result is ignored; success does nothing and the panel is not refreshed.
     */
    private void cancelZhimaAuth(){
        getParentActivity().request(WorkspaceManager.getInstance().unbindAlipayAuth(), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    @Override
    public boolean isTimePayClickable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps only the low 16 bits, so a request code still matches 0x11 or 0x12 if the hosting
        // activity's routing added high bits; a plain 0x11 passes unchanged.
        int code = requestCode & 65535;
        if (code == 0x12 && resultCode == Activity.RESULT_OK) {
            refreshPaymentMethod();
        }
        if (code == 0x11 && resultCode == Activity.RESULT_OK) {//优惠券列表
            // The identity is read when the result arrives. The picker's selection replaces that
            // identity's list, and a missing extra leaves the list empty.
            ArrayList<CouponVo> selectedCoupons = data.getParcelableArrayListExtra("CouponVo");
            if (mViewPaymentIdentity.getCurrentIdentity() == 1) {
                personalCoupons.clear();
                if (selectedCoupons != null) {
                    personalCoupons.addAll(selectedCoupons);
                }
            } else {
                companyCoupons.clear();
                if (selectedCoupons != null) {
                    companyCoupons.addAll(selectedCoupons);
                }
            }
        }
    }
}
