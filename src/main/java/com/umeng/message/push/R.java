package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int upush_notification_content_color = 0x7f0603aa;
        public static int upush_notification_title_color = 0x7f0603ab;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int umeng_p_btn_blue = 0x7f08013c;
        public static int umeng_p_fb_close = 0x7f08013d;
        public static int umeng_p_fb_mark = 0x7f08013e;
        public static int umeng_p_fi_close = 0x7f08013f;
        public static int umeng_p_fi_mark = 0x7f080140;
        public static int umeng_p_interstitial_mark = 0x7f080141;
        public static int umeng_p_sound_off = 0x7f080142;
        public static int umeng_p_sound_on = 0x7f080143;
    }

    public static final class id {
        private id() {
        }

        public static int um_interstitial_bottom = 0x7f090297;
        public static int um_interstitial_btn_detail = 0x7f090298;
        public static int um_interstitial_content = 0x7f090299;
        public static int um_interstitial_frame = 0x7f09029a;
        public static int um_interstitial_iv_close = 0x7f09029b;
        public static int um_interstitial_iv_logo = 0x7f09029c;
        public static int um_interstitial_mark = 0x7f09029d;
        public static int um_interstitial_tv_content = 0x7f09029e;
        public static int um_interstitial_tv_title = 0x7f09029f;
        public static int umeng_fi_close = 0x7f0902a0;
        public static int umeng_fi_img = 0x7f0902a1;
        public static int umeng_fi_mark = 0x7f0902a2;
        public static int upush_notification_app_name = 0x7f0902a7;
        public static int upush_notification_banner = 0x7f0902a8;
        public static int upush_notification_content = 0x7f0902a9;
        public static int upush_notification_content_layout = 0x7f0902aa;
        public static int upush_notification_date = 0x7f0902ab;
        public static int upush_notification_large_iv = 0x7f0902ac;
        public static int upush_notification_shade_iv = 0x7f0902ad;
        public static int upush_notification_small_icon = 0x7f0902ae;
        public static int upush_notification_title = 0x7f0902af;
        public static int upush_notification_top_layout = 0x7f0902b0;
    }

    public static final class layout {
        private layout() {
        }

        public static int umeng_p_fi_layout = 0x7f0c00a6;
        public static int umeng_p_interstitial_btm_layout = 0x7f0c00a7;
        public static int umeng_p_interstitial_layout = 0x7f0c00a8;
        public static int upush_notification_banner_layout = 0x7f0c00a9;
        public static int upush_notification_shade_layout = 0x7f0c00aa;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f11001c;
        public static int umeng_p_btn_detail = 0x7f110115;
    }
}
