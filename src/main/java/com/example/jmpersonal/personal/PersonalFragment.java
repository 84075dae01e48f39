/*
 * Personal-centre screen that shows the signed-in user's name and avatar and routes menu taps.
 * onCreateView inflates the layout and caches views. onActivityCreated wires each id in menuIds to
 * onClick. Each onStart reloads the stored user, redraws, and starts a request chain: loadUser, on
 * success, sets user and then starts loadMembership and loadUserData, and each of those redraws
 * through initLayout when it succeeds. The fields user, membersonVo and userData are shared
 * between these callbacks and initLayout. Most menu taps go through requireLogin, so the target
 * opens from the listener's onLoggedIn.
 */
package com.example.jmpersonal.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.http.constant.CookieKeys;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.example.jmpersonal.AccountSummariesVo;
import com.example.jmpersonal.R;
import com.example.jmpersonal.MembershipSummariesVo;
import com.example.jmpersonal.MembersonVo;
import com.example.jmpersonal.MembersonApi;
import com.google.gson.Gson;
import com.lanlarex.router.Router;

import xin.jmspace.coworking.ui.model.UserData;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id here must exist in the inflated layout, because bindClickListeners sets a listener
     * on each lookup result without a null check.
     */
    int[] menuIds = new int[]{
            R.id.personal_name, R.id.personal_my_info, R.id.personal_my_order_ll, R.id.personal_all_order_ll, R.id.personal_setting,
            R.id.personal_feedback_ll, R.id.personal_company_ll, R.id.personal_my_refund_ll, R.id.personal_connect_us_ll,
            R.id.personal_coupon_ll, R.id.personal_vip_member_ll, R.id.personal_my_place_ll, R.id.personal_my_activity_ll
    };
    TextView nameText;
    UWImageView headerImage;
    ScrollView scrollView;
    RelativeLayout companyLayout;
    /**
     * Cleared on each onStart and on result 543, and filled again only by loadUserData.
     */
    public UserData userData;
    /**
     * Holds the last cookie value read in onStart, which replaces it whenever the stored value
     * differs.
     */
    private String cookie;
    public MembersonVo membersonVo;
    private UserVo user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.personal_fragment_layout);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound here because getView() returns the inflated view only after
        // onCreateView has returned it.
        bindClickListeners();
    }

    private void bindClickListeners() {
        for (int id : menuIds) {
            View view = getView().findViewById(id);
            view.setOnClickListener(this);
        }
    }

    private void initViews(View view) {
        headerImage = view.findViewById(R.id.uw_header_view);
        nameText = view.findViewById(R.id.personal_name);
        companyLayout = view.findViewById(R.id.personal_company_ll);
        scrollView = view.findViewById(R.id.scrollView);
    }

    @Override
    public void onStart() {
        super.onStart();
        user = null;
        // user is loaded from local storage first, so initLayout can draw a profile before the
        // network reply arrives.
        user = UserManager.getInstance().loadUserInfo(getParentActivity());
        userData = null;
        initLayout();
        // Read from the "CookieFile" preferences under CookieKeys.COOKIE, with an empty string as
        // the default.
        String cookie = (String) SpUtils.get(getActivity(), "CookieFile", CookieKeys.COOKIE, "");
        if (!TextUtils.equals(cookie, this.cookie)) {
            this.cookie = cookie;
        }
        loadUser();
    }

    @Override
    public void initLayout() {
        // nameText is null until initViews has run, so a callback arriving before then returns
        // without drawing.
        if (nameText == null) return;

        // The profile is shown only when isLoggedIn() is true and a user is loaded. Otherwise the
        // login prompt shows and tapping the avatar asks for login.
        if (getParentActivity().isLoggedIn() && user != null) {
            nameText.setText(getDisplayName(user));
            String url = ImageLoader.getResizedUrl(user.getHeadImageUrl(), ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE);
            ImageLoader.display(getActivity(), headerImage, url,
                    R.drawable.head_default, R.drawable.head_default, DensityUtils.dp2px(getContext(), 65f));
            // In the logged-in state a tap on the avatar does nothing, and the listener set for
            // the logged-out state is removed.
            headerImage.setOnClickListener(null);
        } else {
            nameText.setText(getString(R.string.personal_login_register));
            // The logged-out avatar is set directly rather than through ImageLoader, since there
            // is no URL to load.
            headerImage.setImageDrawable(getResources().getDrawable(R.drawable.head_default));
            headerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requireLogin(null);
                }
            });
        }

        // Scans the first membership's accounts up to the star point account
        if (membersonVo != null && membersonVo.getMembershipSummaries() != null && membersonVo.getMembershipSummaries().size() > 0) {
            MembershipSummariesVo membershipSummariesVo = membersonVo.getMembershipSummaries().get(0);
            for (AccountSummariesVo accountSummariesVo :
                    membershipSummariesVo.getAccountSummaries()) {
                if ("STAR$".equals(accountSummariesVo.getPointType())) {
                    break;
                }
            }
        }
    }

    /**
     * Uses the real name when it is set and otherwise the masked mobile, so the mobile must not be
     * null when the real name is empty. A null user gives "".
     */
    public static String getDisplayName(UserVo user) {
        return user != null ? (TextUtils.isEmpty(user.getRealname()) ? maskPhone(user.getMobile()) : user.getRealname()) : "";
    }

    /**
     * For 9 or more characters the first length-8 and the last 4 are kept around "****":
     * "12345678901" gives "123" + "****" + "8901". With exactly 9 characters only the first one
     * stays. Shorter values are left to MentionSpanUtils.maskName.
     */
    public static String maskPhone(String phone) {
        if (phone.length() >= 9)
            return phone.substring(0, phone.length() - 8) + "****" + phone.substring(phone.length() - 4);
        else
            return MentionSpanUtils.maskName(phone);
    }


    /**
     * Hands the listener to the parent activity's runWhenLoggedIn. A null listener is passed where
     * a tap should only ask for login.
     */
    private void requireLogin(LoginResultListener loginResultListener) {
        getParentActivity().runWhenLoggedIn(loginResultListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_name) {
            requireLogin(null);

        } else if (id == R.id.personal_my_info) {//个人信息
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(intent);
                }
            });

        } else if (id == R.id.personal_my_order_ll) {
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"bookingVisitorList");
                }
            });

        } else if (id == R.id.personal_all_order_ll) {//全部订单
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"OrderList");
                }
            });

        } else if (id == R.id.personal_setting) {//设置
            // Settings, like contact-us below, opens without requireLogin.
            Intent settingIntent = new Intent(getActivity(),SettingActivity.class);
            startActivity(settingIntent);

        } else if (id == R.id.personal_feedback_ll) {//意见反馈
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Intent intent = new Intent();
                    // Feedback opens the router's webPage route with the feedback URL in "url" and
                    // "isShare" set to false.
                    intent.putExtra("url", ApiConfig.getUrl(ApiConfig.FEEDBACK_PATH));
                    intent.putExtra("isShare", false);
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"webPage",intent);
                }
            });

        } else if (id == R.id.personal_company_ll) {//公司
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"companyList");
                }
            });

        } else if (id == R.id.personal_my_refund_ll) {//退款单
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getParentActivity(),Router.getInstance().getBaseUrl()+"RefundList");
                }
            });

        } else if (id == R.id.personal_coupon_ll) {//优惠券
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"couponList");
                }
            });

        } else if (id == R.id.personal_vip_member_ll) {//VIP会员
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Intent vipIntent = new Intent();
                    vipIntent.putExtra("url", ApiConfig.getUrl(ApiConfig.MEMBER_CENTER));
                    vipIntent.putExtra("isShare", false);
                    // Unlike the other routes, "memberVip" is opened without the router's base URL
                    // in front.
                    Router.getInstance().open(getActivity(),"memberVip",vipIntent);
                }
            });

        } else if (id == R.id.personal_connect_us_ll) {//联系我们
            startActivity(new Intent(getActivity(), ConnectActivity.class));

        } else if (id == R.id.personal_my_place_ll) {//场馆列表
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"OrderPlace");
                }
            });

        } else if (id == R.id.personal_my_activity_ll) {//我的活动列表
            requireLogin(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(getActivity(),Router.getInstance().getBaseUrl()+"ActivityOrderList");
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keep only the lower 16 bits of the request code
        requestCode = requestCode & 0xffff;
        // A successful 519 result fetches the user again and redraws through the whole request
        // chain, while 543 only clears userData.
        if (requestCode == 519 && resultCode == Activity.RESULT_OK) {
            loadUser();
        }
        if (requestCode == 543 && resultCode == Activity.RESULT_OK) {
            userData = null;
        }
    }

    private void loadUser() {
        getParentActivity().request(UserManager.getInstance().getUcenter(), UserVo.class, new ResponseCallback<UserVo>() {
            @Override
            public void onSuccess(UserVo bean) {
                // user is set before loadMembership so that its initLayout call draws the fresh
                // user.
                user = bean;
                loadMembership();
                UserVo.save(getContext(), user);
                loadUserData();
            }

            @Override
            public boolean handleError(HttpError error) {
                // On failure user keeps the value loaded from storage, and neither follow-up
                // request is sent.
                return true;
            }
        });
    }

    private void loadMembership() {
        getParentActivity().request(MembersonApi.getInstance().getMembersonInfo(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                Gson gson = new Gson();
                // Gson returns null for an empty body, which leaves membersonVo null. initLayout
                // checks membersonVo for null before reading it.
                MembersonVo tempMember = gson.fromJson(bean, MembersonVo.class);
                MembersonVo.save(getContext(), tempMember);
                membersonVo = tempMember;
                initLayout();
            }

            @Override
            public boolean handleError(HttpError error) {
                return true;
            }
        });
    }

    private void loadUserData() {
        // No handleError override is given, so failures here leave userData as it was and skip the
        // redraw.
        getParentActivity().request(UserManager.getInstance().getUserData(), UserData.class, false,
                new ResponseCallback<UserData>() {
                    @Override
                    public void onSuccess(UserData bean) {
                        userData = bean;
                        initLayout();
                    }
                });
    }

    @Override
    public void onFirstCreate() {
    }

}
