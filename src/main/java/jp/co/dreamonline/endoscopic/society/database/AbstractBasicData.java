package jp.co.dreamonline.endoscopic.society.database;

/** An abstract with the fields of its session. Times are yyyy/MM/dd HH:mm. */
public class AbstractBasicData {
	public int mAbstractNo;
	public String mAbstractTitle;
	public String mAbstractStartTime;
	public String mAbstractEndTime;
	/**
	 * True only when the column holds "1"; null or "0" give false.
	 */
	public boolean mIsBookmarked;
	public int mSessionNo;
	public String mSessionName;
	/**
	 * The session's start and end, from the session row.
	 */
	public String mStartDate;
	public String mEndDate;
	public int mRoomNo;
	public String mRoomName1;
	public boolean mIsSessionBookmarked;
}
