package com.seltarel.guitar;

public final class R {
    public static final class anim {
        public static final int bottom_to_top=0x7f040000;
        public static final int circle=0x7f040001;
        public static final int shake=0x7f040002;
        public static final int top_to_bottom=0x7f040003;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int btn_itemview=0x7f020000;
        public static final int btn_itemview_normal=0x7f020001;
        public static final int btn_itemview_pressed=0x7f020002;
        public static final int guitar_body=0x7f020003;
        public static final int guitar_body2=0x7f020004;
        public static final int guitar_body3=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int line1=0x7f020007;
        public static final int line2=0x7f020008;
        public static final int line3=0x7f020009;
        public static final int line4=0x7f02000a;
        public static final int line5=0x7f02000b;
        public static final int line6=0x7f02000c;
        public static final int position_background=0x7f02000d;
        public static final int position_background_top=0x7f02000e;
        public static final int sliding=0x7f02000f;
        public static final int title=0x7f020010;
        public static final int wheel_bg=0x7f020011;
        public static final int wheel_val=0x7f020012;
    }
    public static final class id {
        public static final int BANNER=0x7f060000;
        public static final int Button_1=0x7f060007;
        public static final int Button_10=0x7f060010;
        public static final int Button_2=0x7f060008;
        public static final int Button_3=0x7f060009;
        public static final int Button_4=0x7f06000a;
        public static final int Button_5=0x7f06000b;
        public static final int Button_6=0x7f06000c;
        public static final int Button_7=0x7f06000d;
        public static final int Button_8=0x7f06000e;
        public static final int Button_9=0x7f06000f;
        public static final int IAB_BANNER=0x7f060002;
        public static final int IAB_LEADERBOARD=0x7f060003;
        public static final int IAB_MRECT=0x7f060001;
        public static final int String_1=0x7f060011;
        public static final int String_2=0x7f060012;
        public static final int String_3=0x7f060013;
        public static final int String_4=0x7f060014;
        public static final int String_5=0x7f060015;
        public static final int String_6=0x7f060016;
        public static final int TextView_1=0x7f060017;
        public static final int TextView_2=0x7f060018;
        public static final int TextView_3=0x7f060019;
        public static final int TextView_4=0x7f06001a;
        public static final int TextView_5=0x7f06001b;
        public static final int TextView_6=0x7f06001c;
        public static final int adview=0x7f060024;
        public static final int code_table=0x7f06001e;
        public static final int content=0x7f060021;
        public static final int handle=0x7f060020;
        public static final int linearLayout_main=0x7f060006;
        public static final int linearLayout_open=0x7f060005;
        public static final int name=0x7f060004;
        public static final int sliding=0x7f06001f;
        public static final int touch_area=0x7f06001d;
        public static final int wheel_code=0x7f060022;
        public static final int wheel_codetype=0x7f060023;
    }
    public static final class layout {
        public static final int code_layout=0x7f030000;
        public static final int main=0x7f030001;
        public static final int preference=0x7f030002;
    }
    public static final class raw {
        public static final int aa1=0x7f050000;
        public static final int aa2=0x7f050001;
        public static final int aa3=0x7f050002;
        public static final int aa4=0x7f050003;
        public static final int aas1=0x7f050004;
        public static final int aas2=0x7f050005;
        public static final int aas3=0x7f050006;
        public static final int aas4=0x7f050007;
        public static final int ab1=0x7f050008;
        public static final int ab2=0x7f050009;
        public static final int ab3=0x7f05000a;
        public static final int ab4=0x7f05000b;
        public static final int ac2=0x7f05000c;
        public static final int ac3=0x7f05000d;
        public static final int ac4=0x7f05000e;
        public static final int acs2=0x7f05000f;
        public static final int acs3=0x7f050010;
        public static final int acs4=0x7f050011;
        public static final int ad2=0x7f050012;
        public static final int ad3=0x7f050013;
        public static final int ad4=0x7f050014;
        public static final int ads2=0x7f050015;
        public static final int ads3=0x7f050016;
        public static final int ads4=0x7f050017;
        public static final int ae1=0x7f050018;
        public static final int ae2=0x7f050019;
        public static final int ae3=0x7f05001a;
        public static final int ae4=0x7f05001b;
        public static final int af1=0x7f05001c;
        public static final int af2=0x7f05001d;
        public static final int af3=0x7f05001e;
        public static final int af4=0x7f05001f;
        public static final int afs1=0x7f050020;
        public static final int afs2=0x7f050021;
        public static final int afs3=0x7f050022;
        public static final int afs4=0x7f050023;
        public static final int ag1=0x7f050024;
        public static final int ag2=0x7f050025;
        public static final int ag3=0x7f050026;
        public static final int ag4=0x7f050027;
        public static final int ags1=0x7f050028;
        public static final int ags2=0x7f050029;
        public static final int ags3=0x7f05002a;
        public static final int ags4=0x7f05002b;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int guitar_button=0x7f080000;
        public static final int guitar_position=0x7f080001;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
    };
}
