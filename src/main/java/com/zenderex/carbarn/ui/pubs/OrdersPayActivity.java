/*
 * Lets the user pay an order by Alipay or WeChat Pay and then opens the matching order list. init
 * reads the order number, vehicle type and amount from the Intent and picks a new-vehicle or
 * used-vehicle order service, both sharing one render callback. The pay button maps the checked
 * radio button to payType and asks the service for payment data; renderView then dispatches on
 * that same payType. Alipay results arrive through an Rx subscriber. WeChat results arrive as
 * local broadcasts that set successFromWX, which onResume consumes. The back key and the header's
 * left button both ask for confirmation before leaving.
 */
package com.zenderex.carbarn.ui.pubs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderPayVo;
import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.PayResult;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewOrdersDetailsActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersDetailsActivity;
import com.zenderex.carbarn.ui.pubs.behavior.IVehicleOrderService;
import com.zenderex.carbarn.ui.pubs.behavior.VehicleNewOrderBehavior;
import com.zenderex.carbarn.ui.pubs.behavior.VehicleUsedOrderBehavior;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdersPayActivity extends StubFragmentActivity
{
	/**
	 * Broadcast action names that WXPayReceiver listens for.
	 */
	public static final String WXPAY_RESULT_SUCCESS = "SUCCESS";
	public static final String WXPAY_RESULT_ERROR = "ERROR";
	public static final String WXPAY_RESULT_CANCELED = "CANCELED";
	@BindView(R.id.price_text) TextView priceText;
	@BindView(R.id.pay_type_radio_group) RadioGroup payTypeRadioGroup;
	@BindView(R.id.header) HeaderView header;
	DefaultLoadingProcesser loadingProcesser;
	String orderNo;
	/**
	 * Set by onClick before the service call and read again in renderView, which relies on it
	 * still holding the method chosen at click time.
	 */
	PayType payType;
	IWXAPI api;
	WXPayReceiver mWXPayReceiver;
	DefaultDialog dialog;
	IVehicleOrderService vehicleOrderService;
	VehicleType type;
	/**
	 * Set by WXPayReceiver on success and consumed once in onResume, so navigation to the order
	 * list happens when this activity resumes.
	 */
	boolean successFromWX;
	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_pay_activity);
		ButterKnife.bind(this);
		init();
	}
	@Override protected void onDestroy()
	{
		if(mWXPayReceiver != null)
		{
			// Unregisters from the same LocalBroadcastManager used for registration, so no
			// broadcast reaches a destroyed activity.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mWXPayReceiver);
			mWXPayReceiver = null;
		}
		super.onDestroy();
	}
	@Override protected void onResume()
	{
		super.onResume();
		// The flag is cleared before paySuccess, so a later resume does not navigate again; false
		// skips the toast the receiver already showed.
		if(successFromWX)
		{
			successFromWX = false;
			paySuccess(false);
		}
	}
	@OnClick(R.id.pay_button)
	public void onClick()
	{
		// If no button is checked, the default branch stops with a toast, even though init
		// pre-checks Alipay.
		switch(payTypeRadioGroup.getCheckedRadioButtonId())
		{
			case R.id.alipay_radio_button:
				payType = PayType.ALIPAY;
				break;
			case R.id.weixin_radio_button:
				payType = PayType.WECHAT;
				break;
			default:
				ViewUtils.toastMessage(mContext, "请选择支付方式");
				return;
		}
		// The WeChat API object is created once, on the first click, and reused both for the
		// version check and later by wxinpay.
		if(api == null)
		{
			api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		}
		// 微信支付需要客户端支持的最低 API 版本
		if(payType != PayType.WECHAT || api.getWXAppSupportAPI() >= 0x22000001)
		{
			// Alipay skips the version check through the short-circuit. The service answers later
			// through renderBehavior.renderView.
			vehicleOrderService.toPay(mContext, orderNo, payType);
		}
		else
		{
			ViewUtils.toastMessage(mContext, "微信版本过低，请选择安装最新版本或其他支付方式");
		}
	}
	private void init()
	{
		header.simulateStatusBar(this);
		header.setLeftBtn(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				getDialog().show();
			}
		});
		loadingProcesser = new DefaultLoadingProcesser(mContext);
		payTypeRadioGroup.check(R.id.alipay_radio_button);
		orderNo = getIntent().getStringExtra("orderNo");
		type = (VehicleType)getIntent().getSerializableExtra("type");
		// A missing amount extra shows as 0.
		BigDecimal amount = new BigDecimal(getIntent().getDoubleExtra("amount", 0));
		priceText.setText(Helper.moneyFormat(amount.doubleValue()) + " 元");
		StubRenderBehavior renderBehavior = new StubRenderBehavior(loadingProcesser)
		{
			// Receives the service response. On success it parses an OrderPayVo and routes it by
			// payType; on failure it shows the server message.
			@Override public boolean renderView(Context context, Result result)
			{
				if(result.isSuccess())
				{
					OrderPayVo order = result.formatData(OrderPayVo.class);
					switch(payType)
					{
						case ALIPAY:
							alipay(order.getAlipayOrderInfo());
							break;
						case WECHAT:
							wxinpay(order.getWxpayOrderInfo());
							break;
					}
				}
				else
				{
					ViewUtils.toastMessage(mContext, result.getMessage());
				}
				return false;
			}
		};
		// Any type other than VEHICLE_NEW, including null, gets the used-vehicle service.
		vehicleOrderService = type == VehicleType.VEHICLE_NEW ?
				new VehicleNewOrderBehavior(renderBehavior) :
				new VehicleUsedOrderBehavior(renderBehavior);
		successFromWX = false;
	}
	/**
	 * 调用支付宝
	 */
	private void alipay(final String orderInfo)
	{
		// 完整的符合支付宝参数规范的订单信息
		// 构造PayTask 对象
		// 调用支付接口，获取支付结果
		Observable.create(new Observable.OnSubscribe<PayResult>()
		{
			// Runs on an IO thread via subscribeOn because payV2 blocks while the Alipay flow is
			// open; the result comes back on the main thread for the toasts and navigation.
			@Override public void call(Subscriber<? super PayResult> subscriber)
			{
				PayTask alipay = new PayTask(OrdersPayActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				subscriber.onNext(new PayResult(result));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PayResult>()
		{
			@Override public void onCompleted()
			{
			}
			// Any exception thrown by PayTask ends up here with a generic failure toast.
			@Override public void onError(Throwable e)
			{
				e.printStackTrace();
				ViewUtils.toastMessage(mContext, "支付失败");
			}
			@Override public void onNext(PayResult payResult)
			{
				// resultStatus 为“9000”代表支付成功
				if("9000".equals(payResult.getResultStatus()))
				{
					paySuccess();
				}
				else
				{
					ViewUtils.toastMessage(mContext, payResult.getMemo());
				}
			}
		});
	}
	/**
	 * 调用微信
	 */
	private void wxinpay(Map<String, String> map)
	{
		// A null map does nothing: no receiver is registered and no request is sent.
		if(map != null)
		{
			// The receiver is registered before sendReq, so the result broadcast cannot arrive
			// before anything is listening.
			registerWXPayReceiver();
			PayReq request = new PayReq();
			// Each field is copied from the server map under WeChat Pay's key names; a missing key
			// leaves that field null.
			request.appId = map.get("appid");
			request.partnerId = map.get("partnerid");
			request.prepayId = map.get("prepayid");
			request.packageValue = map.get("package");
			request.nonceStr = map.get("noncestr");
			request.timeStamp = map.get("timestamp");
			request.sign = map.get("sign");
			api.sendReq(request);
		}
	}
	private void paySuccess()
	{
		paySuccess(true);
	}
	/**
	 * Opens the new-vehicle or used-vehicle order list, matching type.
	 */
	private void paySuccess(boolean showMsg)
	{
		if(showMsg)
		{
			toastMessage("支付成功");
		}
		Intent intent = new Intent(mContext, type == VehicleType.VEHICLE_NEW ? OrdersActivity.class : OrderUsedActivity.class);
		mContext.startActivity(intent);
	}
	public void registerWXPayReceiver()
	{
		// Registers at most once; later WeChat payments reuse the same receiver until onDestroy.
		if(mWXPayReceiver == null)
		{
			mWXPayReceiver = new WXPayReceiver();
			IntentFilter filter = new IntentFilter();
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			filter.addAction(WXPAY_RESULT_SUCCESS);
			filter.addAction(WXPAY_RESULT_ERROR);
			filter.addAction(WXPAY_RESULT_CANCELED);
			// Only broadcasts from within this app reach it, so no other app can report a payment.
			LocalBroadcastManager.getInstance(this).registerReceiver(mWXPayReceiver, filter);
		}
	}
	public class WXPayReceiver extends BroadcastReceiver
	{
		@Override public void onReceive(Context context, Intent intent)
		{
			int result = 0;
			// Reset on every broadcast, so an error or cancel that arrives after an earlier
			// success, before onResume runs, drops the pending navigation.
			successFromWX = false;
			if(intent.getAction() != null)
			{
				String action = intent.getAction();
				// Maps the action to a code: 0 for success, 1 for error, 2 for canceled and -1 for
				// anything else; canceled and unknown codes show no message.
				switch(action)
				{
					case WXPAY_RESULT_SUCCESS:
						break;
					case WXPAY_RESULT_ERROR:
						result = 1;
						break;
					case WXPAY_RESULT_CANCELED:
						result = 2;
						break;
					default:
						result = -1;
						break;
				}
				switch(result)
				{
					case 0:
						successFromWX = true;
						toastMessage("支付成功");
						break;
					case 1:
						toastMessage("支付失败");
						break;
				}
			}
		}
	}
	/**
	 * The dialog is built once, on first use, and reused by both the back key and the header
	 * button.
	 */
	private DefaultDialog getDialog()
	{
		if(dialog == null)
		{
			dialog = new DefaultDialog(mContext);
			dialog.setTitle(R.string.alert_dialog_default_title);
			dialog.setMessage("确定要放弃支付吗?");
			((TextView)dialog.getOkButton()).setText("确定");
			((TextView)dialog.getCancelButton()).setText("取消");
			dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener()
			{
				@Override public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId)
				{
					// When the "isCreated" extra is true, the launching Intent is reused with
					// orderNo set to open the new-vehicle or used-vehicle order details; otherwise
					// the activity just finishes.
					boolean isCreated = getIntent().getBooleanExtra("isCreated", false);
					if(isCreated)
					{
						Intent intent = getIntent();
						intent.putExtra("orderNo", orderNo);
						intent.setClass(mContext, type == VehicleType.VEHICLE_NEW ? VehicleNewOrdersDetailsActivity.class : VehicleUsedOrdersDetailsActivity.class);
						startActivity(intent);
					}
					else finish();
				}
			});
		}
		return dialog;
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event opens the dialog. Returning false without calling super
		// skips the default back handling, while repeat events from a held key go to super.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			getDialog().show();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
