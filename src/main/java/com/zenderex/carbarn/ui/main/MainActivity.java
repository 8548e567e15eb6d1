/*
 * Hosts the main screen: a bottom RadioGroup picks one of four tab fragments, which are created
 * lazily, cached in mChildFragments by key, and swapped by hiding the old one and adding or
 * showing the new one. Startup work runs once in initView. That happens in onCreate, or in
 * onResume when the intent came from a scheme link. It requests a coarse location unless
 * AppContext reports one, registers a receiver that forwards account, message, draft and history
 * broadcasts to the personal tab, and starts a version check. The selected tab id travels in the
 * intent's ITEM_BAR extra, so setIntent in onNewIntent followed by onResume switches tabs. Picker
 * results are routed to the lists inside the fragment under TOPIC_FRAGMENT_KEY.
 */
package com.zenderex.carbarn.ui.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StatusBarUtil;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.SysAppVersionVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleNewQuery;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubFragmentActivity;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.ui.main.buy.BuyFragment;
import com.zenderex.carbarn.ui.main.buy.VehicleNewFragment;
import com.zenderex.carbarn.ui.main.buy.VehicleUsedFragment;
import com.zenderex.carbarn.ui.main.content.topic.TopicFragment;
import com.zenderex.carbarn.ui.main.garage.GarageFragment;
import com.zenderex.carbarn.ui.main.recommendation.RecommendationFragment;
import com.zenderex.carbarn.ui.main.ucenter.UcenterFragment;
import com.zenderex.carbarn.ui.pubs.WebStartActivity;

import java.util.HashMap;

/**
 * 首页
 */
public class MainActivity extends StubFragmentActivity {
    /**
     * Boolean intent extra; when true, onCreate hands the intent to WebStartActivity and leaves
     * initView to onResume.
     */
    public static final String FROM_SCHEME = "fromScheme";
    /**
     * Request code passed with the location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 6048;
    /**
     * The four keys below index mChildFragments only; fragments are added to the container without
     * a manager tag, so these are not FragmentManager tags.
     */
    public final static String RECOMMENDATION_FRAGMENT_KEY = "recommendation_page_fragment";
    public final static String TOPIC_FRAGMENT_KEY = "topic_page_fragment";
    public final static String GARAGE_FRAGMENT_KEY = "garage_sellpage_fragment";
    public final static String PERSONAL_FRAGMENT_KEY = "personal_page_fragment";
    /**
     * Int extra holding a RadioButton id from the bottom bar; the change listener writes it back
     * into the current intent so a later onResume reselects the same tab.
     */
    public static final String ITEM_BAR = "itemBar";
    /**
     * Bound by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.index_bar_gropups)
    public RadioGroup indexBarGropups;
    @TrashMonitor
    private PublicService.CheckUpdate checkUpdateService;
    //底部栏选中项
    private int defaultItemBar;
    /**
     * Fetched lazily on the first tab switch in showFragment.
     */
    private FragmentManager mFragmentManager;
    //Fragment集合
    private HashMap<String, Fragment> mChildFragments = new HashMap<>();
    //当前显示的Fragment
    private String showTag = "";
    //私信消息数改变
    public static final String MESSAGE_COUNT_CHANGED_ACTION = "com.zenderex.carban.MESSAGE_COUNT_CHANGED_ACTION";

    //帐号登录
    public static final String ACCOUNT_LOGIN_ACTION = "com.zenderex.carban.ACCOUNT_LOGIN_ACTION";

    //帐号注销
    public static final String ACCOUNT_LOGOUT_ACTION = "com.zenderex.carban.ACCOUNT_LOGOUT_ACTION";

    //浏览记录改变
    public static final String HISTORY_DATA_CHANGED_ACTION = "com.zenderex.carban.HISTORY_DATA_CHANGED_ACTION";

    /**
     * Broadcast that carries its count in the DRAFT_COUNT int extra; a missing extra reaches the
     * personal tab as -1.
     */
    public static final String DRAFT_COUNT_CHANGED_ACTION = "com.zenderex.carban.DRAFT_COUNT_CHANGED";

    /**
     * Set at the start of initView; onResume checks it so the startup work runs once per activity
     * instance.
     */
    boolean inited;



    /**
     * Created and registered in registerMessageReceiver, unregistered in onDestroy.
     */
    private MessageReceiver mMessageReceiver;

