/*
 * Lets an order screen collect how to pay: a coupon selection, a chosen company and identity, and
 * a payment method, which it reads back as one payment type. The fragment owns the coupon state
 * and passes most other setters and getters straight to the identity view or the method view bound
 * in onCreateView. Coupon results arriving in onActivityResult flow through setSelectedCoupons
 * into updateCouponTotal. That method pushes the total to the identity view and enables or
 * disables the method view. The views exist only after onCreateView, so every forwarding method
 * needs that call to have happened first.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.widget.OnPaymentChangedListener;
import xin.jmspace.coworking.ui.buy.widget.PaymentActionCallback;
import xin.jmspace.coworking.ui.buy.widget.PaymentIdentityView;
import xin.jmspace.coworking.ui.buy.widget.PaymentMethodView;
import xin.jmspace.coworking.ui.buy.widget.Refreshable;
import xin.jmspace.coworking.ui.utility.WebActivity;

/**
 * Hosts the identity and method views and holds the selected and available coupons plus an
 * optional cap. Changing the selection or the cap goes through updateCouponTotal, which re-totals the coupons
 * and enables or disables the method view.
 */
public class PaymentMethodFragment extends BaseFragment {

    @Bind(R.id.view_payment_identity)
    PaymentIdentityView mViewPaymentIdentity;
    @Bind(R.id.view_payment_method)
    PaymentMethodView mViewPaymentMethod;

    /**
     * Both lists are changed only in place with clear and addAll, so they are never null.
     * getSelectedCoupons returns this live list, and changes a caller makes to it do not run
     * updateCouponTotal.
     */
    private ArrayList<CouponVo> selectedCoupons = new ArrayList<>();

    private ArrayList<CouponVo> availableCoupons = new ArrayList<>();

    /**
     * Optional upper limit on the coupon total. Null means no limit, and then each recompute
     * leaves the method view enabled.
     */
    private BigDecimal maxAmount;

