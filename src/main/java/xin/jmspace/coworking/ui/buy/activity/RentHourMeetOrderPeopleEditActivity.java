/*
 * Edits one meeting-room booking contact and returns it to the caller. setUpViews reads the
 * contact being edited ("UserVo") and the contacts already added ("UserVos") from the intent,
 * fills the name and phone fields, and copies the original into oldUser. Saving checks the input,
 * finishes with no result if nothing changed, and rejects a phone number another contact already
 * has. Otherwise it returns the contact with RESULT_OK. The add-contact button fills the fields
 * from a picked system contact. Both back paths go through confirmExit, which asks before
 * discarding edits.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.utils.UWPromptDialog;

/**
 * 会议室预订添加联系人界面
 */
public class RentHourMeetOrderPeopleEditActivity extends NewBaseActivity {

    /**
     * Bound by ButterKnife; clicks reach onViewClicked through the generated binder.
     */
    @Bind(R.id.add_contact_layout)
    LinearLayout mAddContactLayout;

    private View meetOrderLayout; // 标题栏的保存按钮布局
    private EditText nameEdit; // 联系人
    private EditText phoneEdit; // 联系人电话
    private TextView saveText; // 保存的字
    //临时编辑的联系人（表名对象被改变了）.
    private UserVo editUser;

    //保存原始正在编辑的联系人（用于判断是否有改变)
    private UserVo oldUser;

    //所有的已添加的联系人
    private ArrayList<UserVo> userVos;

    /**
     * 判断是否未修改.
     * @param user
     * @return
     */
    private boolean isUnchange(UserVo user){
        if(user.getId() != oldUser.getId()){
            return false;
        }

        // The name and mobile of user are never null here, because the save handler sets them from
        // the trimmed field text before calling this.
        if(!user.getRealname().equals(oldUser.getRealname())){
            return false;
        }

        if(!user.getMobile().equals(oldUser.getMobile())){
            return false;
        }

        return true;


    }

    /**
     * 判断联系人的号码是否重复 , 有一样的真机号码返回TRUE
     * @param user
     * @return
     */

