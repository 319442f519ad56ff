/*
 * Serves as the process-wide Application object: onCreate sets up the third-party SDKs (live push,
 * sharing, image picker, chat UI, image loader) and then registers itself for activity lifecycle
 * callbacks. Static fields hold session data read from any screen: the logged-in user through
 * MineBean, the last location, the located city and the chat login flag. Activities are tracked in
 * a list and in a name-keyed map. onActivityDestroyed prunes both and clears currentActivity,
 * while exit finishes the ones still listed, resets the user and ends the process.
 */
package com.fenmedor.drive;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.amap.api.location.AMapLocation;
import com.bokecc.sdk.mobile.push.DWPushEngine;
import com.easemob.chat.EMChatManager;
import com.fenmedor.drive.bean.mine.MineBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.chat.controller.EaseUI;
import com.fenmedor.drive.utils.GlideImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 当你的应用程序启动的时候，没有任何的Activity或Service组件运行的时候，Linux kernel以进程的形式启动你的应用程序。默认情况下，所有的Activity和Service组件运行在同一进程内。一般来说你不需要在Activity内做什么处理。但是，我们可以通过全局变量来实现Activity之间的数据传递
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Assigned in onCreate; getInstance only fills it if called before that.
	 */
	private static MyApplication instance;
	/** 记录所有的Activity方便退出程序的时候进行关闭 */
	private List<Activity> list;
	/** 记录正在用户登录后仍要销毁的Activity */
	private Map<String , Activity> destoryMap;

	/**
	 * Holds the last activity passed to onActivityStarted. It is cleared when that activity is
	 * destroyed.
	 */
	public Activity currentActivity; // 当前活动的Activity

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	public static AMapLocation getaMapLocation() {
		return aMapLocation;
	}

	public static void setaMapLocation(AMapLocation aMapLocation) {
		MyApplication.aMapLocation = aMapLocation;
	}

	private static AMapLocation aMapLocation;

//    微信
	{
		// Instance initializer: it runs for every new MyApplication, including one made by
		// getInstance. So list and destoryMap are never null, and the share platform keys are
		// registered on each construction.
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		// 新浪微博
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud" +
				".com/sina2/callback");
