/*
 * Payment-method panel for a desk booking that switches between personal payment (identity 1) and
 * company payment (any other identity), with a separate coupon selection for each. setStationInfo
 * comes first: it hands the station's coupons, unit price and companies to the base fragment and
 * registers this object as the action and change listener. The identity, coupon and company
 * handlers then rely on the stored station. Coupon, company and authorization screens are started
 * for results, and chosen coupons come back through onActivityResult under request 17. Choosing
 * personal payment can start an authorization check that shows a prompt when the user's flag is
 * not 1.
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

import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.models.StationInfoVo;
import xin.jmspace.coworking.ui.buy.widget.OnPaymentChangedListener;
import xin.jmspace.coworking.ui.buy.widget.PaymentActionCallback;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import xin.jmspace.coworking.ui.personal.order.OrderCompanyActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;
import xin.jmspace.coworking.ui.utils.UWPromptDialog;

public class DeskPaymentMethodFragment extends PaymentMethodFragment implements PaymentActionCallback, OnPaymentChangedListener {

    /**
     * Coupons chosen for personal payment. They are kept across identity switches, so going back
     * to personal payment restores them.
     */
    private ArrayList<CouponVo> selectedPersonalCoupons = new ArrayList<>();
    /**
     * Coupons chosen for the selected company. They are rebuilt each time company payment is
     * selected or the company changes.
     */
    private ArrayList<CouponVo> selectedCompanyCoupons = new ArrayList<>();

    private StationInfoVo stationInfo;

    public void setStationInfo(StationInfoVo stationInfo) {
        this.stationInfo = stationInfo;
        // A null station leaves coupons, callbacks, max amount and company list untouched.
        // onIdentitySelected then returns early.
        if (stationInfo == null) return;
        setAvailableCoupons(stationInfo.getList());
        setPaymentActionCallback(this);
        setPaymentChangedListener(this);
        setMaxAmount(stationInfo.getPrice());
        setCompanyList(stationInfo.getListCompany());
    }

    /**
     * Number of units to price: the rent count when hosted by ShortRentDeskOrderConfirmActivity,
     * otherwise 1.
     */
    private int getQuantity() {
        int quantity = 1;
        if (getActivity() instanceof ShortRentDeskOrderConfirmActivity) {
            quantity = ((ShortRentDeskOrderConfirmActivity) getActivity()).getRentCount();
        }
        return quantity;
    }

    @Override
    public void onIdentitySelected(int identity) {
        if (stationInfo == null) return;
        // Any identity other than 1 means company payment. The refresh listener is called
        // afterwards so totals reflect the new coupons.
        if (identity == 1)
            selectPersonalPayment();
        else
            selectCompanyPayment();
        if (getRefreshListener() != null) {
            getRefreshListener().refresh();
        }
    }

    @Override
    public void onPaymentMethodChanged(int identity) {
        // Only triggers a refresh; the identity argument is not used here.
        if (getRefreshListener() != null) getRefreshListener().refresh();
    }

    @Override
    public void onCompanyClick() {
        // A null or empty company list opens company creation (request 19) instead of the company
        // picker (request 18).
        if (getCompanyList() == null || getCompanyList().isEmpty())
            openCompanyCreate();
        else
            openCompanyList();
    }

    @Override
    public boolean isTimePayClickable() {
        return true;
    }

    @Override
    public void onCouponClick() {
        // The coupon screen gets the total for all units plus the current selection. For example,
        // a unit price of 30 with a rent count of 3 sends 90.
        if (mViewPaymentIdentity.getCurrentIdentity() == 1) {
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            intent.putExtra("CouponVo", stationInfo.getList());
            intent.putExtra("price", stationInfo.getPrice().multiply(new BigDecimal(getQuantity())));
            intent.putExtra("SelectCouponVo", getSelectedCoupons());
            startActivityForResult(intent, 17);
        } else {
            // During company payment with no company chosen, nothing opens.
            if (getSelectedCompanyInfo() == null) return;
            Intent intent = new Intent(getActivity(), RentHourCouponActivity.class);
            intent.putExtra("CouponVo", getSelectedCompanyInfo().getListCoupon());
            intent.putExtra("price", stationInfo.getPrice().multiply(new BigDecimal(getQuantity())));
            intent.putExtra("SelectCouponVo", getSelectedCoupons());
            startActivityForResult(intent, 17);
        }
    }

    // 没有企业时跳转到创建企业
    protected void openCompanyCreate() {
        Intent intent = new Intent(getActivity(), CompanyCreateActivity.class);
        startActivityForResult(intent, 19);
    }

    // 打开企业列表
    protected void openCompanyList() {
        // Copied into a new ArrayList so the bundle holds a Serializable list, whatever list type
        // getCompanyList returns.
        ArrayList<CompanyVo> list = new ArrayList<>();
        list.addAll(getCompanyList());
        Intent intent = new Intent(getActivity(), OrderCompanyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("listinfo", list);
        bundle.putParcelable("companySelect", getSelectedCompanyInfo());
        intent.putExtras(bundle);
        startActivityForResult(intent, 18);
    }

    private void selectPersonalPayment() {
        // Preselects the station's first coupon only when no personal coupon has been chosen yet,
        // so an earlier choice survives a switch back.
        if (stationInfo.getList() != null && !stationInfo.getList().isEmpty()) {
            if (selectedPersonalCoupons == null || selectedPersonalCoupons.isEmpty())
                selectedPersonalCoupons.add(stationInfo.getList().get(0));
        }
        setAvailableCoupons(stationInfo.getList());
        resetSelectedCoupons(selectedPersonalCoupons);

        // Both identities set payment method 2. Only personal payment also passes the station's
        // zhima status and goes on to the authorization dialog.
        mViewPaymentMethod.setPaymentMethod(2);
        mViewPaymentMethod.setZhimaStatus(stationInfo.getZhimaStatus());
        mViewPaymentMethod.setCurrentIdentity(1);
        showZhimaDialog();
    }

    private void selectCompanyPayment() {
        ArrayList<CouponVo> couponVos = null;
        // Cleared on every call, so any earlier company selection is dropped and the current
        // company's first coupon is picked below.
        selectedCompanyCoupons = null;
        // Coupons apply only when a company is selected and its account auth is 0; otherwise both
        // the available and the selected coupons are reset with null. Example: a company with
        // coupons [A, B] and auth 0 gives available [A, B] and selected [A].
        if (mViewPaymentIdentity.getSelectedCompanyInfo() != null && getSelectedCompanyInfo().getAccountAuth() == 0) {
            if (mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon() != null && mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon().size() > 0) {
                if (selectedCompanyCoupons == null) {
                    selectedCompanyCoupons = new ArrayList<>();
                    selectedCompanyCoupons.add(mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon().get(0));
                }
            }
            couponVos = mViewPaymentIdentity.getSelectedCompanyInfo().getListCoupon();
        }
        setAvailableCoupons(couponVos);
        resetSelectedCoupons(selectedCompanyCoupons);

        mViewPaymentMethod.setPaymentMethod(2);
        mViewPaymentMethod.setCurrentIdentity(2);
    }

    @Override
    public void setSelectedCompanyInfo(CompanyVo companyVo) {
        super.setSelectedCompanyInfo(companyVo);
        // Changing company recomputes the company coupons and sets the identity view to company.
        selectCompanyPayment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code with extra high bits still matches
        // 17. The returned list replaces the selection of the current identity, and a missing list
        // leaves that selection empty.
        if ((requestCode & 0xffff) == 17 && resultCode == Activity.RESULT_OK) {
            ArrayList<CouponVo> selectCoupon = data.getParcelableArrayListExtra("CouponVo");
            if (mViewPaymentIdentity.getCurrentIdentity() == 1) {
                selectedPersonalCoupons.clear();
                if (selectCoupon != null) selectedPersonalCoupons.addAll(selectCoupon);
            } else {
                // The company selection is null after selectCompanyPayment finds no eligible
                // company, so it is recreated before clearing.
                if (selectedCompanyCoupons == null) selectedCompanyCoupons = new ArrayList<>();
                selectedCompanyCoupons.clear();
                if (selectCoupon != null) selectedCompanyCoupons.addAll(selectCoupon);
            }
        }
    }

    /**
     * Built once. Later calls to showZhimaDialog return at once, so the authorization check below
     * runs only on the first personal-payment selection.
     */
    private UWPromptDialog zhimaAuthDialog;
    private void showZhimaDialog() {
        if (zhimaAuthDialog != null) return;
        zhimaAuthDialog = new UWPromptDialog(getContext());
        zhimaAuthDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The return parameter is appended to the authorization URL, and the web screen
                // starts under request 20.
                intent.putExtra("url", TextUtils.concat(ServerUrls.zhimaAuthUrl, "?retUrl=confirmingOrder"));
                startActivityForResult(intent, 20);
                zhimaAuthDialog.dismiss();
            }
        });
        zhimaAuthDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining sends an unbind request, and its response is ignored.
                cancelZhimaAuth();
                zhimaAuthDialog.dismiss();
            }
        });
        // 如果未授权
        if (stationInfo.getZhimaStatus() == 0) {
            // 检查是否授权
            checkZhimaAuth();
        }
    }

    // 检查是否授权
    public void checkZhimaAuth() {
        // Fetches the user's info and shows the prompt only when its flag is not 1. It relies on
        // showZhimaDialog having already created zhimaAuthDialog.
        getParentActivity().request(UserManager.getInstance().getUserInfo(),
                UserVo.class, new ResponseCallback<UserVo>() {
                    @Override
                    public void onSuccess(UserVo result) {
                        // 如果未授权则弹出授权对话框
                        if (result.getFlag() != 1) {
                            zhimaAuthDialog.show();
                        }
                    }
                });
    }

    // 取消授权
    private void cancelZhimaAuth() {
        getParentActivity().request(WorkspaceManager.getInstance().unbindAlipayAuth(), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {

            }
        });
    }

}