    /**
     * 底部栏监控
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Starting from showTag means an unknown checked id maps to the current key, and
            // showFragment then does nothing because the tag is unchanged.
            String key = showTag;
            switch (checkedId) {
                case R.id.recommendation_bar:
                    key = RECOMMENDATION_FRAGMENT_KEY;
                    break;
                case R.id.topic_bar:
                    key = TOPIC_FRAGMENT_KEY;
                    break;
                case R.id.garage_bar:
                    key = GARAGE_FRAGMENT_KEY;
                    break;
                case R.id.personal_bar:
                    key = PERSONAL_FRAGMENT_KEY;
                    break;
            }
            // Remembered as the fallback that onResume uses when the intent carries no ITEM_BAR
            // extra.
            defaultItemBar = checkedId;
            //传递切换栏
            getIntent().putExtra(ITEM_BAR, defaultItemBar);
            showFragment(key);

        }
    };

    /**
     * Runs once per instance. The listener is attached before onResume calls check, so the first
     * selection builds a fragment.
     */
    private void initView() {
        inited = true;

        applyLocation();

        /**
         * 注册广播
         */
        registerMessageReceiver();
        indexBarGropups.setOnCheckedChangeListener(onCheckedChangeListener);
        //默认为首页高亮
        defaultItemBar = getIntent().getIntExtra(ITEM_BAR, R.id.recommendation_bar);


        //检查版本
        if (checkUpdateService == null) {
            // Built once; the callback below drops the reference after a check with a newer
            // version or a failed request.
            checkUpdateService = new PublicService.CheckUpdate(new StubRenderBehavior() {
                @Override
                public boolean renderView(Context context, Result result) {
                    // The app is newest unless a successful check names a version above 19.
                    SysAppVersionVo version = result.isSuccess() ? result.formatData(SysAppVersionVo.class) : null;
                    // A failed request leaves version null, so the app counts as newest. With a
                    // successful result of version number 20, newest becomes false and the code
                    // goes on to the prompt.
                    AppContext.getInstance().setNewest(version == null || version.getVersionNum() <= 19);
                    if (result.isSuccess()) {
                        if (version == null || version.getVersionNum() <= 19) {//当前版本不小
                            // Returns before the recycle below, so the field keeps this service
                            // object in this case.
                            return false;
                        }
                        // A forced update always shows the dialog; otherwise AppContext decides
                        // from the version string whether this version should prompt.
                        if (version.getForceUpdate() || AppContext.getInstance().promptUpdateVersion(version.getVersion())) {
                            Helper.checkUpdate(context, version.getSubject(), version.getDownloadUrl()).show();
                        }
                    }
                    checkUpdateService.recycle();
                    checkUpdateService = null;
                    return false;
                }
            });
        }
        // Issued on every initView call; the result arrives later in renderView.
        checkUpdateService.request(mContext);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing.
        if (resultCode != RESULT_OK)
            return;
        // Every case hands its result to the BuyFragment's lists. While the tab under
        // TOPIC_FRAGMENT_KEY holds another page, there is no list to hand it to.
        if (!(mChildFragments.get(TOPIC_FRAGMENT_KEY) instanceof BuyFragment))
            return;

        // Each request code comes from the new or used list's picker, and the result goes back to
        // the matching child list.
        switch (requestCode) {
            case VehicleNewFragment.SELECTED_FILTER_REQUESTCODE: {
                // The filter and order cases read data without a null check; only the brand cases
                // test it.
                VehicleNewQuery filter = (VehicleNewQuery) data.getSerializableExtra("query");
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getNewFragment().selectedFilter(filter);
            }
            break;
            case VehicleNewFragment.SELECTED_ORDER_REQUESTCODE: {
                int selectedItemPostion = data.getIntExtra("selectedItemPostion", -1);
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getNewFragment().selectedOrder(selectedItemPostion);
            }
            break;
            case VehicleNewFragment.SELECTED_BRAND_REQUESTCODE: {
                // When data is null both names stay null; when data exists, a missing brand or
                // series becomes an empty string.
                String vehicleBrand = null, vehicleSeries = null;
                if (data != null) {
                    VehicleBrandVo brand = (VehicleBrandVo) data.getSerializableExtra("brand");
                    VehicleSeriesVo series = (VehicleSeriesVo) data.getSerializableExtra("series");
                    vehicleBrand = brand != null && brand.getBrandName() != null ? brand.getBrandName() : "";
                    vehicleSeries = series != null && series.getSeriesName() != null ? series.getSeriesName() : "";
                }
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getNewFragment().selectedBrand(vehicleBrand, vehicleSeries);
            }
            break;
            case VehicleUsedFragment.SELECTED_FILTER_REQUESTCODE: {
                VehicleUsedQuery filter = (VehicleUsedQuery) data.getSerializableExtra("query");
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getUsedFragment().selectedFilter(filter);
            }
            break;
            case VehicleUsedFragment.SELECTED_ORDER_REQUESTCODE: {
                int selectedItemPostion = data.getIntExtra("selectedItemPostion", -1);
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getUsedFragment().selectedOrder(selectedItemPostion);
            }
            break;
            case VehicleUsedFragment.SELECTED_BRAND_REQUESTCODE: {
                // Same handling as the new-vehicle brand case, aimed at the used list.
                String brandName = null, seriesName = null;
                if (data != null) {
                    VehicleBrandVo brand = (VehicleBrandVo) data.getSerializableExtra("brand");
                    VehicleSeriesVo series = (VehicleSeriesVo) data.getSerializableExtra("series");
                    brandName = brand != null && brand.getBrandName() != null ? brand.getBrandName() : "";
                    seriesName = series != null && series.getSeriesName() != null ? series.getSeriesName() : "";
                }
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getUsedFragment().selectedBrand(brandName, seriesName);
            }
            break;
            // Only the used list has a type picker; a missing extra arrives as -1.
            case VehicleUsedFragment.SELECTED_TYPE_REQUESTCODE: {
                int selectedItemPostion = data.getIntExtra("selectedItemPostion", -1);
                ((BuyFragment) getFragment(TOPIC_FRAGMENT_KEY)).getUsedFragment().selectedType(selectedItemPostion);
            }
            break;
        }

    }

