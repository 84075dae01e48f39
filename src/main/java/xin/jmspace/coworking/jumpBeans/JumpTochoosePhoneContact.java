/*
 * Builds an ACTION_PICK intent on the contacts content URI, so the system contact picker opens,
 * and sets request code 1035 for it.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

/**
 * 选择联系人
 */
public class JumpTochoosePhoneContact extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        setRequestCode(1035);
        return intent;
    }
}
