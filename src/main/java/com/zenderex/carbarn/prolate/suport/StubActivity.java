package com.zenderex.carbarn.prolate.suport;

import com.ralletor.frame.support.SupportActivity;

/**
 * Base of the app's plain activities; mContext, toastMessage and startActivity(Class) come from
 * SupportActivity.
 */
public class StubActivity extends SupportActivity {
}
