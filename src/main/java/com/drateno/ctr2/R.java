package com.drateno.ctr2;

public final class R {

    public static final class attr {
        public static final int exampleColor = 0x7f010000;
        public static final int exampleDimension = 0x7f010001;
        public static final int exampleDrawable = 0x7f010002;
        public static final int exampleString = 0x7f010003;
    }

    public static final class dimen {
        public static final int widget_margin = 0x7f020000;
    }

    public static final class drawable {
        public static final int app_icon = 0x7f030000;
    }

    public static final class id {
        public static final int bottomTxt1 = 0x7f040000;
        public static final int bottomTxt2 = 0x7f040001;
        public static final int bottomTxt3 = 0x7f040002;
        public static final int bottomTxt4 = 0x7f040003;
        public static final int bottomTxt5 = 0x7f040004;
        public static final int fps = 0x7f040005;
        public static final int height = 0x7f040006;
        public static final int infoAndroidID = 0x7f040007;
        public static final int infoAndroidIDValue = 0x7f040008;
        public static final int infoAndroidVersion = 0x7f040009;
        public static final int infoAndroidVersionValue = 0x7f04000a;
        public static final int infoDeviceName = 0x7f04000b;
        public static final int infoDeviceNameValue = 0x7f04000c;
        public static final int jvmHeapText = 0x7f04000d;
        public static final int jvmHeapValue = 0x7f04000e;
        public static final int nativeHeapText = 0x7f04000f;
        public static final int nativeHeapValue = 0x7f040010;
        public static final int profile = 0x7f040011;
        public static final int reset = 0x7f040012;
        public static final int resolutions = 0x7f040013;
        public static final int textView = 0x7f040014;
        public static final int textView1 = 0x7f040015;
        public static final int textView2 = 0x7f040016;
        public static final int textView3 = 0x7f040017;
        public static final int textView4 = 0x7f040018;
        public static final int textView5 = 0x7f040019;
        public static final int textView6 = 0x7f04001a;
        public static final int textView7 = 0x7f04001b;
        public static final int title = 0x7f04001c;
        public static final int versionInfo = 0x7f04001d;
        public static final int video_player = 0x7f04001e;
        public static final int width = 0x7f04001f;
    }

    public static final class layout {
        public static final int debug_view = 0x7f050000;
        public static final int version_view = 0x7f050001;
        public static final int version_view_hw = 0x7f050002;
        public static final int video_view = 0x7f050003;
    }

    public static final class raw {
        public static final int intro_640_960 = 0x7f060000;
        public static final int outro_640_960 = 0x7f060001;
        public static final int drateno_games_config = 0x7f060002;
    }

    public static final class string {
        public static final int app_id = 0x7f070000;
        public static final int app_name = 0x7f070001;
        public static final int bottomTxt1 = 0x7f070002;
        public static final int bottomTxt1_hw = 0x7f070003;
        public static final int bottomTxt2 = 0x7f070004;
        public static final int bottomTxt2_hw = 0x7f070005;
        public static final int bottomTxt3 = 0x7f070006;
        public static final int bottomTxt3_hw = 0x7f070007;
        public static final int bottomTxt4 = 0x7f070008;
        public static final int bottomTxt4_hw = 0x7f070009;
        public static final int bottomTxt5 = 0x7f07000a;
        public static final int bottomTxt5_hw = 0x7f07000b;
        public static final int hh_class_name = 0x7f07000c;
        public static final int hh_splash_failed_name = 0x7f07000d;
        public static final int hh_splash_successed_name = 0x7f07000e;
        public static final int id_facebook = 0x7f07000f;
        public static final int title = 0x7f070010;
        public static final int tx1 = 0x7f070011;
        public static final int tx2 = 0x7f070012;
        public static final int tx3 = 0x7f070013;
        public static final int tx4 = 0x7f070014;
        public static final int tx5 = 0x7f070015;
        public static final int tx6 = 0x7f070016;
        public static final int tx7 = 0x7f070017;
        public static final int tx8 = 0x7f070018;
    }

    public static final class style {
        public static final int AppTheme = 0x7f080000;
    }

    public static final class styleable {
        public static final int MyView_exampleColor = 0;
        public static final int MyView_exampleDimension = 1;
        public static final int MyView_exampleDrawable = 2;
        public static final int MyView_exampleString = 3;
        public static final int[] MyView = new int[] {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
    }

    public static final class xml {
        public static final int network_security_config = 0x7f0a0000;
        public static final int drateno_backup_rules = 0x7f0a0001;
    }
}
