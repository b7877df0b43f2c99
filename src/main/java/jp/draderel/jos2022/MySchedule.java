/*
 * Shows one conference day's personal schedule as hourly rows: bookmarked abstracts and sessions
 * from the database, plus entries the user created. The static field indate holds the day on
 * screen. onCreate reads it from the launching intent, clamps it to the conference range and
 * parses the visible hour range. onStart then calls refresh, which clamps again and rebuilds both
 * the entry list (CreateViewArea) and the day title and navigation buttons (CalendarTime).
 * Language 0 selects the Japanese layout, strings and DatabaseManager, and any other value selects
 * the English ones. Tapping an entry opens a dialog whose choices depend on the entry's kind.
 */
package jp.draderel.jos2022;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.TimeZone;

import jp.co.dreamonline.android.customui.DOLActivity;
import jp.co.dreamonline.android.customui.TabBarHelper;
import jp.co.dreamonline.android.util.AnalyticsManager;
import jp.co.dreamonline.android.util.CalendarAdapter;
import jp.co.dreamonline.endoscopic.society.database.AbstractBasicData;
import jp.co.dreamonline.endoscopic.society.database.AppSettingInfo;
import jp.co.dreamonline.endoscopic.society.database.DatabaseManager;
import jp.co.dreamonline.endoscopic.society.database.DatabaseManagerEn;
import jp.co.dreamonline.endoscopic.society.database.MyScheduleData;
import jp.co.dreamonline.endoscopic.society.logic.LanguageManager;
import jp.co.dreamonline.endoscopic.society.logic.PdfManager;
import jp.co.dreamonline.endoscopic.society.logic.StringConverter;

/**
 * Each redraw starts from refresh, so any code that changes indate must call refresh afterwards
 * for the screen to follow it.
 */
public class MySchedule extends DOLActivity{

	ScrollView scroll_time = null;
	LinearLayout calendar_linear = null;
	boolean test = false;
	TextView schedule_title = null;
	Button schedule_btn_back = null;
	Button schedule_btn_next = null;
	Button schedule_btn_add = null;
	RelativeLayout.LayoutParams link_view = null;
	RelativeLayout.LayoutParams time_line = null;
	public static final String CALENDARDATE = "Date";
	/**
	 * The day on screen is held here. It is static, so it is shared by every listener and by any
	 * other instance of this activity. Entries are matched to it by comparing it with the first
	 * ten characters of their start date strings.
	 */
	public static String indate;
	int [] time_even;
	int [] time_odd;
	LinearLayout.LayoutParams link_view_2 = null;
	Spannable spannable;
	RelativeSizeSpan relative;
	/**
	 * START_TIME and END_TIME are whole hours parsed in onCreate; CreateViewArea builds one row
	 * for every hour from START_TIME through END_TIME inclusive.
	 */
	int START_TIME;
	int END_TIME;
	float relative_textsize = 1.3f;
	Spannable.Factory factory = Spannable.Factory.getInstance();

    /** TabBarKit用 **/
    private TabBarHelper mTabBarHelper = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Writes ACTIVITY_END as false into the private preferences file before the screen is
		// built; commit writes it synchronously.
		SharedPreferences.Editor editor = getSharedPreferences(
				"PREFERENCES_FILE",
				Activity.MODE_PRIVATE).edit();
		editor.putBoolean("ACTIVITY_END", false);
		// コミット.
		editor.commit();

		// The same language value is read again in every method rather than stored, so each redraw
		// follows the current setting.
		int nLanguage = LanguageManager.getLanguage(getApplicationContext());
		if(nLanguage == 0){
			setContentView(R.layout.my_schedule);
		}else{
			setContentView(R.layout.my_schedule_en);
		}
		
		ArrayList<AppSettingInfo> appInfoList = null;

		schedule_btn_back = findViewById(R.id.schedule_back	);
		schedule_btn_next = findViewById(R.id.schedule_next	);
		schedule_btn_add = findViewById(R.id.saveButton);
		schedule_title = findViewById(R.id.schedule_text);
		scroll_time = findViewById(R.id.scroll_time);
		
		relative =  new RelativeSizeSpan(relative_textsize);
				
		 /**TabBarKit初期化**/
        mTabBarHelper = new TabBarHelper(this);
		
