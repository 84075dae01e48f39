/*
 * Lets the user manage the list of people attached to a meeting-room order: view, add, edit,
 * multi-select delete and save. setUpViews takes the list, order id and source from the intent,
 * then wires a RecyclerView adapter whose selectMode (1 = selecting for deletion, 2 = normal)
 * decides what a row tap and the bottom bar do. Adding and editing go through
 * RentHourMeetOrderPeopleEditActivity under request code 1, and onActivityResult merges the
 * returned person by list position and by mobile number. Save posts comma-joined mobiles and names
 * for the order; with source 0 the list is instead handed back to the caller in finish.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.WorkspaceManager;
import xin.jmspace.coworking.ui.buy.adapter.RentHourPeopleAdapter;

/**
 * 会议室预约 添加订单人员
 *
 */
public class MeetOrderPeopleListActivity extends NewBaseActivity {

    @Bind(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_view_back)
    LinearLayout mHeadViewBack;
    /**
     * Looked up again by the same id as mRentHourPeopleList, so after setUpViews both fields refer
     * to the same RecyclerView.
     */
    private RecyclerView peopleRecyclerView;
    private ImageView noDataImage;
    private RentHourPeopleAdapter peopleAdapter;
    private ViewSwitcher noDataViewSwitcher;
    /**
     * Sized to the user count in fillRequestParams; their elements are not filled there.
     */
    String[] mobiles;
    String[] realnames;
    @Bind(R.id.rent_hour_people_list)
    RecyclerView mRentHourPeopleList;
    @Bind(R.id.rent_hour_meet_order_lay_text)
    TextView mRentHourMeetOrderLayText;
    @Bind(R.id.rent_hour_meet_order_lay_text_button)
    FrameLayout mRentHourMeetOrderLayTextButton;
    @Bind(R.id.rent_hour_meet_order_lay_text_save)
    FrameLayout mRentHourMeetOrderLayTextSave;
    @Bind(R.id.rent_hour_meet_order_lay)
    LinearLayout mRentHourMeetOrderLay;
    @Bind(R.id.meet_people_add_tex)
    TextView mMeetPeopleAddTex;
    @Bind(R.id.order_payment_Lay)
    LinearLayout mOrderPaymentLay;

    /**
     * Read from the "orderid" extra, 0 when the extra is absent, and sent as the "orderid" request
     * parameter.
     */
    private int orderId;
    private ArrayList<UserVo> userVos = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * 0 means the list is returned to the caller rather than saved. That hides the save button and
     * makes finish put the list in the result; any other value, including the default 1, only
     * closes the screen.
     */
    private int source = 1;
    private Map<String, String> params;


    @Override
    public void setUpViews() {
        super.setUpViews();
        // getParcelableArrayListExtra gives null when the extra is missing, so an empty list is
        // substituted; later code calls size and add on userVos without a null check.
        userVos = getIntent().getParcelableArrayListExtra("userVos");
        if (userVos == null) {
            userVos = new ArrayList<>();
        }

        orderId = getIntent().getIntExtra("orderid", 0);

        mRentHourMeetOrderLayText.setText(getString(R.string.edit));

        source = getIntent().getIntExtra("source", 1);
        if (source == 0) {
            mRentHourMeetOrderLayTextSave.setVisibility(View.GONE);
        }

        peopleRecyclerView = (RecyclerView) findViewById(R.id.rent_hour_people_list);
        peopleRecyclerView.setHasFixedSize(true);

        ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        //初始化适配器
        peopleAdapter = new RentHourPeopleAdapter(handler, this, userVos);
        // In mode 2 a tap opens the editor with the tapped person and the whole list, under
        // request 1. In any other mode the tap toggles that person in selectedUsers, and the
        // bottom bar is shown only while at least one person is selected.
        peopleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (peopleAdapter.selectMode == 2) {
                    Intent intent = new Intent(MeetOrderPeopleListActivity.this, RentHourMeetOrderPeopleEditActivity.class);
                    intent.putExtra("UserVo", userVos.get(position));
                    intent.putExtra("UserVos", userVos);
                    startActivityForResult(intent, 1);
                } else {
                    UserVo vo = userVos.get(position);
                    if (peopleAdapter.selectedUsers.contains(vo)) {
                        peopleAdapter.selectedUsers.remove(vo);
                    } else {
                        peopleAdapter.selectedUsers.add(vo);
                    }
                    updateDeleteBarVisibility();
                    peopleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        //设置布局管理器
        peopleRecyclerView.setLayoutManager(linearLayoutManager);
        peopleRecyclerView.setAdapter(peopleAdapter);

        noDataViewSwitcher = (ViewSwitcher) findViewById(R.id.uw_no_data_layout);
        // Must run after the adapter is created, because updateEmptyView writes
        // peopleAdapter.selectMode.
        updateEmptyView();
        noDataImage = (ImageView) findViewById(R.id.uw_no_data_image);
        noDataImage.setBackgroundResource(R.drawable.uw_no_people);
        TextView noDataText = (TextView) findViewById(R.id.uw_no_data_text);
        noDataText.setText(getString(R.string.uw_no_people_data_text));
        TextView noDataTextSub = (TextView) findViewById(R.id.uw_no_data_text_sub);
        noDataTextSub.setText(getString(R.string.uw_no_people_data_sub_text));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_meet_order_people_add_list_activity);
        ButterKnife.bind(this);
        // ButterKnife.bind must come before setUpViews, which reads the bound views.
        setUpViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTitleRes(R.string.rent_hour_meet_order_people);
    }

