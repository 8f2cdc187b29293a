package jp.renlaro.tarako_tataki;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int metaButtonBarStyle = 0x7f01001e;

        public static int metaButtonBarButtonStyle = 0x7f01001d;
    }

    public static final class color {
        private color() {}

        public static int black_overlay = 0x7f030002;

        public static int colorAccent = 0x7f030007;

        public static int colorPrimary = 0x7f030008;

        public static int colorPrimaryDark = 0x7f030009;
    }

    public static final class drawable {
        private drawable() {}

        public static int bg0 = 0x7f050002;

        public static int bg1 = 0x7f050003;

        public static int bg10 = 0x7f050004;

        public static int bg11 = 0x7f050005;

        public static int bg2 = 0x7f050006;

        public static int bg3 = 0x7f050007;

        public static int bg4 = 0x7f050008;

        public static int bg5 = 0x7f050009;

        public static int bg6 = 0x7f05000a;

        public static int bg7 = 0x7f05000b;

        public static int bg8 = 0x7f05000c;

        public static int bg9 = 0x7f05000d;

        public static int bt1 = 0x7f05000e;

        public static int bt1p = 0x7f05000f;

        public static int bt2 = 0x7f050010;

        public static int bt2p = 0x7f050011;

        public static int e_clear = 0x7f050025;

        public static int e_gameover = 0x7f050026;

        public static int e_level = 0x7f050027;

        public static int e_start = 0x7f050028;

        public static int e_status = 0x7f050029;

        public static int e_status_a = 0x7f05002a;

        public static int e_status_c = 0x7f05002b;

        public static int ef1 = 0x7f05002c;

        public static int ef2 = 0x7f05002d;

        public static int ef2l = 0x7f05002e;

        public static int ef3 = 0x7f05002f;

        public static int j_clear = 0x7f050032;

        public static int j_gameover = 0x7f050033;

        public static int j_level = 0x7f050034;

        public static int j_start = 0x7f050035;

        public static int j_status_a = 0x7f050036;

        public static int logo = 0x7f050037;

        public static int n0 = 0x7f050038;

        public static int n1 = 0x7f050039;

        public static int n2 = 0x7f05003a;

        public static int n3 = 0x7f05003b;

        public static int n4 = 0x7f05003c;

        public static int n5 = 0x7f05003d;

        public static int n6 = 0x7f05003e;

        public static int n7 = 0x7f05003f;

        public static int n8 = 0x7f050040;

        public static int n9 = 0x7f050041;

        public static int nb1 = 0x7f050042;

        public static int nb2 = 0x7f050043;

        public static int nb3 = 0x7f050044;

        public static int pause = 0x7f050051;

        public static int title = 0x7f050052;

        public static int trk1 = 0x7f050053;

        public static int trk2 = 0x7f050054;

        public static int trk4 = 0x7f050055;

        public static int trk4l = 0x7f050056;

        public static int trk5 = 0x7f050057;

        public static int trk5l = 0x7f050058;

        public static int trk6 = 0x7f050059;

        public static int trk6l = 0x7f05005a;
    }

    public static final class id {
        private id() {}

        public static int adView = 0x7f060026;

        public static int gameView = 0x7f060040;
    }

    public static final class layout {
        private layout() {}

        public static int main = 0x7f080004;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f090000;
    }

    public static final class raw {
        private raw() {}

        public static int m1 = 0x7f0a0000;

        public static int m2 = 0x7f0a0001;

        public static int m3 = 0x7f0a0002;

        public static int m4 = 0x7f0a0003;

        public static int s11 = 0x7f0a0004;

        public static int s12 = 0x7f0a0005;

        public static int s14 = 0x7f0a0006;

        public static int s16 = 0x7f0a0007;

        public static int s17 = 0x7f0a0008;

        public static int s21 = 0x7f0a0009;

        public static int s22 = 0x7f0a000a;

        public static int s23 = 0x7f0a000b;

        public static int s24 = 0x7f0a000c;

        public static int s25 = 0x7f0a000d;

        public static int s27 = 0x7f0a000e;

        public static int s29 = 0x7f0a000f;

        public static int s30 = 0x7f0a0010;

        public static int s31 = 0x7f0a0011;

        public static int s32 = 0x7f0a0012;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0b0001;

        public static int banner_ad_unit_id = 0x7f0b0002;

        public static int default_web_client_id = 0x7f0b0016;

        public static int firebase_database_url = 0x7f0b001a;

        public static int gcm_defaultSenderId = 0x7f0b001b;

        public static int google_api_key = 0x7f0b001c;

        public static int google_app_id = 0x7f0b001d;

        public static int google_crash_reporting_api_key = 0x7f0b001e;

        public static int google_storage_bucket = 0x7f0b001f;

        public static int project_id = 0x7f0b002d;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f0c0000;

        public static int FullscreenActionBarStyle = 0x7f0c0001;

        public static int FullscreenTheme = 0x7f0c0002;
    }

    public static final class styleable {
        private styleable() {}

        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;

        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        public static int[] ButtonBarContainerTheme = {
            0x7f01001d, 0x7f01001e
        };
    }
}
