package com.zenderex.carbarn.prolate.suport;

import com.ralletor.frame.support.SupportFragmentActivity;

/**
 * Base of the app's activities that hold fragments; mContext, toastMessage and
 * startActivity(Class) come from SupportFragmentActivity.
 */
public class StubFragmentActivity extends SupportFragmentActivity {
}