//	QQ和Qzone
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		list = new LinkedList<Activity>();
		destoryMap = new HashMap<String , Activity>();
	}

	/**
	 * Makes a MyApplication with plain new if called before onCreate. Such an object gets the initializer's
	 * lists and platform keys, but Android never calls onCreate on it.
	 */
	public static synchronized MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	/** 向list中添加一个正在打开的Activity */
	public void addActivity(Activity activity) {
		// onActivityDestroyed removes it again. exit finishes every activity still in the list.
		list.add(activity);
	}

	/**
	 * Keyed by name, so a second activity registered under the same name replaces the first in the
	 * map, and destoryActivity can then no longer reach the replaced one.
	 */
	public void addDestoryActivity(Activity activity , String activityName) {
		destoryMap.put(activityName , activity);
	}

	/** 销毁指定的Activity */
	public void destoryActivity(String activityName) {
		// An unknown name does nothing. The entry is not removed here; onActivityDestroyed drops
		// it once the finished activity is destroyed.
		Set<String> keySet = destoryMap.keySet();
		if (keySet.contains(activityName)) {
			destoryMap.get(activityName).finish();
		}
	}

	private static MineBean mineBean;

	/** 保存登录后的用户信息 */
	public static void saveUserCacheBean(UserCacheBean userBean) {
		// A null userBean stores UserCacheBean.getInstance() instead, which is how exit resets the
		// logged-in user.
		mineBean = MineBean.getInstance();
		if (userBean != null) {
			mineBean.setData(userBean);
		} else {
			mineBean.setData(UserCacheBean.getInstance());
		}
	}

	/** 获得登录后的用户信息 */
	public static UserCacheBean getUserCacheBean() {
		return mineBean.getData();
	}

	/** 获得登录后的用户Uid */
	public static Integer getUID() {
		// Yields 0 when no user data is stored, so callers can compare it against a post's uid
		// without checking the data for null.
		Integer uid = mineBean.getData() != null ? Integer.valueOf(mineBean.getData()
				.getUID()) : Integer.valueOf(0);
		return uid;
	}

	/** 记录是否已经登录环信 */
	private static Boolean isLoginHx;

	public static boolean getIsLoginHx() {
		return isLoginHx;
	}

	public static void setIsLoginHx(Boolean isLoginHx) {
		MyApplication.isLoginHx = isLoginHx;
	}

	/** 记录成功定位的城市中文名称 */
	private static String city;

	public static String getCity() {
		return city;
	}

	public static void setCity(String city) {
		MyApplication.city = city;
	}

	/** 关闭所有Activity，清除用户信息，退出环信并结束程序 */
	public void exit() {
		// An exception from finishing activities, resetting the user or logging out of chat is
		// printed, and the finally block still ends the process with status 0.
		try {
			for (Activity activity : list) {
				if (activity != null) {
					activity.finish();
				}

			}
			saveUserCacheBean(null);
			EMChatManager.getInstance().logout();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}

	}

	@Override
	public void onCreate() {
		// MultiDex.install runs before super.onCreate so that classes in secondary dex files can
		// be loaded by the SDK setup below.
		MultiDex.install(this);
		super.onCreate();
		// Replaces any object that getInstance created earlier, so later getInstance calls return
		// the object Android actually started.
		instance = this;
		DWPushEngine.init(MyApplication.this, true, true); // 直播推流
		/** 友盟分享 **/
		Config.DEBUG = true;
		UMShareAPI.get(this);
		// Later setters override earlier ones on this builder: the check normal colour ends as 0,
		// and check-selected and both FAB colours end as rgb(255,150,0).
		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(Color.BLACK) // 标题栏背景色
				.setTitleBarTextColor(Color.WHITE) // 标题字色
				.setTitleBarIconColor(Color.BLACK) // 标题栏ICON色
				.setFabNornalColor(Color.RED) // 设置FAB按钮默认的背景颜色
				.setFabPressedColor(Color.BLUE) // 设置FAB按钮按下的颜色
				.setCheckNornalColor(Color.WHITE) // 设置默认状态下的选择框背景色
				.setCheckSelectedColor(Color.BLACK) // 设置选择框选中后的颜色
				.setIconBack(R.mipmap.back_arrows) // 标题返回箭头
				.setCheckNornalColor(0) // 设置默认状态下的选择框颜色
				.setIconFab(R.mipmap.next) // 设置FAB按钮图标
				.setCheckSelectedColor(Color.rgb(255, 150, 0)) // 设置选择框选中后的颜色
				.setFabNornalColor(Color.rgb(255, 150, 0)) // 设置FAB按钮默认的背景颜色
				.setFabPressedColor(Color.rgb(255, 150, 0)) // 设置FAB按钮按下的颜色
				.build();

		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(true) // 打开相机
				.setEnableEdit(true) // 打开编辑
				.setEnableCrop(true) // 打开裁剪
				.setEnableRotate(false) // 关闭旋转
				.setEnablePreview(true) // 打开预览
				.build();

		GlideImageLoader glideImageLoader = new GlideImageLoader();
		// GalleryFinal.init takes this core config, so pickers opened later use the theme and
		// function settings above.
		CoreConfig coreConfig = new CoreConfig.Builder(getBaseContext(), glideImageLoader, theme)
				.setFunctionConfig(functionConfig)
				.build();
		GalleryFinal.init(coreConfig);

		// 环信
		// 初始化环信聊天SDK
		EaseUI.getInstance().init(this);

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				// Empty URI将被显示
				.showImageForEmptyUri(R.mipmap.umeng_socialize_share_pic)
				.showImageOnFail(R.mipmap.umeng_socialize_share_pic)
				.cacheInMemory(true)// 默认是false，是否缓存至内存中
				.cacheOnDisk(true)
				.build();
		// The disk cache is capped at 50*1024*1024 = 52,428,800 bytes and at 100 files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(defaultOptions)
				.discCacheSize(50 * 1024 * 1024)//硬盘缓存50MB
				.discCacheFileCount(100)//缓存的File数量
				.writeDebugLogs() // Remove for release app
				.build();
		// 初始化ImageLoader
		ImageLoader.getInstance().init(config);
		// Makes this object receive the lifecycle callbacks below, which keep list, destoryMap and
		// currentActivity up to date.
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.i("onActivityCreated", activity.toString());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		// Set on start rather than on resume, so a started but not yet resumed activity already
		// counts as current.
		currentActivity = activity; // 把当前的活动Activity保存
	}

	@Override
	public void onActivityResumed(Activity activity) {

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
		// removeAll on the map's values view deletes every name mapped to this activity, so an
		// activity registered under several names is dropped from all of them.
		list.remove(activity);
		destoryMap.values().removeAll(Collections.singleton(activity));
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}
}