    /**
     * Notified at the end of every updateCouponTotal. It may be null, in which case nothing is
     * notified.
     */
    private Refreshable refreshListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = initView(inflater, container, R.layout.fragment_payment_method);
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onFirstCreate() {
        // The click opens the web page with request code 20. Its OK result is handled in
        // onActivityResult by reloading the user's status.
        mViewPaymentMethod.setZhimaOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The return query parameter is appended to the base url. TextUtils.concat yields
                // a CharSequence, so the extra is stored as a CharSequence rather than a String.
                intent.putExtra("url", TextUtils.concat(ServerUrls.zhimaAuthUrl, "?retUrl=confirmingOrder"));
                startActivityForResult(intent, 20);
            }
        });
    }

    public void setOrderType(int orderType) {
        mViewPaymentIdentity.setOrderType(orderType);
    }

    public ArrayList<CouponVo> getSelectedCoupons() {
        return selectedCoupons;
    }

    /**
     * A null argument clears the selection. updateCouponTotal then recomputes and notifies the refresh
     * listener.
     */
    public void setSelectedCoupons(ArrayList<CouponVo> coupons) {
        selectedCoupons.clear();
        if (coupons != null)
            selectedCoupons.addAll(coupons);
        updateCouponTotal();
    }

    /**
     * Asks the identity view rather than summing selectedCoupons, so the result is whatever that
     * view currently holds.
     */
    public BigDecimal getSelectedCouponPrice() {

        return mViewPaymentIdentity.getSelectedCouponPrice();
    }

    public void setPaymentActionCallback(PaymentActionCallback callback) {
        mViewPaymentIdentity.setPaymentActionCallback(callback);
    }

    public void setPaymentChangedListener(OnPaymentChangedListener listener) {
        mViewPaymentMethod.setOnPaymentChangedListener(listener);
    }

    public void resetSelectedCoupons(ArrayList<CouponVo> coupons) {
        selectedCoupons.clear();
        if (coupons != null)
            selectedCoupons.addAll(coupons);
        updateCouponTotal();
    }

    /**
     * Sums the selected prices starting from zero, so an empty selection gives 0. Example: coupons
     * of 30 and 20 give 50, and with maxAmount 40 the method view is disabled because 50 > 40;
     * with maxAmount 50 or null it stays enabled. compareTo is used rather than equals, so 50 and
     * 50.00 count as equal.
     */
    private void updateCouponTotal() {
        int couponCount = selectedCoupons.size();
        BigDecimal selectedCouponPrice = new BigDecimal(0);
        for (int i = 0; i < couponCount; i++)
            selectedCouponPrice = selectedCouponPrice.add(selectedCoupons.get(i).getPrice());

        // The count passed here is the number of available coupons, as last set by
        // setAvailableCoupons, not the number selected.
        mViewPaymentIdentity.setCouponInfo(availableCoupons.size(), selectedCouponPrice);
        mViewPaymentMethod.setEnabled(maxAmount == null || selectedCouponPrice.compareTo(maxAmount) <= 0);
        if (refreshListener != null)
            refreshListener.refresh();
    }

    /**
     * A null amount removes the limit. The recompute applies the new limit to the current
     * selection right away.
     */
    public void setMaxAmount(BigDecimal amount) {
        maxAmount = amount;
        updateCouponTotal();
    }

    /**
     * A later updateCouponTotal resets the method view's enabled state from the coupon total but leaves the
     * identity view as set here.
     */
    public void setPaymentEnabled(boolean isEnabled) {
        mViewPaymentMethod.setEnabled(isEnabled);
        mViewPaymentIdentity.setEnabled(isEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // only the lower 16 bits carry this fragment's own request code
        if ((requestCode & 0xffff) == 17
                && resultCode == Activity.RESULT_OK) {
            // A null list from the result clears the selection, because setSelectedCoupons treats
            // null that way.
            ArrayList<CouponVo> coupons = data.getParcelableArrayListExtra("CouponVo");
            setSelectedCoupons(coupons);
            if (refreshListener != null)
                refreshListener.refresh();
        } else if ((requestCode & 0xffff) == 18
                && resultCode == Activity.RESULT_OK) {
            CompanyVo company = data.getParcelableExtra("CompanyVo");
            setSelectedCompanyInfo(company);
        } else if ((requestCode & 0xffff) == 19
                && resultCode == Activity.RESULT_OK) {
            // The single returned company replaces the whole company list as a one-element list.
            CompanyVo company = data.getParcelableExtra("company");
            List<CompanyVo> companyVos = new ArrayList<>();
            companyVos.add(company);
            setCompanyList(companyVos);
        } else if ((requestCode & 0xffff) == 20
                && resultCode == Activity.RESULT_OK) {
            refreshZhimaStatus();
        }
    }

    private void refreshZhimaStatus() {
        // Reloads the user from the server, saves it through UserManager, then updates the method
        // view's status and its text. Only success is handled, so after a failed request the view
        // keeps its old status.
        getParentActivity()
                .request(UserManager.getInstance().getUserInfo(), UserVo.class
                        , false, new ResponseCallback<UserVo>() {
                    @Override
                    public void onSuccess(UserVo userVo) {
                        UserManager.getInstance().saveUserInfo(userVo);
                        mViewPaymentMethod.setZhimaStatus(userVo.getZhimaStatus());
                        mViewPaymentMethod.refreshAuthorizationText();
                    }
                });
    }

    /**
     * Example: identity method 0x10 gives 4. A value of 0x11 fails the mask test and 0 fails the
     * non-zero test, so both fall through to the method view's own constant.
     */
    public int getPaymentType() {
        // identity payment consisting only of the 0x10 flag maps to payment type 4
        if (mViewPaymentIdentity.getPaymentMethod() != 0 &&
                (mViewPaymentIdentity.getPaymentMethod() & 0x10) ==
                        mViewPaymentIdentity.getPaymentMethod())
            return 4;

        return mViewPaymentMethod.getPaymentWithOrderConstant();
    }

    public Refreshable getRefreshListener() {
        return refreshListener;
    }

    public void setRefreshListener(Refreshable refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Updates only the shown count. It does not run updateCouponTotal, so the refresh listener is not
     * notified.
     */
    public void setAvailableCoupons(ArrayList<CouponVo> coupons) {
        // A null argument empties the list, so the identity view then shows a count of zero.
        availableCoupons.clear();
        if (coupons != null)
            availableCoupons.addAll(coupons);

        mViewPaymentIdentity.setCoupon(availableCoupons.size());
    }

    public void setCompanyList(List<CompanyVo> companies) {
        mViewPaymentIdentity.setCompanyList(companies);
    }

    public List<CompanyVo> getCompanyList() {
        return mViewPaymentIdentity.getCompanyList();
    }

    public CompanyVo getSelectedCompanyInfo() {
        return mViewPaymentIdentity.getSelectedCompanyInfo();
    }

    public void setSelectedCompanyInfo(CompanyVo selectedCompany) {
        mViewPaymentIdentity.setSelectedCompanyInfo(selectedCompany);
    }

    public int getCurrentIdentity() {
        return mViewPaymentIdentity.getCurrentIdentity();
    }
}
