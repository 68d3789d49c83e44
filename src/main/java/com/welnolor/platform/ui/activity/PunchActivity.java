/*
 * Shows today's attendance record and lets the user check in or out after a location check. On
 * resume it fetches the attendance strategy, the record and the server time, renders the record,
 * and starts a one-second timer that advances serverTime and refreshes the clock text. A tap on a
 * punch button gets a location fix, measures the distance to each configured point, and, if the
 * user is in range, sends the punch; checking out can first pass through confirmation dialogs. The
 * timer and serverTime are shared between the main thread and the timer thread under a lock on the
 * activity.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.PunchBean;
import com.welnolor.platform.model.PunchInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.RefreshWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.GeoUtils;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PunchActivity extends RefreshWithLoadingActivity {

	/**
	 * The two action strings are sent to the server as the punch type; startPunch also compares
	 * against punchInAction to choose a check-in or a check-out.
	 */
	private final String tag = "PunchActivity";
	private final String punchInAction = "punch-in";
	private final String punchOutAction = "punch-out";
	/**
	 * Passed to PunchInfoActivity as the "thisTime" extra when the statistics view is tapped.
	 */
	private String dayAt;
	private String recordId;//打卡记录ID
	/**
	 * Set from each successful load and advanced by one on every one-second timer tick, so it is
	 * used as a count of seconds; reads and writes in the timer go through a lock on the activity.
	 */
	private int serverTime;

	@BindView(R.id.punch_in_title)
	ImageText punchInTitle;
	@BindView(R.id.punch_in_week)
	TextView punchInWeek;
	@BindView(R.id.punch_in_date)
	TextView punchInDate;
	@BindView(R.id.date)
	RelativeLayout date;
	@BindView(R.id.punch_in_icon)
	ImageView punchInIcon;
	@BindView(R.id.punch_in_text)
	TextView punchInText;
	@BindView(R.id.punch_in_msg)
	TextView punchInMsg;
	@BindView(R.id.punch_in_error)
	TextView punchInError;
	@BindView(R.id.punch_in_in)
	RelativeLayout punchInIn;
	@BindView(R.id.punch_out_msg)
	TextView punchOutMsg;
	@BindView(R.id.punch_out_error)
	TextView punchOutError;
	@BindView(R.id.punch_in_out)
	RelativeLayout punchInOut;
	@BindView(R.id.punch_in_statistical_icon)
	ImageView punchInStatisticalIcon;
	@BindView(R.id.punch_in_statistical_text)
	TextView punchInStatisticalText;
	@BindView(R.id.punch_in_statistical)
	RelativeLayout punchInStatistical;
	@BindView(R.id.punch_in_time)
	TextView punchInTime;
	@BindView(R.id.btn_punch_in)
	RelativeLayout btnPunchIn;
	@BindView(R.id.punch_out_time)
	TextView punchOutTime;
	@BindView(R.id.btn_punch_out)
	RelativeLayout btnPunchOut;
	@BindView(R.id.punch_background_white)
	RelativeLayout punchBackgroundWhite;
	@BindView(R.id.punch_in_hour)
	TextView punchInHour;
	/**
	 * Boxed and null until the first successful location fix; punch sends them as strings.
	 */
	private Double longitude;
	private Double latitude;
	private String timeOn;//上班打卡时间
	private String timeOff;//下班打卡时间
	/**
	 * Radius from the strategy; a point counts as in range when GeoUtils.getDistance to it is at
	 * most this value.
	 */
	private int punchDistance;
	private Timer timer;//计时器
	/**
	 * Boxed and null until showPunchInfo first runs. punchOut unboxes it, so it must be set
	 * before then.
	 */
	private Boolean punchedIn;//记录是否打过上班卡
	private Double distanceToPoint;//记录距离打卡点的距离
	/**
	 * Emptied and refilled on each successful load, so only the latest strategy's points are
	 * checked.
	 */
	private List<PunchBean.PunchStrategyBean.PunchStrategyPointsBean> punchPoints = new ArrayList<>();
	private int locationType;//记录打卡时的定位类型

	@Override
	protected int getLayoutId() {

		return R.layout.activity_punch;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Tapping the title's image closes the activity.
		punchInTitle.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
			@Override
			public void onImageClick(View v) {
				closeActivity();
			}
		});
	}

	@Override
	public void loadData(boolean showLoading) {
		super.loadData(showLoading);
		// A refresh reloads the punch data after the base class has run its own load step.
		loadPunchData();
	}

	private void loadPunchData() {
		subscribe(ApiClient.getInstance().getPunchList(), new LoadingSubscriber<PackResponse<PunchBean>>() {
			@Override
			public void onNext(PackResponse<PunchBean> response) {
				super.onNext(response);

				// Only code "200" is acted on; any other code is left to the base subscriber's
				// onNext.
				switch (response.getCode()) {
					case "200":
						refreshComplete();
						showLoadingState(0);
						// The old timer is cancelled under the same lock its task checks, so after
						// a reload only one task keeps advancing serverTime.
						synchronized (PunchActivity.this) {
							//重新加载时停掉旧的计时任务，避免重复计时
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							serverTime = response.getData().getTime();
						}
						//获取考勤策略信息
						if (response.getData().getPunchStrategy() == null) {
							ToastUtils.show("您没有对应的考勤策略");
							closeActivity();
							return;
						}
						timeOn = response.getData().getPunchStrategy().getTime_on();
						timeOff = response.getData().getPunchStrategy().getTime_off();
						punchDistance = response.getData().getPunchStrategy().getDistance();
						punchPoints.clear();
						punchPoints.addAll(response.getData().getPunchStrategy().getPunchStrategyPoints());
						// Rendering runs before the timer starts, which also sets punchedIn for
						// later check-outs.
						showPunchInfo(response.getData().getModel());//显示考勤信息
						timer = new Timer();
						// Each task keeps its own timer so it can tell whether a newer load has
						// replaced it.
						final Timer ownTimer = timer;
						LogUtils.log("设置计时器");
						timer.purge();
						// The first tick comes after one second and then repeats every second.
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								synchronized (PunchActivity.this) {
									// A task whose timer has been replaced exits without touching
									// serverTime.
									if (timer != ownTimer) {
										return;
									}
									LogUtils.log("计时" + (serverTime++));
								}
								// The view is null once unbound, so no update is posted after the
								// views are released.
								if (punchInHour != null) {
									// TimerTask runs on the timer's thread, so the text change is
									// posted to the view's UI thread.
									punchInHour.post(new Runnable() {
										@Override
										public void run() {
											String time = DateTimeHelper.formatTimestamp(serverTime, "HH:mm:ss");
											// When the clock crosses midnight the data is reloaded
											// for the new day. For example, if serverTime formats
											// as 23:59:59, the next tick formats as 00:00:00, and
											// loadPunchData replaces this timer instead of showing
											// that time.
											if ("00:00:00".equals(time)) {
												loadPunchData();
											} else {
												punchInHour.setText(time);
											}
										}
									});
								}
							}
						}, 1000, 1000);
						LogUtils.log("", "getPunchList : " + response.getData());
						break;
					default:
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.log("", "getPunchList 失败 : " + e.getMessage());
			}
		});
	}

	/**
	 * 状态切换
	 *
	 * @param statusArrayBean 打卡记录
	 */

	private void showPunchInfo(PunchInfo statusArrayBean) {
		// Shows the strategy's on and off times and the record's date and weekday, then sets the
		// check-in area from in_at and out_at, then the check-out area from out_at alone.
		punchInTime.setText(timeOn);
		punchOutTime.setText(timeOff);
		// The record id is stored for every later punch request.
		recordId = statusArrayBean.getId();
		punchInDate.setText(statusArrayBean.getDay_at());
		punchInWeek.setText(DateTimeHelper.getChineseWeekday(statusArrayBean.getDay_at()));
		punchInHour.setText(DateTimeHelper.formatTimestamp(serverTime, "HH:mm:ss"));
		dayAt = statusArrayBean.getDay_at();
		//in_at是签到时间，为空则为未签到状态
		//如果无签到时间，却有签退时间，显示异常
		if (TextUtils.isEmpty(statusArrayBean.getIn_at()) && !TextUtils.isEmpty(statusArrayBean.getOut_at())) {
			btnPunchIn.setVisibility(View.GONE);
			punchInIn.setVisibility(View.VISIBLE);
			punchInError.setText("异常");
			punchInError.setTextColor(ResourceHelper.getColorValue(R.color.cda0000));
			// A check-out without a check-in still counts as punched in, so punchOut skips the
			// "not signed in" prompt.
			punchedIn = true;//异常状态，视为已打卡
		} else if (TextUtils.isEmpty(statusArrayBean.getIn_at()) && TextUtils.isEmpty(statusArrayBean.getOut_at())) {
			//没有签到签退时间，应显示未签到
			punchedIn = false;
			btnPunchIn.setVisibility(View.VISIBLE);
			punchInIn.setVisibility(View.GONE);
			punchBackgroundWhite.setVisibility(View.VISIBLE);
		} else {
			//签到时间不为空，已签到
			punchedIn = true;
			btnPunchIn.setVisibility(View.GONE);
			punchInIn.setVisibility(View.VISIBLE);
			punchInError.setText(DateUtils.formatDate(statusArrayBean.getIn_at()));//时间
			punchInError.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
			// An in_status of 1 marks the check-in as late; any other value shows it as normal.
			if (statusArrayBean.getIn_status() == 1) {
				//打卡时间迟到
				punchInMsg.setText("迟到");
			} else {
				//打卡时间正常
				punchInMsg.setText("正常");
			}
		}
		//签退时间为空，未签退
		if (TextUtils.isEmpty(statusArrayBean.getOut_at())) {
			btnPunchOut.setVisibility(View.VISIBLE);
			punchInOut.setVisibility(View.INVISIBLE);
			punchOutError.setText(DateUtils.formatDate(statusArrayBean.getOut_at()));
			punchOutError.setTextColor(ResourceHelper.getColorValue(R.color.cda0000));
		} else {
			btnPunchOut.setVisibility(View.GONE);
			punchBackgroundWhite.setVisibility(View.GONE);
			punchInOut.setVisibility(View.VISIBLE);
			punchOutError.setText(DateUtils.formatDate(statusArrayBean.getOut_at()));
			punchOutError.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
			// An out_status of 1 marks an early leave; any other value is normal.
			if (statusArrayBean.getOut_status() == 1) {
				//打卡时间早退
				punchOutMsg.setText("早退");
			} else {

				//打卡时间正常
				punchOutMsg.setText("正常");
			}
		}
	}

	@Override
	protected void initData() {
		LogUtils.init(this);
		LogUtils.log(tag, "initData into PunchAvtivity");
	}

	/**
	 * 请求接口刷新最新数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen fetches fresh data and restarts the timer.
		loadPunchData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//onPause时停止计时器
		if (timer != null) {
			LogUtils.log("timer.cancel()=================>>>>>>");
			timer.cancel();
			timer = null;
		}

	}

	/**
	 * On "200" the toast shows the first message's success text and the screen redraws from the
	 * returned record; any other code shows the first message's error text instead.
	 */
	private void punch(final String action) {
		String deviceID = UserSession.getDeviceId();
		subscribe(ApiClient.getInstance().punch(action, recordId, "" + longitude, "" + latitude, deviceID), new LoadingSubscriber<PackResponse<PunchInfo>>() {
			@Override
			public void onNext(PackResponse<PunchInfo> response) {
				super.onNext(response);
				LogUtils.log(tag, "请求 punch code : " + response.getCode());
				switch (response.getCode()) {

					case "200":
						// Both branches read the first message, so the response needs at least one
						// entry in its message list.
						LogUtils.log(tag, "请求 punch code : " + response.getMsg().get(0).getSuccess());
						ToastUtils.show(response.getMsg().get(0).getSuccess());
						showPunchInfo(response.getData());
						LogUtils.log("", "getPunchList : " + response.getData());
						break;
					default:
						LogUtils.log(tag, "请求 punch code : " + response.getMsg().get(0).getError());
						ToastUtils.show(response.getMsg().get(0).getError());
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.log("", "getPunchList 失败3 : " + e.getMessage());
			}
		});

	}

	@OnClick({R.id.btn_punch_in, R.id.btn_punch_out, R.id.punch_in_statistical})
	public void onViewClicked(View view) {
		// One handler serves all three clickable views and chooses the action by view id.
		switch (view.getId()) {
			case R.id.btn_punch_in:
				LogUtils.log(tag, "onViewClicked punch_in");
				startPunch(punchInAction);
				break;
			case R.id.btn_punch_out:
				LogUtils.log(tag, "onViewClicked punch_out");
				startPunch(punchOutAction);
				break;
			case R.id.punch_in_statistical:
				LogUtils.log(tag, "onViewClicked statistical");
				Intent intent = new Intent(this, PunchInfoActivity.class);
				intent.putExtra("thisTime", dayAt);
				launchIntent(intent);
				break;
		}

	}

	private void startPunch(final String action) {
		LogUtils.log(tag, "punch action : " + action);
		// The loading dialog stays open until the location callback runs.
		final LoadingDialog dialog = new LoadingDialog(this, true);
		dialog.show();
		//进行定位经纬度
		LocationUtils.startLocation(this, new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				dialog.dismiss();
				// Only error code 0 is treated as a usable fix; any other code shows the failure
				// detail and punches nothing.
				if (aMapLocation.getErrorCode() == 0) {
					locationType = aMapLocation.getLocationType();
					LogUtils.log(tag, "定位成功\n");
					LogUtils.log(tag, "定位类型: " + aMapLocation.getLocationType() + "\n");//定位类型
					LogUtils.log(tag, "经    度    : " + aMapLocation.getLongitude() + "\n");//获取经度
					LogUtils.log(tag, "纬    度    : " + aMapLocation.getLatitude() + "\n");//获取纬度
					LogUtils.log(tag, "精    度    : " + aMapLocation.getAccuracy() + "米\n");//获取精度信息
					LogUtils.log(tag, "提供者    : " + aMapLocation.getProvider() + "\n");
					LogUtils.log(tag, "速    度    : " + aMapLocation.getSpeed() + "米/秒\n");
					LogUtils.log(tag, "角    度    : " + aMapLocation.getBearing() + "\n");
					//获取当前提供定位服务的卫星个数
					LogUtils.log(tag, "星    数    : " + aMapLocation.getSatellites() + "\n");
					LogUtils.log(tag, "国    家    : " + aMapLocation.getCountry() + "\n");//国家信息
					LogUtils.log(tag, "省            : " + aMapLocation.getProvince() + "\n");//省信息
					LogUtils.log(tag, "市            : " + aMapLocation.getCity() + "\n");//城市信息
					LogUtils.log(tag, "城市编码 : " + aMapLocation.getCityCode() + "\n");
					LogUtils.log(tag, "区            : " + aMapLocation.getDistrict() + "\n");//城区信息
					LogUtils.log(tag, "区域 码   : " + aMapLocation.getAdCode() + "\n");
					LogUtils.log(tag, "地    址    : " + aMapLocation.getAddress() + "\n");//地址信息
					LogUtils.log(tag, "兴趣点    : " + aMapLocation.getPoiName() + "\n");//兴趣点

					// The coordinates must be stored before isInDistance, which reads these
					// fields.
					longitude = aMapLocation.getLongitude();
					latitude = aMapLocation.getLatitude();
					if (!isInDistance()) {
						LogUtils.log(tag, "LocationOut()");
						//位置不正确，提示不在打卡范围
						showOutOfRangeDialog();
					} else {
						LogUtils.log(tag, "LocationIn()");
						//位置正确，开始打卡
						if (punchInAction.equals(action)) {
							LogUtils.log(tag, "punchIn()");
							punchIn();
						} else {
							LogUtils.log(tag, "punchOut()");
							punchOut();
						}
					}
				} else {
					//显示错误信息
					LogUtils.log(tag, "定位失败\n");
					LogUtils.log(tag, "错误码:" + aMapLocation.getErrorCode() + "\n");
					LogUtils.log(tag, "错误信息:" + aMapLocation.getErrorInfo() + "\n");
					LogUtils.log(tag, "错误描述:" + aMapLocation.getLocationDetail() + "\n");
					ToastUtils.show("定位失败 :" + aMapLocation.getLocationDetail());
				}
			}
		});

	}

	/**
	 * Goes through the points in order and returns true at the first one within punchDistance;
	 * with no points it returns false. For example, with punchDistance 300 and distances 420 and
	 * 250, the second point passes. distanceToPoint keeps the last distance measured.
	 */
	private boolean isInDistance() {
		LogUtils.log(tag, "isInDistance 判断距离 打卡点个数: " + punchPoints.size());
		for (PunchBean.PunchStrategyBean.PunchStrategyPointsBean punchPoint : punchPoints) {
			LogUtils.log(tag, "isInDistance 遍历 打卡点: " + punchPoint.toString());
			distanceToPoint = GeoUtils.getDistance(latitude, longitude,
					Double.parseDouble(punchPoint.getLat()), Double.parseDouble(punchPoint.getLng()));
			if (distanceToPoint <= punchDistance) {
				LogUtils.log(tag, "起点: " + latitude + "&" + longitude);
				LogUtils.log(tag, "终点: " + punchPoint.getLat() + "&" + punchPoint.getLng());
				LogUtils.log(tag, "打卡距离" + GeoUtils.getDistance(latitude, longitude,
						Double.parseDouble(punchPoint.getLat()), Double.parseDouble(punchPoint.getLng())));
				Log.e("", "起点: " + latitude + "&" + longitude);
				Log.e("", "终点: " + punchPoint.getLat() + "&" + punchPoint.getLng());
				Log.e("", "打卡距离" + GeoUtils.getDistance(latitude, longitude,
						Double.parseDouble(punchPoint.getLat()), Double.parseDouble(punchPoint.getLng())));

				return true;
			} else {
				LogUtils.log(tag, "距离太远 不在范围内");
			}
		}
		LogUtils.log(tag, " isInDistance  return false;");
		return false;
	}


	private void punchIn() {
		punch(punchInAction);
	}

	/**
	 * Check-out passes two gates in order: without a check-in the not-signed-in dialog is shown;
	 * before the off time the early-leave dialog is shown; otherwise the punch is sent right away.
	 */
	private void punchOut() {
		LogUtils.log(tag, "punchOut function" + punchedIn);
		//如果没打过上班卡，点击下班提示"您未签到"
		if (!punchedIn) {
			showNotPunchedDialog();
			return;
		}
		LogUtils.log(tag, "punchOut function" + (DateTimeHelper.parseTimestamp(punchInDate.getText() + " " + timeOff + ":00") > serverTime));
		//如果还没到下班时间，点击下班提示"未到打卡时间，您确定要签退吗？"
		if (DateTimeHelper.parseTimestamp(punchInDate.getText() + " " + timeOff + ":00") > serverTime) {
			showEarlyLeaveDialog();
			return;
		}
		punch(punchOutAction);
	}

	//显示提示框"您不在考勤打卡范围内"
	private void showOutOfRangeDialog() {
		// Single-button notice; the secondary label is empty, so only the primary button gets a
		// listener.
		PromptDialogs.showRemindDialog(this, R.drawable.icon_remind_faild,
				DateTimeHelper.formatTimestamp(serverTime, "HH:mm"), "您不在考勤打卡范围内! ", ResourceHelper.getStringOrEmpty(R.string.i_know), "");
		// The listeners go on PromptDialogs' static buttons, so they must be set after showRemindDialog
		// has created this dialog.
		PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptDialogs.dismissDialog();
			}
		});
	}

	//显示提示框"您未签到，确定要签退吗？"
	private void showNotPunchedDialog() {
		// Confirming here goes on to the same off-time check as punchOut, so an early check-out
		// still needs its own second confirmation.
		PromptDialogs.showRemindDialog(this, R.drawable.icon_remind_faild, DateTimeHelper.formatTimestamp(serverTime, "HH:mm"),
				"您未签到，确定要签退吗？", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
		PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptDialogs.dismissDialog();
				//如果未到下班时间，弹出窗口点确定后，再次确认是否签退
				if (DateTimeHelper.parseTimestamp(punchInDate.getText() + " " + timeOff + ":00") > serverTime) {
					showEarlyLeaveDialog();
				} else {
					punch(punchOutAction);
				}
			}
		});
		PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptDialogs.dismissDialog();
			}
		});
	}

	//显示提示框"未到打卡时间，您确定要签退吗？"
	private void showEarlyLeaveDialog() {
		LogUtils.log(tag, "未到下班卡时间提示");
		// The last confirmation step; pressing confirm sends the check-out whatever the time.
		PromptDialogs.showRemindDialog(this, R.drawable.icon_remind_faild, DateTimeHelper.formatTimestamp(serverTime, "HH:mm"),
				"未到打卡时间，您确定要签退吗？", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
		PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptDialogs.dismissDialog();
				punch(punchOutAction);
			}
		});
		PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PromptDialogs.dismissDialog();
			}
		});
	}


}
