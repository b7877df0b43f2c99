package jp.co.dreamonline.endoscopic.society.database;

/** One entry of My Schedule. nBookMarkType: 0 abstract, 1 session, 2 personal entry. */
public class MyScheduleData {
	/**
	 * 0 until the entry is stored; MyScheduleSave inserts while it is 0 or less.
	 */
	public int nNo;
	public String mTitle;
	public String mStartDate;
	public String mEndDate;
	public int nRoomNo;
	public String mRoomName;
	public int nBookMarkType;
}