    /**
     * @param tag {@link MainActivity#RECOMMENDATION_FRAGMENT_KEY,etc}
     */
    private void showFragment(String tag) {
        // Selecting the tab already shown does nothing, so repeated checks of the same id are
        // cheap.
        if (!tag.equals(showTag)) {
            if (mFragmentManager == null) {
                mFragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
            //隐藏旧的Fragment
            Fragment oldFragment = mChildFragments.get(showTag);
            // The old fragment is hidden, not removed, so its views and state survive for the next
            // switch.
            if (oldFragment != null && oldFragment.isVisible()) {
                mCurTransaction.hide(oldFragment);
            }
            //显示新的Fragment
            Fragment fragment = getFragment(tag);
            // The first visit adds the fragment to the container; later visits only unhide it.
            if (!fragment.isAdded()) {
                mCurTransaction.add(R.id.main_fragment_container, fragment);
            }
            if (fragment.isHidden()) {
                mCurTransaction.show(fragment);
            }
            // Updated before commit, so the next call compares against the new tab.
            showTag = tag;
            if (mCurTransaction != null) {
                mCurTransaction.commit();
                // Runs the transaction now instead of later on the main loop, so code right after
                // a switch sees the fragment added and shown.
                mFragmentManager.executePendingTransactions();
            }
        }
    }

    /**
     * Returns the cached fragment for a key, or builds a new one. A cached fragment is rebuilt
     * only when it is both detached and without an activity. A detached one still holding an
     * activity is reused. A tag outside the four keys stores and returns null.
     */
    private <F extends Fragment> F getFragment(String tag) {
        Fragment fragment = null;
        if (mChildFragments.containsKey(tag)) {
            fragment = mChildFragments.get(tag);
            // Unchecked cast: the caller's expected type is not checked here.
            if (fragment != null && (!fragment.isDetached() || fragment.getActivity() != null)) {
                return (F) fragment;
            }
        }
        fragment = null;
        if (tag.equals(RECOMMENDATION_FRAGMENT_KEY))
            fragment = new RecommendationFragment();
        if (tag.equals(PERSONAL_FRAGMENT_KEY))
            fragment = new UcenterFragment();
        if (tag.equals(GARAGE_FRAGMENT_KEY))
            fragment = new GarageFragment();
        if (tag.equals(TOPIC_FRAGMENT_KEY))
            fragment = new TopicFragment();
        // The new instance replaces any stale entry under the same key.
        mChildFragments.put(tag, fragment);
        return (F) fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        //设置沉侵式
        StatusBarUtil.setPermeateStyle(this);
        ButterKnife.bind(this);
        //由scheme唤起时跳转对应页面
        if (getIntent().getBooleanExtra(FROM_SCHEME, false)) {
            // Startup is skipped here; inited stays false, so onResume runs initView instead.
            WebStartActivity.switchSchemePage(mContext, getIntent());
        } else {
            initView();
        }

    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView; onResume guarantees initView has run before the
        // activity can be destroyed after resuming.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Does not call super, so nothing is written to outState and no fragment state is saved for
     * recreation; getFragment builds tabs anew as needed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        // Covers the scheme launch path, where onCreate did not call initView.
        if (!inited)
            initView();
        //进入对应的栏
        int defBar = getIntent().getIntExtra(ITEM_BAR, defaultItemBar);
        // This runs after initView, so the change listener is attached. RadioGroup only fires the
        // listener when the checked id changes.
        indexBarGropups.check(defBar);

        // Called last, after the tab is selected.
        super.onResume();
    }

    /**
     * Registered on the activity context, so broadcasts are only handled while this instance is
     * alive.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects delivery order of ordered broadcasts among matching receivers.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_COUNT_CHANGED_ACTION);
        filter.addAction(ACCOUNT_LOGIN_ACTION);
        filter.addAction(ACCOUNT_LOGOUT_ACTION);
        filter.addAction(HISTORY_DATA_CHANGED_ACTION);
        filter.addAction(DRAFT_COUNT_CHANGED_ACTION);


        // Unread-count action with its count in the noReadCount extra; only a positive count shows
        // the tip.
        filter.addAction("sobot_unreadCountBrocast");
        registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Every case below applies only when the personal tab has been built. It returns early when
     * that fragment is detached without an activity or is not a UcenterFragment. The actions
     * differ only in which UcenterFragment methods they call.
     */
    public class MessageReceiver extends BroadcastReceiver {
        public MessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case MESSAGE_COUNT_CHANGED_ACTION: {
                        if (mChildFragments.containsKey(PERSONAL_FRAGMENT_KEY)) {
                            Fragment fragment = mChildFragments.get(PERSONAL_FRAGMENT_KEY);
                            // The return ends onReceive, not just this case.
                            if (fragment.isDetached() && fragment.getActivity() == null)
                                return;
                            if (!(fragment instanceof UcenterFragment))
                                return;
                            UcenterFragment ucenterFragment = (UcenterFragment) fragment;
                            ucenterFragment.showMessageTip(false);
                        }
                    }
                    break;
                    case ACCOUNT_LOGIN_ACTION: {
                        if (mChildFragments.containsKey(PERSONAL_FRAGMENT_KEY)) {
                            Fragment fragment = mChildFragments.get(PERSONAL_FRAGMENT_KEY);
                            if (fragment.isDetached() && fragment.getActivity() == null)
                                return;
                            if (!(fragment instanceof UcenterFragment))
                                return;
                            UcenterFragment ucenterFragment = (UcenterFragment) fragment;
                            // Login shows the tip with true and then reloads the displayed account
                            // info.
                            ucenterFragment.showMessageTip(true);
                            ucenterFragment.updateLoginInfo();
                        }
                    }
                    break;
                    // Logout and history changes share one path: hide the tip and refresh the
                    // account info.
                    case ACCOUNT_LOGOUT_ACTION:
                    case HISTORY_DATA_CHANGED_ACTION: {
                        if (mChildFragments.containsKey(PERSONAL_FRAGMENT_KEY)) {
                            Fragment fragment = mChildFragments.get(PERSONAL_FRAGMENT_KEY);
                            if (fragment.isDetached() && fragment.getActivity() == null)
                                return;
                            if (!(fragment instanceof UcenterFragment))
                                return;
                            UcenterFragment ucenterFragment = (UcenterFragment) fragment;
                            ucenterFragment.hideMessageTip();
                            ucenterFragment.updateLoginInfo();
                        }
                    }
                    break;
                    case DRAFT_COUNT_CHANGED_ACTION: {
                        if (mChildFragments.containsKey(PERSONAL_FRAGMENT_KEY)) {
                            Fragment fragment = mChildFragments.get(PERSONAL_FRAGMENT_KEY);
                            if (fragment.isDetached() && fragment.getActivity() == null)
                                return;
                            if (!(fragment instanceof UcenterFragment))
                                return;
                            UcenterFragment ucenterFragment = (UcenterFragment) fragment;
                            int count = intent.getIntExtra("DRAFT_COUNT", -1);
                            ucenterFragment.draftCountChanged(count);
                        }
                    }
                    break;
                    case "sobot_unreadCountBrocast": {
                        if (mChildFragments.containsKey(PERSONAL_FRAGMENT_KEY)) {
                            Fragment fragment = mChildFragments.get(PERSONAL_FRAGMENT_KEY);
                            if (fragment.isDetached() && fragment.getActivity() == null)
                                return;
                            if (!(fragment instanceof UcenterFragment))
                                return;
                            UcenterFragment ucenterFragment = (UcenterFragment) fragment;
                            // A missing extra reads as 0 and leaves the tip as it is.
                            int count = intent.getIntExtra("noReadCount", 0);
                            if (count > 0)
                                ucenterFragment.showMessageTip(false);
                        }
                    }
                    break;
                }
            }


        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so the following onResume reads the new ITEM_BAR extra;
        // without it the tab from the first launch would be reselected.
        this.setIntent(intent);
        super.onNewIntent(intent);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, not auto-repeats, is intercepted; it sends the user to the
        // home screen, so this activity is not finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            // Returning false reports the key as unhandled, but the home screen has already been
            // started.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void applyLocation() {
        // Skips both the permission request and the fix once AppContext reports a location.
        if (!AppContext.getInstance().isLocated()) {
            //检查权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请定位权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        WRITE_COARSE_LOCATION_REQUEST_CODE);//自定义的code
            } else {
                location();
            }
        }

    }

    /**
     * Only the single coarse location permission was requested, so only grantResults[0] is
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            if (grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted after a prompt: take the fix now.
                location();
            } else {
                // A denial only shows a toast; the request is not repeated until initView runs
                // again.
                Toast.makeText(this, "WRITE_CONTACTS Denied", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Starts one location request with a client it owns. The listener stops and destroys that
     * client on the first callback, whether or not the fix succeeded, so each call yields at most
     * one update.
     */
    private void location() {
        final AMapLocationClient mLocationClient = new AMapLocationClient(getApplicationContext());

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Stopping first ensures no second update arrives before the client is released.
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
                if (aMapLocation != null) {
                    // Only an error code of 0 is stored; any other code leaves the session
                    // unchanged.
                    if (aMapLocation.getErrorCode() == 0) {
                        String fullProvince = aMapLocation.getProvince();
                        String city = aMapLocation.getCity();
                        String province = fullProvince;
                        // The province is cut to its first two characters, except Inner Mongolia and
                        // Heilongjiang, which keep their three-character names. For example, 广东省 becomes 广东. An
                        // empty or one-character province is stored unchanged.
                        if (StringUtils.notEmpty(province) && province.length() > 1) {
                            if (province.indexOf("内蒙古") == 0)
                                province = "内蒙古";
                            else if (province.indexOf("黑龙江") == 0)
                                province = "黑龙江";
                            else
                                province = province.substring(0, 2);
                            //直辖市取区县作为地区
                            switch (province) {
                                // For these four cities the stored region is the district rather
                                // than the city. Example: province 北京市 becomes 北京, and the region
                                // becomes the district name.
                                case "北京":
                                case "重庆":
                                case "上海":
                                case "天津":
                                    city = aMapLocation.getDistrict();
                                    break;

                            }
                        }
                        // The possibly shortened province and the city or district are written to
                        // the shared user session.
                        UserSession userSession = AppContext.getInstance().getUserSession();
                        userSession.setProvince(mContext, province);
                        userSession.setRegion(city);
                    }
                }
            }
        });

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // Overridden below: the later setOnceLocation(true) is the value applied.
        mLocationOption.setOnceLocation(false);
        //扫描wifi
        mLocationOption.setWifiActiveScan(true);
        //禁止模拟定位
        mLocationOption.setMockEnable(false);
        // The interval only matters for continuous mode; with a single fix it has no repeat
        // effect.
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // The result arrives asynchronously in the listener above.
        mLocationClient.startLocation();
    }
}