        //	値を取得
		indate = getIntent().getStringExtra(CALENDARDATE);
		if(nLanguage == 0){
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManager().selectAppSettingInfoData();
		}else{
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManagerEn().selectAppSettingInfoData();
		}
		// Only the first settings row is used; an empty list throws IndexOutOfBoundsException
		// here.
		String strConStartDate = appInfoList.get(0).mConferenceStartDate;
		String strConEndDate = appInfoList.get(0).mConferenceEndDate;
		
		Calendar cal = StringConverter.convertCalendarFromString(indate);
		Calendar calStart = StringConverter.convertCalendarFromString(strConStartDate);
		Calendar calEnd = StringConverter.convertCalendarFromString(strConEndDate);
		
		
		// Clamps the requested day into the conference range: a day before the start becomes the
		// start day, a day after the end becomes the end day, and a day inside the range is kept
		// as given.
		if(cal.before(calStart)){
			indate = StringConverter.convertDetailStringFromCalendarSchedule(calStart);

		}else if(cal.after(calEnd)){
			indate = StringConverter.convertDetailStringFromCalendarSchedule(calEnd);
		}
		
		// Parses the hour from the first two characters, dropping a leading zero. For example,
		// "09" takes substring(1, 2), "9", giving 9, while "13" gives 13. A string shorter than
		// two characters throws.
		String tmp = appInfoList.get(0).mStartTimeHourOfDay.substring(0, 1);
		
		if(tmp.equals("0")){
			START_TIME = Integer.valueOf(appInfoList.get(0).mStartTimeHourOfDay.substring(1, 2));
		}
		else
		{
			START_TIME = Integer.valueOf(appInfoList.get(0).mStartTimeHourOfDay.substring(0, 2));
		}
			
		tmp = appInfoList.get(0).mEndTimeHourOfDay.substring(0, 1);
		
		if(tmp.equals("0")){
			END_TIME = Integer.valueOf(appInfoList.get(0).mEndTimeHourOfDay.substring(1, 2));
		}
		else
		{
			END_TIME = Integer.valueOf(appInfoList.get(0).mEndTimeHourOfDay.substring(0, 2));
		}
		
		// Opens MyScheduleAdd for the day on screen. No result handler is defined here, so the
		// list is updated by the refresh that onStart runs when this screen shows again.
		schedule_btn_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent addIntent = new Intent(MySchedule.this, MyScheduleAdd.class);
				addIntent.putExtra("INTENT_DATE", indate);

