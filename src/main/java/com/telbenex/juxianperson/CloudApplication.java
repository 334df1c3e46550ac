/*
 * Sets up process-wide state when the app starts: it publishes itself through static accessors and
 * initialises the chat UI, location and vibrator services, the push agent and the video SDK
 * loader. It also records which activity was last resumed. Push registration stores its device
 * token in a static field and announces the outcome with a broadcast, after which receivers can
 * read the token through getDeviceToken. The chat UI resolves contact nicknames and avatars by
 * calling back into getUserInfo, which reads them from shared preferences. getResources is
 * overridden so that each lookup runs with a default configuration.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.widget.RemoteViews;

import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.telbenex.juxianperson.utils.LocationService;
import com.telbenex.juxianperson.utils.PreferencesTools;
import com.telbenex.juxianperson.utils.ToastUtil;
import com.galrotix.dhdss.DSSLoader;
import com.galrotix.dhdss.MyActivityManager;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class CloudApplication extends Application{
	/**
	 * Set only when push registration succeeds, so it stays null until then.
	 */
	static String myDeviceToken = null;
	static String GeTuiCID=null;
	private static CloudApplication _instance;
	public static Context appContext = null;
	public LocationService locationService;
	public Vibrator mVibrator;
	private static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/DPSDKlog.txt";
	public static final String LAST_GPS_PATH = Environment.getExternalStorageDirectory().getPath() + "/LastGPS.xml";
	/**
	 * Returns the instance assigned in onCreate, or null if called before the application has been
	 * created.
	 */
	public static synchronized CloudApplication get() {
		return _instance;
	}
	public void onCreate() {

		super.onCreate();
		_instance = this;
		appContext = this;
		
		EaseUI.getInstance().init(appContext, null);
		locationService = new LocationService(getApplicationContext());
		mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		// On Android N and later, replaces the VM policy with one built from an empty builder, so
		// no VM-level StrictMode checks are enabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(builder.build());
		}

		UMPushInit();
		// The chat UI asks this provider for each user it displays, and the answer is built from
		// local preferences.
		EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
			@Override
			public EaseUser getUser(String username) {
				return getUserInfo(username);
			}
		});
		DSSLoader.init(getApplicationContext());
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {
				// Only resume is handled, so the manager holds the most recently resumed activity
				// even after that activity is paused or destroyed.
				MyActivityManager.getInstance().setCurrentActivity(activity);
			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});
	}

	private int m_loginHandle = 0;	// 为登录设备的句柄
	private int m_nLastError = 0;
	public void DaHuaninitApp(){

	}
	public void Logout(){
	}
///////////////////////////////******/友盟推送开始/********///////////////////////////////
	private void UMPushInit() {
		handler = new Handler();

		PushAgent mPushAgent = PushAgent.getInstance(this);

		//sdk开启通知声音
		mPushAgent.setNotificationPlaySound(1);

		mPushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public Notification getNotification(Context context, UMessage msg){
				// builder_id 1 renders the title, text and large icon into the custom
				// notification_view layout, and auto-cancel removes the notification once it is
				// tapped. Any other id falls back to the agent's stock notification.
				switch (msg.builder_id) {
					case 1:
						Notification.Builder builder = new Notification.Builder(context);
						RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
						myNotificationView.setTextViewText(R.id.notification_title, msg.title);
						myNotificationView.setTextViewText(R.id.notification_text, msg.text);
						myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
						builder.setContent(myNotificationView).setSmallIcon(getSmallIconId(context, msg)).setTicker(msg.ticker).setAutoCancel(true);
						return builder.getNotification();
					default:
						//默认为0，若填写的builder_id并不存在，也使用默认。
						return super.getNotification(context, msg);
				}
			}
		});

		mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
			@Override
			public void dealWithCustomAction(final Context context, final UMessage msg) {
				// A click that carries a custom action only shows the message's custom payload as
				// a toast.
				ToastUtil.show(context, msg.custom);
			}
		});
		// Success and failure send the same broadcast, so a listener must check getDeviceToken to
		// learn whether registration succeeded.
		mPushAgent.register(new IUmengRegisterCallback() {

			@Override
			public void onSuccess(String deviceToken) {
				//注册成功会返回device token
				myDeviceToken = deviceToken;
				Intent intent = new Intent(UPDATE_STATUS_ACTION);
				sendBroadcast(intent);
			}

			@Override
			public void onFailure(String errCode, String errDesc) {
				Intent intent = new Intent(UPDATE_STATUS_ACTION);
				sendBroadcast(intent);
			}

		});

	}

	public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

	private Handler handler ;

	/**
	 * Builds a user whose nickname and avatar come from the contactsUserList preference keyed by
	 * username. The value is stored as the nickname, then the literal separator key-value, then
	 * the avatar. For example, Anakey-valuea.png gives nickname Ana and avatar a.png. The limit of
	 * -1 keeps a trailing empty part, so Anakey-value gives an empty avatar. An empty stored value
	 * leaves a user that has only the username.
	 */
	private EaseUser getUserInfo(String username) {
		EaseUser user = new EaseUser(username);
		String relProperty= PreferencesTools.getSP(this,"contactsUserList",username);
		if(!relProperty.equals("")){
			String[] split = relProperty.split("key-value", -1);
			user.setNickname(split[0]);
			user.setAvatar(split[1]);
		}
		return user;
	}

	/**
	 * 友盟推送注册返回的token
	 * @return
	 */
	public static  String getDeviceToken() {
		return myDeviceToken;
	}
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 个推注册返回的CID
	 * @return
	 */
	public static  String getGetTuiCid() {
		return GeTuiCID;
	}
	/**
	 * 设置GeTui的CID
	 */
	public static void  setGeTuiCID(String cid){
		GeTuiCID=cid;
	}
	public void setLoginHandler(int loginHandle){
//		设置登录的Handler
		m_loginHandle = loginHandle;
	}
	public int getLoginHandler(){
		return m_loginHandle;
	}

	@Override
	public Resources getResources() {

		// Each call resets the shared Resources to a default configuration, so settings such as
		// font scale go back to their defaults whatever the system settings say.
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();//设置为默认配置
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}
}