    private boolean isMobileOrRealNameExists(UserVo user){
        // Only the mobile is compared, against every entry but the edited one itself. A null list
        // means no contacts were passed in, so nothing can clash.
        if(userVos == null){
            return false;
        }
        // Example: editing contact id 5 with mobile 13800000000 gives false if only id 5 holds
        // that number, because that is its own entry. It gives true if id 7 also holds it.
        for(int i = 0 ; i< userVos.size() ;i++){
            //有一样的号码
            if(user.getMobile() != null && user.getMobile().equals(userVos.get(i).getMobile())
                    && user.getId() != userVos.get(i).getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * 保存事件
     */
    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The checks run in order: empty name, empty phone, comma in the name. Each failure
            // shows a toast and leaves the screen open.
            String name = nameEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                LanlaRexApp.showToastMessage(getString(R.string.rent_hour_order_people_hint));
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                LanlaRexApp.showToastMessage(getString(R.string.rent_hour_order_phone_hint));
                return;
            }
            if(name.contains(",")){//姓名里面存在逗号，错误
                LanlaRexApp.showToastMessage(getString(R.string.rent_hour_order_people_error));
                return;
            }
            // A screen opened without a "UserVo" extra creates the contact here. Its id is the
            // current time in milliseconds cast to int, so it wraps and can be negative. It is set
            // only once, even if save is pressed again after a duplicate warning.
            if(editUser == null){
                editUser = new UserVo();
                editUser.setId((int) System.currentTimeMillis());
            }

            // editUser is changed before the checks below, so a rejected duplicate still leaves
            // the typed values in it. confirmExit compares against oldUser instead.
            editUser.setRealname(name);
            editUser.setMobile(phone);

            // An unchanged contact finishes without setResult, so the caller gets the default
            // RESULT_CANCELED and no extra.
            if(isUnchange(editUser)){ // 真机和姓名和之前的一样，未发生改变.
                finish();
                return;
            }

            //检测联系人号码是否重复
            if(isMobileOrRealNameExists(editUser)){
                // On a duplicate the screen stays open so the user can change the number.
                ToastUtils.show(RentHourMeetOrderPeopleEditActivity.this,R.string.rent_hour_meet_order_people_exist);

            }else{
                Intent intent = new Intent();
                // The contact goes back under the same "UserVo" key that setUpViews reads, with
                // its id kept, so an edited contact keeps its identity.
                intent.putExtra("UserVo",editUser);
                setResult(RESULT_OK,intent);
                finish();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_hour_meet_order_people_edit_activity);
        ButterKnife.bind(this);
        // Setup lives in setUpViews, which reads the extras and binds the views.
        setUpViews();

    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // editUser is null when a new contact is added. userVos is null when no list was passed,
        // and isMobileOrRealNameExists treats that as no clash.
        editUser = getIntent().getParcelableExtra("UserVo");
        userVos = getIntent().getParcelableArrayListExtra("UserVos");
        meetOrderLayout = findViewById(R.id.rent_hour_meet_order_lay);
        nameEdit = (EditText) findViewById(R.id.rent_hour_order_people);
        phoneEdit = (EditText) findViewById(R.id.rent_hour_order_phone);
        saveText = (TextView) findViewById(R.id.rent_hour_meet_order_lay_text);
        saveText.setText(getString(R.string.save));
        saveText.setTextColor(getResources().getColor(R.color.uw_new_theme_color));
        // The whole title-bar save layout triggers saving, not only its text.
        meetOrderLayout.setOnClickListener(saveClickListener);

        if(editUser != null) {
            nameEdit.setText(editUser.getRealname());
            phoneEdit.setText(editUser.getMobile());
        }

        // Must run after editUser is read so the copy holds the incoming values. For a new
        // contact, oldUser stays a blank UserVo.
        saveOldUser();


    }

    /**
     * 保存原始数据.
     */
    private void saveOldUser(){
        // Copies id, name and mobile one field at a time into a separate object, so later setter
        // calls on editUser leave this copy unchanged.
        oldUser = new UserVo();
        if(editUser != null) {
            oldUser.setId(editUser.getId());
            oldUser.setRealname(editUser.getRealname());
            oldUser.setMobile(editUser.getMobile());
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title and back listener are set again on every resume, and each new listener
        // replaces the old one.
        setTitleRes(R.string.rent_hour_meet_order_people);
        View back = findViewById(R.id.head_view_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    /**
     * 确认退出编辑
     */
    private void confirmExit(){
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Finishes at once when a new contact has both fields empty, or when an existing contact's
        // fields still match oldUser. Otherwise it asks first. Example: after a duplicate warning
        // on a new contact, editUser exists but oldUser has no name or mobile, so going back shows
        // the dialog.
        if((editUser == null && (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)))
                || (editUser != null && TextUtils.equals(oldUser.getRealname(),name) && TextUtils.equals(oldUser.getMobile(),phone))){
            finish();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // 设置对话框标题
            builder.setTitle(getString(R.string.prompt));
            // 设置对话框消息
            builder.setMessage(getString(R.string.meet_order_people_back));
            // 添加选择按钮并注册监听
            builder.setNegativeButton(getString(R.string.meet_order_people_back1), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 关闭dialog
                    dialog.dismiss();
                }

            });
            // The positive button discards the edits by finishing without setResult. The negative
            // button only closes the dialog.
            builder.setPositiveButton(getString(R.string.meet_order_people_back2), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }

            });
            // 创建对话框
            AlertDialog alertDialog = builder.create();
            // 显示对话框
            alertDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键确认退出
        if(keyCode == KeyEvent.KEYCODE_BACK){
           confirmExit();
            // Returning true consumes the back key, so the default finish does not run as well as
            // confirmExit.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //从通讯录选择联系人
    @OnClick(R.id.add_contact_layout)
    public void onViewClicked() {
        // Requests READ_CONTACTS and opens the picker only if it is granted. A denial does nothing
        // here.
        ViewUtils.hideSoftInput(nameEdit, this);
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            // onActivityResult never checks request code 1; it handles any
                            // RESULT_OK result.
                            startActivityForResult(intent, 1);
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
        //解析返回数据
            // 获取联系人的Uri
            ContentResolver contentResolver = getContentResolver();
            // The picked contact's URI. The first query reads its _ID, and the second reads every
            // phone row for that id.
            Uri contactData = data.getData();
            // 创建搜索的Cursor对象 查询
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                // 获得联系人的ID
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // With several numbers, each row overwrites both fields, so the last row wins. A
                // contact with no phone rows leaves the fields as they were.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                // 获得电话信息
                //取得关联的Cursor，逐条取得电话号码和联系人姓名。
                while (phone.moveToNext()) {
                    String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String username = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    // Example: "+86 138-0013-8000" loses "+86", then any "+", and then keeps only
                    // its digits, giving "13800138000".
                    if (!TextUtils.isEmpty(usernumber)) {
                        usernumber = usernumber.replace("+86", "");
                        usernumber = usernumber.replace("+", "");
                        usernumber = returnNumber(usernumber);
                    }
                    nameEdit.setText(username);
                    phoneEdit.setText(usernumber);
                }
                phone.close();
            } else {//请在[设置]-[应用]-[权限]中打开[通讯录]权限

                // An empty cursor for the picked contact is taken to mean contacts access is
                // blocked, so the settings prompt is shown.
                showContactsPermissionDialog();

            }
            cursor.close();
        }
    }

    /**
     * 处理号码,拼接所有的数字，也就是拼接所有在0-9的数
     *
     * @param trim
     * @return
     */
    private String returnNumber(String trim) {
        // Appends each single-digit match in order. An input with no digits gives an empty string.
        StringBuilder builder = new StringBuilder();
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(trim);
        while (matcher.find()) {
            builder.append(matcher.group());
        }
        return builder.toString();
    }
    public void showContactsPermissionDialog() {
        final UWPromptDialog dialog = new UWPromptDialog(RentHourMeetOrderPeopleEditActivity.this);
        dialog.setTitle(R.string.prompt);
        dialog.setContentText(R.string.add_contact_dialog_message);
        dialog.setPositiveText(R.string.setting);
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens this app's system details page, where the user can turn contacts
                // permission on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        dialog.show();
    }

}