				startActivityForResult(addIntent, 0);
			}
		});
	}
    
	/**
	 * Clears the list, gathers the day's entries, then inflates one row per hour and places each
	 * entry in the row whose hour equals its start hour. An entry starting outside
	 * START_TIME..END_TIME appears in no row. Every hour scans the whole entry list.
	 */
	public void CreateViewArea(){
		//	予定一覧の作成
		LinearLayout mainList = findViewById(R.id.schedule_mainlist);
		mainList.removeAllViews();	
		
		int nLanguage = LanguageManager.getLanguage(getApplicationContext());
		
		HashMap<Integer, ArrayList<AbstractBasicData>> abstractSearchResultMap = new HashMap<Integer, ArrayList<AbstractBasicData>>();
		if(nLanguage == 0){
			// Each map value is a list of abstracts; DataCreate reads their bookmark flags and
			// dates to pick the day's bookmarked items.
			abstractSearchResultMap = ((SocietyApplication) getApplication()).getDatabaseManager().selectAbstractLikeSearchText("1", 6);
		}else{
			abstractSearchResultMap = ((SocietyApplication) getApplication()).getDatabaseManagerEn().selectAbstractLikeSearchText("1", 6);
		}
		//	リスト作成
		Iterator<Entry<Integer, ArrayList<AbstractBasicData>>> conItr = abstractSearchResultMap.entrySet().iterator();
		ArrayList<MyScheduleData> schlist = new ArrayList<MyScheduleData>();
		// DataCreate fills schlist with bookmarked abstracts (type 0) and sessions (type 1).
		// ScheduleDataCreate then appends the day's personal entries (type 2) to the same list and
		// returns it.
		ArrayList<MyScheduleData> scheduleAll = DataCreate(schlist, conItr);
		scheduleAll = ScheduleDataCreate(nLanguage, scheduleAll);
		
		// The upper bound is END_TIME + 1 so the end hour gets its own row. For example,
		// START_TIME 8 and END_TIME 18 give eleven rows labelled "08 : 00" through "18 : 00".
		for(int x = START_TIME;x < END_TIME+1;x++){
			LayoutInflater inflater = 
					(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View mainlayout = inflater.inflate(R.layout.my_schedule_list, null);	

			mainList.addView(mainlayout);
			TextView time = mainlayout.findViewById(R.id.Schedule_Item_Date);
			time.setText(String.format("%02d : 00",x));
			
			for(int i = 0;scheduleAll.size() > i;i++){
				// StringConverter works out the entry's start hour relative to the day on screen;
				// only an exact match with this row's hour places the entry.
				int num = StringConverter.convertHourFromDate(indate, scheduleAll.get(i).mStartDate);
				if(x ==num)
				{
					final View controlsLayout = inflater.inflate(R.layout.my_schedule_item, null);				
					LinearLayout itemArea = mainlayout.findViewById(R.id.Schedule_Item_Area);
					itemArea.addView(controlsLayout);
					//	set date
					TextView date = controlsLayout.findViewById(R.id.Schedule_Item_Date);
					// Characters 10 to 16 of each date string are shown as the time span, with
					// start and end joined by a fullwidth tilde. A date string shorter than
					// sixteen characters throws.
					String mStr = String.format("%s \uff5e %s", scheduleAll.get(i).mStartDate.substring(10, 16), 
							scheduleAll.get(i).mEndDate.substring(10, 16));
					date.setText(mStr);	
					//	set Title
					TextView title = controlsLayout.findViewById(R.id.Schedule_Item_Title);
					mStr = scheduleAll.get(i).mTitle+"\n"+scheduleAll.get(i).mRoomName;
					title.setText(mStr);
					//	set room
					TextView room = controlsLayout.findViewById(R.id.Schedule_Item_Room);
					// The room label is hidden when the room name is null or empty, so the row
					// does not keep an empty line.
					if(null != scheduleAll.get(i).mRoomName){
						if(scheduleAll.get(i).mRoomName.length() > 0)
						{
							room.setText(scheduleAll.get(i).mRoomName);	
						}else{
							room.setVisibility(View.GONE);
						}
					}else{
						room.setVisibility(View.GONE);
					}				
					// The entry is stored in the tag so the click listener below can read it back
					// without holding the loop index.
					controlsLayout.setTag(scheduleAll.get(i));					
					controlsLayout.setOnTouchListener(new OnTouchListener(){
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Returning false for every action leaves the event unconsumed, so the
							// click listener still fires. ACTION_DOWN sets an opaque highlight,
							// and ACTION_UP or ACTION_CANCEL clears it.
							switch(event.getAction()){

							case MotionEvent.ACTION_DOWN: {
								controlsLayout.setBackgroundColor( Color.argb(0xFF, 0x41, 0xF4 , 0xFF));	
								return false;
							}
							// Resets the background with alpha 0, which makes it transparent
							// again, also when the gesture is cancelled by a scroll.
							case MotionEvent.ACTION_CANCEL:
							case MotionEvent.ACTION_UP:				
								controlsLayout.setBackgroundColor( Color.argb(0x00, 0x41, 0xF4 , 0xFF));
								break;

							case MotionEvent.ACTION_MOVE:
								break;
							}
							return false;
						}
					});

					// Builds a three-item dialog titled with the entry's title. Types 0 and 1 get
					// details, remove bookmark and cancel; type 2 gets edit, delete and cancel.
					// The item order must match the switch indexes below.
					controlsLayout.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {							
							final MyScheduleData sch = (MyScheduleData) controlsLayout.getTag();
							final int lang = LanguageManager.getLanguage(getApplicationContext());
							String Se = "";
							String De = "";
							String Ca = "";
							String Up = "";
							String message = "";
							if(lang == 0){
								//	セッションの予定ダイアログ表示
								if(sch.nBookMarkType == 1){
									Se = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION);
								}
								else if(sch.nBookMarkType == 0){
									Se = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT);
								}
								De = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE);
								Ca = getBaseContext().getString(R.string.BTN_CANCEL);
								Up = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE);
							}
							else{
								//	セッションの予定ダイアログ表示
								if(sch.nBookMarkType == 1){
									Se = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_SESSION_EN);
								}
								else{
									Se = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_ABSTRACT_EN);
								}								
								De = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_DELETE_EN);
								Ca = getBaseContext().getString(R.string.BTN_CANCEL_EN);
								Up = getBaseContext().getString(R.string.ACTIONMYSCHEDULE_UPDATE_EN);
							}
							message = sch.mTitle;
							if(sch.nBookMarkType != 2){
								// Index 0 opens the details search, 1 removes the bookmark, and 2
								// only lets the dialog close.
								final String[] action_sch = { Se ,De, Ca};
								AlertDialog.Builder adb = new AlertDialog.Builder(MySchedule.this);
								adb.setTitle(message).setItems(action_sch, new DialogInterface.OnClickListener(){
									public void onClick(
											DialogInterface dialog,	int which){								
										switch (which) {
										case 0:
											Intent_SubSearch(sch);
											break;
										case 1:	
											Date startDate = null,endDate = null;
											DatabaseManager dbManager = null;
											DatabaseManagerEn dbManagerEn = null;
											
											// The action time is the current time in the
											// Asia/Tokyo zone with the Japanese locale; it is
											// passed with the bookmark change.
											String strActionTime = StringConverter.convertDetailStringFromCalendar(
													Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN));

											if (lang == 0) {
												dbManager = (((SocietyApplication) getApplication()).getDatabaseManager());

												if (sch.nBookMarkType == 1) {
													// Passing false clears the bookmark on this number.
													// The last argument is 1 for a session and 0 for an
													// abstract, matching nBookMarkType.
													dbManager.writeBookmarkAtNo(sch.nNo, false,
															sch.mStartDate, strActionTime, 1);
											
												}else{
													dbManager.writeBookmarkAtNo(sch.nNo, false,
															sch.mStartDate, strActionTime, 0);
												}
											} else {
												dbManagerEn = (((SocietyApplication) getApplication()).getDatabaseManagerEn());

												if (sch.nBookMarkType == 1) {
													dbManagerEn.writeBookmarkAtNo(sch.nNo, false,
															sch.mStartDate, strActionTime, 1);
												}else{
													dbManagerEn.writeBookmarkAtNo(sch.nNo, false,
															sch.mStartDate, strActionTime, 0);
												}
											}
																					
											// new Date(String) throws IllegalArgumentException on
											// text it cannot parse. If the start fails, both dates
											// stay null; if only the end fails, the start is kept
											// and the end is null.
											try{
												startDate = new Date(sch.mStartDate);
												endDate = new Date(sch.mEndDate);
											}catch(IllegalArgumentException e){
												//	日付が解析できない場合は終了日時なし
												endDate = null;
											}
											
											final SharedPreferences pref = getSharedPreferences(
													"PREFERENCES_FILE",
													Activity.MODE_PRIVATE);

											// -1 is the default when no calendar id was saved; the
											// CalendarAdapter call is made only for a stored id of
											// zero or more.
											int calId = pref.getInt("CalendarID", -1);
											
										    CalendarAdapter calAdapter = new CalendarAdapter(getApplicationContext());
										    if(calId >= 0){
												calAdapter.setCalendarId(calId);
											    calAdapter.putEventWith10minNotification(sch.mTitle, sch.mRoomName, startDate, endDate, 1, sch.nNo, sch.nBookMarkType);

										    }
											// Rebuilds the list so the removed bookmark disappears
											// at once.
											refresh(indate);	
											
											break;
										case 2:
											break;
										}

									}

								});

								AlertDialog dlog = adb.create();		
								dlog.show();
							}
							else{
								//	個人の予定ダイアログ表示
								final String[] action_sch = { Up,De, Ca};
								AlertDialog.Builder adb = new AlertDialog.Builder(MySchedule.this);
								adb.setTitle(message).setItems(action_sch, new DialogInterface.OnClickListener(){
									public void onClick(
											DialogInterface dialog,	int which){								
										switch (which) {
										//	個人の予定更新
										case 0:
											Intent addIntent = new Intent(MySchedule.this, MyScheduleAdd.class);
											addIntent.putExtra("INTENT_DATE", indate);
											addIntent.putExtra("INTENT_MYSCADULE_ID", sch.nNo);
											startActivityForResult(addIntent, 0);
											break;
											//	個人の予定削除									
										case 1:								
											//	DBからデータを一件削除								
											if(lang == 0){
												DatabaseManager dbManager = (((SocietyApplication) getApplication()).getDatabaseManager());
												dbManager.DeleteMySchedule(sch.nNo);
											}
											else{
												DatabaseManagerEn dbManagerEn = (((SocietyApplication) getApplication()).getDatabaseManagerEn());
												dbManagerEn.DeleteMySchedule(sch.nNo);
											}
							                //	通知を解除
							    			Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
							    			intent.setType(String.valueOf(sch.mStartDate));	    			
							                //	既にAlarmが組み込まれている場合はキャンセルする
								            PendingIntent pi = PendingIntent.getBroadcast(
								            		MySchedule.this,
								                    0,
								                    intent,
								                    0);
								            AlarmManager am = (AlarmManager) MySchedule.this.getSystemService(Context.ALARM_SERVICE);
								            am.cancel(pi);
											// Rebuilds the list after the database row is gone, so
											// the deleted entry is not drawn again.
											refresh(indate);	
											break;
										case 2:											
											break;
										}
									}
								});
								AlertDialog dlog = adb.create();		
								dlog.show();
							}						
						}
					});				
				}
			}
		}		
	}
	
	/**
	 * Walks every map entry. It adds each bookmarked abstract whose start date falls on indate as
	 * type 0, then adds the group's session as type 1 if the first element is session-bookmarked
	 * and on that day. The date test uses mStartDate, while the abstract entry copies
	 * mAbstractStartTime and mAbstractEndTime as its times.
	 */
	public ArrayList<MyScheduleData> DataCreate(ArrayList<MyScheduleData> schlist, 
			Iterator<Entry<Integer, ArrayList<AbstractBasicData>>> conItr){
		while(conItr.hasNext())
		{
			Entry<Integer, ArrayList<AbstractBasicData>> dt = conItr.next();			
			ArrayList<AbstractBasicData> val= dt.getValue();			
			for(int i = 0;i < val.size();i++){
				if(val.get(i).mIsBookmarked){
					String date = val.get(i).mStartDate.substring(0, 10);
					if(date.equals(indate)){
						MyScheduleData data = new MyScheduleData();
						//	抄録の個数分だけ入れる
						data.nNo = val.get(i).mAbstractNo;
						data.mTitle = val.get(i).mAbstractTitle;
						data.mStartDate = val.get(i).mAbstractStartTime;
						data.mEndDate = val.get(i).mAbstractEndTime;
						data.nRoomNo = val.get(i).mRoomNo;
						data.mRoomName = val.get(i).mRoomName1;
						data.nBookMarkType = 0;
						schlist.add(data);					
					}
				}
			}
			// Session fields come from the first element only, so each map entry yields at most
			// one session. An empty list here throws.
			if(val.get(0).mIsSessionBookmarked){
				String date = val.get(0).mStartDate.substring(0, 10);
				if(date.equals(indate)){
					MyScheduleData data = new MyScheduleData();
					data.nNo = val.get(0).mSessionNo;
					data.mTitle = val.get(0).mSessionName;
					data.mStartDate = val.get(0).mStartDate;
					data.mEndDate = val.get(0).mEndDate;
					data.nRoomNo = val.get(0).mRoomNo;
					data.mRoomName = val.get(0).mRoomName1;
					data.nBookMarkType = 1;
					schlist.add(data);					
				}
			}
		}		
		return schlist;
	}
		
	
	/**
	 * Loads every personal entry, keeps those whose first ten date characters equal indate, marks
	 * them type 2 and appends them to the given list. That list is changed in place and also
	 * returned.
	 */
	public ArrayList<MyScheduleData> ScheduleDataCreate(int lang, ArrayList<MyScheduleData> schlist){
		ArrayList<MyScheduleData> myScheduleList = new ArrayList<MyScheduleData>();
		if(lang == 0){
			DatabaseManager dbManager = (((SocietyApplication) getApplication()).getDatabaseManager());
			myScheduleList = dbManager.MyScheduleGet();
		}
		else{
			DatabaseManagerEn dbManagerEn = (((SocietyApplication) getApplication()).getDatabaseManagerEn());
			myScheduleList = dbManagerEn.MyScheduleGet();
		}
		// The type is written onto the loaded object itself before it is added, and the click
		// handler relies on type 2 to choose the personal dialog.
		for(int i = 0;i < myScheduleList.size();i++){
			String date = myScheduleList.get(i).mStartDate.substring(0, 10);
			if(date.equals(indate)){
				myScheduleList.get(i).nBookMarkType = 2;
				schlist.add(myScheduleList.get(i));			
			}
		}
		return schlist;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Only requests a collection; the runtime may ignore it.
		System.gc();
	}

	
	/**
	 * The argument is not read; the method works from the static indate. It re-reads the settings
	 * and clamps indate as onCreate does, then rebuilds the list before the title and buttons, so
	 * both reflect the same day.
	 */
	public void refresh(String str){
		ArrayList<AppSettingInfo> appInfoList = null;
		if(LanguageManager.getLanguage(getBaseContext()) == 0){
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManager().selectAppSettingInfoData();
		}else{
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManagerEn().selectAppSettingInfoData();
		}
		String strConStartDate = appInfoList.get(0).mConferenceStartDate;
		String strConEndDate = appInfoList.get(0).mConferenceEndDate;
		
		Calendar cal = StringConverter.convertCalendarFromString(indate);
		Calendar calStart = StringConverter.convertCalendarFromString(strConStartDate);
		Calendar calEnd = StringConverter.convertCalendarFromString(strConEndDate);
		
		
		if(cal.before(calStart)){
			indate = StringConverter.convertDetailStringFromCalendarSchedule(calStart);

		}else if(cal.after(calEnd)){
			indate = StringConverter.convertDetailStringFromCalendarSchedule(calEnd);
		}

		CreateViewArea();
		CalendarTime();
	}
	
	/**
	 * Sets the day title and the navigation buttons. On the start day only next is shown, on the
	 * end day only back is shown, and on any other day both are shown. Start and end days are
	 * found by exact string equality with the settings values.
	 */
	public void CalendarTime(){
		int lang = LanguageManager.getLanguage(getBaseContext());
		ArrayList<AppSettingInfo> appInfoList = null;
		if(lang == 0){
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManager().selectAppSettingInfoData();
		}else{
			appInfoList = ((SocietyApplication) getApplication()).getDatabaseManagerEn().selectAppSettingInfoData();
		}
		
		String strConStartDate = appInfoList.get(0).mConferenceStartDate;
		String strConEndDate = appInfoList.get(0).mConferenceEndDate;
		// Each button listener captures this Calendar. Its add() changes the same object, but
		// refresh installs new listeners with a fresh Calendar, so each press moves exactly one
		// day.
		final Calendar start_calen = StringConverter.convertCalendarFromString(indate);
		final Calendar StartDateTime = StringConverter.convertCalendarFromString(strConStartDate);
		final Calendar EndDateTime	 = StringConverter.convertCalendarFromString(strConEndDate);
		
		// If the start and end strings are equal, this first branch wins and only the next button
		// is shown.
		if(indate.equals(strConStartDate)){
			String date_name;
			if(lang == 0){
				date_name = StringConverter.convertCalendarTitle(getBaseContext(),indate);
			}else{
				date_name = StringConverter.convertCalendarTitle_En(getBaseContext(),indate);
			}
			schedule_title.setText(date_name);
			
			//	次のカレンダーへ設定
			schedule_btn_next.setVisibility(View.VISIBLE);
			schedule_btn_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				    // Sets the tab helper's static selected tab to 0 before moving to another day.
				    TabBarHelper.mSelectedTabNo = 0;
				    // If the captured day lies before the start, this jumps to the start day;
				    // otherwise it moves one day forward. For example, from the start day one
				    // press shows the day after, and refresh clamps the result to the end day if
				    // needed.
				    if(start_calen.before(StartDateTime)){
				    	//	開始日以前は開始カレンダー
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
						refresh(indate);
				    }else{
				    	start_calen.add(Calendar.DATE, 1);
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);	
						refresh(indate);
				    }
				}
			});
			schedule_btn_back.setVisibility(View.GONE);
		}
		else if(indate.equals(strConEndDate)){
			String date_name;
			if(lang == 0){
				date_name = StringConverter.convertCalendarTitle(getBaseContext(),indate);
			}else{
				date_name = StringConverter.convertCalendarTitle_En(getBaseContext(),indate);
			}
			schedule_title.setText(date_name);
			
			//	前のカレンダーへ
			schedule_btn_back.setVisibility(View.VISIBLE);
			schedule_btn_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				    TabBarHelper.mSelectedTabNo = 0;
				    // The list is rebuilt here and again inside refresh.
				    CreateViewArea();
				    if(start_calen.before(StartDateTime)){
				    	//	開始日以前は開始カレンダー
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(StartDateTime);
						refresh(indate);
				    }else{
				    	start_calen.add(Calendar.DATE, -1);
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);	
						refresh(indate);
				    }
				}
			});
			schedule_btn_next.setVisibility(View.GONE);
		}
		else{
			String date_name;
			if(lang == 0){
				date_name = StringConverter.convertCalendarTitle(getBaseContext(),indate);
			}else{
				date_name = StringConverter.convertCalendarTitle_En(getBaseContext(),indate);
			}
			schedule_title.setText(date_name);

			//	前後のカレンダーへ設定
			schedule_btn_back.setVisibility(View.VISIBLE);
			schedule_btn_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				    TabBarHelper.mSelectedTabNo = 0;
				    // If the captured day lies after the end, this jumps to the end day; otherwise
				    // it moves one day back. For example, from the second day one press shows the
				    // start day, which then takes the first branch and hides back.
				    if(start_calen.after(EndDateTime)){
				    	//	終了日以後は終了カレンダー
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);				    			    	
						refresh(indate);
				    }else{
				    	start_calen.add(Calendar.DATE, -1);
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);	
						refresh(indate);
				    }
				}
			});
			schedule_btn_next.setVisibility(View.VISIBLE);
			schedule_btn_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
				    TabBarHelper.mSelectedTabNo = 0;
				    // Same clamp as the back button, but moving forward. If the next day is the
				    // end day, the end-day branch then hides this button.
				    if(start_calen.after(EndDateTime)){
				    	//	終了日以後は終了カレンダー
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(EndDateTime);				    			    	
						refresh(indate);
				    }else{
				    	start_calen.add(Calendar.DATE, 1);
				    	indate = StringConverter.convertDetailStringFromCalendarSchedule(start_calen);	
						refresh(indate);
				    }	
				}
			});
		}
	}	
	/**
	 * Opens SearchSubListExpandAnimeActivity with the entry's room number, start and end times,
	 * bookmark type, title and a search type of 12, and selects tab 0 first.
	 */
	public void Intent_SubSearch(MyScheduleData sch){
		//	イベント詳細に引数の情報を渡すことによってデータ取得
		TabBarHelper.mSelectedTabNo = 0;
		Intent searchIntent = new Intent(this, SearchSubListExpandAnimeActivity.class);


		searchIntent.putExtra("INTENT_SEARCH_TEXT", sch.nRoomNo);
		searchIntent.putExtra("INTENT_SEARCH_STARTTIME",sch.mStartDate);
		searchIntent.putExtra("INTENT_SEARCH_ENDTIME",sch.mEndDate);
		searchIntent.putExtra("INTENT_BOOKMARK_TYPE",sch.nBookMarkType);
		searchIntent.putExtra("INTENT_TITLE_TEXT", sch.mTitle);
		searchIntent.putExtra("INTENT_SEARCH_TYPE", 12);
		
		startActivityForResult(searchIntent, 0);
	}
	
	//	パンフレットを表示
	public void Intent_pdf(){
		PdfManager.showPdf(getApplicationContext(), this, "/shimin.pdf");
	}

    /**
     * Runs each time the screen becomes visible, including returns from the add, edit and detail
     * screens, so refresh here redraws the list from the database. It also records the activity
     * name, creates a new tab helper and reports the screen view to analytics.
     */
    @Override
    public void onStart(){
        super.onStart();
        TopActivity.mActivityName = "MyScheduleAct";
        refresh(indate);

        /** TabBarKitの生成 **/
        mTabBarHelper = new TabBarHelper(this);

        // 解析に画面表示を送信
		AnalyticsManager.sendView("My Schedule View", this);

    }
	
	
}
