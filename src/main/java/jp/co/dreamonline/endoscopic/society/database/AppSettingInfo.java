package jp.co.dreamonline.endoscopic.society.database;

/** One row of the app settings: the conference days (yyyy/MM/dd) and the shown hours (HH:mm). */
public class AppSettingInfo {
	/**
	 * One instance per app_setting row, filled by selectAppSettingInfoData.
	 */
	public String mConferenceStartDate;
	public String mConferenceEndDate;
	public String mStartTimeHourOfDay;
	public String mEndTimeHourOfDay;
}
