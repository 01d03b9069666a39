package com.fenrilio.asmack;

public final class R {
	public static final class style {
		public static final int AppBaseTheme=0x7f09000b;
		public static final int AppTheme=0x7f0900a4;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f02008f;
		public static final int friends_sends_pictures_select_icon_selected=0x7f02007c;
		public static final int friends_sends_pictures_select_icon_unselected=0x7f02007d;
	}
	public static final class layout {
		public static final int notification_item=0x7f040061;
		public static final int update_progress=0x7f040088;
	}
	public static final class id {
		public static final int notificationImage=0x7f0c0183;
		public static final int notificationTitle=0x7f0c0184;
		public static final int notificationPercent=0x7f0c0185;
		public static final int notificationProgress=0x7f0c0186;
		public static final int update_progress_text=0x7f0c01c4;
		public static final int update_progress=0x7f0c01c3;
	}
}