    /**
     * With source 0 the list is returned under "userVos" with RESULT_OK and also stored as JSON
     * under "meet_room_people" through SpUtils; the caller then receives it whichever way the
     * screen closes through finish.
     */
    @Override
    public void finish() {
        if (source == 0) {
            Intent intent = new Intent();
            intent.putExtra("userVos", userVos);
            SpUtils.put(this, "meet_room_people", "meet_room_people", GsonUtils.getGson().toJson(userVos, new TypeToken<ArrayList<UserVo>>() {
            }.getType()));
            setResult(RESULT_OK, intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is used both for adding a person from the bottom bar and for editing a
        // tapped row.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //编辑或添加联系人
                UserVo vo = data.getParcelableExtra("UserVo");

                if (vo == null || userVos == null) {
                    return;
                }

                // index finds the person by UserVo equality, while isExist checks only the mobile
                // number. An index of -1 means a new person: a mobile already in the list shows
                // the exists toast, otherwise the person is appended. A found index means an edit.
                int index = indexOfUser(vo);
                boolean isExist = containsMobile(vo);

                //新插入联系人
                if (index == -1) {
                    //已经存在
                    if (isExist) {
                        ToastUtils.show(this, R.string.rent_hour_meet_order_people_exist);
                    } else {//不存在
                        addUser(vo);
                    }
                } else {//编辑联系人

                    // Example: the entry at index 2 has mobile A and is edited to mobile B, which
                    // entry 0 already holds. isExist is true and B differs from A, so the toast
                    // shows and nothing changes. If the edit keeps mobile A, isExist is also true,
                    // but the mobiles match, so the entry is replaced.
                    if (isExist && !vo.getMobile().equals(userVos.get(index).getMobile())) {
                        ToastUtils.show(this, R.string.rent_hour_meet_order_people_exist);
                    } else {
                        replaceUserAt(vo, index);
                    }
                }
                // Runs after every branch, so adding the first person hides the no-data view and
                // shows the edit toggle.
                updateEmptyView();
            }
        }
    }

    private void replaceUserAt(UserVo vo, int index) {
        userVos.set(index, vo);
        peopleAdapter.notifyItemChanged(index);
    }

    private void addUser(UserVo vo) {
        userVos.add(vo);
        peopleAdapter.notifyDataSetChanged();
    }

    private int indexOfUser(UserVo vo) {
        return userVos.indexOf(vo);
    }

    /**
     * A person with a null mobile never matches, so containsMobile returns false and such a person
     * can always be added.
     */
    private boolean containsMobile(UserVo vo) {
        for (int i = 0; i < userVos.size(); i++) {
            if (vo.getMobile() != null && vo.getMobile().equals(userVos.get(i).getMobile())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty list forces mode 2 and resets the labels and colour. It also hides the edit toggle,
     * since there is nothing to select, and shows the no-data switcher.
     */
    private void updateEmptyView() {
        if (userVos == null || userVos.isEmpty()) {
            peopleAdapter.selectMode = 2;
            mMeetPeopleAddTex.setText(getString(R.string.rent_hour_meet_order_people_add));
            mRentHourMeetOrderLayText.setText(getString(R.string.edit));
            mRentHourMeetOrderLayText.setTextColor(this.getResources().getColor(R.color.uw_text_color_blank));
            noDataViewSwitcher.setVisibility(View.VISIBLE);
            mRentHourMeetOrderLayText.setVisibility(View.GONE);
        } else {
            mRentHourMeetOrderLayText.setVisibility(View.VISIBLE);
            noDataViewSwitcher.setVisibility(View.GONE);
        }
    }

    /**
     * 删除确认
     */
    private void confirmDelete() {
        // Cancel drops the selection and returns to mode 2 through resetEditMode. Confirm deletes
        // the selected people but stays in mode 1, unless the list becomes empty and
        // updateEmptyView forces mode 2.
        AlertDialog.Builder builder = new AlertDialog.Builder(MeetOrderPeopleListActivity.this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.meet_order_people_delete));

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                resetEditMode();
            }
        });
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedPeople();
            }
        });
        builder.create().show();

    }

    private void deleteSelectedPeople() {
        // Removes every selected person from the adapter's users list, then clears the selection
        // so the deleted objects are not held on to.
        peopleAdapter.users.removeAll(peopleAdapter.selectedUsers);
        peopleAdapter.selectedUsers.clear();
        peopleAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Back in mode 2 the bottom bar acts as the add action again, so it is made visible even
     * though no one is selected.
     */
    private void resetEditMode() {
        peopleAdapter.selectMode = 2;
        peopleAdapter.selectedUsers.clear();
        peopleAdapter.notifyDataSetChanged();
        mRentHourMeetOrderLayText.setText(getString(R.string.edit));
        mRentHourMeetOrderLayText.setTextColor(this.getResources().getColor(R.color.uw_text_color_blank));
        mMeetPeopleAddTex.setText(getString(R.string.rent_hour_meet_order_people_add));
        mOrderPaymentLay.setVisibility(View.VISIBLE);
    }

    /**
     * 根据是否有选中人员显示或隐藏底部操作栏
     */
    private void updateDeleteBarVisibility() {
        if (peopleAdapter.selectedUsers.isEmpty()) {
            mOrderPaymentLay.setVisibility(View.GONE);
        } else {
            mOrderPaymentLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A fresh map comes from CommonParams.getParams on each call. Example: people (m1, Li) and
     * (m2, Wang) give meetingUserMobile "m1,m2" and meetingUserName "Li,Wang". With an empty list
     * only orderid is put.
     */
    private void fillRequestParams() {
        params = CommonParams.getParams();
        params.put("orderid", String.valueOf(orderId));

        StringBuilder mobilesBuilder = new StringBuilder();
        StringBuilder userNamesBuilder = new StringBuilder();

        if (userVos != null && !userVos.isEmpty()) {
            int size = userVos.size();
            mobiles = new String[size];
            realnames = new String[size];
            for (int i = 0; i < size; i++) {
                mobilesBuilder.append(userVos.get(i).getMobile());
                userNamesBuilder.append(userVos.get(i).getRealname());
                // The comma goes only between entries, so a single person gives "m1" with no
                // trailing separator.
                if (i != size - 1) {
                    mobilesBuilder.append(",");
                    userNamesBuilder.append(",");
                }
            }
            params.put("meetingUserMobile", mobilesBuilder.toString());
            params.put("meetingUserName", userNamesBuilder.toString());
        }
    }

    @OnClick({R.id.rent_hour_meet_order_lay_text_button, R.id.rent_hour_meet_order_lay_text_save, R.id.order_payment_Lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In mode 1 the bar deletes the selection after confirmation. Otherwise it opens the
            // editor with only the list, so the returned person normally has no index and goes
            // through the add branch of onActivityResult.
            case R.id.order_payment_Lay:
                //添加或删除
                if (peopleAdapter.selectMode == 1) {
                    //删除
                    confirmDelete();
                } else {
                    Intent intent = new Intent(this, RentHourMeetOrderPeopleEditActivity.class);
                    intent.putExtra("UserVos", userVos);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rent_hour_meet_order_lay_text_button:
                // Switches between the modes. Entering mode 1 relabels the bar "delete" and the
                // toggle "finish", and hides the bar until someone is selected.
                switch (peopleAdapter.selectMode) {
                    case 1:
                        resetEditMode();
                        break;
                    case 2:
                        mMeetPeopleAddTex.setText(getString(R.string.delete));
                        peopleAdapter.selectMode = 1;
                        peopleAdapter.notifyDataSetChanged();
                        mRentHourMeetOrderLayText.setText(getString(R.string.finish));
                        mRentHourMeetOrderLayText.setTextColor(this.getResources().getColor(R.color.uw_theme_color));
                        updateDeleteBarVisibility();
                        break;
                }
                break;
            case R.id.rent_hour_meet_order_lay_text_save:
                //保存
                fillRequestParams();
                // Only onSuccess is overridden, and it closes the screen. The save view is hidden
                // when source is 0, so here finish only closes the screen and returns nothing.
                request(WorkspaceManager.getInstance().saveMeetingUser(params), Object.class, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        finish();
                    }
                });
                break;
        }
    }
}
